/*
 * Builds the settings screen, wires each row to its listener and shows the app version and the
 * combined size of the internal and external cache folders. While a user is logged in, each resume
 * reads the stored UserBean to fill the phone, WeChat, QQ and Weibo bind labels at once, then
 * fetches the profile from the server. Social binding uses the Umeng social service: a bound
 * account is unbound on the server and its authorisation removed, while an unbound one is
 * authorised first and then sent to bindSocialAccount. The requesting flag blocks bind taps while
 * a bind, unbind or logout call is running; bindCallback clears it after binds and unbinds.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.HttpFailureInfo;
import cn.norvibex.snowonline.beans.UserBean;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.db.DbUtils;
import cn.norvibex.snowonline.db.sqlite.Selector;
import cn.norvibex.snowonline.http.HttpUserHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.AppHelper;
import cn.norvibex.snowonline.utils.NumberUtils;
import cn.norvibex.snowonline.utils.json.JSONConvertHelper;
import cn.norvibex.snowonline.widgets.TextDialog;
import cn.norvibex.snowonline.widgets.UpVersonDialog;

import com.http.okhttp.OkHttpUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.io.File;
import java.util.Map;

/**
 * Settings: profile, password, the phone and social account binds, cache, pages, update check and
 * logout. Most listeners are the SettingActivity$N classes beside this file.
 */
public class SettingActivity extends BaseActivity {
    /** ModifyPasswordActivity closes this screen through it after a password change. */
    public static SettingActivity instance;

    /**
     * Null until a stored user is found on resume; bindListener ignores taps while it is null.
     */
    UserBean user;
    /**
     * Set by logout and by each bind or unbind call; bindCallback sets it back to false.
     */
    boolean requesting = false;
    TextDialog tipDialog;
    UpVersonDialog upgradeDialog;
    TextView cacheSizeText;
    private TextView mobileBindText;
    private TextView wxBindText;
    private TextView qqBindText;
    private TextView wbBindText;
    private UMSocialService socialService;
    /**
     * Taps counted by countDebugTap since the last time it opened the debug screen.
     */
    private int debugTapCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        instance = this;
        findViewById(R.id.ib_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.setting_version_layout).setOnClickListener(new SettingActivity$2(this));
        findViewById(R.id.setting_personal_info_layout).setOnClickListener(new SettingActivity$3(this));
        findViewById(R.id.setting_modify_password_layout).setOnClickListener(new SettingActivity$4(this));
        findViewById(R.id.setting_clear_cache_layout).setOnClickListener(new SettingActivity$5(this));
        findViewById(R.id.setting_protocol_layout).setOnClickListener(new SettingActivity$6(this));
        findViewById(R.id.setting_check_update_layout).setOnClickListener(new SettingActivity$7(this));
        findViewById(R.id.setting_about_layout).setOnClickListener(new SettingActivity$8(this));
        findViewById(R.id.setting_logout_button).setOnClickListener(new SettingActivity$9(this));
        findViewById(R.id.setting_bind_mobile_layout).setOnClickListener(bindListener);
        findViewById(R.id.setting_bind_wx_layout).setOnClickListener(bindListener);
        findViewById(R.id.setting_bind_qq_layout).setOnClickListener(bindListener);
        findViewById(R.id.setting_bind_wb_layout).setOnClickListener(bindListener);
        mobileBindText = (TextView) findViewById(R.id.setting_bind_mobile_text);
        wxBindText = (TextView) findViewById(R.id.setting_bind_wx_text);
        qqBindText = (TextView) findViewById(R.id.setting_bind_qq_text);
        wbBindText = (TextView) findViewById(R.id.setting_bind_wb_text);
        ((TextView) findViewById(R.id.setting_version_text)).setText(AppHelper.getPackageInfo(this).versionName);
        cacheSizeText = (TextView) findViewById(R.id.setting_cache_size_text);
        // Either folder may be absent; a null or missing folder counts as 0 in folderSize.
        long cacheSize = folderSize(getCacheDir()) + folderSize(getExternalCacheDir());
        // Bytes divided by 1048576 give megabytes with one decimal: 3,670,016 bytes shows as 3.5M.
        cacheSizeText.setText(String.format("%.1fM", cacheSize / 1048576f));

