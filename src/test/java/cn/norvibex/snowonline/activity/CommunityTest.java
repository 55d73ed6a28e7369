/*
 * Drives the community (party) tab under Robolectric against the test backend: the topic feed and
 * its circle shortcuts, circle pages with news and sorting tabs, and topic detail. It covers
 * likes, reports, blocks and deletes on topics and comments, posting a topic with photos and a
 * location, starting a party with a searched place and products, comment paging, and the input
 * checks that refuse empty text or too many photos. Small helpers unwrap pull-to-refresh lists,
 * build rows through the app's adapters, find popup windows and fill edit dialogs. Assertions then
 * read both the screens and AppHost.backend.state() to confirm the server saw each action.
 */
package cn.norvibex.snowonline.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import backend.PartyApi;
import backend.State;

import com.baidu.location.LocationClient;

import cn.norvibex.snowonline.AppHost;
import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.utils.LocationHelper;
import cn.norvibex.snowonline.beans.TopicCommentListBean;
import cn.norvibex.snowonline.beans.TopicListBean;
import cn.norvibex.snowonline.photopicker.PhotoPickerActivity;
import cn.norvibex.snowonline.photopicker.PhotoPreviewActivity;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community (party tab), from the app's start, signed in. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    /**
     * The Robolectric application context, used for intents and the media store.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so every test gets its own host.
     */
    private final AppHost host = new AppHost();

    /** MainActivity as the start opens it, signed in as the first seed user, on the party tab with its feed loaded. */
    private MainActivity partyTab() {
        // Signing in after launch but before opening the tab makes the feed load as the signed-in
        // user.
        MainActivity main = host.launch(MainActivity.class);
        host.signIn("13800000001", "abc123");
        main.findViewById(R.id.tab_party).performClick();
        // Row 0 of the feed is the circle header, so more than one row means at least one topic
        // has loaded.
        assertTrue(host.until(() -> list(main.fragments[2].getView(), R.id.topic_pull_refresh_list).getAdapter().getCount() > 1, 10000));
        return main;
    }

    static ListView list(View root, int id) {
        // The pull-to-refresh widget wraps a ListView; clicks and adapter reads go to that inner
        // list.
        return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
    }

    /** A fresh row view for a list position (headers count), bound by the app's adapter. */
    static View row(ListView list, int position) {
        // Passing no convert view makes the adapter bind a new view, so clicks on it run the
        // adapter's own listeners for that position.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The latest window a PopupWindow put on this activity. */
    static View popup(Activity activity) {
        // Robolectric's window manager keeps views in the order they were added, so the last one
        // is the popup shown most recently.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        return views.get(views.size() - 1);
    }

    /** Types into the latest EditDialog and taps its confirm button. */
    static void fillDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText(text);
        // The dialog's confirm button submits whatever text was set.
        dialog.findViewById(R.id.sure_button).performClick();
    }

    PartyApi.Topic topic(long id) {
        // Returns null once the backend no longer holds the topic, which the delete checks rely
        // on.
        return AppHost.backend.state().community.topics.stream().filter(t -> t.id == id).findFirst().orElse(null);
    }

    @Test
    public void feedShowsTopicsAndCircleShortcuts() {
        MainActivity main = partyTab();
        View page = main.fragments[2].getView();
        ListView feed = list(page, R.id.topic_pull_refresh_list);
        // Position 1 is the first topic, because position 0 is the header with the circle
        // shortcuts.
        View first = row(feed, 1);
        assertEquals("万龙雪场交通和雪票攻略", text(first, R.id.gatherfragment_listview_content));
        assertEquals("来自：雪场攻略", text(first, R.id.gathertfragment_listview_user_quanzi));
        View header = row(feed, 0);
        assertEquals("双板技术", text(header.findViewById(R.id.party_circle_first_layout), R.id.topic_circle_name));
        // The count under a circle shortcut is the number of topics it holds.
        assertEquals("2", text(header.findViewById(R.id.party_circle_first_layout), R.id.topic_circle_count));
        assertEquals(View.VISIBLE, header.findViewById(R.id.party_circle_sixth_layout).getVisibility());
        header.findViewById(R.id.party_circle_second_layout).performClick();
        CircleActivity circle = host.untilFront(CircleActivity.class, 5000);
        // The circle's detail arrives asynchronously, so it is polled before its name is read.
        assertTrue(host.until(() -> circle.circleDetail != null, 5000));
        assertEquals("单板天地", circle.circleDetail.getName());
    }

    @Test
    public void circleListLeadsToACirclePageWithNewsAndTabs() {
        MainActivity main = partyTab();
        // The sixth shortcut slot opens the list of all circles.
        row(list(main.fragments[2].getView(), R.id.topic_pull_refresh_list), 0).findViewById(R.id.party_circle_sixth_layout).performClick();
        CircleListActivity circles = host.untilFront(CircleListActivity.class, 5000);
        assertTrue(host.until(() -> circles.items.size() == 7, 5000));
        ListView list = list(circles.getWindow().getDecorView(), R.id.pull_to_refresh_listview);
        // The first of the seven circles is 双板技术, with two topics, 103 first.
        list.performItemClick(row(list, 0), 0, 0);
        CircleActivity circle = host.untilFront(CircleActivity.class, 5000);
        assertTrue(host.until(() -> circle.topicList.size() == 2, 5000));
        assertEquals("刻滑、猫跳、平行式转弯", text(circle.headerView, R.id.tag_tv));
        assertEquals(103, circle.topicList.get(0).getId());
        // News: three of five shown, then all on "查看更多".
        ListView news = (ListView) circle.headerView.findViewById(R.id.listview);
        // The news list starts with three of its five items and shows all five once expanded.
        assertTrue(host.until(() -> news.getAdapter() != null && news.getAdapter().getCount() == 3, 5000));
        circle.headerView.findViewById(R.id.expand_layout).performClick();
        assertTrue(host.until(() -> news.getAdapter().getCount() == 5, 5000));
        assertEquals("收起", text(circle.headerView, R.id.expand_tv));
        // The fifth news item opens a web page whose url is built from the backend base.
        news.performItemClick(news.getAdapter().getView(4, null, news), 4, 4);
        WebViewActivity web = host.untilFront(WebViewActivity.class, 5000);
        assertEquals(AppHost.backend.base + "/page/ski-news5", web.getIntent().getStringExtra("url"));
        web.finish();
        host.untilFront(CircleActivity.class, 5000);
        // 最热 puts the topic with a praise and two comments first; 精华 shows the essence ones.
        circle.findViewById(R.id.activiy_gather_circle_hotlayout).performClick();
        assertTrue(host.until(() -> circle.topicList.get(0).getId() == 101, 5000));
        // Turning off essence on the backend's first topic leaves topic 103 as the only essence
        // topic, which the essence tab is expected to return.
        AppHost.backend.state().community.topics.get(0).essence = false;
        circle.findViewById(R.id.activiy_gather_circle_jinghualayout).performClick();
        assertTrue(host.until(() -> circle.topicList.size() == 1 && circle.topicList.get(0).getId() == 103, 5000));
    }

    @Test
    public void readATopicLikeReportBlockItsAuthorAndDeleteMine() {
        MainActivity main = partyTab();
        ListView feed = list(main.fragments[2].getView(), R.id.topic_pull_refresh_list);
        // Position 1 opens topic 104, another user's topic.
        row(feed, 1).findViewById(R.id.top_list_all_layout).performClick();
        TopicDetailActivity detail = host.untilFront(TopicDetailActivity.class, 5000);
        assertTrue(host.until(() -> detail.topicDetail != null, 5000));
        assertEquals("万龙雪场交通和雪票攻略", detail.contentView.getText().toString());
        // A like counts once: the server holds it and the feed row shows it.
        detail.findViewById(R.id.zan_layout).performClick();
        // The like is held by the server for user 1 and also shown in the feed row, without
        // reloading the feed.
        assertTrue(host.until(() -> detail.praiseState == 1, 5000));
        assertEquals(Set.of(1L), topic(104).praisedBy);
        assertEquals(1, ((TopicListBean.ItemListBean) feed.getAdapter().getItem(1)).getPraiseCount());
        // Another's topic: report and block, no delete.
        detail.menuButton.performClick();
        // The delete entry is hidden on another user's topic.
        assertEquals(View.GONE, popup(detail).findViewById(R.id.delete_container).getVisibility());
        popup(detail).findViewById(R.id.report_container).performClick();
        fillDialog("广告");
        assertTrue(host.until(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Reports are stored as "userId:reason".
        assertEquals(List.of("1:广告"), topic(104).reports);
        detail.menuButton.performClick();
        // Blocking returns to the main screen and adds the topic's author, user 2, to user 1's
        // blacklist.
        popup(detail).findViewById(R.id.block_container).performClick();
        host.untilFront(MainActivity.class, 5000);
        assertEquals(Set.of(2L), AppHost.backend.state().community.blacklists.get(1L));
        // My own topic offers delete.
        row(feed, 2).findViewById(R.id.top_list_all_layout).performClick();
        TopicDetailActivity mine = host.untilFront(TopicDetailActivity.class, 5000);
        assertTrue(host.until(() -> mine.topicDetail != null, 5000));
        mine.menuButton.performClick();
        popup(mine).findViewById(R.id.delete_container).performClick();
        host.untilFront(MainActivity.class, 5000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, topic(103));
    }

    private static TopicCommentListBean.ItemListBean comment(ListView list, int position) {
        // Reads the comment bean behind a list position; positions count the list's header.
        return (TopicCommentListBean.ItemListBean) list.getAdapter().getItem(position);
    }

    /** Writes and sends a comment on the WriteTopicCommentActivity in front. */
    private void write(String text) {
        WriteTopicCommentActivity write = host.untilFront(WriteTopicCommentActivity.class, 5000);
        ((EditText) write.findViewById(R.id.comment_content_edittext)).setText(text);
        // head_other is the title bar's send button.
        write.findViewById(R.id.head_other).performClick();
    }

    /** Puts PNG files among the device's images, through the media store the picker reads. */
    static void placeImages(Context context, int n) throws Exception {
        // Each image gets a media store row and then real PNG bytes written through its uri;
        // widths grow by one (40, 41, 42 ...) so no two files are the same.
        for (int i = 0; i < n; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo" + i + ".png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            BufferedImage img = new BufferedImage(40 + i, 30, BufferedImage.TYPE_INT_RGB);
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                ImageIO.write(img, "png", out);
            }
        }
    }

    @Test
    public void postATopicWithTwoPhotosToACircle() throws Exception {
        placeImages(app, 3);
        // Fixes the location the app reads; the city field returns as the posted topic's city, and
        // the finally block clears it so other tests don't see it.
        LocationClient.setLocationForTest("辽宁省|沈阳市|58|沈阳市沈北新区棋盘山|41.92|123.67");
        try {
            MainActivity main = partyTab();
            // The location arrives asynchronously and must be known before posting.
            assertTrue(host.until(() -> LocationHelper.currentLocation != null, 5000));
            // Tapping the party tab while it is already shown opens the popup with the start topic
            // and start party entries.
            main.findViewById(R.id.tab_party).performClick();
            popup(main).findViewById(R.id.juju_start_topic).performClick();
            StartTopicActivity start = host.untilFront(StartTopicActivity.class, 5000);
            start.findViewById(R.id.start_topic_quanzi_layout).performClick();
            CircleListActivity circles = host.untilFront(CircleListActivity.class, 5000);
            assertTrue(host.until(() -> circles.items.size() == 7, 5000));
            ListView list = list(circles.getWindow().getDecorView(), R.id.pull_to_refresh_listview);
            // Choosing the first circle fills in 双板技术 on the post form.
            list.performItemClick(row(list, 0), 0, 0);
            host.untilFront(StartTopicActivity.class, 5000);
            assertEquals("双板技术", start.startTopicQuanziTv.getText().toString());
            GridView grid = (GridView) start.findViewById(R.id.image_grid);
            // Position 0 of the image grid is the add cell, which opens the picker.
            grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
            PhotoPickerActivity picker = host.untilFront(PhotoPickerActivity.class, 5000);
            GridView pick = (GridView) picker.findViewById(R.id.photo_grid);
            // After picking items 1 and 3, the form's image paths should be exactly those two
            // followed by "000000", the entry for the add cell.
            List<Object> picked = List.of(pick.getAdapter().getItem(1), pick.getAdapter().getItem(3), "000000");
            // The picker reacts to the position alone, so no row view is passed.
            pick.performItemClick(null, 1, 1);
            pick.performItemClick(null, 3, 3);
            picker.findViewById(R.id.head_other).performClick();
            host.untilFront(StartTopicActivity.class, 5000);
            assertEquals(picked, start.imagePaths);
            start.activityStartTopicContent.setText("棋盘山今天雪很好");
            start.findViewById(R.id.head_other).performClick();
            host.untilFront(MainActivity.class, 10000);
            assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
            // The backend appends new topics, so the last one is this post.
            PartyApi.Topic posted = AppHost.backend.state().community.topics.get(AppHost.backend.state().community.topics.size() - 1);
            assertEquals("棋盘山今天雪很好", posted.content);
            assertEquals("沈阳市", posted.city);
            assertEquals(2, posted.imgs.size());
            // The uploaded file's name is the part of the image url after its last slash, and the
            // backend keeps its bytes under that name.
            String file = posted.imgs.get(1).imgurl.substring(posted.imgs.get(1).imgurl.lastIndexOf('/') + 1);
            assertTrue(AppHost.backend.state().files.get(file).length > 0);
            // First in its circle, and in the reloaded feed.
            ListView feed = list(main.fragments[2].getView(), R.id.topic_pull_refresh_list);
            // The reloaded feed puts the new topic first, right after the header.
            assertTrue(host.until(() -> ((TopicListBean.ItemListBean) feed.getAdapter().getItem(1)).getId() == posted.id, 5000));
            row(feed, 0).findViewById(R.id.party_circle_first_layout).performClick();
            CircleActivity circle = host.untilFront(CircleActivity.class, 5000);
            // The circle now holds three topics with the new one first, carrying both photos.
            assertTrue(host.until(() -> circle.topicList.size() == 3, 5000));
            assertEquals(posted.id, circle.topicList.get(0).getId());
            assertEquals(2, circle.topicList.get(0).getImgs().size());
        } finally {
            // Clears the test location even when an assertion fails.
            LocationClient.setLocationForTest(null);
        }
    }

    /** The first view under root that is a Button showing this text. */
    static View button(View root, String text) {
        // Depth-first search through the view tree; returns the first match in child order, or
        // null when none is found.
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void startAPartyAtASearchedPlaceWithProducts() {
        MainActivity main = partyTab();
        main.findViewById(R.id.tab_party).performClick();
        popup(main).findViewById(R.id.juju_start_party).performClick();
        StartPartyActivity start = host.untilFront(StartPartyActivity.class, 5000);
        start.startpartyContent.setText("周末棋盘山夜滑");
        start.startPartyTime.performClick();
        // Confirms the time dialog with its preset value; the text shown afterwards is kept for
        // comparison with the stored party.
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        String time = start.startPartyTime.getText().toString();
        // The place: a suggestion for the typed keyword, then a result of its search.
        start.startPartySelectaddressLayout.performClick();
        SelectPartyAddressActivity place = host.untilFront(SelectPartyAddressActivity.class, 5000);
        // Typing a keyword should show one suggestion; picking it runs a place search that returns
        // one result.
        place.searchInput.setText("棋盘");
        ListView suggestions = (ListView) place.findViewById(R.id.suggestion_listview);
        assertTrue(host.until(() -> suggestions.getVisibility() == View.VISIBLE && suggestions.getAdapter().getCount() == 1, 5000));
        suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, 0);
        ListView results = list(place.getWindow().getDecorView(), R.id.select_listview);
        assertTrue(host.until(() -> results.getVisibility() == View.VISIBLE && place.poiResults.size() == 1, 5000));
        results.performItemClick(row(results, 0), 0, 0);
        host.untilFront(StartPartyActivity.class, 5000);
        assertEquals("棋盘山滑雪场", start.partyLocationSelectcontent.getText().toString());
        assertEquals("沈阳市沈北新区棋盘山风景区", start.startPartyDeatailsAddress.getText().toString());
        // Products to bring, priced by the mall.
        start.partyJuinkArrowiv.performClick();
        SelectCommodityActivity products = host.untilFront(SelectCommodityActivity.class, 5000);
        ListView goods = list(products.getWindow().getDecorView(), R.id.pull_to_refresh_listview);
        assertTrue(host.until(() -> goods.getAdapter().getCount() > 0, 5000));
        String name = text(row(goods, 0), R.id.name);
        // Each tap on add raises the selected count shown at the bottom by one.
        row(goods, 0).findViewById(R.id.commodity_add).performClick();
        assertTrue(host.until(() -> text(products.getWindow().getDecorView(), R.id.select_commodity_count_text).equals("已选1件"), 5000));
        row(goods, 0).findViewById(R.id.commodity_add).performClick();
        assertTrue(host.until(() -> text(products.getWindow().getDecorView(), R.id.select_commodity_count_text).equals("已选2件"), 5000));
        // While the shelf is empty the price requests fail, and the rows and the cart keep their counts.
        List<State.Product> shelf = AppHost.backend.state().products;
        List<State.Product> stocked = new ArrayList<>(shelf);
        shelf.clear();
        row(goods, 0).findViewById(R.id.commodity_minus).performClick();
        // Each request is awaited until its progress dialog closes before the next tap.
        assertTrue(host.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
        row(goods, 1).findViewById(R.id.commodity_add).performClick();
        assertTrue(host.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
        shelf.addAll(stocked);
        // After the failed requests, the first row still shows 2 and the second still 0.
        assertEquals(List.of("2", "0"), List.of(text(row(goods, 0), R.id.commodity_text), text(row(goods, 1), R.id.commodity_text)));
        products.findViewById(R.id.head_other).performClick();
        host.untilFront(StartPartyActivity.class, 5000);
        // The form shows the chosen product's name.
        assertEquals(name, start.startPartyJiushui.getText().toString());
        start.startPartyPeoplenumber.setText("6");
        // Submitting saves the party and opens its page, whose url ends with the new party's id.
        start.findViewById(R.id.right_btn).performClick();
        WebViewActivity web = host.untilFront(WebViewActivity.class, 5000);
        PartyApi.Party party = AppHost.backend.state().community.parties.get(0);
        assertEquals(AppHost.backend.bbsUrl() + "/parties/" + party.id, web.getIntent().getStringExtra("url"));
        assertEquals(List.of("周末棋盘山夜滑", time, "棋盘山滑雪场", "沈阳市沈北新区棋盘山风景区", "6", name),
                List.of(party.content, party.time, party.location, party.detailAddress, party.peopleNumber, party.liquor));
        assertEquals(1, party.products.size());
        // Two taps on one product give one product line with count 2.
        assertEquals(2, party.products.get(0).count);
    }

    @Test
    public void commentReplyAndActOnComments() {
        MainActivity main = partyTab();
        ListView feed = list(main.fragments[2].getView(), R.id.topic_pull_refresh_list);
        // Position 4 of the feed is a topic with two comments.
        row(feed, 4).findViewById(R.id.top_list_all_layout).performClick();
        TopicDetailActivity detail = host.untilFront(TopicDetailActivity.class, 5000);
        assertTrue(host.until(() -> detail.comments.size() == 2, 5000));
        ListView comments = detail.listView;
        detail.findViewById(R.id.repeat_layout).performClick();
        write("好帖");
        host.untilFront(TopicDetailActivity.class, 5000);
        // The comment list has a header at position 0, so the new third comment sits at position
        // 3.
        assertTrue(host.until(() -> detail.comments.size() == 3, 5000));
        assertEquals("好帖", comment(comments, 3).getContent());
        // The feed row's comment count updates to 3 without a reload.
        assertEquals(3, ((TopicListBean.ItemListBean) feed.getAdapter().getItem(4)).getCommentCount());
        // A reply to the first comment.
        row(comments, 1).findViewById(R.id.repeat_layout).performClick();
        write("同感");
        host.untilFront(TopicDetailActivity.class, 5000);
        assertTrue(host.until(() -> detail.comments.size() == 4, 5000));
        assertEquals("同感", comment(comments, 4).getContent());
        assertEquals(2, comment(comments, 1).getReplyCount());
        assertEquals(1, comment(comments, 1).getIsReply());
        // Like, report and block another's comment; delete my own.
        row(comments, 2).findViewById(R.id.favor_layout).performClick();
        // The like on another's comment shows as a useful count of 1.
        assertTrue(host.until(() -> comment(comments, 2).getUsefulCount() == 1, 5000));
        row(comments, 2).findViewById(R.id.more_function_layout).performClick();
        // On another's comment the delete entry is hidden; the first entry reports and the second
        // blocks.
        assertEquals(View.GONE, popup(detail).findViewById(R.id.popup_layout_detail_layout3).getVisibility());
        popup(detail).findViewById(R.id.popup_layout_detail_layout1).performClick();
        fillDialog("不友善");
        assertTrue(host.until(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The backend's second comment is the one just liked and reported.
        PartyApi.Comment reported = AppHost.backend.state().community.comments.get(1);
        assertEquals(Set.of(1L), reported.usefulBy);
        assertEquals(List.of("1:不友善"), reported.reports);
        row(comments, 2).findViewById(R.id.more_function_layout).performClick();
        popup(detail).findViewById(R.id.popup_layout_detail_layout2).performClick();
        assertTrue(host.until(() -> "拉黑成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(Set.of(2L), AppHost.backend.state().community.blacklists.get(1L));
        // Position 3 holds the signed-in user's own comment, whose menu deletes it.
        row(comments, 3).findViewById(R.id.more_function_layout).performClick();
        popup(detail).findViewById(R.id.popup_layout_detail_layout3).performClick();
        assertTrue(host.until(() -> detail.comments.size() == 3, 5000));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.backend.state().community.comments.stream().noneMatch(c -> "好帖".equals(c.content)));
    }

    @Test
    public void rowActionsOnACirclePageAlsoUpdateTheFeed() {
        MainActivity main = partyTab();
        ListView feed = list(main.fragments[2].getView(), R.id.topic_pull_refresh_list);
        // The first circle shortcut opens the circle holding topics 103 and 101.
        row(feed, 0).findViewById(R.id.party_circle_first_layout).performClick();
        CircleActivity circle = host.untilFront(CircleActivity.class, 5000);
        assertTrue(host.until(() -> circle.topicList.size() == 2, 5000));
        ListView rows = list(circle.getWindow().getDecorView(), R.id.pullToRefreshListView);
        // Position 2 is the circle's second topic, 101; a like from user 1 joins user 2's and
        // raises its count to 2.
        row(rows, 2).findViewById(R.id.top_list_zan_layout).performClick();
        assertTrue(host.until(() -> circle.topicList.get(1).getPraiseCount() == 2, 5000));
        assertEquals(Set.of(1L, 2L), topic(101).praisedBy);
        // The feed row for the same topic shows the new count, so both lists share the update.
        assertEquals(2, ((TopicListBean.ItemListBean) feed.getAdapter().getItem(4)).getPraiseCount());
        row(rows, 1).findViewById(R.id.top_list_more_function_layout).performClick();
        // Deleting topic 103 from the circle page removes it from the backend, the circle page and
        // the feed.
        popup(circle).findViewById(R.id.delete_popup_layout).performClick();
        assertTrue(host.until(() -> circle.topicList.size() == 1, 5000));
        assertEquals(null, topic(103));
        assertEquals(4, feed.getAdapter().getCount());
    }

    /** A finger drag on a pull-to-refresh list, from y0 to y1. */
    static void drag(View v, float y0, float y1) {
        // Sends a down at y0, five moves that each cover a fifth of the distance, then an up at
        // y1, 10 ms apart; a drag from 400 to 100 moves through 340, 280, 220, 160 and 100.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, y0, 0));
        for (int i = 1; i <= 5; i++) v.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * i / 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, 100, y1, 0));
    }

    @Test
    public void commentPagesLoadMoreRefreshAndFilter() {
        List<PartyApi.Comment> all = AppHost.backend.state().community.comments;
        // Ten comments on topic 102 with floors 1 to 10; the user id 2 - i % 2 gives user 1 for
        // odd i and user 2 for even i, so five belong to user 1.
        for (int i = 1; i <= 10; i++) {
            PartyApi.Comment c = new PartyApi.Comment();
            c.id = 300 + i;
            c.topicId = 102;
            c.userId = 2 - i % 2;
            c.floor = i;
            c.content = "第" + i + "楼";
            c.createTime = "2024-12-05 10:00:00";
            all.add(c);
        }
        TopicDetailActivity detail = host.launch(new Intent(app, TopicDetailActivity.class).putExtra("topicId", 102L).putExtra("fromView", "PartyFragment"));
        // The ten new comments make up the first page.
        assertTrue(host.until(() -> detail.comments.size() == 10, 5000));
        // A full page lets a pull-up ask for the next one; an empty one says so and adds nothing.
        detail.listView.setSelection(detail.listView.getCount() - 1);
        // One step lets the list settle at its end before the pull-up, so the drag counts as
        // loading more.
        host.step();
        drag(detail.pullToRefreshScrollView, 400, 100);
        assertTrue(host.until(() -> "没有更多".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The empty next page leaves the list unchanged and the page index at 1.
        assertEquals(1, detail.pageIndex);
        assertEquals(10, detail.comments.size());
        // A pull-down replaces the list with page 0, where the last comment now comes first.
        all.get(all.size() - 1).floor = 0;
        detail.listView.setSelection(0);
        host.step();
        // The downward drag from the top refreshes the list.
        drag(detail.pullToRefreshScrollView, 50, 600);
        assertTrue(host.until(() -> detail.comments.get(0).getId() == 310 && detail.pageIndex == 0, 5000));
        assertEquals(10, detail.comments.size());
        // Only the topic author's comments.
        detail.filterIcon.performClick();
        assertTrue(host.until(() -> detail.comments.size() == 5, 5000));
        // The filter keeps only comments by user 1, the topic's author here, so five of the ten
        // remain.
        assertTrue(detail.comments.stream().allMatch(c -> c.getUserId().equals("1")));
    }

    @Test
    public void postingRefusesEmptyTextAndMoreThanNinePhotos() throws Exception {
        placeImages(app, 10);
        // The form starts with no circle chosen, and the user is signed out, so the first publish
        // goes to login.
        StartTopicActivity start = host.launch(new Intent(app, StartTopicActivity.class).putExtra("circleId", -1L).putExtra("circleName", "").putExtra("updateView", "PartyFragment"));
        View publish = start.findViewById(R.id.head_other);
        publish.performClick();
        host.untilFront(LoginActivity.class, 5000).finish();
        host.untilFront(StartTopicActivity.class, 5000);
        host.signIn("13800000001", "abc123");
        publish.performClick();
        // Once signed in, empty text is refused first and a missing circle next.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        start.activityStartTopicContent.setText("没有圈子");
        publish.performClick();
        assertEquals("请选择圈子", ShadowToast.getTextOfLatestToast());
        // The picker takes nine photos at most; with nine the add cell is gone.
        GridView grid = (GridView) start.findViewById(R.id.image_grid);
        grid.performItemClick(null, 0, 0);
        PhotoPickerActivity picker = host.untilFront(PhotoPickerActivity.class, 5000);
        GridView pick = (GridView) picker.findViewById(R.id.photo_grid);
        // Ten picks are tried, the tenth is refused with a toast, and nine are kept.
        for (int i = 1; i <= 10; i++) pick.performItemClick(null, i, i);
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.head_other).performClick();
        host.untilFront(StartTopicActivity.class, 5000);
        assertEquals(9, start.imagePaths.size());
        // With nine photos the add-cell entry is gone.
        assertTrue(!start.imagePaths.contains("000000"));
        // Deleting one in the preview brings the add cell back.
        grid.performItemClick(null, 0, 0);
        PhotoPreviewActivity preview = host.untilFront(PhotoPreviewActivity.class, 5000);
        // The preview's title button deletes the shown photo; back returns to the form.
        preview.findViewById(R.id.head_other).performClick();
        preview.findViewById(R.id.head_back).performClick();
        host.untilFront(StartTopicActivity.class, 5000);
        assertEquals(9, start.imagePaths.size());
        // Eight photos remain and the add-cell entry returns as the ninth.
        assertEquals("000000", start.imagePaths.get(8));
        // Comments and reports refuse empty text too.
        WriteTopicCommentActivity write = host.launch(new Intent(app, WriteTopicCommentActivity.class).putExtra("topicId", 101L));
        write.findViewById(R.id.head_other).performClick();
        // An empty comment is refused before any request, so the backend still holds only its two
        // seeded comments.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(2, AppHost.backend.state().community.comments.size());
    }
}
