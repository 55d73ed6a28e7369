/*
 * Drives the coupon screens through an in-process host and backend stub, then checks the coupon
 * names read back from each tab's list rows. The helpers chain together: tabs picks the three tab
 * fragments in a fixed order, list unwraps a tab's pull-to-refresh list, row renders one adapter
 * row, and names collects one name per row. Lists fill asynchronously, so each test polls with
 * host.until before it asserts. Where a test edits backend state, it does so before launching, so
 * the first load already sees the change.
 */
package cn.norvibex.snowonline.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.State;
import cn.norvibex.snowonline.AppHost;
import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.fragments.ExpiredCouponFragment;
import cn.norvibex.snowonline.fragments.UnUseCouponFragment;
import cn.norvibex.snowonline.fragments.UsedCouponFragment;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My coupons in three tabs, adding one by code. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    /**
     * Tries the tab's coupon list id first and falls back to the other list id when the first is
     * absent from the fragment's view; either way it returns the inner ListView. The fragment's
     * view must already exist, or getView() returns null.
     */
    static ListView list(Fragment tab) {
        View v = tab.getView().findViewById(R.id.pull_coupon_list_on_user_coupon);
        return ((PullToRefreshListView) (v != null ? v : tab.getView().findViewById(R.id.pull_to_refresh_listView))).getRefreshableView();
    }

    /** The unused, used and expired tabs. */
    static List<Fragment> tabs(MyCouponActivity coupons) {
        List<Fragment> out = new ArrayList<>();
        // This order fixes the indices the tests use: 0 is unused, 1 is used and 2 is expired.
        // get() throws if no fragment of that class is among the manager's fragments.
        for (Class<?> type : List.of(UnUseCouponFragment.class, UsedCouponFragment.class, ExpiredCouponFragment.class)) {
            out.add(coupons.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
        }
        return out;
    }

    static View row(Fragment tab, int i) {
        // A null convertView makes the adapter build a fresh row on each call, so the row is never
        // a recycled view.
        return list(tab).getAdapter().getView(i, null, list(tab));
    }

    /** The coupon names a tab's list shows. */
    static List<String> names(Fragment tab) {
        List<String> out = new ArrayList<>();
        // The count is read again on each pass, so the loop follows the adapter's current data.
        for (int i = 0; i < list(tab).getAdapter().getCount(); i++) {
            out.add(text(row(tab, i), R.id.user_coupon_item_name));
        }
        return out;
    }

    @Test
    public void addACouponByCodeAndSeeItUnused() {
        AppHost host = new AppHost();
        MyCouponActivity coupons = AddressesTest.openPersonalTile(host, R.id.couponLayout, MyCouponActivity.class);
        List<Fragment> tabs = tabs(coupons);
        // Waits up to 5000 ms for the unused tab to load its one coupon. The seeded data also
        // holds one expired coupon, which tab 2 shows.
        host.until(() -> names(tabs.get(0)).size() == 1, 5000);
        assertEquals(List.of("满500减50"), names(tabs.get(0)));
        assertEquals(List.of("立减10元"), names(tabs.get(2)));

        coupons.findViewById(R.id.title_action_button_tv).performClick();
        AddCouponActivity add = host.untilFront(AddCouponActivity.class, 5000);
        ((EditText) add.findViewById(R.id.coupon_input)).setText("GOGGLE 30");
        // On the add screen the action button is looked up inside that screen's own title bar
        // rather than directly on the activity.
        add.findViewById(R.id.add_coupon_title).findViewById(R.id.title_action_button_tv).performClick();
        host.untilFront(MyCouponActivity.class, 5000);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The added coupon appears in the unused tab after the existing one, giving two names in
        // that order.
        host.until(() -> names(tabs.get(0)).size() == 2, 5000);
        assertEquals(List.of("满500减50", "滑雪镜立减30"), names(tabs.get(0)));

        coupons.findViewById(R.id.title_action_button_tv).performClick();
        add = host.untilFront(AddCouponActivity.class, 5000);
        ((EditText) add.findViewById(R.id.coupon_input)).setText("goggle30");
        // Submits the same code in lowercase without the space. The test expects this to match the
        // coupon already added, so the refusal toast appears and the add screen stays in front.
        add.findViewById(R.id.add_coupon_title).findViewById(R.id.title_action_button_tv).performClick();
        host.until(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(AddCouponActivity.class, host.front().getClass());
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTabShowsCouponsOfItsStateAndAScopedOneListsItsProducts() {
        AppHost host = new AppHost();
        host.signIn("13800000001", "abc123");
        State s = AppHost.backend.state();
        // Marks the first seeded member coupon used and gives member 1 a second member coupon for
        // coupon 802. Both changes happen before launch, so each tab's first load sees them.
        s.memberCoupons.get(0).used = true;
        State.MemberCoupon goggles = new State.MemberCoupon();
        goggles.id = "5003";
        goggles.couponId = "802";
        goggles.memberId = 1;
        s.memberCoupons.add(goggles);
        MyCouponActivity coupons = host.launch(MyCouponActivity.class);
        List<Fragment> tabs = tabs(coupons);
        // Waits until each of the three tabs holds exactly one row.
        host.until(() -> names(tabs.get(0)).size() == 1 && names(tabs.get(1)).size() == 1 && names(tabs.get(2)).size() == 1, 5000);
        assertEquals(List.of("滑雪镜立减30"), names(tabs.get(0)));
        assertEquals(List.of("满500减50"), names(tabs.get(1)));
        assertEquals(List.of("立减10元"), names(tabs.get(2)));
        // The unused row hides its state label, while the used and expired rows show theirs as
        // text.
        assertEquals(View.GONE, row(tabs.get(0), 0).findViewById(R.id.user_coupon_item_state).getVisibility());
        assertEquals("已使用", text(row(tabs.get(1), 0), R.id.user_coupon_item_state));
        assertEquals("已过期", text(row(tabs.get(2), 0), R.id.user_coupon_item_state));

        // A coupon for all products opens nothing; one for some products lists them.
        list(tabs.get(1)).performItemClick(null, 0, 0);
        // One step lets any started activity come to the front. The coupon screen staying in front
        // shows that tapping the used coupon opened nothing.
        host.step();
        assertEquals(coupons, host.front());
        list(tabs.get(0)).performItemClick(null, 0, 0);
        CouponCanUseCommodity products = host.untilFront(CouponCanUseCommodity.class, 5000);
        ListView productList = ((PullToRefreshListView) products.findViewById(R.id.coupon_commodity_list)).getRefreshableView();
        // The product list for coupon 802 loads asynchronously and should hold one product.
        host.until(() -> productList.getAdapter().getCount() == 1, 5000);
        assertEquals("全景防雾滑雪镜", text(productList.getAdapter().getView(0, null, productList), R.id.item_layout_coupon_use_goods_name_text));
    }

    @Test
    public void anEmptyOrUnknownCodeIsRefused() {
        AppHost host = new AppHost();
        host.signIn("13800000001", "abc123");
        AddCouponActivity add = host.launch(AddCouponActivity.class);
        EditText code = (EditText) add.findViewById(R.id.coupon_input);
        View ok = add.findViewById(R.id.add_coupon_title).findViewById(R.id.title_action_button_tv);
        code.setText("   ");
        ok.performClick();
        // Whitespace-only input is refused at once with a prompt toast, without polling the host.
        assertEquals("请输入优惠券码", ShadowToast.getTextOfLatestToast());
        code.setText("NOSUCHCODE");
        ok.performClick();
        // An unknown code is refused by the backend, so the test polls for that toast. Afterwards
        // member 1 still has two coupons and the add screen stays in front.
        assertTrue(host.until(() -> "优惠码无效".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(2, AppHost.backend.state().coupons(1).size());
        assertEquals(add, host.front());
    }
}
