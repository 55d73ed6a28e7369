// Stand-in for the com.http.okhttp builder of other methods (PUT, DELETE).
package com.http.okhttp.builder;

import com.http.okhttp.request.RequestCall;

import okhttp3.RequestBody;

public class OtherRequestBuilder extends RequestBuilder {
    private final String method;
    private RequestBody body;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    public OtherRequestBuilder requestBody(RequestBody body) {
        this.body = body;
        return this;
    }

    public OtherRequestBuilder addHeader(String name, String value) {
        header(name, value);
        return this;
    }

    public OtherRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OtherRequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(request().method(method, body).build());
    }
}
