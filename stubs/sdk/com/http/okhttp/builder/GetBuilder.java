// Stand-in for the com.http.okhttp GET builder.
package com.http.okhttp.builder;

import com.http.okhttp.request.RequestCall;

public class GetBuilder extends RequestBuilder {
    public GetBuilder a(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder a(String name, String value) {
        header(name, value);
        return this;
    }

    public GetBuilder a(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestCall a() {
        return new RequestCall(request().get().build());
    }
}
