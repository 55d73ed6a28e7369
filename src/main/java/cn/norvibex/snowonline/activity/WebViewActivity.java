/*
 * Shows the URL from the intent in a WebView with JavaScript and DOM storage turned on, and copies
 * each page title into the title bar. The "type" extra decides whether the share button appears.
 * Sharing passes ShareActivity the page the view is showing at that moment. A receiver registered
 * at the end of onCreate reloads the page, and onDestroy unregisters it. The back key moves back
 * through the page history before it closes the screen.
 */
package cn.norvibex.snowonline.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.common.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the page in extra "url" under its own title. "type" tells who opened it (1000 link, 1001
 * about ... 1005 protocols, 1006 splash/ad, 1007 scan, 1008 headline, 1009 message, 1010 party);
 * the app's own documents (1001-1005) get no share menu. "debugAddToken" sends the login token.
 */
public class WebViewActivity extends BaseActivity {
    private WebView webView;

    /** ShareActivity's "refresh" item. */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            webView.reload();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        final Intent extras = getIntent();
        final TextView titleText = (TextView) findViewById(R.id.titleText);
        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        int type = extras.getIntExtra("type", 0);
        View shareButton = findViewById(R.id.webview_share);
        // The range is inclusive. A missing type reads as 0, so it still shows the share button.
        shareButton.setVisibility(type >= 1001 && type <= 1005 ? View.GONE : View.VISIBLE);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = extras.getStringExtra("shareTitle");
                Intent intent = new Intent(WebViewActivity.this, ShareActivity.class);
                intent.putExtra("shareType", "all");
                // The title from the extra is used when it is non-empty; otherwise the page's
                // current title is read at tap time.
                intent.putExtra("shareTitle", TextUtils.isEmpty(title) ? webView.getTitle() : title);
                // The URL is read from the view, so after the user follows links the page now
                // shown is shared, not the one first opened.
                intent.putExtra("shareUrl", webView.getUrl());
                intent.putExtra("sharePic", extras.getStringExtra("sharePic"));
                startActivity(intent);
            }
        });

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleText.setText(title);
            }
        });
        Map<String, String> headers = new HashMap<>();
        // The header is added only when the extra is true and a user is logged in; otherwise the
        // page loads with an empty header map.
        if (extras.getBooleanExtra("debugAddToken", false) && BaseApplication.userLoginBean != null) {
            headers.put(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
        }
        webView.loadUrl(extras.getStringExtra("url"), headers);
        registerReceiver(refreshReceiver, new IntentFilter("ShareRefreshBroadcast"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the view's history first. Example: after following two links, two
        // back presses return to the first page and a third press closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The receiver calls webView.reload, so it is removed before the view is destroyed.
        unregisterReceiver(refreshReceiver);
        webView.destroy();
        super.onDestroy();
    }
}
