/*
 * Runs a two-step password change. In step 1 the user verifies an SMS captcha sent to the mobile
 * number from the launching intent; in step 2 the user enters the old password and the new one
 * twice, and the change is submitted. onClick drives both steps through currentStep, and showStep2
 * switches the layout between them. A background thread counts down the resend delay and posts
 * messages to countdownHandler, which updates the captcha button on the main thread; the two share
 * countdownSeconds and isCounting. Text watchers enable the bottom button only while the current
 * step's inputs are long enough.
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
import cn.norvibex.snowonline.beans.HttpFailureInfo;
import cn.norvibex.snowonline.beans.SMSInfo;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.common.UIDefine;
import cn.norvibex.snowonline.http.HttpUserHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.interfaces.ListenerManager;
import cn.norvibex.snowonline.utils.NumberUtils;
import cn.norvibex.snowonline.utils.json.JSONConvertException;
import cn.norvibex.snowonline.utils.json.JSONConvertHelper;

import com.http.okhttp.OkHttpUtils;

public class ModifyPasswordActivity extends BaseActivity {
    @BindView(R.id.step_1_label_textview)
    TextView step1LabelTextview;
    @BindView(R.id.step_1_name_textview)
    TextView step1NameTextview;
    @BindView(R.id.step_2_label_textview)
    TextView step2LabelTextview;
    @BindView(R.id.step_2_name_textview)
    TextView step2NameTextview;
    @BindView(R.id.vertified_phonenumber_textview)
    TextView vertifiedPhonenumberTextview;
    @BindView(R.id.step_1_captcha_code_edittext)
    EditText step1CaptchaCodeEdittext;
    @BindView(R.id.step_1_get_captcha_button)
    Button step1GetCaptchaButton;
    @BindView(R.id.step_1_layout)
    LinearLayout step1Layout;
    @BindView(R.id.step_2_old_password_edittext)
    EditText step2OldPasswordEdittext;
    @BindView(R.id.step_2_new_password_edittext)
    EditText step2NewPasswordEdittext;
    @BindView(R.id.step_2_sure_password_edittext)
    EditText step2SurePasswordEdittext;
    @BindView(R.id.step_2_layout)
    LinearLayout step2Layout;
    @BindView(R.id.bottom_button)
    Button bottomButton;


    /**
     * Seconds left before the captcha can be resent. The countdown thread decrements it, and it is
     * restored to 60 only when the handler receives message 1000.
     */
    int countdownSeconds = 60;
    /**
     * Loop condition for the countdown thread. Setting it false from the main thread ends the
     * countdown after the current one-second sleep.
     */
    boolean isCounting = false;
    private String mobile;
    /**
     * Filled by a successful captcha send. checkCaptcha needs its captcha token, so a verify
     * attempt before any send has succeeded only shows an error toast.
     */
    SMSInfo smsInfo = null;
    Thread countdownThread;
    /**
     * 1 while the captcha is being verified, 2 after showStep2. It selects what the bottom button
     * does and whether countdown messages touch the captcha button.
     */
    int currentStep = 1;
    /**
     * Each flag records whether its input currently meets the minimum trimmed length; the watchers
     * combine them to decide whether the bottom button is enabled.
     */
    boolean captchaValid = false;
    boolean oldPasswordValid = false;
    boolean newPasswordValid = false;
    boolean surePasswordValid = false;

    /**
     * Created on the thread that constructs the activity, so its messages run on the main thread,
     * where the button may be changed. Message 1001 redraws the remaining seconds; message 1000
     * ends a countdown and resets the shared state for the next send.
     */
    Handler countdownHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001){
                // The text shows countdownSeconds as read when the message is handled, not when it
                // was sent.
                if (currentStep == 1) step1GetCaptchaButton.setText(countdownSeconds + "s后" +getResources().getString(R.string.to_resend));
            } else if (msg.what == 1000){
                // When step 2 is already showing, the hidden captcha button is left as it is, but
                // the counter is still reset.
                if (currentStep == 1){
                    step1GetCaptchaButton.setText(getResources().getString(R.string.send_captcha));
                    step1GetCaptchaButton.setEnabled(true);
                }
                countdownSeconds = 60;
                isCounting = false;
                countdownThread = null;
            }
        }
    };

    @OnClick({R.id.step_1_get_captcha_button, R.id.bottom_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.step_1_get_captcha_button:
                // Sends to the number from the intent. requestCaptcha disables this button for the
                // whole countdown, which keeps repeat sends out until message 1000 re-enables it.
                requestCaptcha(mobile);
                break;
            case R.id.bottom_button:
                // In step 1, an empty code is rejected locally. Otherwise the code is checked by
                // the server, and only a passed check advances to step 2.
                if (currentStep == 1){
                    String captchaCode = step1CaptchaCodeEdittext.getText().toString();
                    if ("".equals(captchaCode)) {
                        showToast(getResources().getString(R.string.input_captcha_code));
                    } else {
                        checkCaptcha(captchaCode);
                    }
                } else if (currentStep == 2){
                    String oldPassword = step2OldPasswordEdittext.getText().toString();
                    String newPassword = step2NewPasswordEdittext.getText().toString();
                    String surePassword = step2SurePasswordEdittext.getText().toString();

                    // The checks run in order and stop at the first problem: empty old password,
                    // empty new password, empty confirmation, then a confirmation that differs
                    // from the new password. Only when all of them pass is the change sent, with
                    // change type 2.
                    if ("".equals(oldPassword)){
                        showToast(getResources().getString(R.string.old_password_not_null));
                    }else if ("".equals(newPassword)){
                        showToast(getResources().getString(R.string.new_password_not_null));
                    }else if ("".equals(surePassword)){
                        showToast(getResources().getString(R.string.sure_password_not_null));
                    }else if (!surePassword.equals(newPassword)){
                        showToast(getResources().getString(R.string.sure_password_is_different));
                    }else {
                        changePassword(2, oldPassword, newPassword);
                    }
                }

                break;
        }
    }

    /**
     * Shows a progress dialog that each of the five callbacks dismisses before reacting to the
     * outcome.
     */
    private void changePassword(int changeType ,String oldPassword ,String newPassword){
        showNormalProgress(this);
        HttpUserHelper.getInstance().updateUserInfo("ModifyPasswordActivity", this, changeType, new HttpUICallback() {
            @Override
            public void success(String result, int code) {
                dismissNormalProgress();
                showToast(getResources().getString(R.string.modify_password_success));
                // finish only schedules this screen to close; the rest of the callback still runs.
                // It closes the settings screen through its static instance, notifies listeners
                // with 0, records this class as the one leading to login, and opens LoginActivity.
                finish();
                SettingActivity.instance.finish();
                ListenerManager.instance.notifyListeners(0);
                UIDefine.ComeToLoginClass.setLoginClassName("cn.norvibex.snowonline.activity.ModifyPasswordActivity");
                Intent intent = new Intent(ModifyPasswordActivity.this, LoginActivity.class);
                startActivity(intent);
            }

            @Override
            public void dataEmpty(int code) {
                dismissNormalProgress();
                showToast(getResources().getString(R.string.modify_password_fail));
            }

            @Override
            public void failure(int code, String errMsg, String errBody) {
                dismissNormalProgress();
                // A 400 response is reported as a wrong old password; every other failure gets the
                // generic failure message.
                if (400 == code) {
                    showToast(getResources().getString(R.string.old_password_is_wrong));
                } else {
                    showToast(getResources().getString(R.string.modify_password_fail));
                }
            }

            @Override
            public void exception(String msg) {
                dismissNormalProgress();
                showToast(getResources().getString(R.string.modify_password_fail));
            }

            // An emergency response leaves the flow for EmergencyActivity and passes the code and
            // message as extras; the other requests handle it the same way.
            @Override
            public void emergency(String emergencyCode, String emergencyMessage) {
                dismissNormalProgress();
                Intent intent = new Intent(ModifyPasswordActivity.this, EmergencyActivity.class);
                intent.putExtra("emergencyCode", emergencyCode);
                intent.putExtra("emergencyMessage", emergencyMessage);
                startActivity(intent);
            }
        }, oldPassword, newPassword);
    }

    /**
     * The button is disabled and the countdown starts as soon as the request is sent, without
     * waiting for the response. A refused send still locks the button for the full 60 seconds; a
     * network exception frees it.
     */
    private void requestCaptcha(String mobile){
        //http请求
        HttpUserHelper.getInstance().sendPasswordSmsCaptcha("ModifyPasswordActivity", this, mobile, new HttpUICallback() {
            @Override
            public void success(String result, int code) {
                // The parsed SMSInfo carries the captcha token that checkCaptcha later sends back.
                // If parsing fails, smsInfo keeps its previous value and no toast is shown.
                try {
                    smsInfo = JSONConvertHelper.fromJson(result, SMSInfo.class);
                    showToast(getResources().getString(R.string.captcha_sended));
                } catch (JSONConvertException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void dataEmpty(int code) {

            }

            @Override
            public void failure(int code, String errMsg, String errBody) {
                // Only a 500 response with a body produces a toast, using the server's message.
                // Other failures show nothing, and the countdown keeps running.
                if (!TextUtils.isEmpty(errBody)){
                    if (code == 500){
                        try {
                            HttpFailureInfo httpFailureInfo = JSONConvertHelper.fromJson(errBody, HttpFailureInfo.class);
                            showToast(httpFailureInfo.getMessage());
                        } catch (JSONConvertException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void exception(String msg) {
                isCounting = false;
                showToast(getResources().getString(R.string.captcha_send_failure));
            }

            @Override
            public void emergency(String emergencyCode, String emergencyMessage) {
                Intent intent = new Intent(ModifyPasswordActivity.this, EmergencyActivity.class);
                intent.putExtra("emergencyCode", emergencyCode);
                intent.putExtra("emergencyMessage", emergencyMessage);
                startActivity(intent);
            }
        });

        // The button is disabled before the request completes. The countdown thread's first 1001
        // message then redraws the same full-count text.
        if (currentStep == 1){
            step1GetCaptchaButton.setEnabled(false);
            step1GetCaptchaButton.setText(countdownSeconds + "s后"  +getResources().getString(R.string.to_resend));
        }

        //标记为等待中
        isCounting = true;
        // isCounting must already be true when the thread starts; otherwise its loop condition
        // fails at once and it posts 1000 immediately.
        startCountdown();
    }

    private void initTitleBar(){
        RelativeLayout titlebar = (RelativeLayout) findViewById(R.id.titlebar);
        ImageView btnBack = (ImageView) titlebar.findViewById(R.id.btn_left);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleview = (TextView) titlebar.findViewById(R.id.title);
        titleview.setText(getResources().getString(R.string.modify_password));
    }

    /**
     * While seconds remain and isCounting holds, each pass posts 1001, sleeps a second and
     * decrements. Starting from 60, that gives 60 ticks showing 60 down to 1; after the 60th sleep
     * the count is 0, the loop exits and 1000 is posted. Clearing isCounting ends the loop after
     * the current sleep, which also leads to 1000.
     */
    private void startCountdown(){
        countdownThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while( countdownSeconds > 0 && isCounting) {
                    countdownHandler.sendEmptyMessage(1001);
                    if (countdownSeconds <= 0) {break;}
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt only cuts the sleep short; the count still drops by one on
                        // that pass.
                        e.printStackTrace();
                    }
                    countdownSeconds --;
                }
                countdownHandler.sendEmptyMessage(1000);
            }
        });
        countdownThread.start();
    }

    /**
     * Verifies the typed code with the server, using the token saved from the last successful
     * send.
     */
    private void checkCaptcha(String captchaCode){
        String errMsg = "验证失败";
        if ("".equals(captchaCode)){
            showToast(getResources().getString(R.string.input_captcha_code));
        }else if (smsInfo == null || TextUtils.isEmpty(smsInfo.getCaptchaToken())){
            showToast(errMsg);
        } else {
            HttpUserHelper.getInstance().validateCaptcha("ModifyPasswordActivity", this, smsInfo.getCaptchaToken(), captchaCode, new HttpUICallback() {
                @Override
                public void success(String result, int code) {
                    // success and dataEmpty both treat 204 as a passed check, so the step advances
                    // whichever of them reports it; any other code does nothing.
                    if (204 == code){
                        // Clearing isCounting ends the countdown loop. Its closing 1000 message
                        // then resets the counter, and leaves the button text alone if step 2 is
                        // showing by then.
                        isCounting = false;
                        countdownThread = null;
                        if (currentStep == 1){
                            // Clearing the field fires its watcher, which disables the bottom
                            // button. Step 2 therefore starts with the button off until all three
                            // password fields are valid.
                            step1CaptchaCodeEdittext.setText("");
                            showStep2();
                        }
                    }
                }

                @Override
                public void dataEmpty(int code) {
                    if (204 == code){
                        isCounting = false;
                        countdownThread = null;
                        if (currentStep == 1){
                            step1CaptchaCodeEdittext.setText("");
                            showStep2();
                        }
                    }
                }

                @Override
                public void failure(int code, String errMsg, String errBody) {
                    // Shows the server's message when the body parses; otherwise shows the generic
                    // captcha error.
                    if (!TextUtils.isEmpty(errBody)){
                        try {
                            HttpFailureInfo httpFailureInfo = JSONConvertHelper.fromJson(errBody, HttpFailureInfo.class);
                            showToast(httpFailureInfo.getMessage());
                        } catch (JSONConvertException e) {
                            e.printStackTrace();
                            showToast(getResources().getString(R.string.captcha_error));
                        }
                    }else {
                        showToast(getResources().getString(R.string.captcha_error));
                    }
                }

                @Override
                public void exception(String msg) {
                    showToast(getResources().getString(R.string.network_exception));

                }

                @Override
                public void emergency(String emergencyCode, String emergencyMessage) {
                    Intent intent = new Intent(ModifyPasswordActivity.this, EmergencyActivity.class);
                    intent.putExtra("emergencyCode", emergencyCode);
                    intent.putExtra("emergencyMessage", emergencyMessage);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Sets currentStep first, so later clicks and countdown messages follow step 2. It then hides
     * step 1, shows step 2, moves the highlight between the step labels and relabels the bottom
     * button.
     */
    final void showStep2(){
        currentStep = 2;
        step1Layout.setVisibility(View.GONE);
        step2Layout.setVisibility(View.VISIBLE);
        step1LabelTextview.setBackgroundResource(R.drawable.underline_round_btn);
        step2LabelTextview.setBackgroundResource(R.drawable.vertical_code_underline_round_btn);
        step1NameTextview.setSelected(false);
        step2NameTextview.setSelected(true);
        bottomButton.setText("提交");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView because it looks up the views in the inflated layout.
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        // mobile is used both for the captcha send and for the masked number shown. When it is
        // empty, the captcha button is not enabled here.
        mobile = getIntent().getStringExtra("mobile");

        //初始化头部标题栏
        initTitleBar();

        if (!TextUtils.isEmpty(mobile)){//有手机号,启用获取验证码按钮
            step1GetCaptchaButton.setEnabled(true);
        }

        step1NameTextview.setSelected(true);
        vertifiedPhonenumberTextview.setText(NumberUtils.maskPhoneNumber(mobile));

        step1CaptchaCodeEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A code counts as complete at four trimmed characters. For example, "  123 "
                // trims to "123", which is three characters, so the button stays disabled.
                if (!TextUtils.isEmpty(s) && s.toString().trim().length() >= 4) {
                    captchaValid = true;
                } else {
                    captchaValid = false;
                }
                if (captchaValid){
                    bottomButton.setEnabled(true);
                }else {
                    bottomButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        step2OldPasswordEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each password field needs six trimmed characters. Every watcher recomputes the
                // same three-flag condition, so the button state is correct whatever order the
                // fields are typed in.
                if (!TextUtils.isEmpty(s) && s.toString().trim().length() >= 6) {
                    oldPasswordValid = true;
                } else {
                    oldPasswordValid = false;
                }
                if (oldPasswordValid && newPasswordValid && surePasswordValid){
                    bottomButton.setEnabled(true);
                }else {
                    bottomButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        step2NewPasswordEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && s.toString().trim().length() >= 6) {
                    newPasswordValid = true;
                } else {
                    newPasswordValid = false;
                }
                if (oldPasswordValid && newPasswordValid && surePasswordValid){
                    bottomButton.setEnabled(true);
                }else {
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
                    surePasswordValid = true;
                } else {
                    surePasswordValid = false;
                }
                if (oldPasswordValid && newPasswordValid && surePasswordValid){
                    bottomButton.setEnabled(true);
                }else {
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
        // Cancels requests still pending under the tag that every request in this screen passes.
        OkHttpUtils.getInstance().cancelTag("ModifyPasswordActivity");
        super.onDestroy();

        // Clearing isCounting makes the countdown thread leave its loop after its current sleep;
        // dropping the reference alone does not stop the thread.
        isCounting = false;
        if (countdownThread != null){
            countdownThread = null;
        }
    }
}
