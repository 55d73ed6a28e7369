// Stand-in for the com.http.okhttp wrapper: a thin layer over okhttp3 with tag cancel and
// callbacks delivered on the main thread.
package com.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.http.okhttp.builder.GetBuilder;
import com.http.okhttp.builder.OtherRequestBuilder;
import com.http.okhttp.builder.PostFormBuilder;
import com.http.okhttp.builder.PostStringBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpUtils instance;
    private volatile OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static OtherRequestBuilder put() {
        return new OtherRequestBuilder("PUT");
    }

    public static OtherRequestBuilder delete() {
        return new OtherRequestBuilder("DELETE");
    }

    /** Cancels the requests with this tag, as cancelTag does, and returns this so a call can chain. */
    public OkHttpUtils cancel(String tag) {
        cancelTag(tag);
        return this;
    }

    public OkHttpUtils connectTimeout(int timeout, TimeUnit unit) {
        client = client.newBuilder().connectTimeout(timeout, unit).build();
        return this;
    }

    public OkHttpUtils readTimeout(int timeout, TimeUnit unit) {
        client = client.newBuilder().readTimeout(timeout, unit).build();
        return this;
    }

    public OkHttpUtils writeTimeout(int timeout, TimeUnit unit) {
        client = client.newBuilder().writeTimeout(timeout, unit).build();
        return this;
    }

    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) call.cancel();
        }
    }

    public OkHttpClient client() {
        return client;
    }

    /** Runs the delivery on the main thread unless the call was cancelled meanwhile. */
    public void deliver(final Call call, final Runnable delivery) {
        mainHandler.post(() -> {
            if (!call.isCanceled()) delivery.run();
        });
    }
}
