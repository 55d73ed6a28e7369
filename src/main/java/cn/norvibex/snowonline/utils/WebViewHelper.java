package cn.norvibex.snowonline.utils;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebView;

public class WebViewHelper {
    /** Forgets what web pages kept for the signed-out user: cookies, storage and the page cache. */
    public static void clearWebViewData(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
        WebStorage.getInstance().deleteAllData();
        new WebView(context).clearCache(true);
    }
}
