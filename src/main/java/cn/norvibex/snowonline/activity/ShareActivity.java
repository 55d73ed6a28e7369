/*
 * Shows a share menu and sends one piece of content to WeChat, QQ or Qzone, copies its link, or
 * asks for a refresh. onCreate reads two sets of share text from the launching Intent: a general
 * set, and a "single" set that is used only when shareType names the tapped channel. Taps build a
 * payload for that channel. WeChat downloads a thumbnail on a worker thread and then hands off to
 * sendHandler, while QQ and Qzone post a Bundle to the main thread. isSharing blocks repeat taps
 * until a listener callback, onResume or the receiver clears it. A completed share runs
 * sendUpdateBroadcast.
 */
package cn.norvibex.snowonline.activity;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.http.HttpPartyHelper;
import cn.norvibex.snowonline.utils.ShareHelper;
import cn.norvibex.snowonline.utils.UserHelper;
import cn.norvibex.snowonline.widgets.datetimepicker.utils.TextUtil;

import com.http.okhttp.OkHttpUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * 分享
 */

public class ShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * General share data, used unless shareType matches the tapped channel. onCreate fills these,
     * giving shareTitle, shareContent and sharePicUrl fallbacks; shareUrl can stay null.
     */
    private String shareTitle = "";
    private String shareContent = "";
    private String shareUrl = "";
    private String sharePicUrl = "";
    //分享状态
    private String shareType = "";
    /**
     * Chosen only when shareType equals the channel key: "weixin", "qq", "qzone" or "link".
     * Content falls back to the title and the picture to the default URL; title and URL have no
     * fallback and may be null.
     */
    private String singleShareTitle = "";
    private String singleShareContent = "";
    private String singleShareUrl = "";
    private String singleSharePicUrl = "";
    /**
     * -1 means no topic. sendUpdateBroadcast acts only when this is above 0.
     */
    private long topicId = -1;

    /**
     * Replaces an empty picture extra in onCreate, so neither picture field is empty after
     * onCreate.
     */
    private String defaultSharePicUrl = "https://images.example/img/common-img/app-icon_200.jpg";
    private IWXAPI wxApi;
    private String wxAppId = "YOUR_WECHAT_APP_ID";
    /**
     * qqListener hides its cancel toast only when this is 5. No code here assigns it, so that
     * toast shows.
     */
    private int shareMode = 6;
    private Tencent tencent;
    /**
     * Set just before the QQ or Qzone SDK call, and cleared in onActivityResult.
     */
    private boolean qqSharePending = false;
    private boolean qzoneSharePending = false;
    /**
     * Guards the share buttons against double taps.
     */
    private boolean isSharing = false;

    /**
     * Written by the WeChat worker thread. onResume recycles it and sets it to null once
     * ShareHelper.wxShareStarted has been set.
     */
    private Bitmap thumbBitmap;

    /**
     * One message object is reused by every WeChat share; each share overwrites its URL, title and
     * description before sending.
     */
    private WXWebpageObject webpageObject = new WXWebpageObject();
    private WXMediaMessage wxMessage = new WXMediaMessage(webpageObject);

    private WXChangeCastReceiver wxChangeReceiver;

    /**
     * 取消分享
     */
    private Button cancelButton;

    /**
     * True sends to the timeline scene (friend-circle button); false sends to a chat session.
     */
    private boolean shareToWxFriend;
    /**
     * Holds the last result of downloadBitmap; it is null after a failed download.
     */
    private Bitmap downloadedBitmap = null;

    /**
     * Limits each side to sqrt(32000), about 178.9 px, and keeps the aspect ratio. Smaller images
     * and null come back unchanged. The toast is posted to the UI thread because the caller runs
     * on a download thread.
     */
    private Bitmap scaleBitmap(Bitmap bitmap) {
        double max = Math.sqrt(32000);
        if (bitmap != null && (bitmap.getWidth() > max || bitmap.getHeight() > max)) {
            Matrix mm = new Matrix();
            // Takes the smaller of the two ratios, so the longer side lands at about 179 px. For
            // example, 400x200 gives 0.447 and 0.894, so the result is 179x89.
            double scale = Math.min(max / bitmap.getWidth(), max / bitmap.getHeight());
            mm.postScale((float) scale, (float) scale);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mm, true);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("正在压缩图片...");
                }
            });
        }
        return bitmap;
    }

    /**
     * Built with the no-argument Handler constructor during field setup, so it binds to the thread
     * that creates the activity. The worker posts what=200 only after the thumbnail is attached,
     * so wxApi.sendReq runs on that thread with a finished message.
     */
    private Handler sendHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    SendMessageToWX.Req sendReq = new SendMessageToWX.Req();
                    // The current millisecond string with the millisecond count appended again,
                    // giving each request a distinct transaction id.
                    sendReq.transaction = appendTimestamp(String.valueOf(System.currentTimeMillis()));
                    sendReq.message = wxMessage;
                    if (shareToWxFriend) {
                        sendReq.scene = SendMessageToWX.Req.WXSceneTimeline;
                    } else {
                        sendReq.scene = SendMessageToWX.Req.WXSceneSession;
                    }
                    wxApi.sendReq(sendReq);
                    break;
            }
        }
    };

    /**
     * Sets isSharing and the shared ShareHelper.wxShareStarted flag before starting, so that
     * onResume later recycles the thumbnail. The text fields are filled on the calling thread;
     * only the image load runs on a new thread.
     */
    private void shareWithWeChat() {
        isSharing = true;
        ShareHelper.wxShareStarted = true;
        if (!TextUtils.isEmpty(shareType) && !"all".equals(shareType) && "weixin".equals(shareType)) {
            webpageObject.webpageUrl = singleShareUrl;
            wxMessage.mediaObject = webpageObject;
            wxMessage.title = singleShareTitle;
            wxMessage.description = singleShareContent;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtil.isEmpty(singleSharePicUrl)) {
                        // A failed download gives null, so no thumbnail is set here, but the
                        // message is still sent.
                        thumbBitmap = downloadBitmap(singleSharePicUrl);
                    } else {
                        thumbBitmap = BitmapFactory.decodeResource(getResources(),
                                R.drawable.app_icon);
                    }
                    if (thumbBitmap != null) {
                        wxMessage.setThumbImage(thumbBitmap);
                    }
                    thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.snow_default_pic);
                    sendHandler.sendEmptyMessage(200);
                }
            }).start();
        } else {
            webpageObject.webpageUrl = shareUrl;
            wxMessage.mediaObject = webpageObject;
            wxMessage.title = shareTitle;
            wxMessage.description = shareContent;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // sharePicUrl was defaulted in onCreate, so this branch downloads the default
                    // icon when no picture was passed.
                    if (!TextUtil.isEmpty(sharePicUrl)) {
                        thumbBitmap = downloadBitmap(sharePicUrl);
                    } else {
                        thumbBitmap = BitmapFactory.decodeResource(getResources(),
                                R.drawable.app_icon);
                    }
                    if (thumbBitmap != null) {
                        wxMessage.setThumbImage(thumbBitmap);
                    }
                    sendHandler.sendEmptyMessage(200);
                }
            }).start();
        }
    }

    /**
     * @param bundle 分享到QQ的参数
     */
    private void shareQQ(final Bundle bundle) {
        // The SDK's main handler runs the share on the UI thread. The pending flags and isSharing
        // are set only when the Tencent instance exists.
        ThreadManager.getMainHandler().post(new Runnable() {
            public void run() {
                if (tencent != null) {
                    qqSharePending = true;
                    isSharing = true;
                    tencent.shareToQQ(ShareActivity.this, bundle, qqListener);
                }
            }
        });
    }

    /**
     * Only for a real topic (id above 0). It reports the share with the tag "ShareActivity", which
     * onDestroy uses to cancel the request. It always broadcasts the party update. It adds the
     * circle update when updateView is "CircleActivity", or when it is "TopicDetailActivity"
     * opened from "CircleActivity".
     */
    private void sendUpdateBroadcast() {
        if (topicId > 0) {
            HttpPartyHelper.getInstance().shareTopic("ShareActivity", ShareActivity.this, topicId, null);
            Intent intent = null;
            Intent partyIntent = new Intent("PARTY_FRAGMENT_UPDATE_DATA_ACTION");
            if ("TopicDetailActivity".equals(getIntent().getStringExtra("updateView"))) {
                if ("CircleActivity".equals(getIntent().getStringExtra("fromView"))) {
                    intent = new Intent("CIRCLE_ACTIVITY_UPDATE_DATA_ACTION");
                }
            } else if ("CircleActivity".equals(getIntent().getStringExtra("updateView"))) {
                intent = new Intent("CIRCLE_ACTIVITY_UPDATE_DATA_ACTION");
            }
            if (partyIntent != null) {
                partyIntent.putExtra("updateType", getIntent().getIntExtra("updateType", -1));
                // Reads topicId again from the launching Intent rather than the field; both come
                // from the same extra with the same -1 default.
                partyIntent.putExtra("topicId", getIntent().getLongExtra("topicId", -1));
                sendBroadcast(partyIntent);
            }

            if (intent != null) {
                intent.putExtra("updateType", getIntent().getIntExtra("updateType", -1));
                intent.putExtra("topicId", getIntent().getLongExtra("topicId", -1));
                sendBroadcast(intent);
            }
        }
    }

    /**
     * Same as shareQQ, but it marks a Qzone share as pending and reports to qzoneListener.
     */
    private void shareQzone(final Bundle bundle) {
        ThreadManager.getMainHandler().post(new Runnable() {
            public void run() {
                if (tencent != null) {
                    qzoneSharePending = true;
                    isSharing = true;
                    tencent.shareToQzone(ShareActivity.this, bundle, qzoneListener);
                }

            }
        });
    }

    /**
     * Every callback clears isSharing so the buttons work again; only onComplete reports the share
     * through sendUpdateBroadcast.
     */
    IUiListener qqListener = new IUiListener() {
        @Override
        public void onCancel() {
            isSharing = false;
            if (shareMode != 5) {
                showToast("取消分享 ");
            }
        }

        @Override
        public void onComplete(Object o) {
            showToast("分享成功");
            isSharing = false;
            sendUpdateBroadcast();
        }

        @Override
        public void onError(UiError uiError) {
            isSharing = false;
            showToast("onError: " + uiError.errorMessage);
        }

    };
    /**
     * Same as qqListener, except that the cancel toast always shows.
     */
    IUiListener qzoneListener = new IUiListener() {
        @Override
        public void onCancel() {
            isSharing = false;
            showToast("取消分享 ");
        }

        @Override
        public void onComplete(Object o) {
            isSharing = false;
            showToast("分享成功");
            sendUpdateBroadcast();
        }

        @Override
        public void onError(UiError uiError) {
            isSharing = false;
            showToast("onError: " + uiError.errorMessage);
        }

    };

    /**
     * With null the result is only the current milliseconds; otherwise those milliseconds are
     * appended to src.
     */
    private String appendTimestamp(String src) {
        if (src == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        return src + System.currentTimeMillis();
    }

    /**
     * The Tencent instance is created once and reused. The receiver registered here must be
     * unregistered in onDestroy, and unregistering one that was never registered throws
     * IllegalArgumentException.
     */
    private void initShareSdk() {
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        }

        wxApi = WXAPIFactory.createWXAPI(this, wxAppId, false);
        wxApi.registerApp(wxAppId);

        wxChangeReceiver = new WXChangeCastReceiver();
        IntentFilter filter = new IntentFilter("WXShareChangeReceiver");
        registerReceiver(wxChangeReceiver, filter);
    }

    /**
     * 下载图片
     */
    public Bitmap downloadBitmap(String url) {
        // Blocking download, so it is called only from worker threads. Any exception gives null; a
        // decoded image is passed through scaleBitmap. When the size is known (above 0) the buffer
        // matches the content length; otherwise the default buffer size is used.
        HttpURLConnection httpConn = null;
        InputStream is = null;
        try {
            URLConnection conn = new URL(url).openConnection();
            httpConn = (HttpURLConnection) conn;
            // Reading a header such as the length opens the connection, so the connect() that
            // follows does nothing.
            int contentLength = httpConn.getContentLength();
            conn.connect();
            is = conn.getInputStream();
            BufferedInputStream bis = contentLength > 0 ? new BufferedInputStream(is, contentLength) : new BufferedInputStream(is);
            downloadedBitmap = BitmapFactory.decodeStream(bis);
            downloadedBitmap = scaleBitmap(downloadedBitmap);
            bis.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            downloadedBitmap = null;
        } finally {
            // The stream may already be closed on success; closing again is allowed, and an
            // IOException here is ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }
        return downloadedBitmap;
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit animation with the bottom-sheet slide.
        overridePendingTransition(R.anim.dialog_push_bottom_in, R.anim.dialog_push_bottom_out);
    }

    /**
     * The Tencent SDK needs the result of its share screen passed on to a listener to deliver
     * callbacks. Qzone results are detected by request code; other results go through only while a
     * QQ share is pending.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10104: QQ空间分享的请求码
        if (requestCode == 10104) {
            com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, qzoneListener);
            qzoneSharePending = false;
            return;
        }
        // The QQ share result is passed to the SDK here, and the pending flag is cleared so that
        // later results are ignored.
        if (qqSharePending) {
            com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, qzoneListener);
            qqSharePending = false;
        } else if (qzoneSharePending) {
            if (requestCode == 10104) {
                com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, qzoneListener);
            }
        }
    }

    /**
     * WeChat buttons check that the app is installed and then check isSharing. QQ checks the
     * install, builds the Bundle, then checks isSharing. Qzone checks only isSharing, and copy
     * link checks neither. The Sina, message and email buttons get this listener but have no case,
     * so tapping them does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_item_wechat:
                if (!UserHelper.isWeixinInstalled(ShareActivity.this)) {
                    showToast("请先安装微信客户端");
                    return;
                }
                if (isSharing) {
                    return;
                }
                shareToWxFriend = false;
                shareWithWeChat();
                break;
            case R.id.menu_item_wechat_friend:
                if (!UserHelper.isWeixinInstalled(ShareActivity.this)) {
                    showToast("请先安装微信客户端");
                    return;
                }
                if (isSharing) {
                    return;
                }
                shareToWxFriend = true;
                shareWithWeChat();
                break;
            case R.id.menu_item_qq:
                if (!UserHelper.isQqInstalled(ShareActivity.this)) {
                    showToast("请先安装QQ客户端");
                    return;
                }
                // Both picture fields were defaulted in onCreate, so "imageUrl" is always set.
                Bundle params_qq = new Bundle();//分享的内容是一个Bundle
                if (!TextUtils.isEmpty(shareType) && !"all".equals(shareType) && "qq".equals(shareType)) {
                    params_qq.putString("title", singleShareTitle);
                    params_qq.putString("targetUrl", singleShareUrl);
                    params_qq.putString("summary", singleShareContent);
                    if (!TextUtil.isEmpty(singleSharePicUrl)) {
                        params_qq.putString("imageUrl", singleSharePicUrl);
                    }//分享图片
                } else {
                    params_qq.putString("title", shareTitle);
                    params_qq.putString("targetUrl", shareUrl);
                    params_qq.putString("summary", shareContent);
                    if (!TextUtil.isEmpty(sharePicUrl)) {
                        params_qq.putString("imageUrl", sharePicUrl);
                    }
                }
                params_qq.putString("appName", "示例应用");
                if (isSharing) {
                    return;
                }
                shareQQ(params_qq);
                break;
            case R.id.menu_item_qq_zone:
                Bundle params_qqz = new Bundle();
                // Qzone takes its image as a list, here holding the one picture URL.
                params_qqz.putInt("req_type", 1);
                if (!TextUtils.isEmpty(shareType) && !"all".equals(shareType) && "qzone".equals(shareType)) {
                    params_qqz.putString("title", singleShareTitle);
                    params_qqz.putString("targetUrl", singleShareUrl);
                    params_qqz.putString("summary", singleShareContent);
                    ArrayList<String> imageUrls = new ArrayList<String>();
                    if (!TextUtil.isEmpty(singleSharePicUrl)) {
                        imageUrls.add(singleSharePicUrl);
                    }
                    params_qqz.putStringArrayList("imageUrl", imageUrls);

                } else {
                    params_qqz.putString("title", shareTitle);
                    params_qqz.putString("targetUrl", shareUrl);
                    params_qqz.putString("summary", shareContent);
                    ArrayList<String> imageUrls = new ArrayList<String>();
                    if (!TextUtil.isEmpty(sharePicUrl)) {
                        imageUrls.add(sharePicUrl);
                    }
                    params_qqz.putStringArrayList("imageUrl", imageUrls);
                }
                params_qqz.putString("appName", "示例应用");
                if (isSharing) {
                    return;
                }
                shareQzone(params_qqz);
                break;
            case R.id.menu_item_copy_link:
                if (!TextUtils.isEmpty(shareType) && !"all".equals(shareType) && "link".equals(shareType)) {
                    // Above API 11 the content ClipboardManager with ClipData is used; otherwise
                    // the older text ClipboardManager.
                    if (Build.VERSION.SDK_INT > 11) {
                        android.content.ClipboardManager cmb = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText(null, singleShareUrl));
                    } else {
                        android.text.ClipboardManager cmb = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(singleShareUrl);
                    }
                } else {
                    if (Build.VERSION.SDK_INT > 11) {
                        android.content.ClipboardManager cmb = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText(null, shareUrl));
                    } else {
                        android.text.ClipboardManager cmb = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(shareUrl);
                    }
                }
                showToast(getResources().getString(R.string.copy_content_success));
                break;
            case R.id.menu_item_refresh:
                //刷新
                sendBroadcast(new Intent("ShareRefreshBroadcast"));
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_menu_layout);
        setSwipeBackEnable(false);
        Window window = getWindow();
        // -1 and -2 make the window full width (match parent) and wrap-content height.
        window.setLayout(-1, -2);

        findViewById(R.id.menu_item_wechat).setOnClickListener(this);
        findViewById(R.id.menu_item_wechat_friend).setOnClickListener(this);
        findViewById(R.id.menu_item_sina).setOnClickListener(this);
        findViewById(R.id.menu_item_qq).setOnClickListener(this);
        findViewById(R.id.menu_item_qq_zone).setOnClickListener(this);
        findViewById(R.id.menu_item_message).setOnClickListener(this);
        findViewById(R.id.menu_item_email).setOnClickListener(this);
        findViewById(R.id.menu_item_copy_link).setOnClickListener(this);
        findViewById(R.id.menu_item_refresh).setOnClickListener(this);
        cancelButton = (Button) findViewById(R.id.cancel_share_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        shareTitle = intent.getStringExtra("shareTitle");
        // With no title and no content extra, both become the app name, because content falls back
        // to the title that has just been set.
        if (TextUtil.isEmpty(shareTitle)) {
            shareTitle = "示例应用";
        }
        shareContent = intent.getStringExtra("shareContent");
        if (TextUtils.isEmpty(shareContent)) {
            shareContent = shareTitle;
        }
        shareUrl = intent.getStringExtra("shareUrl");
        sharePicUrl = intent.getStringExtra("sharePic");
        if (TextUtils.isEmpty(sharePicUrl)) {
            sharePicUrl = defaultSharePicUrl;
        }
        shareType = intent.getStringExtra("shareType");
        singleShareTitle = intent.getStringExtra("singleShareTitle");
        singleShareContent = intent.getStringExtra("singleShareContent");
        if (TextUtils.isEmpty(singleShareContent)) {
            singleShareContent = singleShareTitle;
        }
        singleShareUrl = intent.getStringExtra("singleShareUrl");
        singleSharePicUrl = intent.getStringExtra("singleSharePic");
        if (TextUtils.isEmpty(singleSharePicUrl)) {
            singleSharePicUrl = defaultSharePicUrl;
        }
        topicId = intent.getLongExtra("topicId", -1);

        // Must run after the extras are read; it registers the receiver that onDestroy
        // unregisters.
        initShareSdk();
    }

    @Override
    protected void onDestroy() {
        // Cancels any shareTopic request still pending under this activity's tag.
        OkHttpUtils.getInstance().cancelTag("ShareActivity");
        unregisterReceiver(wxChangeReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the share app clears the guard even when no SDK callback arrived.
        isSharing = false;
        if (ShareHelper.wxShareStarted) {
            // The recycle depends on the ShareHelper flag, which this class sets but never resets.
            if (thumbBitmap != null) {
                thumbBitmap.recycle();
                thumbBitmap = null;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity instead of a child view closes the menu.
        finish();
        return super.onTouchEvent(event);
    }

    /**
     * Any broadcast with the "WXShareChangeReceiver" action counts as a finished WeChat share: it
     * clears isSharing and sends the update broadcasts.
     */
    class WXChangeCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            isSharing = false;
            sendUpdateBroadcast();
        }
    }

}
