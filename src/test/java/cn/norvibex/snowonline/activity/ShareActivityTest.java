/*
 * Robolectric tests cover ShareActivity opened from a product page, a web page and a community
 * topic. The QQ and WeChat SDK classes expose static test switches and static records of what was
 * shared, so tests read Tencent.sharedBundles and WXAPIFactory.sentRequests instead of anything
 * leaving the device. installApps turns both clients on, the @After method turns them off and
 * empties both records, and each test opens a share screen, taps menu items and checks toasts,
 * recorded payloads, the clipboard or broadcasts. The last test also checks that a WeChat share
 * raises a feed topic's forward count on screen and in the backend.
 */
package cn.norvibex.snowonline.activity;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.norvibex.snowonline.AppHost;
import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.TopicListBean;
import cn.norvibex.snowonline.utils.HomeHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share menu from the product page (QQ, WeChat moments, copy link), a feed topic, and its rules. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Makes both clients look installed: package entries in the shadow package manager plus the
     * two SDK switches; the second test relies on calling this only after its not-installed
     * checks.
     */
    private void installApps() {
        for (String name : new String[]{"com.tencent.mm", "com.tencent.mobileqq"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        Tencent.setQQInstalledForTest(true);
        WXAPIFactory.setWXAppInstalledForTest(true);
    }

    /**
     * The switches and records are static, so clearing them here gives each test absent apps and
     * empty records.
     */
    @After
    public void resetStandIns() {
        Tencent.setQQInstalledForTest(false);
        WXAPIFactory.setWXAppInstalledForTest(false);
        Tencent.sharedBundles().clear();
        WXAPIFactory.sentRequests().clear();
    }

    @Test
    public void productPageSharesToQqWeChatAndCopiesTheLink() {
        AppHost host = new AppHost();
        installApps();
        // Product 10011; the wait on its name makes sure the product is loaded before the share
        // menu is opened.
        CommodityActivity c = host.launch(new Intent(app, CommodityActivity.class).putExtra("productid", "10011"));
        assertTrue(host.until(() -> "全景防雾滑雪镜".equals(((TextView) c.findViewById(R.id.goodsName)).getText().toString()), 5000));
        c.findViewById(R.id.commodity_fragment_menu).performClick();
        ShareActivity share = host.untilFront(ShareActivity.class, 5000);
        // One link, built from the mall base and the product id, is expected in the QQ bundle, the
        // WeChat request and the clipboard.
        String url = AppHost.backend.mallUrl() + "/productDetail?productId=10011";

        share.findViewById(R.id.menu_item_qq).performClick();
        assertTrue(host.until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Index 0 is this test's only QQ share, since the @After method emptied the list.
        Bundle qq = Tencent.sharedBundles().get(0);
        assertEquals("全景防雾滑雪镜", qq.getString("title"));
        assertEquals("双层防雾镜片，兼容头盔", qq.getString("summary"));
        assertEquals(url, qq.getString("targetUrl"));
        assertEquals(AppHost.backend.base + "/img/goggles.png", qq.getString("imageUrl"));

        share.findViewById(R.id.menu_item_wechat_friend).performClick();
        assertTrue(host.until(() -> !WXAPIFactory.sentRequests().isEmpty(), 5000));
        SendMessageToWX.Req wx = (SendMessageToWX.Req) WXAPIFactory.sentRequests().get(0);
        // The wechat_friend item posts to the timeline scene, not to a single chat.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, wx.scene);
        assertEquals("全景防雾滑雪镜", wx.message.title);
        assertEquals(url, ((WXWebpageObject) wx.message.mediaObject).webpageUrl);
        // A thumbnail must have been produced as a non-empty byte array.
        assertTrue(wx.message.thumbData.length > 0);

        share.findViewById(R.id.menu_item_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkAndTopicSharesNeedTheAppsAndATopicShareUpdatesTheCommunity() {
        AppHost host = new AppHost();
        String page = AppHost.backend.base + "/page/winter";
        MainActivity main = host.launch(MainActivity.class);
        // LINK_TYPE opens the page in WebViewActivity, whose share button hands this page's URL to
        // the share screen.
        HomeHelper.openTarget(main, "LINK_TYPE", page, "冬季开板季", "");
        WebViewActivity web = host.untilFront(WebViewActivity.class, 5000);
        web.findViewById(R.id.webview_share).performClick();
        ShareActivity link = host.untilFront(ShareActivity.class, 5000);
        link.findViewById(R.id.menu_item_wechat).performClick();
        // Without installApps both clients count as missing, so each tap only shows its install
        // prompt.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        link.findViewById(R.id.menu_item_qq).performClick();
        assertEquals("请先安装QQ客户端", ShadowToast.getTextOfLatestToast());
        link.findViewById(R.id.menu_item_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(page, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Neither refused tap recorded a share, while copying the link still works without the
        // apps.
        assertTrue(Tencent.sharedBundles().isEmpty() && WXAPIFactory.sentRequests().isEmpty());
        link.finish();

        // A topic row's share (TopicListAdapter on the community tab): a QQ share tells the tab to update.
        installApps();
        // Extras shaped like a community topic row's share; the empty sharePic leads the Qzone
        // share to a fixed default image.
        ShareActivity topic = host.launch(new Intent(app, ShareActivity.class).putExtra("topicId", 7L).putExtra("updateType", 100)
                .putExtra("updateView", "PartyFragment").putExtra("shareType", "all").putExtra("shareTitle", "话题")
                .putExtra("shareContent", "雪场见").putExtra("shareUrl", page).putExtra("sharePic", ""));
        topic.findViewById(R.id.menu_item_qq_zone).performClick();
        assertTrue(host.until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        Bundle qzone = Tencent.sharedBundles().get(0);
        // Qzone takes imageUrl as a list, whose first entry is that default image because sharePic
        // was empty.
        assertEquals("https://images.example/img/common-img/app-icon_200.jpg", qzone.getStringArrayList("imageUrl").get(0));
        // Picks the first broadcast with the update action among all sent; get() fails the test if
        // none was sent.
        Intent update = shadowOf(app).getBroadcastIntents().stream().filter(i -> "PARTY_FRAGMENT_UPDATE_DATA_ACTION".equals(i.getAction())).findFirst().get();
        assertEquals(7L, update.getLongExtra("topicId", -1));
        assertEquals(100, update.getIntExtra("updateType", -1));
    }

    @Test
    public void aWeChatShareOfAFeedTopicCountsOnTheFeed() {
        AppHost host = new AppHost();
        MainActivity main = host.launch(MainActivity.class);
        main.findViewById(R.id.tab_party).performClick();
        // Waits for the community fragment's view and for its list to hold more than one entry, so
        // position 1 can be used as a topic row.
        assertTrue(host.until(() -> main.fragments[2].getView() != null
                && CommunityTest.list(main.fragments[2].getView(), R.id.topic_pull_refresh_list).getAdapter().getCount() > 1, 10000));
        ListView feed = CommunityTest.list(main.fragments[2].getView(), R.id.topic_pull_refresh_list);
        TopicListBean.ItemListBean topic = (TopicListBean.ItemListBean) feed.getAdapter().getItem(1);
        int before = topic.getForwardCount();
        installApps();
        CommunityTest.row(feed, 1).findViewById(R.id.top_list_share_layout).performClick();
        host.untilFront(ShareActivity.class, 5000).findViewById(R.id.menu_item_wechat).performClick();
        // One WeChat share raises the forward count in three places: the bean, the row's text and
        // the backend topic with the same id.
        assertTrue(host.until(() -> topic.getForwardCount() == before + 1, 5000));
        assertEquals(String.valueOf(before + 1), CommunityTest.text(CommunityTest.row(feed, 1), R.id.top_list_zhuanfa_text));
        assertTrue(host.until(() -> AppHost.backend.state().community.topics.stream()
                .anyMatch(t -> t.id == topic.getId() && t.forwardCount == before + 1), 5000));
    }
}
