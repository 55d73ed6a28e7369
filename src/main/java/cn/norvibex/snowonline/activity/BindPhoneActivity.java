/*
 * Runs a two-step flow that binds a phone number to the logged-in user. If the launch intent
 * carries a current number as "mobile", step 1 sends an SMS code to it and verifies the typed
 * code; otherwise the screen opens on step 2, where a new number is checked with the server, sent
 * a code, verified and bound. A background thread counts down the resend delay and posts ticks to
 * countdownHandler, sharing countdownSeconds, counting and currentStep with the UI code. Text
 * watchers enable buttons only for plausible input, and onDestroy cancels pending requests and
 * stops the countdown.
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
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.http.HttpUserHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.DataBaseHelper;
import cn.norvibex.snowonline.utils.NumberUtils;
import cn.norvibex.snowonline.utils.json.JSONConvertException;
import cn.norvibex.snowonline.utils.json.JSONConvertHelper;

import com.http.okhttp.OkHttpUtils;

public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.step1_label_textview)
    TextView step1LabelTextview;
    @BindView(R.id.step1_name_textview)
    TextView step1NameTextview;
    @BindView(R.id.step2_label_textview)
    TextView step2LabelTextview;
    @BindView(R.id.step2_name_textview)
    TextView step2NameTextview;
    @BindView(R.id.vertified_phonenumber_textview)
    TextView vertifiedPhonenumberTextview;
    @BindView(R.id.step1_captcha_code_edittext)
    EditText step1CaptchaCodeEdittext;
    @BindView(R.id.step1_get_captcha_button)
    Button step1GetCaptchaButton;
    @BindView(R.id.step1_layout)
    LinearLayout step1Layout;
    @BindView(R.id.step2_phoneNumber_edittext)
    EditText step2PhoneNumberEdittext;
    @BindView(R.id.step2_get_captcha_button)
    Button step2GetCaptchaButton;
    @BindView(R.id.step2_captcha_code_edittext)
    EditText step2CaptchaCodeEdittext;
    @BindView(R.id.step2_layout)
    LinearLayout step2Layout;
    @BindView(R.id.bottom_button)
    Button bottomButton;

    /**
     * Current number from the launch intent; after onCreate it may be null, which
     * TextUtils.isEmpty treats as empty, and an empty value means there is nothing to verify in
     * step 1.
     */
    private String mobile = "";

    /**
     * Shared between the countdown thread, which decrements it, and countdownHandler, which reads it for
     * the label and resets it to 60 when the countdown ends.
     */
    int countdownSeconds = 60;
    /**
     * True while the countdown should keep running; the thread re-checks it once per second, so
     * clearing it stops the countdown after at most one more sleep, and the step-2 text watcher
     * keeps the send button disabled while it is set.
     */
    boolean counting = false;
    /**
     * Parsed response of the last successful send; its captcha token is required by verifyCaptcha,
     * so no code can be checked until a send has succeeded.
     */
    SMSInfo smsInfo = null;
    /**
     * Either 1 or 2; chooses which step's send button the countdown updates and which path the
     * bottom button takes.
     */
    int currentStep = 1;
    /**
     * Number captured when the step-2 send button is pressed; this value, not the field's current
     * text, is what gets verified and bound.
     */
    private String step2Phone = "";

    /**
     * Validity flags kept up to date by the text watchers and combined to enable buttons.
     */
    boolean step2PhoneValid = false;
    boolean step1CodeValid = false;
    boolean step2CodeValid = false;
    /**
     * Only a reference to the running countdown; setting it to null does not stop the thread,
     * clearing counting does.
     */
    Thread countdownThread;


    /**
     * Runs on the main thread: 1001 is a tick that relabels the current step's send button, and
     * 1000 ends the countdown and restores the button.
     */
    Handler countdownHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                if (currentStep == 1) {
                    // With 42 seconds left, for example, the label is "42s后" followed by the
                    // re_send string.
                    step1GetCaptchaButton.setText(countdownSeconds + "s后" + getResources().getString(R.string.re_send));
                } else if (currentStep == 2) {
                    step2GetCaptchaButton.setText(countdownSeconds + "s后" + getResources().getString(R.string.re_send));
                }
            } else if (msg.what == 1000) {
                if (currentStep == 1) {
                    step1GetCaptchaButton.setText(getResources().getString(R.string.send_auth_code));
                    // In step 1 the button comes back unconditionally, since the number it sends
                    // to is fixed.
                    step1GetCaptchaButton.setEnabled(true);
                } else if (currentStep == 2) {
                    step2GetCaptchaButton.setText(getResources().getString(R.string.send_auth_code));
                    // The step-2 button returns only if the typed number still passes the phone
                    // check, matching the text watcher rule.
                    if (step2PhoneValid) {
                        step2GetCaptchaButton.setEnabled(true);
                    }
                }
                // Reset here so the next send counts down from 60 again.
                countdownSeconds = 60;
                counting = false;
                countdownThread = null;
            }
        }
    };

    private void initTitleBar() {
        RelativeLayout titleLayout = findViewById(R.id.title_bar);
        ImageView ivArrow = titleLayout.findViewById(R.id.iv_back);
        ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView txtTitle = titleLayout.findViewById(R.id.tv_title);
        // Depends on mobile, so onCreate must read the intent extra before calling this.
        if (!TextUtils.isEmpty(mobile)) {
            //显示 更换绑定手机
            txtTitle.setText("更换绑定手机");
        } else {
            //显示 绑定手机
            txtTitle.setText(getResources().getString(R.string.label_bind_phone));
        }
    }

    /**
     * Stops the countdown only indirectly: the thread sees counting false after its current sleep,
     * exits and posts 1000, which restores the button and resets the seconds.
     */
    final void resetCountdown() {
        counting = false;
        if (countdownThread != null) {
            countdownThread = null;
        }
    }

    final void showStep2() {
        // Set before the stopped step-1 countdown posts its final 1000, so that message restores
        // the step-2 button.
        currentStep = 2;
        // Clearing the step-1 token means a new code must be sent to the new number before any
        // step-2 code can be verified.
        smsInfo = null;
        step1Layout.setVisibility(View.GONE);
        step2Layout.setVisibility(View.VISIBLE);
        step1LabelTextview.setBackgroundResource(R.drawable.label_steped_shape);
        step2LabelTextview.setBackgroundResource(R.drawable.steping_shape);
        step1NameTextview.setSelected(false);
        step2NameTextview.setSelected(true);
        bottomButton.setText("提交");
    }

    /**
     * Asks the server whether the new number can be used. Only a parsed result of true leads to
     * sendCaptcha; false shows the server's message. Empty and failure callbacks do nothing and
     * exception shows a toast, so no countdown starts in those cases.
     */
    private void checkPhone(final String phone) {
        HttpUserHelper.getInstance().checkMobileRegistered("BindPhoneActivity", this, phone, new HttpUICallback() {

            @Override
            public void dataEmpty(int code) {

            }

            @Override
            public void emergency(String emergencyCode, String emergencyMessage) {
                Intent emergencyIntent = new Intent(BindPhoneActivity.this, EmergencyActivity.class);
                emergencyIntent.putExtra("emergencyCode", emergencyCode);
                emergencyIntent.putExtra("emergencyMessage", emergencyMessage);
                startActivity(emergencyIntent);
            }

            @Override
            public void exception(String error) {
                showToast("检查用户失败");
            }

            @Override
            public void failure(int code, String msg, String error) {
            }

            @Override
            public void success(String content, int code) {
                if (!TextUtils.isEmpty(content)) {
                    try {
                        CommonResultBean commonResultBean = JSONConvertHelper.fromJson(content, CommonResultBean.class);
                        // phone here is the new number captured in onClick.
                        if (commonResultBean.isResult()) {
                            //发送验证码
                            sendCaptcha(phone);
                        } else {
                            //不可用的手机号码
                            showToast(commonResultBean.getMessage());
                        }
                    } catch (JSONConvertException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Sends the SMS request, then disables the button and starts the 60 s countdown at once,
     * without waiting for the response. The countdown runs even if the server refuses the request;
     * a network exception ends it.
     */
    private void sendCaptcha(final String phone) {
        HttpUserHelper.getInstance().sendSmsCaptcha("BindPhoneActivity", this, phone, new HttpUICallback() {

            @Override
            public void dataEmpty(int code) {

            }

            @Override
            public void emergency(String emergencyCode, String emergencyMessage) {
                Intent emergencyIntent = new Intent(BindPhoneActivity.this, EmergencyActivity.class);
                emergencyIntent.putExtra("emergencyCode", emergencyCode);
                emergencyIntent.putExtra("emergencyMessage", emergencyMessage);
                startActivity(emergencyIntent);
            }

            @Override
            public void exception(String error) {
                // Clearing counting ends the countdown started below after its current second, and
                // its 1000 re-enables the send button.
                counting = false;
                showToast(getResources().getString(R.string.captcha_send_failure));
            }

            @Override
            public void failure(int statusCode, String msg, String error) {
                // Only a 500 with a body is parsed for a server message; other failures show
                // nothing and the countdown keeps running.
                if (!TextUtils.isEmpty(error) && statusCode == 500) {
                    try {
                        HttpFailureInfo httpFailureInfo = JSONConvertHelper.fromJson(error, HttpFailureInfo.class);
                        showToast(httpFailureInfo.getMessage());
                    } catch (JSONConvertException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void success(String content, int code) {
                try {
                    // Supplies the captcha token that verifyCaptcha sends back with the typed
                    // code.
                    smsInfo = JSONConvertHelper.fromJson(content, SMSInfo.class);
                    showToast(getResources().getString(R.string.captcha_sended));
                } catch (JSONConvertException e) {
                    e.printStackTrace();
                }
            }
        });
        // Runs right after the request is issued, not inside a callback.
        if (currentStep == 1) {
            step1GetCaptchaButton.setEnabled(false);
            step1GetCaptchaButton.setText(countdownSeconds + "s后" + getResources().getString(R.string.re_send));
        } else if (currentStep == 2) {
            step2GetCaptchaButton.setEnabled(false);
            step2GetCaptchaButton.setText(countdownSeconds + "s后" + getResources().getString(R.string.re_send));
        }
        // Must be true before startCountdown, or the loop would end at once and post 1000.
        counting = true;
        startCountdown();
    }

    /**
     * A background thread posts one tick per second through countdownHandler, because views may only
     * change on the main thread. Starting at 60, the ticks show 60 down to 1 over about 60 s, and
     * then 1000 is posted.
     */
    private void startCountdown() {
        countdownThread = new Thread(new Runnable() {

            @Override
            public void run() {
                // Both conditions are checked once per pass, so clearing counting takes effect
                // after the current one-second sleep.
                while (countdownSeconds > 0 && counting) {
                    countdownHandler.sendEmptyMessage(1001);
                    if (countdownSeconds <= 0) {
                        break;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Decremented on this thread while the handler reads it on the main thread.
                    countdownSeconds--;
                }
                // Posted whether the count ran out or counting was cleared, so the button is
                // restored in both cases.
                countdownHandler.sendEmptyMessage(1000);
            }
        });
        countdownThread.start();
    }

    /**
     * phone is used only in step 2, where it is bound once the code is accepted; step 1 passes an
     * empty string.
     */
    private void verifyCaptcha(final String phone, String code) {
        if ("".equals(code)) {
            showToast(getResources().getString(R.string.input_captcha_code));
            return;
        }
        // A token exists only after a successful send in the current step, since showStep2 clears
        // it.
        if (smsInfo != null && !TextUtils.isEmpty(smsInfo.getCaptchaToken())) {
            HttpUserHelper.getInstance().validateCaptcha("BindPhoneActivity", this, smsInfo.getCaptchaToken(), code, new HttpUICallback() {

                @Override
                public void dataEmpty(int code) {
                    // A 204 status means the code was accepted; it is handled the same whether it
                    // arrives here or in success.
                    if (204 == code) {
                        // Stopping the countdown lets the running thread post 1000, which frees
                        // the send button for the next step.
                        counting = false;
                        countdownThread = null;
                        if (currentStep == 1) {
                            step1CaptchaCodeEdittext.setText("");
                            showStep2();
                        } else if (currentStep == 2) {
                            step2CaptchaCodeEdittext.setText("");
                            bindPhone(phone);
                        }
                    }
                }

                @Override
                public void emergency(String emergencyCode, String emergencyMessage) {
                    Intent emergencyIntent = new Intent(BindPhoneActivity.this, EmergencyActivity.class);
                    emergencyIntent.putExtra("emergencyCode", emergencyCode);
                    emergencyIntent.putExtra("emergencyMessage", emergencyMessage);
                    startActivity(emergencyIntent);
                }

                @Override
                public void exception(String error) {
                    showToast(getResources().getString(R.string.network_exception));
                }

                @Override
                public void failure(int code, String msg, String error) {
                    if (!TextUtils.isEmpty(error)) {
                        try {
                            HttpFailureInfo httpFailureInfo = JSONConvertHelper.fromJson(error, HttpFailureInfo.class);
                            showToast(httpFailureInfo.getMessage());
                        } catch (JSONConvertException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With no error body, the generic send-failure text is shown instead.
                        showToast(getResources().getString(R.string.captcha_send_failure));
                    }
                }

                @Override
                public void success(String content, int code) {
                    if (204 == code) {
                        //重置倒计时
                        counting = false;
                        countdownThread = null;
                        if (currentStep == 1) {
                            step1CaptchaCodeEdittext.setText("");
                            resetCountdown();
                            showStep2();
                        } else if (currentStep == 2) {
                            step2CaptchaCodeEdittext.setText("");
                            bindPhone(phone);
                        }
                    }
                }
            });
        } else {
            showToast("验证失败");
        }
    }


    /**
     * Shows progress before the request; every callback dismisses it. Only
     * success and a 400 failure leave this screen for SettingActivity; other failures keep the
     * user here.
     */
    private void bindPhone(final String phone) {
        //验证之后开始绑定
        showNormalProgress(BindPhoneActivity.this);
        // Reads the user id from BaseApplication.userLoginBean, which has to be set before this
        // screen is used.
        HttpUserHelper.getInstance().bindSocialAccount("BindPhoneActivity", this, 0, BaseApplication.userLoginBean.getUserId(),
                phone, null, null, null, null, new HttpUICallback() {
                    @Override
                    public void dataEmpty(int code) {
                        dismissNormalProgress();
                    }

                    @Override
                    public void emergency(String emergencyCode, String emergencyMessage) {
                        dismissNormalProgress();
                        Intent emergencyIntent = new Intent(BindPhoneActivity.this, EmergencyActivity.class);
                        emergencyIntent.putExtra("emergencyCode", emergencyCode);
                        emergencyIntent.putExtra("emergencyMessage", emergencyMessage);
                        startActivity(emergencyIntent);
                    }

                    @Override
                    public void exception(String error) {
                        dismissNormalProgress();
                    }

                    @Override
                    public void failure(int code, String msg, String error) {
                        dismissNormalProgress();
                        if (400 == code) {
                            Intent intent = new Intent(BindPhoneActivity.this, SettingActivity.class);
                            startActivity(intent);
                            finish();
                            showToast(getResources().getString(R.string.bind_failed));
                        }
                    }

                    @Override
                    public void success(String content, int code) {
                        dismissNormalProgress();
                        //绑定成功
                        DataBaseHelper.updateUserField(BindPhoneActivity.this, 1, phone);
                        DataBaseHelper.updateUserField(BindPhoneActivity.this, 9, "1");
                        Intent intent = new Intent(BindPhoneActivity.this, SettingActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    @OnClick({R.id.step1_get_captcha_button, R.id.step2_get_captcha_button, R.id.bottom_button})
    public void onClick(View view) {
        // The three ids match the buttons wired by the view binder.
        switch (view.getId()) {
            case R.id.step1_get_captcha_button:
                // Step 1 sends to the known current number with no server availability check.
                sendCaptcha(mobile);
                break;

            case R.id.step2_get_captcha_button:
                // Saved here so the later verify and bind use this exact number.
                step2Phone = step2PhoneNumberEdittext.getText().toString();
                if ("".equals(step2Phone)) {
                    showToast(getResources().getString(R.string.input_phone_tips));
                    return;
                }
                // Format check only; whether the number is free is asked of the server in
                // checkPhone.
                if (!NumberUtils.isPhoneNumber(step2Phone)) {
                    showToast(getResources().getString(R.string.invalid_phone));
                    return;
                }
                //校验新的手机号是否可用
                checkPhone(step2Phone);
                break;

            case R.id.bottom_button:
                if(currentStep == 1) {
                    final String step1Code = step1CaptchaCodeEdittext.getText().toString();
                    if ("".equals(step1Code)) {
                        showToast(getResources().getString(R.string.input_captcha_code));
                        return;
                    }
                    //验证验证码
                    verifyCaptcha("", step1Code);
                } else if(currentStep == 2) {
                    final String step2Code = step2CaptchaCodeEdittext.getText().toString();
                    if ("".equals(step2Code)) {
                        showToast(getResources().getString(R.string.input_captcha_code));
                        return;
                    }
                    //验证验证码
                    verifyCaptcha(step2Phone, step2Code);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        // Read before initTitleBar, which picks its title from this value.
        mobile = getIntent().getStringExtra("mobile");
        // Enabled only when there is a current number to send a step-1 code to.
        if (!TextUtils.isEmpty(mobile)) {
            step1GetCaptchaButton.setEnabled(true);
        }
        initTitleBar();
        // Marks step 1 as current; showStep2 below swaps the selection when the flow starts at
        // step 2.
        step1NameTextview.setSelected(true);
        if (TextUtils.isEmpty(mobile)) {
            // With no number to verify, binding starts at step 2.
            showStep2();
        } else {
            // Shows the current number in the masked form NumberUtils produces.
            vertifiedPhonenumberTextview.setText(NumberUtils.maskPhoneNumber(mobile));
        }
        step1CaptchaCodeEdittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A code counts as complete at four or more characters after trimming; for example
                // " 123 " trims to three and keeps the button disabled.
                if (!TextUtils.isEmpty(s) && s.toString().trim().length() >= 4) {
                    step1CodeValid = true;
                } else {
                    step1CodeValid = false;
                }

                if (step1CodeValid) {
                    bottomButton.setEnabled(true);
                } else {
                    bottomButton.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        step2PhoneNumberEdittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed text must pass NumberUtils.isPhoneNumber.
                if (!TextUtils.isEmpty(s) && NumberUtils.isPhoneNumber(s.toString().trim())) {
                    step2PhoneValid = true;
                } else {
                    step2PhoneValid = false;
                }

                // While a countdown runs, the send button stays disabled even for a valid number.
                if (step2PhoneValid && !counting) {
                    step2GetCaptchaButton.setEnabled(true);
                } else {
                    step2GetCaptchaButton.setEnabled(false);
                }

                // Submitting needs both a valid number and a complete code, so editing either
                // field re-evaluates the button.
                if (step2PhoneValid && step2CodeValid) {
                    bottomButton.setEnabled(true);
                } else {
                    bottomButton.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        step2CaptchaCodeEdittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && s.toString().trim().length() >= 4) {
                    step2CodeValid = true;
                } else {
                    step2CodeValid = false;
                }

                if (step2PhoneValid && step2CodeValid) {
                    bottomButton.setEnabled(true);
                } else {
                    bottomButton.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels OkHttp calls under the same tag string passed to each HttpUserHelper request
        // here, so their callbacks do not act on this finished screen.
        OkHttpUtils.getInstance().cancelTag("BindPhoneActivity");
        super.onDestroy();
        // Clears counting so the countdown thread exits after its current sleep.
        resetCountdown();
    }

}
