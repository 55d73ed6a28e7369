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

    public static synchronized OkHttpUtils a() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static OkHttpUtils getInstance() {
        return a();
    }

    public static GetBuilder d() {
        return new GetBuilder();
    }

    public static PostStringBuilder e() {
        return new PostStringBuilder();
    }

    public static PostFormBuilder f() {
        return new PostFormBuilder();
    }

    public static OtherRequestBuilder g() {
        return new OtherRequestBuilder("PUT");
    }

    public static OtherRequestBuilder h() {
        return new OtherRequestBuilder("DELETE");
    }

    public void a(Object tag) {
        cancelTag(tag);
    }

    /** Some screens pass their tag here (a String with no Object cast), so it cancels that tag too. */
    public OkHttpUtils a(String tag) {
        cancelTag(tag);
        return this;
    }

    public OkHttpUtils a(int timeout, TimeUnit unit) {
        client = client.newBuilder().connectTimeout(timeout, unit).build();
        return this;
    }

    public OkHttpUtils b(int timeout, TimeUnit unit) {
        client = client.newBuilder().readTimeout(timeout, unit).build();
        return this;
    }

    public OkHttpUtils c(int timeout, TimeUnit unit) {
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
