// Stand-in for the com.http.okhttp built request: runs it on okhttp3 and reports to a StringCallback.
package com.http.okhttp.request;

import com.http.okhttp.OkHttpUtils;
import com.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final StringCallback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        utils.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                utils.deliver(call, () -> callback.onFailure(call, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                final int code = response.code();
                if (response.isSuccessful()) {
                    utils.deliver(call, () -> callback.onResponse(code, body));
                } else {
                    final String message = response.message();
                    utils.deliver(call, () -> callback.onErrorResponse(code, message, body));
                }
            }
        });
    }
}
