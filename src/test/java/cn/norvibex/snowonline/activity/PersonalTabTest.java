/*
 * Covers the personal tab and everything it opens. That includes the header's name and order
 * counts, the login gate for signed-out members, and profile editing of nickname, avatar, sex, job
 * and birthday. It also includes system messages and their read state, feedback, the QiYu
 * online-service chat and the settings screen's hidden debug screen. personalTab signs in or stays
 * signed out, launches MainActivity and switches to the tab, and profile then waits until the seed
 * profile has loaded. Later steps edit values through dialogs and check both the screen and the
 * backend's State.Account. Tests set up cases by changing backend state directly, and the @After
 * hook resets the Unicorn calls between tests.
 */
package cn.norvibex.snowonline.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.State;
import cn.norvibex.snowonline.AppHost;
import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.common.APIContacts;
import cn.norvibex.snowonline.common.BaseApplication;

import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal tab, its tiles and gear icon, and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {
    /**
     * Assigned by personalTab or at the start of a test; main is the MainActivity every screen
     * returns to.
     */
    private AppHost host;
    private MainActivity main;

    @After
    public void resetQiYu() {
        // Resets Unicorn's open call, user info and options after each test, so a test reading
        // lastTitle, lastSource or userInfo gets this reset instead of an earlier test's values.
        Unicorn.openServiceActivity(null, null, null);
        Unicorn.setUserInfo(null);
        Unicorn.updateOptions(new YSFOptions());
    }

    /** Signs in (null: stays logged out), starts the main screen and opens the personal tab. */
    private State.Account personalTab(String identity, String password) {
        host = new AppHost();
        if (identity != null) {
            host.signIn(identity, password);
        }
        main = host.launch(MainActivity.class);
        main.findViewById(R.id.tab_personal).performClick();
        host.step();
        // The account is looked up by the user id the app stored at sign-in, not by the phone
        // number.
        return identity == null ? null : AppHost.backend.state().account(Long.parseLong(BaseApplication.userLoginBean.getUserId()));
    }

    private TextView text(Activity a, int id) {
        return (TextView) a.findViewById(id);
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // step after each click lets the resulting work run before the next check.
        host.step();
    }

    /** Opens the profile screen from the tab and waits for the backend's data (seed member 1). */
    private PersonalInfoActivity profile() {
        click(main, R.id.personalInfoLayout);
        PersonalInfoActivity info = host.untilFront(PersonalInfoActivity.class, 5000);
        // The job text reading IT is the sign that the seed profile has loaded; later steps
        // compare against that seed data.
        assertTrue(host.until(() -> info.jobText.getText().toString().equals("IT"), 5000));
        return info;
    }

    /** Types a nickname into the nickname dialog and confirms it. */
    private Dialog enterNickname(PersonalInfoActivity info, Dialog open, String nickname) {
        // With null, the method opens the nickname dialog from its row; passing a dialog returned
        // by an earlier call reuses it while it is still open.
        if (open == null) {
            click(info, R.id.rl_nickname);
            open = ShadowDialog.getLatestDialog();
        }
        ((EditText) open.findViewById(R.id.edittext)).setText(nickname);
        open.findViewById(R.id.sure_button).performClick();
        return open;
    }

    /**
     * Depth-first walk that adds the view and then each child in turn, so views come out in layout
     * order; the birthday step relies on this to tell the pickers apart.
     */
    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void personalTabShowsTheBackendsNameAndOrderCounts() {
        host = new AppHost();
        host.signIn("13800000001", "abc123");
        // The nickname is changed on the backend after sign-in, so the tab has to show the
        // backend's name rather than one taken from the login.
        AppHost.backend.state().account(1).nickname = "雪国来客";
        main = host.launch(MainActivity.class);
        click(main, R.id.tab_personal);
        assertTrue(host.until(() -> text(main, R.id.userNameTextView).getText().toString().equals("雪国来客"), 5000));
        // The seed's finished order has one product left to review; nothing waits for payment.
        assertTrue(host.until(() -> text(main, R.id.waitCommentCountTextView).getVisibility() == View.VISIBLE, 5000));
        assertEquals("1", text(main, R.id.waitCommentCountTextView).getText().toString());
        assertEquals(View.GONE, text(main, R.id.waitPayCountTextView).getVisibility());
        // The login hint is hidden for a signed-in member.
        assertEquals(View.GONE, main.findViewById(R.id.loginHintTextView).getVisibility());
    }

    @Test
    public void loggedOutTheTabAsksForLoginExceptForFeedback() {
        personalTab(null, null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.loginHintTextView).getVisibility());
        // When signed out, the messages tile leads to LoginActivity, and closing it returns to the
        // tab.
        click(main, R.id.myMessageLayout);
        Activity login = host.untilFront(LoginActivity.class, 5000);
        login.finish();
        host.untilFront(MainActivity.class, 5000);
        click(main, R.id.feedbackLayout);
        FeedbackActivity feedback = host.untilFront(FeedbackActivity.class, 5000);
        // Waits for a question type to be set, because the later submit needs one.
        assertTrue(host.until(() -> feedback.questionTypeId != null, 5000));
        feedback.myideaEtuserIdea.setText("匿名建议");
        click(feedback, R.id.smbac_menu);
        assertTrue(host.until(() -> !AppHost.backend.state().feedback.isEmpty(), 5000));
        // Feedback sent while signed out is stored with memberId 0.
        assertEquals(0, AppHost.backend.state().feedback.get(0).memberId);
    }

    @Test
    public void aNewNicknameAndAvatarReachTheBackendAndShow() {
        State.Account me = personalTab("13800000001", "abc123");
        PersonalInfoActivity info = profile();

        enterNickname(info, null, "雪山飞狐");
        // me is the backend's own account record, so its nickname changes once the update request
        // is served.
        assertTrue(host.until(() -> "雪山飞狐".equals(me.nickname), 5000));
        assertTrue(host.until(() -> info.nicknameText.getText().toString().equals("雪山飞狐"), 5000));

        // Avatar from the camera: the camera and the crop screen answer as the other apps would.
        click(info, R.id.rl_avatar);
        // In this dialog btn_negative leads to the camera, which is started for a result with
        // request code 1001.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        ShadowActivity shadow = shadowOf(info);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(1001, camera.requestCode);
        // Answering the camera with RESULT_OK and no data makes the screen start the crop action
        // next.
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Bitmap cropped = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(0xff3366cc);
        // The crop result carries a 250 by 250 bitmap under the data extra, and that bitmap is
        // uploaded as the avatar.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        assertTrue(host.until(() -> !me.headimg.isEmpty(), 5000));
        // headimg ends with the stored file's name, so the text after the last slash is the key
        // into the backend's files.
        byte[] stored = AppHost.backend.state().files.get(me.headimg.substring(me.headimg.lastIndexOf('/') + 1));
        // Only the first two bytes are compared, each masked with 0xff because Java bytes are
        // signed.
        assertEquals(0xff, stored[0] & 0xff);
        assertEquals(0xd8, stored[1] & 0xff);

        // Leaving through the title icon returns to the tab, which must now show the new nickname.
        click(info, R.id.iv_title_icon_first);
        host.untilFront(MainActivity.class, 5000);
        assertTrue(host.until(() -> text(main, R.id.userNameTextView).getText().toString().equals("雪山飞狐"), 5000));
    }

    @Test
    public void profilePickersSendTheChosenValues() {
        State.Account me = personalTab("13800000001", "abc123");
        PersonalInfoActivity info = profile();

        click(info, R.id.rl_sex);
        // In the sex dialog btn_negative picks 女, which the backend stores as 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        assertTrue(host.until(() -> info.sexText.getText().toString().equals("女"), 5000));
        assertEquals(2, me.sex);

        // The job list is the backend's; a row sends its value and shows its name.
        click(info, R.id.rl_job);
        ListView jobs = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        assertEquals(5, jobs.getAdapter().getCount());
        // The third row (position 2) is 教师, and the backend receives its value 3, not the name.
        jobs.performItemClick(null, 2, 2);
        assertTrue(host.until(() -> info.jobText.getText().toString().equals("教师"), 5000));
        assertEquals("3", me.job);

        // The birthday picker opens at the shown date; day 31 moved to February becomes its last day.
        click(info, R.id.rl_birthday);
        List<View> views = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        List<NumberPicker> pickers = new ArrayList<>();
        Button ok = null;
        for (View v : views) {
            if (v instanceof NumberPicker) {
                pickers.add((NumberPicker) v);
            } else if (v instanceof Button && ((Button) v).getText().toString().equals("确定")) {
                ok = (Button) v;
            }
        }
        // The pickers are in layout order: year, month, day, and a fourth that is hidden.
        assertEquals(1990, pickers.get(0).getValue());
        assertEquals(View.GONE, pickers.get(3).getVisibility());
        // The day is set to 31 before the month moves to 2, so the dialog has to clamp it; 1990 is
        // not a leap year, which gives 1990-02-28.
        pickers.get(2).setValue(31);
        pickers.get(1).setValue(2);
        ok.performClick();
        assertTrue(host.until(() -> "1990-02-28".equals(info.birthdayText.getText().toString()), 5000));
        assertEquals("1990-02-28", me.birthday);

        // Choosing the date already shown sends nothing.
        me.birthday = "2001-01-01";
        click(info, R.id.rl_birthday);
        // Reuses the ok button found in the first birthday dialog instead of walking the reopened
        // dialog's views.
        ok.performClick();
        // Runs 300 ms so that any request would have been served before the check.
        host.until(() -> false, 300);
        assertEquals("2001-01-01", me.birthday);
    }

    @Test
    public void refusedProfileEditsLeaveTheScreenAsItWas() {
        State.Account me = personalTab("13800000001", "abc123");
        PersonalInfoActivity info = profile();

        // Too short: the dialog stays and nothing is sent.
        Dialog dialog = enterNickname(info, null, "雪");
        // A one-character nickname is refused locally with the length prompt, and the dialog stays
        // open for the next try.
        assertEquals(info.getString(R.string.prompt_input_nickname_length), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Another member's nickname: the backend answers 400.
        enterNickname(info, dialog, "滑雪达人");
        assertTrue(host.until(() -> info.getString(R.string.update_name_error_prompt).equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After the 400, both the screen and the backend keep the seed nickname 雪友0001.
        assertEquals("雪友0001", info.nicknameText.getText().toString());
        assertEquals("雪友0001", me.nickname);

        // Without the job list the job picker does not open.
        BaseApplication.jobInfoList = null;
        click(info, R.id.rl_job);
        assertEquals("获取职业信息失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMessageMarkedReadStaysRead() {
        personalTab("13800000001", "abc123");
        click(main, R.id.myMessageLayout);
        MyMessageActivity categories = host.untilFront(MyMessageActivity.class, 5000);
        TextView unread = text(categories, R.id.my_message_system_count);
        // The seed data holds two unread system messages.
        assertTrue(host.until(() -> unread.getText().toString().equals("2"), 5000));
        click(categories, R.id.my_message_system_layout);
        SystemMessageActivity messages = host.untilFront(SystemMessageActivity.class, 5000);
        assertTrue(host.until(() -> messages.listView.getCount() == 2, 5000));
        // Newest first: the second row is the welcome message, without a detail page.
        assertEquals("4001", messages.messages.get(1).getMessageId());
        // A null view is enough here, since performItemClick still calls the item listener with
        // position 1.
        messages.listView.performItemClick(null, 1, 1);
        assertTrue(host.until(() -> messages.messages.get(1).getMessageReadStatus().equals("1"), 5000));

        messages.finish();
        host.untilFront(MyMessageActivity.class, 5000);
        // Back on the categories screen, the unread count drops from 2 to 1; a freshly loaded list
        // then still shows the message as read, with its unread dot gone.
        assertTrue(host.until(() -> unread.getText().toString().equals("1"), 5000));
        click(categories, R.id.my_message_system_layout);
        SystemMessageActivity again = host.untilFront(SystemMessageActivity.class, 5000);
        assertTrue(host.until(() -> again.listView.getCount() == 2, 5000));
        assertEquals("1", again.messages.get(1).getMessageReadStatus());
        assertEquals(View.GONE, again.listView.getAdapter().getView(1, null, again.listView).findViewById(R.id.system_message_item_unread).getVisibility());
    }

    @Test
    public void detailMessagesOpenTheirPageAndAllCanBeMarkedRead() {
        personalTab("13800000001", "abc123");
        click(main, R.id.myMessageLayout);
        MyMessageActivity categories = host.untilFront(MyMessageActivity.class, 5000);
        click(categories, R.id.my_message_system_layout);
        SystemMessageActivity messages = host.untilFront(SystemMessageActivity.class, 5000);
        assertTrue(host.until(() -> messages.listView.getCount() == 2, 5000));
        // The newest message has a detail page, so tapping it opens WebViewActivity with type 1009
        // and the message's URL.
        messages.listView.performItemClick(null, 0, 0);
        WebViewActivity page = host.untilFront(WebViewActivity.class, 5000);
        assertEquals(1009, page.getIntent().getIntExtra("type", 0));
        assertEquals(AppHost.backend.base + "/page/winter", page.getIntent().getStringExtra("url"));
        page.finish();
        host.untilFront(SystemMessageActivity.class, 5000);

        click(messages, R.id.ib_share_icon);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // mark_me in the share popup marks every backend message read; back on the categories
        // screen, the count then reads 0 and is hidden.
        popup.getContentView().findViewById(R.id.mark_me).performClick();
        assertTrue(host.until(() -> AppHost.backend.state().messages.stream().allMatch(m -> m.messageReadStatus.equals("1")), 5000));
        messages.finish();
        host.untilFront(MyMessageActivity.class, 5000);
        TextView unread = text(categories, R.id.my_message_system_count);
        assertTrue(host.until(() -> unread.getText().toString().equals("0"), 5000));
        assertEquals(View.GONE, unread.getVisibility());
    }

    @Test
    public void feedbackOfAChosenTypeReachesTheBackend() {
        personalTab("13800000001", "abc123");
        click(main, R.id.feedbackLayout);
        FeedbackActivity feedback = host.untilFront(FeedbackActivity.class, 5000);
        // The last type is preselected.
        assertTrue(host.until(() -> feedback.myideaQuetionStyle.getText().toString().equals("其他"), 5000));
        click(feedback, R.id.myidea_selectoe_question_layout);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_style_lv)).performItemClick(null, 1, 1);
        assertEquals("商品问题", feedback.myideaQuetionStyle.getText().toString());
        feedback.myideaEtuserIdea.setText("雪板蜡太少");
        feedback.myideaEtuserNumber.setText("13800000001");
        click(feedback, R.id.smbac_menu);
        // A successful send closes the screen back to MainActivity with the toast 提交成功.
        host.untilFront(MainActivity.class, 5000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        State.Feedback sent = AppHost.backend.state().feedback.get(0);
        assertEquals("雪板蜡太少", sent.content);
        assertEquals("2", sent.questionType);
        assertEquals("13800000001", sent.contact);
        // Feedback from the signed-in member carries memberId 1.
        assertEquals(1, sent.memberId);
    }

    @Test
    public void feedbackNeedsATypeAndText() {
        personalTab("13800000001", "abc123");
        // With no feedback types on the backend, the type picker cannot open.
        AppHost.backend.state().feedbackTypes.clear();
        click(main, R.id.feedbackLayout);
        FeedbackActivity feedback = host.untilFront(FeedbackActivity.class, 5000);
        // Waits until questionBean is set, so the type request has been answered before the picker
        // is tapped.
        assertTrue(host.until(() -> feedback.questionBean != null, 5000));
        click(feedback, R.id.myidea_selectoe_question_layout);
        assertEquals("获取问题类型失败", ShadowToast.getTextOfLatestToast());
        feedback.myideaEtuserIdea.setText("没有类型");
        click(feedback, R.id.smbac_menu);
        assertEquals("请填写完善信息", ShadowToast.getTextOfLatestToast());

        // Second case: the type is set by hand but the text is empty; the send is still refused,
        // nothing reaches the backend, and the screen stays open.
        feedback.questionTypeId = "1";
        feedback.myideaQuetionStyle.setText("功能建议");
        feedback.myideaEtuserIdea.setText("");
        click(feedback, R.id.smbac_menu);
        assertEquals("请填写完善信息", ShadowToast.getTextOfLatestToast());
        host.until(() -> false, 300);
        assertTrue(AppHost.backend.state().feedback.isEmpty());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void onlineServiceOpensTheQiYuChatWithTheMember() {
        personalTab("13800000001", "abc123");
        // The chat is opened only after the tab has shown its loaded order counts.
        assertTrue(host.until(() -> text(main, R.id.waitCommentCountTextView).getVisibility() == View.VISIBLE, 5000));
        click(main, R.id.userServiceLayout);
        // Unicorn records the last open. The title and source are checked, userId is the member id
        // 1, and the user data includes the phone number.
        assertEquals("示例商城客服", Unicorn.lastTitle());
        assertEquals("我的", Unicorn.lastSource().title);
        assertEquals("在线客服", Unicorn.lastSource().custom);
        assertEquals("1", Unicorn.userInfo().userId);
        assertTrue(Unicorn.userInfo().data.contains("13800000001"));
    }

    @Test
    public void debugScreenOpensOnlyForADeveloperAndItsUrlIsUsedUnlessLeftBlank() {
        personalTab("13800000001", "abc123");
        click(main, R.id.common_btn_menu);
        SettingActivity settings = host.untilFront(SettingActivity.class, 5000);
        assertTrue(host.until(() -> settings.user != null, 5000));
        // For a member who is not a developer, six taps on the version row open nothing.
        for (int i = 0; i < 6; i++) {
            click(settings, R.id.setting_version_layout);
        }
        assertTrue(host.front() instanceof SettingActivity);

        // The developer flag is set on the backend, so SettingActivity is left and reopened to
        // load the user again.
        AppHost.backend.state().account(1).isDeveloper = 1;
        click(settings, R.id.ib_back_icon);
        host.untilFront(MainActivity.class, 5000);
        click(main, R.id.common_btn_menu);
        SettingActivity again = host.untilFront(SettingActivity.class, 5000);
        assertTrue(host.until(() -> again.user != null && again.user.getIsDeveloper() == 1, 5000));
        // For a developer, four taps are not enough and the fifth opens DebugActivity.
        for (int i = 0; i < 4; i++) {
            click(again, R.id.setting_version_layout);
        }
        assertTrue(host.front() instanceof SettingActivity);
        click(again, R.id.setting_version_layout);
        DebugActivity debug = host.untilFront(DebugActivity.class, 5000);
        String mall = APIContacts.mallApiUrl;
        assertEquals(mall, text(debug, R.id.api_url_edittext).getText().toString());
        ((EditText) debug.findViewById(R.id.api_url_edittext)).setText("  ");
        // The switch turns BaseApplication.debugFlag on.
        debug.findViewById(R.id.home_animation_switch).performClick();
        assertTrue(BaseApplication.debugFlag);
        ((EditText) debug.findViewById(R.id.debug_url_edittext)).setText(AppHost.backend.base + "/page/winter");
        ((android.widget.ToggleButton) debug.findViewById(R.id.debug_add_token_togglebutton)).setChecked(true);
        // With the token toggle checked, the page receives debugAddToken set to true.
        click(debug, R.id.go_button);
        WebViewActivity page = host.untilFront(WebViewActivity.class, 5000);
        assertTrue(page.getIntent().getBooleanExtra("debugAddToken", false));
        page.finish();
        host.untilFront(DebugActivity.class, 5000);
        click(debug, R.id.back_ibtn);
        host.untilFront(SettingActivity.class, 5000);
        assertEquals(mall, APIContacts.mallApiUrl);

        // Five more taps on the same settings screen reopen the debug screen.
        for (int i = 0; i < 5; i++) {
            click(again, R.id.setting_version_layout);
        }
        DebugActivity second = host.untilFront(DebugActivity.class, 5000);
        // A second backend with its own state, stopped in finally so it never outlives the test.
        Backend other = Backend.start();
        try {
            ((EditText) second.findViewById(R.id.api_url_edittext)).setText(" " + other.mallUrl() + " ");
            click(second, R.id.back_ibtn);
            host.untilFront(SettingActivity.class, 5000);
            click(again, R.id.ib_back_icon);
            host.untilFront(MainActivity.class, 5000);
            // Only the second backend has a type named 调试反馈, so seeing it on the feedback screen
            // proves the app now calls that backend.
            other.state().feedbackTypes.get(2).questionTypeName = "调试反馈";
            click(main, R.id.feedbackLayout);
            FeedbackActivity feedback = host.untilFront(FeedbackActivity.class, 5000);
            assertTrue(host.until(() -> feedback.myideaQuetionStyle.getText().toString().equals("调试反馈"), 5000));
        } finally {
            other.stop();
        }
    }
}
