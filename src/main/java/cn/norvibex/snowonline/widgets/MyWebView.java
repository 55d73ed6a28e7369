package cn.norvibex.snowonline.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.norvibex.snowonline.common.BaseApplication;

import com.jockeyjs.Jockey;

import java.util.HashMap;
import java.util.Map;

/** WebView for the shop's own pages: JavaScript on, links stay inside, requests carry the app's headers. */
public class MyWebView extends WebView {
    // The Jockey stand-in has no members; this is the bridge bound to this view.
    private final Jockey jockey = new Jockey() {
    };

    public MyWebView(Context context) {
        this(context, null);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    public Jockey getJockey() {
        return jockey;
    }

    public void loadUrlWithHeaders(String url) {
        Map<String, String> headers = new HashMap<>();
        if (BaseApplication.userLoginBean != null) {
            headers.put(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
        }
        if (!TextUtils.isEmpty(BaseApplication.sid)) {
            headers.put(BaseApplication.sidHeaderName, BaseApplication.sid);
        }
        loadUrl(url, headers);
    }
}
