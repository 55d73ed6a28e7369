/*
 * Drives a two-step password reset by phone. In step one the captcha button checks the typed
 * number with checkMobileRegistered, requests an SMS captcha, stores the returned SMSInfo and
 * starts a 60-second countdown thread that reports through countdownHandler. The bottom button
 * then validates the typed code against the SMSInfo token, and a 204 answer switches to step two.
 * There it checks both password fields and sends the reset for the number saved in step one,
 * opening LoginActivity on success. currentStep, counting and the valid flags are shared by these
 * callbacks, the countdown and the text watchers.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.CommonResultBean;
import cn.norvibex.snowonline.beans.HttpFailureInfo;
import cn.norvibex.snowonline.beans.SMSInfo;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.common.UIDefine;
import cn.norvibex.snowonline.http.HttpUserHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.NumberUtils;
import cn.norvibex.snowonline.utils.json.JSONConvertException;
import cn.norvibex.snowonline.utils.json.JSONConvertHelper;

import com.http.okhttp.OkHttpUtils;

public class FindPasswordActivity extends BaseActivity {
    private static final String TAG = "FindPasswordActivity";
    /**
     * Thread running the countdown loop. It is set in startCountdown and cleared when the
     * countdown ends or the captcha is accepted.
     */
    Thread countdownThread;
    @BindView(R.id.step1_label_textview)
    TextView step1LabelTextview;
    @BindView(R.id.step1_name_textview)
    TextView step1NameTextview;
    @BindView(R.id.step2_label_textview)
    TextView step2LabelTextview;
    @BindView(R.id.step2_name_textview)
    TextView step2NameTextview;
    @BindView(R.id.step1_phone_number_edittext)
    EditText step1PhoneNumberEdittext;
    @BindView(R.id.step1_captcha_code_edittext)
    EditText step1CaptchaCodeEdittext;
    @BindView(R.id.step1_get_captcha_button)
    Button step1GetCaptchaButton;
    @BindView(R.id.step1_layout)
    LinearLayout step1Layout;
    @BindView(R.id.step2_password_edittext)
    EditText step2PasswordEdittext;
    @BindView(R.id.step2_sure_password_edittext)
    EditText step2SurePasswordEdittext;
    @BindView(R.id.step2_layout)
    LinearLayout step2Layout;
    @BindView(R.id.bottom_button)
    Button bottomButton;
    /**
     * Seconds left on the captcha countdown. The worker thread decrements it, and the 1000 message
     * resets it to 60.
     */
    int countdownSeconds = 60;
    /**
     * True while a countdown should run. The loop checks it on each pass, and the phone watcher
     * keeps the captcha button disabled while it is set.
     */
    boolean counting = false;
    /**
     * Filled by a successful captcha request. verifyCaptcha needs its captcha token, so a code
     * submitted before any captcha arrived only shows a failure toast.
     */
    SMSInfo smsInfo = null;
    /**
     * 1第一步获取验证码，2第二步找回密码
     */
    int currentStep = 1;
    /**
     * Read from the phone field at each captcha-button press. resetPassword in step two sends
     * whatever was read at the last press.
     */
    private String phoneNumber = "";
    /**
     * Set by the text watchers in onCreate. The phone and captcha flags gate the bottom button in
     * step one, and the two password flags gate it in step two.
     */
    boolean phoneValid = false;
    boolean captchaValid = false;
    boolean passwordValid = false;
    boolean confirmPasswordValid = false;
    /**
     * Built with no explicit looper, so it handles messages on the thread that created the
     * activity, which lets the countdown thread reach views through it. 1001 refreshes the label
     * and 1000 ends the countdown.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 1001: 刷新倒计时，1000: 倒计时结束
            if (msg.what == 1001) {
                // Only step one shows the captcha button, so ticks in step two leave it alone.
                if (currentStep == 1) {
                    step1GetCaptchaButton.setText(countdownSeconds + "s后" + getResources().getString(R.string.captcha_can_postpone));
                }
            } else if (msg.what == 1000) {
                if (currentStep == 1) {
                    step1GetCaptchaButton.setText(getResources().getString(R.string.send_sms_captcha));
                    step1GetCaptchaButton.setEnabled(true);
                }
                // Resetting to 60 and clearing counting readies the next captcha request and lets
                // the phone watcher enable the button again.
                countdownSeconds = 60;
                counting = false;
                countdownThread = null;
            }
        }
    };

    /**
     * Switches the visible panel and step markers to step two and sets the submit label. Later
     * bottom-button presses take the password branch of onClick because currentStep is 2.
     */
    final void showStep2() {
        currentStep = 2;
        step1Layout.setVisibility(View.GONE);
        step2Layout.setVisibility(View.VISIBLE);

        step1LabelTextview.setBackgroundResource(R.drawable.bg_circle_corners_blue);
        step2LabelTextview.setBackgroundResource(R.drawable.bg_circle_corners_orange);
        step1NameTextview.setSelected(false);
        step2NameTextview.setSelected(true);
        bottomButton.setText("提交");
    }


    /**
     * Sends the SMS request without waiting for its answer, then disables the button and starts
     * the countdown. The callbacks run later and only update smsInfo, open the emergency screen or
     * show toasts.
     */
    private void requestCaptcha(String phoneNumber) {
        HttpUserHelper.getInstance().sendPasswordSmsCaptcha(TAG, FindPasswordActivity.this, phoneNumber, new HttpUICallback() {
            @Override
            public void dataEmpty(int emptyDataEventCode) {
            }

            @Override
            public void emergency(String emergencyCode, String emergencyMessage) {
                Intent intent = new Intent(FindPasswordActivity.this, EmergencyActivity.class);
                intent.putExtra("emergencyCode", emergencyCode);
                intent.putExtra("emergencyMessage", emergencyMessage);
                startActivity(intent);
            }

            @Override
            public void exception(String msg) {
                // Setting counting false makes the countdown loop exit at its next check. The 1000
                // message then re-enables the button.
                counting = false;
                showToast("验证码发送失败");
            }

            @Override
            public void failure(int code, String msg, String body) {

                // Only a 500 with a non-empty body becomes a message toast. Other codes and empty
                // bodies are ignored, and the countdown continues either way.
                if (!TextUtils.isEmpty(body)) {
                    switch (code) {
                        case 500:
                            try {
                                HttpFailureInfo httpFailureInfo = JSONConvertHelper.fromJson(body, HttpFailureInfo.class);
                                showToast(httpFailureInfo.getMessage());
                            } catch (JSONConvertException e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void success(String data, int code) {
                try {
                    // The stored SMSInfo carries the captcha token that verifyCaptcha sends back
                    // with the typed code. A parse failure leaves smsInfo as it was.
                    smsInfo = JSONConvertHelper.fromJson(data, SMSInfo.class);
                    showToast(getResources().getString(R.string.sms_captcha_has_send));
                } catch (JSONConvertException e) {
                    e.printStackTrace();
                }
            }
        });
        // With countdownSeconds at 60 this shows 60 plus the postpone text. The thread's first
        // 1001 message shows the same value because no second has passed yet.
        if (currentStep == 1) {
            step1GetCaptchaButton.setEnabled(false);
            step1GetCaptchaButton.setText(countdownSeconds + "s后" + getResources().getString(R.string.captcha_can_postpone));
        }
        counting = true;
        startCountdown();
    }

    private void resetPassword(String phoneNumber, String password) {
        // Every callback below dismisses this progress indicator before acting, so it is hidden
        // whatever the outcome.
        showNormalProgress(this);
        HttpUserHelper.getInstance().resetPasswordByMobile(TAG, FindPasswordActivity.this, phoneNumber, password, new HttpUICallback() {
            @Override
            public void dataEmpty(int emptyDataEventCode) {
                dismissNormalProgress();
                showToast("找回密码失败");

            }

            @Override
            public void emergency(String emergencyCode, String emergencyMessage) {
                dismissNormalProgress();
                Intent intent = new Intent(FindPasswordActivity.this, EmergencyActivity.class);
                intent.putExtra("emergencyCode", emergencyCode);
                intent.putExtra("emergencyMessage", emergencyMessage);
                startActivity(intent);
            }

            @Override
            public void exception(String msg) {
                dismissNormalProgress();
                showToast("找回密码失败");

            }

            @Override
            public void failure(int code, String msg, String body) {
                dismissNormalProgress();
                showToast("找回密码失败");

            }

            @Override
            public void success(String data, int code) {
                dismissNormalProgress();
                showToast(getResources().getString(R.string.reset_password_success));
                // Records this activity's class name in UIDefine.ComeToLoginClass, then opens
                // LoginActivity and finishes, so back does not return to the reset form.
                UIDefine.ComeToLoginClass.setLoginClassName("cn.norvibex.snowonline.activity.FindPasswordActivity");

                Intent intent = new Intent(FindPasswordActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();

            }
        });

    }

    /**
     * Wires the shared title layout: its back image finishes the activity, and its title shows the
     * find-password string.
     */
    private void initTitleBar() {
        RelativeLayout headerLayout = (RelativeLayout) this.findViewById(R.id.title_layout);
        ImageView imageViewBack = (ImageView) headerLayout.findViewById(R.id.back_imagebutton);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FindPasswordActivity.this.finish();
            }
        });
        TextView textViewTitle = (TextView) headerLayout.findViewById(R.id.top_title_textview);
        textViewTitle.setText(getResources().getString(R.string.find_password));
    }

    /**
     * Each pass posts 1001, sleeps one second, then decrements. Starting at 60, the labels read
     * 60, 59 and so on down to 1; the decrement to 0 ends the loop, and a final 1000 resets the
     * state. Clearing counting ends it earlier, at the next check.
     */
    private void startCountdown() {
        countdownThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (countdownSeconds > 0 && counting) {
                    countdownHandler.sendEmptyMessage(1001);
                    if (countdownSeconds <= 0) {
                        break;
                    }
                    try {
                        // An interrupt only prints the trace; the loop still decrements and
                        // carries on.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    //秒
                    countdownSeconds -= 1;
                }
                countdownHandler.sendEmptyMessage(1000);
            }
        });
        countdownThread.start();
    }

    /**
     * Runs before any captcha is requested. A parsed result that is true shows a toast and stops,
     * while a false one goes on to requestCaptcha for the same number. Empty data, parse errors
     * and failure responses end silently.
     */
    private void checkUserExists(final String mobile) {
        HttpUserHelper.getInstance().checkMobileRegistered(TAG, FindPasswordActivity.this, mobile, new HttpUICallback() {
            @Override
            public void dataEmpty(int emptyDataEventCode) {
            }

            @Override
            public void emergency(String emergencyCode, String emergencyMessage) {
                Intent intent = new Intent(FindPasswordActivity.this, EmergencyActivity.class);
                intent.putExtra("emergencyCode", emergencyCode);
                intent.putExtra("emergencyMessage", emergencyMessage);
                startActivity(intent);
            }

            @Override
            public void exception(String msg) {
                showToast("检查用户失败");
            }

            @Override
            public void failure(int code, String msg, String body) {

            }

            @Override
            public void success(String data, int code) {

                if (!TextUtils.isEmpty(data)) {
                    try {
                        CommonResultBean bean = JSONConvertHelper.fromJson(data, CommonResultBean.class);

                        if (bean.isResult()) {
                            showToast("未找到用户");
                        } else {
                            requestCaptcha(mobile);
                        }
                    } catch (JSONConvertException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void verifyCaptcha(String code) {
        if ("".equals(code)) {
            showToast(getResources().getString(R.string.login_enter_captchacode));
        } else {

            // The token comes from the last successful captcha request. Without it nothing is sent
            // and a failure toast appears.
            if (smsInfo != null && !TextUtils.isEmpty(smsInfo.getCaptchaToken())) {

                HttpUserHelper.getInstance().validateCaptcha(TAG, FindPasswordActivity.this, smsInfo.getCaptchaToken(), code, new HttpUICallback() {

                    @Override
                    public void dataEmpty(int emptyDataEventCode) {

                        // Either a 204 delivered here as an empty-data event or one passed to
                        // success moves to step two. Both branches stop the countdown and clear
                        // the captcha field first.
                        if (204 == emptyDataEventCode) {
                            // Ends the countdown loop at its next check. The thread then posts
                            // 1000, which resets countdownSeconds to 60.
                            counting = false;
                            countdownThread = null;
                            if (currentStep == 1) {
                                step1CaptchaCodeEdittext.setText("");

                                showStep2();
                            }
                        }
                    }

                    @Override
                    public void emergency(String emergencyCode, String emergencyMessage) {

                        Intent intent = new Intent(FindPasswordActivity.this, EmergencyActivity.class);
                        intent.putExtra("emergencyCode", emergencyCode);
                        intent.putExtra("emergencyMessage", emergencyMessage);
                        startActivity(intent);

                    }

                    @Override
                    public void exception(String msg) {
                        showToast(getResources().getString(R.string.network_exception));
                    }

                    @Override
                    public void failure(int code, String msg, String body) {

                        // A body is parsed as HttpFailureInfo and its message shown. An empty body
                        // falls back to the generic incorrect-captcha text.
                        if (!TextUtils.isEmpty(body)) {
                            try {
                                HttpFailureInfo httpFailureInfo = JSONConvertHelper.fromJson(body, HttpFailureInfo.class);
                                showToast(httpFailureInfo.getMessage());
                            } catch (JSONConvertException e) {
                                e.printStackTrace();
                            }


                        } else {
                            showToast(getResources().getString(R.string.login_captchacode_incorrect));
                        }
                    }

                    @Override
                    public void success(String data, int code) {
                        if (204 == code) {
                            counting = false;
                            countdownThread = null;
                            if (currentStep == 1) {
                                step1CaptchaCodeEdittext.setText("");

                                showStep2();
                            }
                        }
                    }

                });

            }
            else{
                showToast("验证失败");
            }
        }
    }

    @OnClick({R.id.step1_get_captcha_button, R.id.bottom_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.step1_get_captcha_button:
                phoneNumber = step1PhoneNumberEdittext.getText().toString();
                // Empty input and a number that NumberUtils.isPhoneNumber rejects each get their
                // own toast. Only an accepted number reaches checkUserExists.
                if ("".equals(phoneNumber)) {
                    showToast(getResources().getString(R.string.login_enter_phonenumber));
                } else if (!NumberUtils.isPhoneNumber(phoneNumber)) {
                    showToast(getResources().getString(R.string.login_phonenumber_incorrect));
                } else {
                    checkUserExists(phoneNumber);
                }
                break;

            case R.id.bottom_button:
                if (currentStep == 1) {
                    String code = step1CaptchaCodeEdittext.getText().toString();
                    if ("".equals(code)) {
                        showToast(getResources().getString(R.string.login_enter_captchacode));
                    } else {
                        verifyCaptcha(code);
                    }
                } else if (currentStep == 2) {
                    // Checks run in order: empty password, empty confirmation, mismatch, then
                    // NumberUtils.isValidPassword. The first failing check picks the toast, and
                    // nothing is sent.
                    String password = step2PasswordEdittext.getText().toString();
                    String surePassword = step2SurePasswordEdittext.getText().toString();
                    if ("".equals(password)) {
                        showToast(getResources().getString(R.string.login_enter_password));
                    } else if ("".equals(surePassword)) {
                        showToast("请输入确认密码");
                    } else if (!password.equals(surePassword)) {
                        showToast("两次密码不一致");
                    } else if (!NumberUtils.isValidPassword(password)) {
                        showToast(getResources().getString(R.string.register_password_hint));
                    } else if (!NumberUtils.isValidPassword(password)) {
                        showToast(getResources().getString(R.string.register_password_hint));
                    } else {

                        //重新设置密码
                        resetPassword(phoneNumber, password);
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        // Views must be bound before initTitleBar and the watchers below use these fields.
        ButterKnife.bind(this);
        initTitleBar();
        // Marks step one as current in the step header; showStep2 later moves the selection.
        step1NameTextview.setSelected(true);
        step1PhoneNumberEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trims before validating. While a countdown runs, the captcha button stays
                // disabled even for a valid number.
                if (!TextUtils.isEmpty(s) && NumberUtils.isPhoneNumber(s.toString().trim())) {
                    phoneValid = true;
                } else {
                    phoneValid = false;
                }
                if (phoneValid && !counting) {
                    step1GetCaptchaButton.setEnabled(true);
                } else {
                    step1GetCaptchaButton.setEnabled(false);
                }
                if (phoneValid && captchaValid) {
                    bottomButton.setEnabled(true);
                } else {
                    bottomButton.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        step1CaptchaCodeEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A code counts as ready at four trimmed characters. For example, " 12 " trims to
                // length 2 and keeps the bottom button disabled.
                if (!TextUtils.isEmpty(s) && s.toString().trim().length() >= 4) {

                    captchaValid = true;
                } else {
                    captchaValid = false;
                }
                if (phoneValid && captchaValid) {
                    bottomButton.setEnabled(true);
                } else {
                    bottomButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        step2PasswordEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both password fields need at least six trimmed characters before the bottom
                // button is enabled. The full rule is applied on submit by
                // NumberUtils.isValidPassword.
                if (!TextUtils.isEmpty(s) && s.toString().trim().length() >= 6) {

                    passwordValid = true;
                } else {
                    passwordValid = false;
                }
                if (passwordValid && confirmPasswordValid) {
                    bottomButton.setEnabled(true);
                } else {
                    bottomButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        step2SurePasswordEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && s.toString().trim().length() >= 6) {

                    confirmPasswordValid = true;
                } else {
                    confirmPasswordValid = false;
                }
                if (passwordValid && confirmPasswordValid) {
                    bottomButton.setEnabled(true);
                } else {
                    bottomButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Cancels pending HTTP requests tagged with TAG, the tag that every helper call in this
        // activity passes.
        OkHttpUtils.getInstance().cancelTag(TAG);
        super.onDestroy();
        // Clearing counting ends the countdown loop at its next check, after its current sleep.
        counting = false;
        if (countdownThread != null) {
            countdownThread = null;
        }
    }
}
