// Stand-in for the com.http.okhttp string callback: one method per outcome of a request.
package com.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    /** A 2xx response with its body text. */
    public abstract void onResponse(int code, String body);

    /** A non-2xx response: HTTP reason and body text. */
    public abstract void onErrorResponse(int code, String message, String errorBody);

    /** No response (transport failure). */
    public abstract void onFailure(Call call, Exception e);
}
