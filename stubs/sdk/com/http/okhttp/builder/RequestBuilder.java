// Stand-in part of the com.http.okhttp builders: url, tag and headers shared by every builder.
package com.http.okhttp.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

abstract class RequestBuilder {
    String url;
    Object tag;
    final Map<String, String> headers = new LinkedHashMap<>();

    void header(String name, String value) {
        if (name != null && value != null) headers.put(name, value);
    }

    Request.Builder request() {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> h : headers.entrySet()) builder.header(h.getKey(), h.getValue());
        return builder;
    }
}
