/*
 * Exercises MainActivity as a whole. It covers switching among the five tab fragments, the menu
 * opened by a second party tap, and the cart badge of a signed-in member. It also covers the
 * version check against the backend and screens opened from push data, whether that data comes in
 * the launch intent or in a JPush opened-notification broadcast. Each test builds a fresh AppHost
 * and edits the shared backend state before launch to set up its case. Tests wait with host.until
 * or host.untilFront because loading and screen changes happen asynchronously. Robolectric shadows
 * supply the popup windows, started intents, registered receivers and download requests that the
 * asserts read.
 */
package cn.norvibex.snowonline.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import backend.State;
import cn.jpush.android.api.JPushInterface;
import cn.norvibex.snowonline.AppHost;
import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.fragments.BuyFragment;
import cn.norvibex.snowonline.fragments.CartFragment;
import cn.norvibex.snowonline.fragments.HomeFragment;
import cn.norvibex.snowonline.fragments.PartyFragment;
import cn.norvibex.snowonline.fragments.PersonalFragment;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity: its tabs, the update check and a tapped push notification. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Application context used to send broadcasts, build intents and fetch the download manager.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void eachTabOpensOnTapAndASecondPartyTapOpensTheMenu() {
        AppHost host = new AppHost();
        MainActivity main = host.launch(MainActivity.class);
        // tabs[i] and shown[i] are paired: tapping tabs[i] must leave only the fragment of class
        // shown[i] visible. The loop ends on the home tab.
        int[] tabs = {R.id.tab_buy, R.id.tab_party, R.id.tab_cart, R.id.tab_personal, R.id.tab_home};
        Class<?>[] shown = {BuyFragment.class, PartyFragment.class, CartFragment.class, PersonalFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // The condition never holds, so until simply runs the host for 300 ms to let the tab
            // switch settle.
            host.until(() -> false, 300);
            if (i == 0) {
                // The shop tab lists the backend's products, one row per product family.
                ListView buyList = ((PullToRefreshListView) main.findViewById(R.id.buy_list)).getRefreshableView();
                // The shop list must reach 5 rows from the backend's products within 5000 ms.
                assertTrue(host.until(() -> buyList.getAdapter().getCount() == 5, 5000));
            }
            // All five fragment slots are checked each round, so a tab that leaves an earlier
            // fragment visible also fails.
            for (int f = 0; f < 5; f++) {
                boolean front = shown[i].isInstance(main.fragments[f]);
                assertEquals(front, main.fragments[f].isVisible());
            }
        }
        // No popup exists before the double tap, so the popup read afterwards must come from the
        // second party tap.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        main.findViewById(R.id.tab_party).performClick();
        main.findViewById(R.id.tab_party).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.juju_start_topic).performClick();
        // The menu's start-topic entry starts StartTopicActivity, with updateView set to
        // PartyFragment.
        Intent post = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartTopicActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("PartyFragment", post.getStringExtra("updateView"));
    }

    @Test
    public void aSignedInStartShowsTheCartCount() {
        AppHost host = new AppHost();
        host.signIn("13800000001", "abc123");
        long member = Long.parseLong(BaseApplication.userLoginBean.getUserId());
        // The expected badge is the sum of the line counts in the backend cart, not the number of
        // lines: lines with counts 2 and 1 give 3.
        int inCart = AppHost.backend.state().cart(member).stream().mapToInt(l -> l.count).sum();
        MainActivity main = host.launch(MainActivity.class);
        assertTrue(host.until(() -> main.cartCountText.getVisibility() == View.VISIBLE, 5000));
        assertEquals(String.valueOf(inCart), main.cartCountText.getText().toString());
        // Once closed it no longer listens for cart, sign-in and sign-out changes.
        main.finish();
        // front() returning null means no activity is left in front after finish.
        assertTrue(host.until(() -> host.front() == null, 5000));
        // Receivers are matched by their enclosing class, so any inner receiver class of
        // MainActivity that is still registered fails the test.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(w -> w.getBroadcastReceiver().getClass().getEnclosingClass() == MainActivity.class));
    }

    @Test
    public void aNewerVersionOnTheBackendOffersTheDownload() {
        AppHost host = new AppHost();
        State.Version v = AppHost.backend.state().version;
        // A versionCode of 2 has to count as newer than the app's own version for the dialog to
        // appear.
        v.versionCode = 2;
        v.version = "1.1";
        MainActivity main = host.launch(MainActivity.class);
        assertTrue(host.until(() -> main.upVersionDialog != null && main.upVersionDialog.isShowing(), 5000));
        main.upVersionDialog.findViewById(R.id.ok_btn).performClick();
        assertFalse(main.upVersionDialog.isShowing());
        // Tapping ok must queue exactly one DownloadManager request, and its URI must be the
        // backend's version link.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals(v.link, shadowOf(downloads.getRequest(0)).getUri().toString());
    }

    @Test
    public void theInstalledVersionBeingCurrentShowsNoDialog() {
        AppHost host = new AppHost();
        MainActivity main = host.launch(MainActivity.class);
        // Waits until the version request has been served, then runs 2000 ms more so any dialog
        // would have had time to appear.
        assertTrue(host.until(() -> AppHost.backend.served.contains("GET /bbs/config/version/1"), 5000));
        host.until(() -> false, 2000);
        assertNull(main.upVersionDialog);
    }

    @Test
    public void aTappedNotificationWithALinkOpensThePage() {
        AppHost host = new AppHost();
        String url = AppHost.backend.base + "/page/notice";
        // Launch extras with infotype 2 and a URL in infovalue make MainActivity go on to
        // WebViewActivity.
        host.launch(new Intent(app, MainActivity.class).putExtra("infotype", "2").putExtra("infovalue", url));
        WebViewActivity page = host.untilFront(WebViewActivity.class, 5000);
        // The page receives type 1009 and loads the given URL unchanged.
        assertEquals(1009, page.getIntent().getIntExtra("type", 0));
        assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aTappedMessagePushOpensTheMessagesAndItsExtrasAreUsedOnce() {
        AppHost host = new AppHost();
        // The opened-notification broadcast carries its extras as a JSON string, and infotype 1
        // leads to the system messages screen.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"infotype\":\"1\",\"infovalue\":\"\"}"));
        // After the messages screen closes, a 500 ms run checks that the same extras do not open
        // it again, so MainActivity stays in front.
        host.untilFront(SystemMessageActivity.class, 5000).finish();
        host.until(() -> false, 500);
        assertTrue(host.front() instanceof MainActivity);
    }
}
