// Stand-in for the com.http.okhttp form POST builder.
package com.http.okhttp.builder;

import com.http.okhttp.request.RequestCall;

import okhttp3.FormBody;

public class PostFormBuilder extends RequestBuilder {
    private final FormBody.Builder form = new FormBody.Builder();

    public PostFormBuilder addParams(String key, String value) {
        if (key != null && value != null) form.add(key, value);
        return this;
    }

    public PostFormBuilder addHeader(String name, String value) {
        header(name, value);
        return this;
    }

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(request().post(form.build()).build());
    }
}
