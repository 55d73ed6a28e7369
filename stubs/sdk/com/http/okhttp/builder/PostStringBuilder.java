// Stand-in for the com.http.okhttp string POST builder (text/plain unless a media type is given).
package com.http.okhttp.builder;

import com.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostStringBuilder extends RequestBuilder {
    private String content = "";
    private MediaType mediaType = MediaType.parse("text/plain; charset=utf-8");

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder addHeader(String name, String value) {
        header(name, value);
        return this;
    }

    public PostStringBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public PostStringBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(request().post(RequestBody.create(mediaType, content == null ? "" : content)).build());
    }
}
