/*
 * Robolectric tests drive the settings screen end to end against the backend held by AppHost:
 * password change, phone rebinding, WeChat binding, logout, the refused-token path, cache clearing
 * and the static pages. Each test builds its own AppHost and usually reaches SettingActivity
 * through the settings helper. It taps views with the helpers imported from AccountTest, then
 * checks both the visible text or toast and the account read through AppHost.backend.state().
 * Waits go through host.until or host.untilFront with a millisecond limit, and the boolean results
 * of host.until are asserted.
 */
package cn.norvibex.snowonline.activity;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.State;
import cn.norvibex.snowonline.AppHost;
import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.http.HttpUserHelper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;

import static cn.norvibex.snowonline.activity.AccountTest.logIn;
import static cn.norvibex.snowonline.activity.AccountTest.open;
import static cn.norvibex.snowonline.activity.AccountTest.smsCode;
import static cn.norvibex.snowonline.activity.AccountTest.tap;
import static cn.norvibex.snowonline.activity.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen from the personal tab's gear icon, and the 401 rule. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Application context, used to read the shared preferences and the cache directory the app
     * writes.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Optionally signed in: Main, the personal tab, its gear icon; waits for the user the screen shows. */
    static SettingActivity settings(AppHost host, String identity, String password) {
        // A null identity skips signing in, so a caller can edit the backend account first or open
        // the screen logged out.
        if (identity != null) {
            host.signIn(identity, password);
        }
        MainActivity main = host.launch(MainActivity.class);
        tap(main, R.id.tab_personal);
        tap(main.findViewById(R.id.titleBarLayout).findViewById(R.id.common_btn_menu));
        SettingActivity settings = host.untilFront(SettingActivity.class, 5000);
        // Only a signed-in screen must load its user; with a null identity the condition
        // short-circuits to true and nothing is awaited.
        assertTrue(identity == null || host.until(() -> settings.user != null, 5000));
        return settings;
    }

    /**
     * The cast assumes the id names a TextView; any other view type throws.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Full two-step change: pass the SMS code step, enter the old and new passwords, then get
     * signed out to the login screen, where only the new password works.
     */
    @Test
    public void changePassword() {
        AppHost host = new AppHost();
        SettingActivity settings = settings(host, "13800000001", "abc123");
        ModifyPasswordActivity modify = open(host, settings, R.id.setting_modify_password_layout, ModifyPasswordActivity.class);
        // The bound number is masked, keeping the first three and last three digits: 13800000001
        // shows as 138*****001.
        assertEquals("138*****001", text(modify, R.id.vertified_phonenumber_textview));
        // The value smsCode returns is typed as the code, so step one is passed with a code
        // requested for the bound number.
        type(modify, R.id.step_1_captcha_code_edittext, smsCode(host, modify, R.id.step_1_get_captcha_button, "13800000001"));
        tap(modify, R.id.bottom_button);
        // Step two appears only after the code is accepted, so the test waits on currentStep
        // rather than checking it at once.
        assertTrue(host.until(() -> modify.currentStep == 2, 5000));
        type(modify, R.id.step_2_old_password_edittext, "abc123");
        type(modify, R.id.step_2_new_password_edittext, "fresh99");
        type(modify, R.id.step_2_sure_password_edittext, "fresh99");
        LoginActivity login = open(host, modify, R.id.bottom_button, LoginActivity.class);
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // A successful change clears the session bean and finishes the settings screen opened at
        // the start.
        assertNull(BaseApplication.userLoginBean);
        assertTrue(settings.isFinishing() || settings.isDestroyed());
        // Reaching Main after logging in with fresh99 confirms the new password was stored.
        logIn(host, login, "13800000001", "fresh99");
        host.untilFront(MainActivity.class, 5000);
    }

    /**
     * Each rule shows its own toast, and none of the refused attempts changes the stored password.
     */
    @Test
    public void changePasswordRules() {
        AppHost host = new AppHost();
        SettingActivity settings = settings(host, "13800000001", "abc123");
        ModifyPasswordActivity modify = open(host, settings, R.id.setting_modify_password_layout, ModifyPasswordActivity.class);
        tap(modify, R.id.bottom_button);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.step_1_captcha_code_edittext, "1234");
        tap(modify, R.id.bottom_button);
        // 1234 was never requested through the get-code button, so verification fails.
        assertEquals("验证失败", ShadowToast.getTextOfLatestToast());
        // Jumps straight to step two so the password rules can be checked without a valid code.
        modify.showStep2();
        type(modify, R.id.step_2_old_password_edittext, "abc123");
        type(modify, R.id.step_2_new_password_edittext, "fresh99");
        type(modify, R.id.step_2_sure_password_edittext, "fresh98");
        tap(modify, R.id.bottom_button);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Confirm now matches the new password, fresh99 both times, leaving only the wrong old
        // password to be refused; that check waits for a reply, hence host.until.
        type(modify, R.id.step_2_old_password_edittext, "wrong1");
        type(modify, R.id.step_2_sure_password_edittext, "fresh99");
        tap(modify, R.id.bottom_button);
        assertTrue(host.until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The hash still equals SHA-256 of abc123, so the refused attempts left the account as it
        // was.
        assertEquals(State.sha256("abc123"), AppHost.backend.state().account(1).passwordHash);
    }

    /**
     * Rebinding first proves the current number with a code, then refuses a number another account
     * already uses before accepting a free one.
     */
    @Test
    public void changeTheBoundPhone() {
        AppHost host = new AppHost();
        SettingActivity settings = settings(host, "13800000001", "abc123");
        assertEquals("138*****001", text(settings, R.id.setting_bind_mobile_text));
        BindPhoneActivity bind = open(host, settings, R.id.setting_bind_mobile_layout, BindPhoneActivity.class);
        // First the number bound now, then the new one.
        type(bind, R.id.step1_captcha_code_edittext, smsCode(host, bind, R.id.step1_get_captcha_button, "13800000001"));
        tap(bind, R.id.bottom_button);
        assertTrue(host.until(() -> bind.currentStep == 2, 5000));
        type(bind, R.id.step2_phoneNumber_edittext, "13800000002");
        tap(bind, R.id.step2_get_captcha_button);
        // 13800000002 belongs to another account, so requesting a code for it is refused with the
        // registered-number toast.
        assertTrue(host.until(() -> "手机号已注册".equals(ShadowToast.getTextOfLatestToast()), 5000));
        type(bind, R.id.step2_phoneNumber_edittext, "13900000005");
        type(bind, R.id.step2_captcha_code_edittext, smsCode(host, bind, R.id.step2_get_captcha_button, "13900000005"));
        SettingActivity again = open(host, bind, R.id.bottom_button, SettingActivity.class);
        // Finishing opens a new SettingActivity instance rather than returning to the first one,
        // and that new screen must load the new number itself.
        assertTrue(again != settings);
        assertTrue(host.until(() -> "139*****005".equals(text(again, R.id.setting_bind_mobile_text)), 5000));
        assertEquals("13900000005", AppHost.backend.state().account(1).mobile);
    }

    /**
     * An account with an empty mobile shows as unbound and skips straight to entering a new
     * number.
     */
    @Test
    public void bindAPhoneWhereNoneIsBound() {
        AppHost host = new AppHost();
        host.signIn("13800000001", "abc123");
        // The mobile is blanked after signing in, and settings is then called with null so it
        // neither signs in again nor waits for the user; the next line does that wait.
        AppHost.backend.state().account(1).mobile = "";
        SettingActivity settings = settings(host, null, null);
        assertTrue(host.until(() -> settings.user != null, 5000));
        assertEquals("未绑定", text(settings, R.id.setting_bind_mobile_text));
        // With no number to verify first, the screen opens at its second step.
        BindPhoneActivity bind = open(host, settings, R.id.setting_bind_mobile_layout, BindPhoneActivity.class);
        assertEquals(2, bind.currentStep);
        type(bind, R.id.step2_phoneNumber_edittext, "13900000005");
        type(bind, R.id.step2_captcha_code_edittext, smsCode(host, bind, R.id.step2_get_captcha_button, "13900000005"));
        SettingActivity again = open(host, bind, R.id.bottom_button, SettingActivity.class);
        assertTrue(host.until(() -> "139*****005".equals(text(again, R.id.setting_bind_mobile_text)), 5000));
        assertEquals("13900000005", AppHost.backend.state().account(1).mobile);
    }

    @Test
    public void bindAndUnbindWeChat() {
        AppHost host = new AppHost();
        // Sets the WeChat identity the social SDK hands back on authorization; the fourth value is
        // what the backend is expected to store as wxUnionid.
        UMServiceFactory.setIdentityForTest(SHARE_MEDIA.WEIXIN, "wx-1", "wx-open-1", "wxu-1", "wx-token");
        try {
            SettingActivity settings = settings(host, "13800000001", "abc123");
            assertEquals("未绑定", text(settings, R.id.setting_bind_wx_text));
            // The same row toggles: this tap binds and the next one unbinds.
            tap(settings, R.id.setting_bind_wx_layout);
            assertTrue(host.until(() -> "已绑定".equals(text(settings, R.id.setting_bind_wx_text)), 5000));
            assertEquals("wxu-1", AppHost.backend.state().account(1).wxUnionid);
            tap(settings, R.id.setting_bind_wx_layout);
            assertTrue(host.until(() -> "未绑定".equals(text(settings, R.id.setting_bind_wx_text)), 5000));
            // Unbinding leaves an empty union id in the account rather than keeping the old one.
            assertEquals("", AppHost.backend.state().account(1).wxUnionid);
            // An account bound to another user is refused with the backend's message.
            UMServiceFactory.setIdentityForTest(SHARE_MEDIA.WEIXIN, "wx-demo", "wx-open", "wxu-demo", "wx-token");
            tap(settings, R.id.setting_bind_wx_layout);
            assertTrue(host.until(() -> "该第三方账号已被绑定".equals(ShadowToast.getTextOfLatestToast()), 5000));
        } finally {
            // Runs in finally so the identity set through this static call does not carry into
            // later tests, even when an assertion fails.
            UMServiceFactory.setIdentityForTest(SHARE_MEDIA.WEIXIN, null, null, null, null);
        }
    }

    @Test
    public void logOut() {
        AppHost host = new AppHost();
        SettingActivity settings = settings(host, "13800000001", "abc123");
        // Kept before logging out so the test can check afterwards that the backend dropped this
        // token.
        String token = BaseApplication.userLoginBean.getAuthtoken();
        tap(settings, R.id.setting_logout_button);
        // The logout button only opens a confirmation dialog; its ok button performs the logout.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok_btn).performClick();
        MainActivity main = host.untilFront(MainActivity.class, 5000);
        assertNull(BaseApplication.userLoginBean);
        // Saved login info is overwritten with an empty string rather than removed, since the null
        // default is not what comes back.
        assertEquals("", app.getSharedPreferences("userLoginInfo", 0).getString("loginInfo", null));
        assertFalse(AppHost.backend.state().tokens.containsKey(token));
        assertTrue(main.findViewById(R.id.loginHintTextView).isShown());
    }

    /**
     * Clearing the backend's tokens makes it refuse the signed-in token; that one refusal must end
     * the session and show the login screen only once.
     */
    @Test
    public void aRefusedTokenEndsTheSessionAndAsksForLoginOnce() {
        AppHost host = new AppHost();
        host.signIn("13800000001", "abc123");
        MainActivity main = host.launch(MainActivity.class);
        // One step before the tokens are cleared lets Main start up while the session is still
        // valid.
        host.step();
        AppHost.backend.state().tokens.clear();
        // A user-info request made with the refused token is what ends the session here.
        HttpUserHelper.getInstance().fetchUserInfo("test", app, null);
        LoginActivity login = open(host, main, R.id.tab_personal, LoginActivity.class);
        assertNull(BaseApplication.userLoginBean);
        assertEquals("", app.getSharedPreferences("userLoginInfo", 0).getString("loginInfo", null));
        // The condition is never true, so this simply waits 500 ms, giving any second login prompt
        // time to appear before the one shown is closed.
        host.until(() -> false, 500);
        tap(login, R.id.imgv_left);
        host.untilFront(MainActivity.class, 5000);
        // With its only prompt closed, the login-showing flag is false again.
        assertFalse(BaseApplication.isLoginShowing);
    }

    @Test
    public void clearCacheAndReadThePages() throws IOException {
        AppHost host = new AppHost();
        // The page links come from config loaded at start, so the page URL checks wait for
        // aboutLink first.
        assertTrue(host.until(() -> Constants.ConfigInfo.aboutLink != null, 5000));
        File cached = new File(app.getCacheDir(), "pic.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3 << 19 is 1,572,864 bytes, 1.5 × 1,048,576, which the screen shows as 1.5M.
            out.write(new byte[3 << 19]);
        }
        SettingActivity settings = settings(host, null, null);
        assertEquals("1.5M", text(settings, R.id.setting_cache_size_text));
        tap(settings, R.id.setting_clear_cache_layout);
        assertTrue(host.until(() -> "清除缓存成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(cached.exists());
        // Clearing deletes the cached file and the size line drops to 0M.
        assertEquals("0M", text(settings, R.id.setting_cache_size_text));
        tap(settings, R.id.setting_check_update_layout);
        assertTrue(host.until(() -> "当前为最新版本!".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // All four static pages are expected under the backend's /page/ path.
        String base = AppHost.backend.base + "/page/";
        tap(settings, R.id.setting_about_layout);
        assertEquals(base + "about", page(host));
        tap(settings, R.id.setting_protocol_layout);
        assertEquals(base + "terms", page(host));
        // Back from settings lands on Main, from which the help row and the register screen's
        // agreement link reach the last two pages.
        MainActivity main = open(host, settings, R.id.ib_back_icon, MainActivity.class);
        tap(main, R.id.useHelpLayout);
        assertEquals(base + "help", page(host));
        tap(main, R.id.personalInfoLayout);
        // The personal info row opens login when logged out, and login's right button leads on to
        // registration.
        tap(host.untilFront(LoginActivity.class, 5000), R.id.tv_right_button);
        tap(host.untilFront(RegisterActivity.class, 5000), R.id.stop_register_agreement_text);
        assertEquals(base + "agreement", page(host));
    }

    /** The page the web screen that came to the front loads; then back. */
    private static String page(AppHost host) {
        WebViewActivity web = host.untilFront(WebViewActivity.class, 5000);
        // The URL is read from the WebView's shadow before the back tap closes the screen.
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        tap(web, R.id.backButton);
        // One step lets the back navigation settle before the caller's next tap.
        host.step();
        return url;
    }
}
