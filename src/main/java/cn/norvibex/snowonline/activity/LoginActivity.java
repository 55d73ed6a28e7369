/*
 * Sign-in screen with two ways in: a phone-and-password form, and WeChat, QQ or Sina Weibo
 * authorization through the Umeng social SDK. The form's text watchers keep two validity flags and
 * enable the login button only when both hold. Each social flow runs the SDK authorization, then
 * fetches platform info, then sends the platform ids and token to HttpUserHelper. A 404 from the
 * server opens RegisterActivity pre-filled with those credentials. Every attempt shares the
 * isLoggingIn flag and the progress dialog, and each terminal callback shown here clears the flag.
 * All requests carry the "LoginActivity" tag, which onDestroy uses to cancel them.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.HttpFailureInfo;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.http.HttpUserHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.NumberUtils;
import cn.norvibex.snowonline.utils.UserHelper;
import cn.norvibex.snowonline.utils.json.JSONConvertException;
import cn.norvibex.snowonline.utils.json.JSONConvertHelper;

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

import java.util.Map;

/**
 * Extends BaseActivity, from which showNormalProgress, dismissNormalProgress and showToast are
 * inherited, since none of them is declared in this class.
 */
public class LoginActivity extends BaseActivity {

    private LinearLayout findPasswordLayout; // 忘记密码布局

    /**
     * Shared guard for all four login paths: each click handler returns early while it is true.
     * The phone login sets it before its request, while the social flows set it only in the SDK's
     * onStart callback. Every exception, failure, dataEmpty, emergency, success, cancel and
     * null-bundle path shown below sets it back to false.
     */
    boolean isLoggingIn = false; // 标志位，是否在登录过程中
    /**
     * Written only by the phone watcher and read by both watchers; the login button is enabled
     * exactly when this and passwordValid are both true.
     */
    boolean phoneValid = false; // 手机号是否有效
    boolean passwordValid = false; // 密码是否有效

    EditText phoneEditText; // 手机号输入框
    EditText passwordEditText; // 密码输入框
    Button loginButton; // 登录按钮

    private LinearLayout wechatLayout; // 微信登录布局
    private LinearLayout qqLayout; // QQ登录布局
    private LinearLayout sinaLayout; // 新浪微博登录布局

    /**
     * Created in onCreate and used by all three social listeners and by onActivityResult, so none
     * of them can run correctly before onCreate has configured it.
     */
    UMSocialService socialService; // Umeng社会化sdk对象
    /**
     * Kept as a field, not a local, so the WeChat onError callback can reach the handler later and
     * turn off its refresh-token option.
     */
    UMWXHandler wxHandler; // 微信sdk对象

    /**
     * 初始化navigationBar
     */
    private void initTitleBar() {
        // The title bar is an included layout, so its back button, title and right button are
        // looked up inside that container rather than the whole activity.
        RelativeLayout titleBarLayout = (RelativeLayout) findViewById(R.id.t_main_title);
        ImageView backImageView = (ImageView) titleBarLayout.findViewById(R.id.imgv_left);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleTextView = (TextView) titleBarLayout.findViewById(R.id.tv_title);
        titleTextView.setText(getResources().getString(R.string.string_login_title));
        TextView rightTextView = (TextView) titleBarLayout.findViewById(R.id.tv_right_button);
        // The right-hand title button is reused as the quick-register entry point and shares
        // registerListener.
        rightTextView.setText("快速注册");
        rightTextView.setOnClickListener(registerListener);
    }

