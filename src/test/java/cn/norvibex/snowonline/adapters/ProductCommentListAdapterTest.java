/*
 * Robolectric tests cover marking a product review useful and reporting it, from the product
 * page's review tab and from its short review list. Each test opens product 10001 through AppHost,
 * acts on review rows, and then checks the row text, the toasts and the review's usefulBy and
 * reports in the backend state. The report helper taps through the popup and the reason dialog, so
 * both tests submit reports the same way.
 */
package cn.norvibex.snowonline.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.State;
import cn.norvibex.snowonline.AppHost;
import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.activity.CommodityActivity;
import cn.norvibex.snowonline.activity.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On the product page's review tab, mark a review useful and report one. */
@RunWith(RobolectricTestRunner.class)
public class ProductCommentListAdapterTest {

    @Test
    public void reviewTabMarksUsefulAndReports() {
        AppHost host = new AppHost();
        host.signIn("13800000001", "abc123");
        CommodityActivity c = host.launch(new Intent(RuntimeEnvironment.getApplication(), CommodityActivity.class).putExtra("productid", "10001"));
        // The result of this wait is not asserted; the click below needs the link on screen.
        host.until(() -> c.findViewById(R.id.goodsEvaluationMore).isShown(), 5000);
        c.findViewById(R.id.goodsEvaluationMore).performClick();
        // The more-reviews link switches the pager to page 2, the review tab.
        assertEquals(2, ((ViewPager) c.findViewById(R.id.commodity_ViewPager)).getCurrentItem());
        ListView list = ((cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView) c.findViewById(R.id.commodity_comment_list)).getRefreshableView();
        // Waits until a row has been bound with its useful count.
        assertTrue(host.until(() -> list.getChildCount() > 0 && list.findViewById(R.id.usefulCountText) != null, 5000));
        View row = list.getChildAt(0);
        TextView useful = row.findViewById(R.id.usefulCountText);
        // Unmarked to start with; one tap takes the label from 0 to 1.
        assertEquals("有用 (0)", useful.getText().toString());
        useful.performClick();
        assertTrue(host.until(() -> "有用 (1)".equals(((TextView) list.getChildAt(0).findViewById(R.id.usefulCountText)).getText().toString()), 5000));
        // The top row is expected to be review 60002, and 1 is the signed-in account's id.
        State.Comment review = AppHost.backend.state.comments.stream().filter(x -> x.commentId.equals("60002")).findFirst().get();
        assertTrue(review.usefulBy.contains(1L));

        report(list.getChildAt(0), "广告");
        assertTrue(host.until(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Reports are stored as memberId:reason, here 1:广告.
        assertEquals("1:广告", review.reports.get(0));
    }

    /** Opens the report box of the review row and submits the reason. */
    static void report(View row, String reason) {
        // The useful layout opens a popup whose container opens the reason dialog that report
        // fills in and confirms.
        row.findViewById(R.id.usefulLayout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_container).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText(reason);
        dialog.findViewById(R.id.sure_button).performClick();
    }

    @Test
    public void signInIsAskedAndAReviewIsMarkedAndReportedOncePerMember() {
        AppHost host = new AppHost();
        CommodityActivity c = host.launch(new Intent(RuntimeEnvironment.getApplication(), CommodityActivity.class).putExtra("productid", "10001"));
        ListView info = c.findViewById(R.id.goodsEvaluationListview);
        // The product page's own short list of two reviews, used without switching to the review
        // tab.
        assertTrue(host.until(() -> info.getChildCount() == 2, 5000));
        info.getChildAt(1).findViewById(R.id.usefulCountText).performClick();
        // Logged out, useful asks for login; closing it returns to the product page, and signIn
        // then happens behind it.
        host.untilFront(LoginActivity.class, 5000).finish();
        host.untilFront(CommodityActivity.class, 5000);
        host.signIn("13800000001", "abc123");

        // The member already marked the second review: its count stays.
        TextView useful = info.getChildAt(1).findViewById(R.id.usefulCountText);
        assertEquals("有用 (1)", useful.getText().toString());
        useful.performClick();
        Dialog busy = ShadowDialog.getLatestDialog();
        // Once the busy dialog closes the request has finished; the count stays 1 because this
        // member had already marked the review.
        assertTrue(host.until(() -> !busy.isShowing(), 5000));
        assertEquals("有用 (1)", ((TextView) info.getChildAt(1).findViewById(R.id.usefulCountText)).getText().toString());

        // An empty reason is refused with a toast, and the dialog stays open so a reason can be
        // typed into it.
        report(info.getChildAt(0), "");
        assertEquals("请输入举报理由", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edittext)).setText("刷评");
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_button).performClick();
        assertTrue(host.until(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        report(info.getChildAt(0), "又一次");
        // A second report by the same member is refused, leaving one stored report on review
        // 60002.
        assertTrue(host.until(() -> "您已举报过该评价".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(1, AppHost.backend.state.comments.stream().filter(x -> x.commentId.equals("60002")).findFirst().get().reports.size());
    }
}
