// Stand-in for the com.http.okhttp GET builder.
package com.http.okhttp.builder;

import com.http.okhttp.request.RequestCall;

public class GetBuilder extends RequestBuilder {
    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder addHeader(String name, String value) {
        header(name, value);
        return this;
    }

    public GetBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(request().get().build());
    }
}
