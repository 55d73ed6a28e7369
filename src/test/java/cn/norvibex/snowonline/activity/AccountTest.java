package cn.norvibex.snowonline.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.State;
import cn.norvibex.snowonline.AppHost;
import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.common.BaseApplication;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, social sign-in, register and reset a password, from the personal tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /** A tap, and the main looper's turn after it (which reopens ButterKnife's click guard). */
    static void tap(Activity a, int id) {
        // findViewById returns null for an id the screen lacks, and the tap then fails with a
        // NullPointerException.
        tap(a.findViewById(id));
    }

    static void tap(View v) {
        v.performClick();
        // idle runs only work that is already due and does not move the clock; delayed work still
        // needs host.step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view that opens a screen, and waits for that screen. */
    static <T extends Activity> T open(AppHost host, Activity from, int id, Class<T> type) {
        tap(from, id);
        // The 5000ms budget is stretched threefold by AppHost.until.
        return host.untilFront(type, 5000);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** MainActivity's personal tab, then its header: the login gate. */
    static LoginActivity loginFromPersonalTab(AppHost host) {
        // This overload launches a new MainActivity; the other one reuses one the caller already
        // holds.
        return loginFromPersonalTab(host, host.launch(MainActivity.class));
    }

    static LoginActivity loginFromPersonalTab(AppHost host, MainActivity main) {
        tap(main, R.id.tab_personal);
        // One step lets the tab switch settle before the header is tapped.
        host.step();
        return open(host, main, R.id.personalInfoLayout, LoginActivity.class);
    }

    @Test
    public void logInWithPhoneAndPassword() {
        AppHost host = new AppHost();
        LoginActivity login = loginFromPersonalTab(host);
        // 13800000001 with abc123 is the backend's seeded user 1, as the user id asserted below
        // shows.
        type(login, R.id.et_phone_num, "13800000001");
        type(login, R.id.et_password, "abc123");
        // With both fields filled, the button is enabled before any tap.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        tap(login, R.id.btn_login);
        MainActivity main = host.untilFront(MainActivity.class, 10000);
        assertEquals("1", BaseApplication.userLoginBean.getUserId());
        // The header name arrives after login completes, so it is polled rather than read once.
        assertTrue(host.until(() -> "雪友0001".equals(((TextView) main.findViewById(R.id.userNameTextView)).getText().toString()), 5000));
    }

    @Test
    public void loginRules() {
        AppHost host = new AppHost();
        LoginActivity login = loginFromPersonalTab(host);
        tap(login, R.id.btn_login);
        // These checks run before any request, so the toast can be read right after the tap
        // without waiting.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone_num, "13800000001");
        tap(login, R.id.btn_login);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // A ten-digit number keeps the button disabled even when a password is filled in.
        type(login, R.id.et_phone_num, "1380000000");
        type(login, R.id.et_password, "abc123");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.et_phone_num, "13800000001");
        type(login, R.id.et_password, "wrong1");
        tap(login, R.id.btn_login);
        // A wrong password goes to the backend, so its answer is awaited. The session stays empty
        // and the login screen stays in front.
        assertTrue(host.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(BaseApplication.userLoginBean);
        assertTrue(host.front() == login);
        // A maintenance answer hands over to the notice; once it closes, the next tap logs in.
        type(login, R.id.et_password, "abc123");
        // Maintenance is switched off as soon as the notice is up, so the retry after it closes
        // gets a normal login answer.
        AppHost.backend.setMaintenance(true);
        tap(login, R.id.btn_login);
        EmergencyActivity notice = host.untilFront(EmergencyActivity.class, 10000);
        AppHost.backend.setMaintenance(false);
        tap(notice, R.id.emergency_layout);
        assertTrue(host.until(() -> host.front() == login, 10000));
        tap(login, R.id.btn_login);
        host.untilFront(MainActivity.class, 10000);
    }

    /** Taps "get code" and waits for the code the backend made for that number. */
    static String smsCode(AppHost host, Activity screen, int button, String mobile) {
        // Earlier codes for this number are dropped first, so the wait below can only be satisfied
        // by the code this tap requests.
        AppHost.backend.state().captchas.removeIf(c -> c.mobile.equals(mobile));
        tap(screen, button);
        assertTrue(host.until(() -> AppHost.backend.smsCode(mobile) != null
                && AppHost.backend.state().captchas.stream().anyMatch(c -> c.mobile.equals(mobile)), 5000));
        // One more step lets the screen react to the reply, for example by starting its countdown,
        // before the code is used.
        host.step();
        return AppHost.backend.smsCode(mobile);
    }

    static void logIn(AppHost host, LoginActivity login, String identity, String password) {
        type(login, R.id.et_phone_num, identity);
        type(login, R.id.et_password, password);
        tap(login, R.id.btn_login);
        // The only thing awaited is a session being set, not which screen ends up in front.
        assertTrue(host.until(() -> BaseApplication.userLoginBean != null, 10000));
    }

    @Test
    public void registerWithPhoneAndSmsCode() {
        AppHost host = new AppHost();
        RegisterActivity register = open(host, loginFromPersonalTab(host), R.id.tv_right_button, RegisterActivity.class);
        type(register, R.id.stop_register_editPhone, "13900000009");
        String code = smsCode(host, register, R.id.stop_register_getCaptcha, "13900000009");
        // After a code is sent, the button shows a countdown: one or more digits followed by the
        // fixed resend suffix.
        assertTrue(((TextView) register.findViewById(R.id.stop_register_getCaptcha)).getText().toString().matches("\\d+s后重新获取"));
        type(register, R.id.stop_register_editCode, code);
        type(register, R.id.stop_register_editPassword, "snow123");
        tap(register, R.id.stop_register_button);
        // Registered, then logged in with the same number; login and register close, Main is back.
        host.untilFront(MainActivity.class, 10000);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000009", BaseApplication.userLoginBean.getUsername());
        // The backend keeps a SHA-256 hash, so the stored value is compared with State.sha256 of
        // the same password.
        assertEquals(State.sha256("snow123"), AppHost.backend.state().accountByMobile("13900000009").passwordHash);
    }

    @Test
    public void registerRules() {
        AppHost host = new AppHost();
        RegisterActivity register = open(host, loginFromPersonalTab(host), R.id.tv_right_button, RegisterActivity.class);
        View button = register.findViewById(R.id.stop_register_button);
        tap(register, R.id.stop_register_button);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(register, R.id.stop_register_editPhone, "1380000000");
        // A ten-digit number also disables the get-code button.
        assertFalse(register.findViewById(R.id.stop_register_getCaptcha).isEnabled());
        tap(register, R.id.stop_register_button);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(register, R.id.stop_register_editPhone, "13800000001");
        type(register, R.id.stop_register_editCode, "123");
        type(register, R.id.stop_register_editPassword, "snow123");
        // The asserts fix the thresholds: a three-digit code keeps submit disabled and four digits
        // enable it, while a five-character password disables it again.
        assertFalse(button.isEnabled());
        type(register, R.id.stop_register_editCode, "1234");
        assertTrue(button.isEnabled());
        type(register, R.id.stop_register_editPassword, "snow1");
        assertFalse(button.isEnabled());
        // A number the backend already holds: its message shows and nothing is sent on.
        type(register, R.id.stop_register_editPassword, "snow123");
        tap(register, R.id.stop_register_button);
        // 13800000001 already belongs to the seeded account, so the backend refuses it and its
        // message is awaited.
        assertTrue(host.until(() -> "手机号已注册".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A wrong code: the backend's message.
        type(register, R.id.stop_register_editPhone, "13900000008");
        smsCode(host, register, R.id.stop_register_getCaptcha, "13900000008");
        // Picks a code that must differ from the real one: 111111 if the real code happens to be
        // 000000, otherwise 000000.
        type(register, R.id.stop_register_editCode, "000000".equals(AppHost.backend.smsCode("13900000008")) ? "111111" : "000000");
        tap(register, R.id.stop_register_button);
        assertTrue(host.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A refused code creates no account for the number.
        assertNull(AppHost.backend.state().accountByMobile("13900000008"));
    }

    @Test
    public void unknownSocialAccountRegistersByPhone() {
        AppHost host = new AppHost();
        // Injects a Sina identity with id wb-new that no backend account holds. The finally block
        // clears it so later tests in the same process do not see it.
        UMServiceFactory.setIdentityForTest(SHARE_MEDIA.SINA, "wb-new", null, null, "wb-token");
        try {
            RegisterActivity register = open(host, loginFromPersonalTab(host), R.id.ll_sina, RegisterActivity.class);
            // Coming in through Sina sets userType to 3, and the account created afterwards
            // carries the same type.
            assertEquals(3, register.userType);
            type(register, R.id.stop_register_editPhone, "13900000007");
            type(register, R.id.stop_register_editCode, smsCode(host, register, R.id.stop_register_getCaptcha, "13900000007"));
            type(register, R.id.stop_register_editPassword, "snow123");
            tap(register, R.id.stop_register_button);
            host.untilFront(MainActivity.class, 10000);
            assertEquals(3, BaseApplication.userLoginBean.getUserType());
            // The new account keeps the Sina id it was created from.
            assertEquals("wb-new", AppHost.backend.state().accountByMobile("13900000007").wbId);
        } finally {
            UMServiceFactory.setIdentityForTest(SHARE_MEDIA.SINA, null, null, null, null);
        }
    }

    @Test
    public void socialSignInRules() {
        AppHost host = new AppHost();
        // Injects a WeChat identity; its login as user 2 below shows that the backend already
        // knows it.
        UMServiceFactory.setIdentityForTest(SHARE_MEDIA.WEIXIN, "wx-demo", "wx-open", "wxu-demo", "wx-token");
        try {
            LoginActivity login = loginFromPersonalTab(host);
            // No Weibo account on the device: the sign-in service refuses.
            tap(login, R.id.ll_sina);
            assertTrue(host.until(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
            tap(login, R.id.ll_wechat);
            // Without the com.tencent.mm package this check fails before any request. Installing
            // the package into the shadow package manager lets the next tap through.
            assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
            PackageInfo weixin = new PackageInfo();
            weixin.packageName = "com.tencent.mm";
            shadowOf(login.getPackageManager()).installPackage(weixin);
            // A known WeChat account logs in at once.
            tap(login, R.id.ll_wechat);
            host.untilFront(MainActivity.class, 10000);
            assertEquals("2", BaseApplication.userLoginBean.getUserId());
            // A WeChat login gives userType 1, against 3 for the Sina route above.
            assertEquals(1, BaseApplication.userLoginBean.getUserType());
        } finally {
            UMServiceFactory.setIdentityForTest(SHARE_MEDIA.WEIXIN, null, null, null, null);
        }
    }

    @Test
    public void resetAForgottenPassword() {
        AppHost host = new AppHost();
        LoginActivity login = resetPassword(host, loginFromPersonalTab(host));
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // Logging in with the new password shows that the reset reached the backend.
        logIn(host, login, "13800000001", "fresh99");
        assertEquals("1", BaseApplication.userLoginBean.getUserId());
    }

    /** Resets 13800000001's password to "fresh99" from a login screen; returns the login screen it opens. */
    static LoginActivity resetPassword(AppHost host, LoginActivity from) {
        FindPasswordActivity find = open(host, from, R.id.ll_find_password, FindPasswordActivity.class);
        // The first bottom-button tap checks step one; step two appears once the code is accepted.
        type(find, R.id.step1_phone_number_edittext, "13800000001");
        type(find, R.id.step1_captcha_code_edittext, smsCode(host, find, R.id.step1_get_captcha_button, "13800000001"));
        tap(find, R.id.bottom_button);
        assertTrue(host.until(() -> find.step2Layout.getVisibility() == View.VISIBLE, 5000));
        type(find, R.id.step2_password_edittext, "fresh99");
        type(find, R.id.step2_sure_password_edittext, "fresh99");
        // The same button, tapped again on step two, submits the new password and opens a login
        // screen.
        return open(host, find, R.id.bottom_button, LoginActivity.class);
    }

    /** Registering from the login screen that a reset opens leaves the app's screens open. */
    @Test
    public void registerAfterAPasswordReset() {
        AppHost host = new AppHost();
        // The launched MainActivity is kept so it can be checked at the end, after the login and
        // register screens are gone.
        MainActivity main = host.launch(MainActivity.class);
        LoginActivity login = resetPassword(host, loginFromPersonalTab(host, main));
        RegisterActivity register = open(host, login, R.id.tv_right_button, RegisterActivity.class);
        type(register, R.id.stop_register_editPhone, "13900000005");
        type(register, R.id.stop_register_editCode, smsCode(host, register, R.id.stop_register_getCaptcha, "13900000005"));
        type(register, R.id.stop_register_editPassword, "snow123");
        tap(register, R.id.stop_register_button);
        // Waits for both the register screen finishing and a session being set. The extra step
        // then lets AppHost remove the finished activities.
        assertTrue(host.until(() -> register.isFinishing() && BaseApplication.userLoginBean != null, 10000));
        host.step();
        assertEquals("13900000005", BaseApplication.userLoginBean.getUsername());
        // The screens closed by register must not include the MainActivity that the reset's login
        // screen sits above.
        assertFalse(main.isFinishing());
    }

    @Test
    public void resetPasswordRules() {
        AppHost host = new AppHost();
        FindPasswordActivity find = open(host, loginFromPersonalTab(host), R.id.ll_find_password, FindPasswordActivity.class);
        type(find, R.id.step1_phone_number_edittext, "13900000006");
        // 13900000006 has no account, so asking for a code fails with the backend's message.
        tap(find, R.id.step1_get_captcha_button);
        assertTrue(host.until(() -> "未找到用户".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The unknown number never gets a code, so step two is shown directly to test its local
        // password checks.
        find.showStep2();
        type(find, R.id.step2_password_edittext, "fresh99");
        type(find, R.id.step2_sure_password_edittext, "fresh98");
        tap(find, R.id.bottom_button);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // The two entries match, but a space is not an allowed password character.
        type(find, R.id.step2_password_edittext, "fresh 99");
        type(find, R.id.step2_sure_password_edittext, "fresh 99");
        tap(find, R.id.bottom_button);
        assertEquals("密码为6-20位字母、数字或!@#$%?_", ShadowToast.getTextOfLatestToast());
    }
}
