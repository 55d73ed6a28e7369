package cn.norvibex.snowonline.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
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

import com.baidu.location.LocationClient;

import cn.norvibex.snowonline.AppHost;
import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.TopicCommentListBean;
import cn.norvibex.snowonline.photopicker.PhotoPickerActivity;
import cn.norvibex.snowonline.beans.TopicListBean;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J34-J39: the community (party tab) jobs, from the app's start, signed in. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    /** MainActivity as the start opens it, signed in as the first seed user, on the party tab with its feed loaded. */
    private MainActivity partyTab() {
        MainActivity main = host.launch(MainActivity.class);
        host.signIn("13800000001", "abc123");
        main.findViewById(R.id.tab_party).performClick();
        assertTrue(host.until(() -> list(main.fragments[2].getView(), R.id.topic_pull_refresh_list).getAdapter().getCount() > 1, 10000));
        return main;
    }

    static ListView list(View root, int id) {
        return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
    }

    /** A fresh row view for a list position (headers count), bound by the app's adapter. */
    static View row(ListView list, int position) {
        ListAdapter a = list.getAdapter();
        return a.getView(position, null, list);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The latest window a PopupWindow put on this activity. */
    static View popup(Activity activity) {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        return views.get(views.size() - 1);
    }

    /** Types into the latest EditDialog and taps its confirm button. */
    static void fillDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText(text);
        dialog.findViewById(R.id.sure_button).performClick();
    }

    PartyApi.Topic topic(long id) {
        return AppHost.backend.state().community.topics.stream().filter(t -> t.id == id).findFirst().orElse(null);
    }

    @Test
    public void feedShowsTopicsAndCircleShortcuts() {
        MainActivity main = partyTab();
        View page = main.fragments[2].getView();
        ListView feed = list(page, R.id.topic_pull_refresh_list);
        View first = row(feed, 1);
        assertEquals("万龙雪场交通和雪票攻略", text(first, R.id.gatherfragment_listview_content));
        assertEquals("来自：雪场攻略", text(first, R.id.gathertfragment_listview_user_quanzi));
        View header = row(feed, 0);
        assertEquals("双板技术", text(header.findViewById(R.id.party_circle_first_layout), R.id.topic_circle_name));
        assertEquals(View.VISIBLE, header.findViewById(R.id.party_circle_sixth_layout).getVisibility());
        header.findViewById(R.id.party_circle_second_layout).performClick();
        CircleActivity circle = host.untilFront(CircleActivity.class, 5000);
        assertTrue(host.until(() -> circle.circleDetail != null, 5000));
        assertEquals("单板天地", circle.circleDetail.getName());
    }

    @Test
    public void circleListLeadsToACirclePageWithNewsAndTabs() {
        MainActivity main = partyTab();
        row(list(main.fragments[2].getView(), R.id.topic_pull_refresh_list), 0).findViewById(R.id.party_circle_sixth_layout).performClick();
        CircleListActivity circles = host.untilFront(CircleListActivity.class, 5000);
        assertTrue(host.until(() -> circles.items.size() == 7, 5000));
        ListView list = list(circles.getWindow().getDecorView(), R.id.pull_to_refresh_listview);
        list.performItemClick(row(list, 0), 0, 0);
        CircleActivity circle = host.untilFront(CircleActivity.class, 5000);
        assertTrue(host.until(() -> circle.topicList.size() == 2, 5000));
        assertEquals("刻滑、猫跳、平行式转弯", text(circle.headerView, R.id.tag_tv));
        assertEquals(103, circle.topicList.get(0).getId());
        // News: three of five shown, then all on "查看更多".
        ListView news = (ListView) circle.headerView.findViewById(R.id.listview);
        assertTrue(host.until(() -> news.getAdapter() != null && news.getAdapter().getCount() == 3, 5000));
        circle.headerView.findViewById(R.id.expand_layout).performClick();
        assertTrue(host.until(() -> news.getAdapter().getCount() == 5, 5000));
        assertEquals("收起", text(circle.headerView, R.id.expand_tv));
        news.performItemClick(news.getAdapter().getView(4, null, news), 4, 4);
        WebViewActivity web = host.untilFront(WebViewActivity.class, 5000);
        assertEquals(AppHost.backend.base + "/page/ski-news5", web.getIntent().getStringExtra("url"));
        web.finish();
        host.untilFront(CircleActivity.class, 5000);
        // 最热 puts the topic with a praise and two comments first; 精华 shows the essence ones.
        circle.findViewById(R.id.activiy_gather_circle_hotlayout).performClick();
        assertTrue(host.until(() -> circle.topicList.get(0).getId() == 101, 5000));
        AppHost.backend.state().community.topics.get(0).essence = false;
        circle.findViewById(R.id.activiy_gather_circle_jinghualayout).performClick();
        assertTrue(host.until(() -> circle.topicList.size() == 1 && circle.topicList.get(0).getId() == 103, 5000));
    }

    @Test
    public void readATopicLikeReportBlockItsAuthorAndDeleteMine() {
        MainActivity main = partyTab();
        ListView feed = list(main.fragments[2].getView(), R.id.topic_pull_refresh_list);
        row(feed, 1).findViewById(R.id.top_list_all_layout).performClick();
        TopicDetailActivity detail = host.untilFront(TopicDetailActivity.class, 5000);
        assertTrue(host.until(() -> detail.topicDetail != null, 5000));
        assertEquals("万龙雪场交通和雪票攻略", detail.contentView.getText().toString());
        // A like counts once: the server holds it and the feed row shows it.
        detail.findViewById(R.id.zan_layout).performClick();
        assertTrue(host.until(() -> detail.praiseState == 1, 5000));
        assertEquals(Set.of(1L), topic(104).praisedBy);
        assertEquals(1, ((TopicListBean.ItemListBean) feed.getAdapter().getItem(1)).getPraiseCount());
        // Another's topic: report and block, no delete.
        detail.menuButton.performClick();
        assertEquals(View.GONE, popup(detail).findViewById(R.id.delete_container).getVisibility());
        popup(detail).findViewById(R.id.report_container).performClick();
        fillDialog("广告");
        assertTrue(host.until(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(List.of("1:广告"), topic(104).reports);
        detail.menuButton.performClick();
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
        return (TopicCommentListBean.ItemListBean) list.getAdapter().getItem(position);
    }

    /** Writes and sends a comment on the WriteTopicCommentActivity in front. */
    private void write(String text) {
        WriteTopicCommentActivity write = host.untilFront(WriteTopicCommentActivity.class, 5000);
        ((EditText) write.findViewById(R.id.comment_content_edittext)).setText(text);
        write.findViewById(R.id.head_other).performClick();
    }

    /** Puts PNG files among the device's images, through the media store the picker reads. */
    static void placeImages(Context context, int n) throws Exception {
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
        LocationClient.setLocationForTest("辽宁省|沈阳市|58|沈阳市沈北新区棋盘山|41.92|123.67");
        try {
            MainActivity main = partyTab();
            main.findViewById(R.id.tab_party).performClick();
            popup(main).findViewById(R.id.juju_start_topic).performClick();
            StartTopicActivity start = host.untilFront(StartTopicActivity.class, 5000);
            start.findViewById(R.id.start_topic_quanzi_layout).performClick();
            CircleListActivity circles = host.untilFront(CircleListActivity.class, 5000);
            assertTrue(host.until(() -> circles.items.size() == 7, 5000));
            ListView list = list(circles.getWindow().getDecorView(), R.id.pull_to_refresh_listview);
            list.performItemClick(row(list, 0), 0, 0);
            host.untilFront(StartTopicActivity.class, 5000);
            assertEquals("双板技术", start.startTopicQuanziTv.getText().toString());
            GridView grid = (GridView) start.findViewById(R.id.image_grid);
            grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
            PhotoPickerActivity picker = host.untilFront(PhotoPickerActivity.class, 5000);
            GridView pick = (GridView) picker.findViewById(R.id.photo_grid);
            List<Object> picked = List.of(pick.getAdapter().getItem(1), pick.getAdapter().getItem(3), "000000");
            pick.performItemClick(null, 1, 1);
            pick.performItemClick(null, 3, 3);
            picker.findViewById(R.id.head_other).performClick();
            host.untilFront(StartTopicActivity.class, 5000);
            assertEquals(picked, start.imagePaths);
            start.activityStartTopicContent.setText("棋盘山今天雪很好");
            start.findViewById(R.id.head_other).performClick();
            host.untilFront(MainActivity.class, 10000);
            assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
            PartyApi.Topic posted = AppHost.backend.state().community.topics.get(AppHost.backend.state().community.topics.size() - 1);
            assertEquals("棋盘山今天雪很好", posted.content);
            assertEquals("沈阳市", posted.city);
            assertEquals(2, posted.imgs.size());
            String file = posted.imgs.get(1).imgurl.substring(posted.imgs.get(1).imgurl.lastIndexOf('/') + 1);
            assertTrue(AppHost.backend.state().files.get(file).length > 0);
            // First in its circle, and in the reloaded feed.
            ListView feed = list(main.fragments[2].getView(), R.id.topic_pull_refresh_list);
            assertTrue(host.until(() -> ((TopicListBean.ItemListBean) feed.getAdapter().getItem(1)).getId() == posted.id, 5000));
            row(feed, 0).findViewById(R.id.party_circle_first_layout).performClick();
            CircleActivity circle = host.untilFront(CircleActivity.class, 5000);
            assertTrue(host.until(() -> circle.topicList.size() == 3, 5000));
            assertEquals(posted.id, circle.topicList.get(0).getId());
            assertEquals(2, circle.topicList.get(0).getImgs().size());
        } finally {
            LocationClient.setLocationForTest(null);
        }
    }

    @Test
    public void commentReplyAndActOnComments() {
        MainActivity main = partyTab();
        ListView feed = list(main.fragments[2].getView(), R.id.topic_pull_refresh_list);
        row(feed, 4).findViewById(R.id.top_list_all_layout).performClick();
        TopicDetailActivity detail = host.untilFront(TopicDetailActivity.class, 5000);
        assertTrue(host.until(() -> detail.comments.size() == 2, 5000));
        ListView comments = detail.listView;
        detail.findViewById(R.id.repeat_layout).performClick();
        write("好帖");
        host.untilFront(TopicDetailActivity.class, 5000);
        assertTrue(host.until(() -> detail.comments.size() == 3, 5000));
        assertEquals("好帖", comment(comments, 3).getContent());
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
        assertTrue(host.until(() -> comment(comments, 2).getUsefulCount() == 1, 5000));
        row(comments, 2).findViewById(R.id.more_function_layout).performClick();
        assertEquals(View.GONE, popup(detail).findViewById(R.id.popup_layout_detail_layout3).getVisibility());
        popup(detail).findViewById(R.id.popup_layout_detail_layout1).performClick();
        fillDialog("不友善");
        assertTrue(host.until(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        PartyApi.Comment reported = AppHost.backend.state().community.comments.get(1);
        assertEquals(Set.of(1L), reported.usefulBy);
        assertEquals(List.of("1:不友善"), reported.reports);
        row(comments, 2).findViewById(R.id.more_function_layout).performClick();
        popup(detail).findViewById(R.id.popup_layout_detail_layout2).performClick();
        assertTrue(host.until(() -> "拉黑成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(Set.of(2L), AppHost.backend.state().community.blacklists.get(1L));
        row(comments, 3).findViewById(R.id.more_function_layout).performClick();
        popup(detail).findViewById(R.id.popup_layout_detail_layout3).performClick();
        assertTrue(host.until(() -> detail.comments.size() == 3, 5000));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.backend.state().community.comments.stream().noneMatch(c -> "好帖".equals(c.content)));
    }
}