        // The same sign-in handlers as LoginActivity; binding a social account signs in to it.
        socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());
        socialService.getConfig().setSinaCallbackUrl("http://sns.whalecloud.com/sina2/callback");
        new UMQQSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY").addToSocialSDK();
        new UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET").addToSocialSDK();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume so the bind group and logout button follow the current login
        // state.
        boolean loggedIn = BaseApplication.userLoginBean != null;
        findViewById(R.id.setting_bind_group).setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        findViewById(R.id.setting_logout_button).setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (loggedIn) {
            // The stored user shows at once; SettingActivity$18 replaces it with the server's.
            DbUtils db = DbUtils.create(this);
            // Creating the table if absent lets the query below run even before any user has been
            // saved.
            db.createTableIfNotExist(UserBean.class);
            // The stored row is matched on userDataBaseId against the logged-in user's id.
            user = db.findFirst(Selector.from(UserBean.class).where("userDataBaseId", "=", BaseApplication.userLoginBean.getUserId()));
            if (user != null) {
                updateBindViews();
            }
            // Runs even when no stored user was found, so the server profile can still fill the
            // screen.
            refreshUser();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode picks the SSO handler that started the sign-in; a null result means the
        // activity result did not come from one.
        UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        OkHttpUtils.getInstance().cancelTag("SettingActivity");
        super.onDestroy();
    }

    /**
     * Sums file lengths recursively; listFiles returns null for a folder it cannot read, which
     * then adds nothing.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private void refreshUser() {
        showNormalProgress(this);
        HttpUserHelper.getInstance().fetchUserInfo("SettingActivity", this, new SettingActivity$18(this));
    }

    /** Five taps on the version row open the debug screen (SettingActivity$2 lets only developers count). */
    void countDebugTap() {
        // Pre-increment: the fifth tap reaches 5, opens DebugActivity and resets, so another five
        // taps are needed to open it again.
        if (++debugTapCount >= 5) {
            debugTapCount = 0;
            openActivity(DebugActivity.class);
        }
    }

    void logout() {
        // Blocks bind taps until the logout answer arrives.
        requesting = true;
        showNormalProgress(this);
        HttpUserHelper.getInstance().logout("SettingActivity", this, new SettingActivity$17(this));
    }

    void showUpgradeDialog(String apkUrl, String size, String log, String version) {
        // The version and the size, suffixed with M, go in the title text, and the change log in
        // the body.
        upgradeDialog = new UpVersonDialog(this, R.style.UpdateDialog, "发现新版本：" + version + "\n" + "新版本大小：" + size + "M",
                "更新内容:\n" + log, "立即更新", "以后再说", new SettingActivity$19(this, apkUrl), null);
        upgradeDialog.show();
    }

    void updateBindViews() {
        // A bound phone is shown masked by NumberUtils; each flag counts as bound only when it
        // equals 1.
        mobileBindText.setText(user.getMobileBind() == 1 ? NumberUtils.maskPhoneNumber(user.getMobile()) : "未绑定");
        wxBindText.setText(user.getWxBind() == 1 ? "已绑定" : "未绑定");
        qqBindText.setText(user.getQqBind() == 1 ? "已绑定" : "未绑定");
        wbBindText.setText(user.getWbBind() == 1 ? "已绑定" : "未绑定");
    }

    private final View.OnClickListener bindListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // No taps are handled before a user is loaded, and none while a request is running.
            if (user == null || requesting) {
                return;
            }
            switch (v.getId()) {
                case R.id.setting_bind_mobile_layout:
                    // With a bound phone, BindPhoneActivity first verifies that number.
                    Intent intent = new Intent(SettingActivity.this, BindPhoneActivity.class);
                    // An empty string, not a missing extra, is sent when no phone is bound.
                    intent.putExtra("mobile", user.getMobileBind() == 1 ? user.getMobile() : "");
                    startActivity(intent);
                    break;
                case R.id.setting_bind_wx_layout:
                    toggleSocialBind(1, SHARE_MEDIA.WEIXIN, user.getWxBind() == 1);
                    break;
                case R.id.setting_bind_qq_layout:
                    toggleSocialBind(2, SHARE_MEDIA.QQ, user.getQqBind() == 1);
                    break;
                case R.id.setting_bind_wb_layout:
                    toggleSocialBind(3, SHARE_MEDIA.SINA, user.getWbBind() == 1);
                    break;
            }
        }
    };

    /** Unbinds a bound account (type 1 WeChat, 2 QQ, 3 Weibo); else signs in to it and binds it. */
    private void toggleSocialBind(final int type, final SHARE_MEDIA media, boolean bound) {
        // Unbinding sends two calls at once: the server binding is removed with bindCallback, and
        // the local authorisation through the social service; neither waits for the other.
        if (bound) {
            requesting = true;
            showNormalProgress(this);
            HttpUserHelper.getInstance().deleteBinding("SettingActivity", this, type, BaseApplication.userLoginBean.getUserId(), bindCallback);
            socialService.deleteOauth(this, media, new SettingActivity$16(this));
            return;
        }
        // Not bound: authorise on the platform first; the server bind waits until the platform
        // info is back.
        socialService.doOauthVerify(this, media, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA shareMedia) {
                showToast(getResources().getString(R.string.toast_auth_error));
            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia) {
                showToast(getResources().getString(R.string.toast_canceled));
            }

            @Override
            public void onComplete(final Bundle bundle, SHARE_MEDIA shareMedia) {
                // A null bundle ends the flow with no toast and requesting left unset.
                if (bundle == null) {
                    return;
                }
                // The platform info carries WeChat's unionid.
                socialService.getPlatformInfo(SettingActivity.this, media, new SocializeListeners.UMDataListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(int status, Map<String, Object> map) {
                        // null is sent when the map or its unionid key is missing.
                        String unionid = map != null && map.get("unionid") != null ? map.get("unionid").toString() : null;
                        // requesting is set only here, so the authorisation steps before it do not
                        // block other bind taps.
                        requesting = true;
                        showNormalProgress(SettingActivity.this);
                        // uid, openid and access_token come from the authorisation bundle;
                        // Bundle.getString gives null for any key that is absent.
                        HttpUserHelper.getInstance().bindSocialAccount("SettingActivity", SettingActivity.this, type, BaseApplication.userLoginBean.getUserId(),
                                null, bundle.getString("uid"), bundle.getString("openid"), unionid, bundle.getString("access_token"), bindCallback);
                    }
                });
            }
        });
    }

    private final HttpUICallback bindCallback = new HttpUICallback() {
        @Override
        public void success(String body, int code) {
            requesting = false;
            // refreshUser fetches the profile again, so the shown bind state comes from the server
            // after a change.
            refreshUser();
        }

        @Override
        public void failure(int code, String msg, String detail) {
            dismissNormalProgress();
            requesting = false;
            try {
                // detail is parsed for its message; a parse error or a null result falls to the
                // generic bind-failed toast.
                HttpFailureInfo info = JSONConvertHelper.fromJson(detail, HttpFailureInfo.class);
                showToast(info.getMessage());
            } catch (Exception e) {
                showToast(getResources().getString(R.string.bind_failed));
            }
        }

        @Override
        public void dataEmpty(int code) {
            dismissNormalProgress();
            requesting = false;
        }

        @Override
        public void exception(String msg) {
            dismissNormalProgress();
            requesting = false;
            // The exception message is not shown; a fixed network-error text is used instead.
            showToast(getResources().getString(R.string.exception_bad_internet));
        }

        @Override
        public void emergency(String code, String message) {
            dismissNormalProgress();
            requesting = false;
            Intent intent = new Intent(SettingActivity.this, EmergencyActivity.class);
            intent.putExtra("emergencyCode", code);
            intent.putExtra("emergencyMessage", message);
            startActivity(intent);
        }
    };
}
