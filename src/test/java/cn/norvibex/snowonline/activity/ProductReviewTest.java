/*
 * Follows a signed-in user from the personal tab's 待评价 tile into the review form for the one
 * waiting product, then submits reviews. openTheForm sets host, reviews, pending and done, so
 * after the form closes the tests can still check the two lists of CommodityCommentActivity. The
 * backend's comments for product 10031 show what was sent: the star level and the text.
 */
package cn.norvibex.snowonline.activity;

import android.graphics.drawable.ShapeDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.norvibex.snowonline.AppHost;
import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reviewing a bought product from the personal tab's 待评价 tile. */
@RunWith(RobolectricTestRunner.class)
public class ProductReviewTest {
    /**
     * Set by openTheForm, which each test calls first.
     */
    private AppHost host;
    private ListView pending, done;
    private CommodityCommentActivity reviews;

    /** Signs in, opens the personal tab's 待评价 tile and taps the one product waiting for a review. */
    private CreateCommodityCommentActivity openTheForm() {
        host = new AppHost();
        host.signIn("13800000001", "abc123");
        MainActivity main = host.launch(MainActivity.class);
        main.findViewById(R.id.tab_personal).performClick();
        host.step();
        main.findViewById(R.id.waitCommentLayout).performClick();
        reviews = host.untilFront(CommodityCommentActivity.class, 5000);
        pending = ((PullToRefreshListView) reviews.findViewById(R.id.uncomment_list)).getRefreshableView();
        done = ((PullToRefreshListView) reviews.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // The pending list must hold exactly one row and the commented list none before the tap,
        // so the later counts show a move rather than an addition.
        assertTrue(host.until(() -> pending.getChildCount() == 1, 5000));
        assertEquals(0, done.getCount());
        assertEquals("加绒保暖手套", ((TextView) pending.getChildAt(0).findViewById(R.id.uncomment_item_name)).getText().toString());
        pending.getChildAt(0).performClick();
        return host.untilFront(CreateCommodityCommentActivity.class, 5000);
    }

    @Test
    public void aReviewMovesTheProductFromUncommentedToCommented() {
        CreateCommodityCommentActivity form = openTheForm();
        assertEquals("加绒保暖手套", form.activiyCommentCommodityNametv.getText().toString());
        View stars = form.activiyCommentCommodityStar1ratingbar;
        // The bar is a ViewGroup of star views. This x lies one pixel inside the fourth child
        // (index 3), so a down event there picks four stars. Only ACTION_DOWN is sent, so the
        // rating must be taken when the touch goes down.
        float fourth = ((android.view.ViewGroup) stars).getChildAt(3).getLeft() + 1;
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fourth, 5, 0));
        // The ampersand and hash check that the text comes back unchanged, both in the list row
        // and in the backend.
        form.activiyCommentCommodityCommentet.setText("很暖和 & 不起球 #好评");
        form.findViewById(R.id.right_tv).performClick();
        assertTrue(host.until(() -> "评价已提交".equals(ShadowToast.getTextOfLatestToast()), 5000));

        host.untilFront(CommodityCommentActivity.class, 5000);
        // Once the form closes, both lists refresh: pending drops to 0 rows and the commented list
        // shows the one review.
        assertTrue(host.until(() -> pending.getCount() == 0 && done.getChildCount() == 1, 5000));
        // The uncommented section stays visible even with no rows left in it.
        assertEquals(View.VISIBLE, reviews.findViewById(R.id.uncomment_commodity_layout).getVisibility());
        View row = done.getChildAt(0);
        assertEquals("很暖和 & 不起球 #好评", ((TextView) row.findViewById(R.id.havecomment_evaluation_listview_item_comment)).getText().toString());
        // The review now shows among the product's comments.
        assertTrue(AppHost.backend.state().comments("10031").stream().anyMatch(c -> c.commentText.equals("很暖和 & 不起球 #好评") && c.commentLevel.equals("4")));
    }

    @Test
    public void aReviewNeedsTextAndUntouchedStarsMeanFive() {
        CreateCommodityCommentActivity form = openTheForm();
        // The untouched bar shows the five stars it will send, each a dot with a size.
        ShapeDrawable fifth = (ShapeDrawable) ((ImageView) form.activiyCommentCommodityStar1ratingbar.getChildAt(4)).getDrawable();
        // A ShapeDrawable has no intrinsic size unless one is set, so a positive width and height
        // show the star was given one; the colour must be 0xFFFFB400.
        assertTrue(fifth.getIntrinsicWidth() > 0 && fifth.getIntrinsicHeight() > 0);
        assertEquals(0xFFFFB400, fifth.getPaint().getColor());
        form.findViewById(R.id.right_tv).performClick();
        // Empty text is refused on the form with a toast.
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
        // step lets any pending request run, so the empty comment list shows that nothing was
        // sent.
        host.step();
        assertTrue(AppHost.backend.state().comments("10031").isEmpty());
        form.activiyCommentCommodityCommentet.setText("好");
        form.findViewById(R.id.right_tv).performClick();
        assertTrue(host.until(() -> "评价已提交".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Submitted without touching the bar, the review carries level 5.
        assertEquals("5", AppHost.backend.state().comments("10031").get(0).commentLevel);
    }
}