    /**
     * 初始化层级
     */
    private void initViews() {
        // Set up the title bar first. The views below are looked up in the inflated layout, so
        // this method must run after setContentView.
        initTitleBar();
        phoneEditText = (EditText) findViewById(R.id.et_phone_num);
        passwordEditText = (EditText) findViewById(R.id.et_password);
        findPasswordLayout = (LinearLayout) findViewById(R.id.ll_find_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        wechatLayout = (LinearLayout) findViewById(R.id.ll_wechat);
        qqLayout = (LinearLayout) findViewById(R.id.ll_qq);
        sinaLayout = (LinearLayout) findViewById(R.id.ll_sina);

        // The listeners are instance field initializers, so they already exist when onCreate calls
        // this method and are never null here.
        findPasswordLayout.setOnClickListener(findPasswordListener);
        loginButton.setOnClickListener(loginListener);
        wechatLayout.setOnClickListener(wechatListener);
        qqLayout.setOnClickListener(qqListener);
        sinaLayout.setOnClickListener(sinaListener);

        // 手机号监听
        phoneEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A phone number counts as valid only when the text is non-empty and its trimmed
                // form passes NumberUtils.isPhoneNumber. The untrimmed text is what loginListener
                // later sends.
                if (TextUtils.isEmpty(s) || !NumberUtils.isPhoneNumber(s.toString().trim())) {
                    //手机号无效
                    phoneValid = false;
                } else {
                    //手机号有效
                    phoneValid = true;
                }

                // Both watchers apply the same rule after updating their own flag. Editing either
                // field re-evaluates the button using the other field's last known state.
                if (phoneValid && passwordValid) {
                    loginButton.setEnabled(true);
                } else {
                    loginButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 密码监听
        passwordEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The password is valid when its trimmed length is at least 6. For example, "
                // abc12 " trims to "abc12", which has length 5 and stays invalid, while "abc123"
                // has length 6 and is valid. The length check ignores surrounding spaces, but
                // those spaces are still sent.
                if (TextUtils.isEmpty(s) || s.toString().trim().length() < 6) {
                    //密码格式无效
                    passwordValid = false;
                } else {
                    //密码格式有效
                    passwordValid = true;
                }
                if (phoneValid && passwordValid) {
                    loginButton.setEnabled(true);
                } else {
                    loginButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }

    /**
     * 监听ActivityResult，社会化sdk进行授权登录的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Let the base class handle the result first. Then forward it to the SDK so an SSO
        // authorization started by doOauthVerify can complete its listener callbacks.
        super.onActivityResult(requestCode, resultCode, data);

        // The request code selects the SSO handler registered for that platform. A null handler
        // means the result did not come from a social authorization, so it is ignored.
        UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode) ;
        if(ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initViews, because every findViewById there depends
        // on it.
        setContentView(R.layout.activity_login);

        initViews();

        // 注册新浪微博登录模块
        socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
        // Register the Sina Weibo SSO handler and its callback address on the shared config.
        // sinaListener's doOauthVerify depends on this setup.
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());
        socialService.getConfig().setSinaCallbackUrl("http://sns.whalecloud.com/sina2/callback");

        // 注册QQ登录模块
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(LoginActivity.this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // addToSocialSDK registers the QQ handler with the SDK, which qqListener's doOauthVerify
        // with SHARE_MEDIA.QQ relies on.
        qqSsoHandler.addToSocialSDK();

        // 注册微信登录模块
        wxHandler = new UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        // Registers the WeChat handler with the SDK. The same object is kept in wxHandler for
        // later use in onError.
        wxHandler.addToSocialSDK();
    }

    /**
     * 手机号密码登录
     */
    private void login(String phoneNum, String password) {
        // A second guard inside login itself, so a call made while another attempt is running
        // returns without sending a request.
        if (isLoggingIn) {
            return;
        }
        isLoggingIn = true;
        // The progress dialog opened here is dismissed in each of the five callbacks below.
        showNormalProgress(this);
        // The "LoginActivity" tag is what onDestroy passes to cancelTag, so this request is
        // cancelled if the screen is destroyed while it is pending.
        HttpUserHelper.getInstance().loginWithIdentity("LoginActivity", this, phoneNum, password, Constants.CLIENT_TYPE, new HttpUICallback() {
            @Override
            public void dataEmpty(int code) {
                // An empty response is reported to the user with the same generic bad-network
                // message as an exception.
                dismissNormalProgress();
                showToast(getResources().getString(R.string.exception_bad_internet));
                isLoggingIn = false;
            }

            @Override
            public void emergency(String code, String message) {
                dismissNormalProgress();
                isLoggingIn = false;
                // Emergency responses open EmergencyActivity with the server's code and message.
                // This screen stays open underneath, with the flag cleared so the user can retry.
                Intent intent = new Intent(LoginActivity.this, EmergencyActivity.class);
                intent.putExtra("emergencyCode", code);
                intent.putExtra("emergencyMessage", message);
                startActivity(intent);
            }

            @Override
            public void exception(String exception) {
                dismissNormalProgress();
                showToast(getResources().getString(R.string.exception_bad_internet));
                isLoggingIn = false;
            }

            @Override
            public void failure(int code, String msg, String response) {
                dismissNormalProgress();
                isLoggingIn = false;
                // A non-empty body is parsed as HttpFailureInfo so the server's own message is
                // shown. If parsing throws, or the body is empty, the generic bad-network message
                // is used instead.
                if (!TextUtils.isEmpty(response)) {
                    // 优先显示服务端返回的错误信息
                    try {
                        HttpFailureInfo info = JSONConvertHelper.fromJson(response, HttpFailureInfo.class);
                        showToast(info.getMessage());
                    } catch (JSONConvertException e) {
                        showToast(getResources().getString(R.string.exception_bad_internet));
                        e.printStackTrace();
                    }
                } else {
                    showToast(getResources().getString(R.string.exception_bad_internet));
                }
            }

            @Override
            public void success(String response, int code) {
                // On success the screen simply closes. The response body and code are not read
                // here.
                dismissNormalProgress();
                // 登录成功，完成登录操作
                finish();
                isLoggingIn = false;
            }
        });
    }

    /**
     * 找回密码按钮监听
     */
    private View.OnClickListener findPasswordListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the password recovery screen without closing this one.
            Intent intent = new Intent(LoginActivity.this, FindPasswordActivity.class);
            startActivity(intent);
        }
    };

    /**
     * 快速注册按钮监听
     */
    private View.OnClickListener registerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
            // userType 0 marks a plain phone registration. The social 404 paths use 1 for WeChat,
            // 2 for QQ and 3 for Weibo, each with its own extra keys.
            intent.putExtra("userType", 0);
            startActivity(intent);
        }
    };

    /**
     * 登录点击监听
     */
    private View.OnClickListener loginListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignore taps while any login attempt, phone or social, is still running.
            if (isLoggingIn) {
                return;
            }
            // The raw text is read without trimming. These checks catch only truly empty fields; a
            // whitespace-only password reaches login, although the watchers would normally keep
            // the button disabled for it.
            final String phoneNum = phoneEditText.getText().toString();
            final String password = passwordEditText.getText().toString();
            if ("".equals(phoneNum)) {
                showToast(getResources().getString(R.string.toast_phone_can_not_empty));
                return;
            }
            if ("".equals(password)) {
                showToast(getResources().getString(R.string.toast_password_can_not_empty));
                return;
            }
            // Both fields are non-empty at this point. The actual request, and its own duplicate
            // guard, run in login.
            login(phoneNum, password);
        }
    };

    /**
     * 微信登录
     */
    private View.OnClickListener wechatListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // WeChat authorization is refused with a toast when the client is not installed. This
            // check comes before the isLoggingIn check.
            if (!UserHelper.isWeixinInstalled(LoginActivity.this)) {
                showToast("请先安装微信客户端");
                return;
            }
            // Return early if another attempt is running. Otherwise the flag is set only once the
            // SDK calls onStart.
            if (isLoggingIn) {
                return;
            }
            socialService.doOauthVerify(LoginActivity.this, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMAuthListener() {

                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    // The flag and dialog are set when the SDK reports that authorization has
                    // started, not at the moment of the tap.
                    isLoggingIn = true;
                    showNormalProgress(LoginActivity.this);
                }

                @Override
                public void onError(SocializeException e, SHARE_MEDIA share_media) {
                    dismissNormalProgress();
                    showToast(getResources().getString(R.string.toast_auth_error));
                    if (wxHandler != null) {
                        // After an authorization error, the WeChat handler's refresh-token option
                        // is switched off. The null check covers the case where onCreate has not
                        // assigned the handler.
                        wxHandler.setRefreshTokenAvailable(false);
                    }
                    isLoggingIn = false;
                }

                @Override
                public void onComplete(final Bundle bundle, SHARE_MEDIA share_media) {
                    // A null bundle ends the attempt quietly, with no toast, by closing the dialog
                    // and clearing the flag.
                    if (bundle != null) {
                        socialService.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMDataListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onComplete(int i, final Map<String, Object> map) {
                                // The server call runs only for status 200 with a non-null map.
                                // The unionid comes from this platform-info map, while uid, openid
                                // and access_token come from the authorization bundle.
                                if (200 == i && null != map) {
                                    // Sends the WeChat identity to the server under the same
                                    // request tag, so onDestroy's cancelTag also covers it.
                                    HttpUserHelper.getInstance().registerWeixin("LoginActivity", LoginActivity.this, bundle.getString("uid"), bundle.getString("openid"), map.get("unionid").toString(), bundle.getString("access_token"), Constants.CLIENT_TYPE, new HttpUICallback() {
                                        @Override
                                        public void exception(String exception) {
                                            dismissNormalProgress();
                                            showToast(getResources().getString(R.string.exception_bad_internet));
                                            isLoggingIn = false;
                                        }

                                        @Override
                                        public void success(String response, int code) {
                                            dismissNormalProgress();
                                            // 登录成功，完成登录操作
                                            finish();
                                            isLoggingIn = false;
                                        }

                                        @Override
                                        public void failure(int code, String msg, String response) {
                                            dismissNormalProgress();
                                            isLoggingIn = false;
                                            // A 404 means no account is linked to this WeChat
                                            // identity yet, so the same ids and token are passed
                                            // to RegisterActivity. Other failure codes only close
                                            // the dialog, with no message.
                                            if (code == 404) {//微信用户尚未注册
                                                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                                                intent.putExtra("userType", 1);
                                                intent.putExtra("wxUid", bundle.getString("uid"));
                                                intent.putExtra("wxOpenid", bundle.getString("openid"));
                                                intent.putExtra("wxUnionid", map.get("unionid").toString());
                                                intent.putExtra("wxAccessToken", bundle.getString("access_token"));
                                                startActivity(intent);
                                            }
                                        }

                                        @Override
                                        public void dataEmpty(int code) {
                                            // Empty data is treated like a network error, matching
                                            // the phone login path.
                                            dismissNormalProgress();
                                            showToast(getResources().getString(R.string.exception_bad_internet));
                                            isLoggingIn = false;
                                        }

                                        @Override
                                        public void emergency(String code, String message) {
                                            dismissNormalProgress();
                                            isLoggingIn = false;
                                            // Same emergency handling as the phone login: show
                                            // EmergencyActivity and leave this screen open.
                                            Intent intent = new Intent(LoginActivity.this, EmergencyActivity.class);
                                            intent.putExtra("emergencyCode", code);
                                            intent.putExtra("emergencyMessage", message);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }
                        });
                    } else {
                        dismissNormalProgress();
                        isLoggingIn = false;
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    dismissNormalProgress();
                    showToast(getResources().getString(R.string.toast_canceled));
                    isLoggingIn = false;
                }
            });
        }
    };

    /**
     * QQ登录
     */
    private View.OnClickListener qqListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // As with WeChat, the QQ path checks that the client is installed before starting
            // authorization.
            if (!UserHelper.isQqInstalled(LoginActivity.this)) {
                showToast("请先安装QQ客户端");
                return;
            }
            if (isLoggingIn) {
                return;
            }
            socialService.doOauthVerify(LoginActivity.this, SHARE_MEDIA.QQ, new SocializeListeners.UMAuthListener() {

                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    // Here the dialog is shown before the flag is set. The order differs from the
                    // other two flows, but both steps happen in the same callback.
                    showNormalProgress(LoginActivity.this);
                    isLoggingIn = true;
                }

                @Override
                public void onError(SocializeException e, SHARE_MEDIA share_media) {
                    dismissNormalProgress();
                    showToast(getResources().getString(R.string.toast_auth_error));
                    isLoggingIn = false;
                }

                @Override
                public void onComplete(final Bundle bundle, SHARE_MEDIA share_media) {
                    // A null bundle ends the QQ attempt the same way as WeChat: dialog closed and
                    // flag cleared, with no message.
                    if (bundle != null) {
                        socialService.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, new SocializeListeners.UMDataListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onComplete(int i, Map<String, Object> map) {
                                // Unlike WeChat, the status code and map are not checked. Only
                                // uid, openid and access_token from the authorization bundle are
                                // sent, and no unionid is used.
                                HttpUserHelper.getInstance().registerQq("LoginActivity", LoginActivity.this, bundle.getString("uid"), bundle.getString("openid"), bundle.getString("access_token"), Constants.CLIENT_TYPE, new HttpUICallback() {
                                    @Override
                                    public void exception(String exception) {
                                        dismissNormalProgress();
                                        showToast(getResources().getString(R.string.exception_bad_internet));
                                        isLoggingIn = false;
                                    }

                                    @Override
                                    public void success(String response, int code) {
                                        dismissNormalProgress();
                                        // 登录成功，完成登录操作
                                        finish();
                                        isLoggingIn = false;
                                    }

                                    @Override
                                    public void failure(int code, String msg, String response) {
                                        dismissNormalProgress();
                                        isLoggingIn = false;
                                        // A 404 opens registration with userType 2 and the QQ ids
                                        // and token. Any other failure code ends silently.
                                        if (code == 404) {//QQ用户尚未注册
                                            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                                            intent.putExtra("userType", 2);
                                            intent.putExtra("qqUid", bundle.getString("uid"));
                                            intent.putExtra("qqOpenid", bundle.getString("openid"));
                                            intent.putExtra("qqAccessToken", bundle.getString("access_token"));
                                            startActivity(intent);
                                        }
                                    }

                                    @Override
                                    public void dataEmpty(int code) {
                                        // Empty data gets the generic network message and frees
                                        // the flag for another attempt.
                                        dismissNormalProgress();
                                        showToast(getResources().getString(R.string.exception_bad_internet));
                                        isLoggingIn = false;
                                    }

                                    @Override
                                    public void emergency(String code, String message) {
                                        dismissNormalProgress();
                                        isLoggingIn = false;
                                        // Emergency responses are routed to EmergencyActivity, as
                                        // in the other flows.
                                        Intent intent = new Intent(LoginActivity.this, EmergencyActivity.class);
                                        intent.putExtra("emergencyCode", code);
                                        intent.putExtra("emergencyMessage", message);
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                    } else {
                        dismissNormalProgress();
                        isLoggingIn = false;
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    dismissNormalProgress();
                    showToast(getResources().getString(R.string.toast_canceled));
                    isLoggingIn = false;
                }
            });
        }
    };

    /**
     * 新浪微博登录
     */
    private View.OnClickListener sinaListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Sina Weibo has no client-installed check. It relies on the SSO handler and callback
            // address configured in onCreate.
            if (isLoggingIn) {
                return;
            }
            socialService.doOauthVerify(LoginActivity.this, SHARE_MEDIA.SINA, new SocializeListeners.UMAuthListener() {

                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    isLoggingIn = true;
                    showNormalProgress(LoginActivity.this);
                }

                @Override
                public void onError(SocializeException e, SHARE_MEDIA share_media) {
                    dismissNormalProgress();
                    showToast(getResources().getString(R.string.toast_auth_error));
                    isLoggingIn = false;
                }

                @Override
                public void onComplete(final Bundle bundle, SHARE_MEDIA share_media) {
                    // A null bundle closes the dialog and clears the flag without a toast.
                    if (bundle != null) {
                        socialService.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, new SocializeListeners.UMDataListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onComplete(int i, Map<String, Object> map) {
                                // Only uid and access_token are sent for Weibo. The platform-info
                                // status code and map are ignored.
                                HttpUserHelper.getInstance().registerWeibo("LoginActivity", LoginActivity.this, bundle.getString("uid"), bundle.getString("access_token"), Constants.CLIENT_TYPE, new HttpUICallback() {
                                    @Override
                                    public void exception(String exception) {
                                        dismissNormalProgress();
                                        showToast(getResources().getString(R.string.exception_bad_internet));
                                        isLoggingIn = false;
                                    }

                                    @Override
                                    public void success(String response, int code) {
                                        dismissNormalProgress();
                                        // 登录成功，完成登录操作
                                        finish();
                                        isLoggingIn = false;
                                    }

                                    @Override
                                    public void failure(int code, String msg, String response) {
                                        dismissNormalProgress();
                                        isLoggingIn = false;
                                        // A 404 opens registration with userType 3. The Weibo
                                        // token extra is built from whichever token key the bundle
                                        // holds.
                                        if (code == 404) {//微博用户尚未注册
                                            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                                            intent.putExtra("userType", 3);
                                            intent.putExtra("wbUid", bundle.getString("uid"));
                                            // Token choice: start from the initial value, take
                                            // access_secret if present, then let access_token
                                            // override it if present. So with both keys
                                            // access_token wins, with only access_secret that
                                            // value is used, and with neither the initial value is
                                            // sent.
                                            String accessToken = "";
                                            if (bundle.containsKey("access_secret")) {
                                                accessToken = bundle.getString("access_secret");
                                            }
                                            if (bundle.containsKey("access_token")) {
                                                accessToken = bundle.getString("access_token");
                                            }
                                            intent.putExtra("wbAccessToken", accessToken);
                                            startActivity(intent);
                                        }
                                    }

                                    @Override
                                    public void dataEmpty(int code) {
                                        // Empty data is reported as a network problem, as in the
                                        // other paths.
                                        dismissNormalProgress();
                                        showToast(getResources().getString(R.string.exception_bad_internet));
                                        isLoggingIn = false;
                                    }

                                    @Override
                                    public void emergency(String code, String message) {
                                        dismissNormalProgress();
                                        isLoggingIn = false;
                                        // Emergency responses for Weibo also go to
                                        // EmergencyActivity with the code and message.
                                        Intent intent = new Intent(LoginActivity.this, EmergencyActivity.class);
                                        intent.putExtra("emergencyCode", code);
                                        intent.putExtra("emergencyMessage", message);
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                    } else {
                        dismissNormalProgress();
                        isLoggingIn = false;
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    // A cancelled authorization shows the canceled toast, closes the dialog and
                    // frees the flag for another attempt.
                    dismissNormalProgress();
                    showToast(getResources().getString(R.string.toast_canceled));
                    isLoggingIn = false;
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        // Cancels every request tagged "LoginActivity", covering the phone login and all three
        // social server calls, before the activity is torn down.
        OkHttpUtils.getInstance().cancelTag("LoginActivity");
        super.onDestroy();
        // Clears the app-wide flag that marks the login screen as showing. This runs after
        // super.onDestroy, once teardown is done.
        BaseApplication.isLoginShowing = false;
    }
}
