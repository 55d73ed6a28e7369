/*
 * Robolectric tests cover the cart both as MainActivity's cart tab and as CartActivity, checked
 * against the backend's cart for account 1. Each test instance has its own AppHost and a live
 * reference to that cart list, so after each tap the test can compare the total the screen shows
 * with the backend's line counts and selection. Helpers build row views straight from the adapter
 * and poll the total text. The tests cover quantity changes, selection and select-all, refused
 * checkout, deleting to an empty cart, the logged-out state and a recreated cart page.
 */
package cn.norvibex.snowonline.fragments;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.State;
import cn.norvibex.snowonline.AppHost;
import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.activity.CartActivity;
import cn.norvibex.snowonline.activity.MainActivity;
import cn.norvibex.snowonline.http.HttpUserHelper;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The cart, as MainActivity's cart tab and as CartActivity. */
@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own host; cart is the backend's
     * list for account 1, read as it changes.
     */
    private final AppHost host = new AppHost();
    private final List<State.CartLine> cart = AppHost.backend.state().cart(1);

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Signs in, opens Main, steps once, then opens the cart tab and waits for at least one cart
     * line.
     */
    private MainActivity cartTab() {
        host.signIn("13800000001", "abc123");
        MainActivity main = host.launch(MainActivity.class);
        host.step();
        main.findViewById(R.id.tab_cart).performClick();
        // More than one entry is needed because the list holds one entry beyond the cart lines:
        // two with one line, one when empty.
        assertTrue(host.until(() -> rows(main).getCount() > 1, 5000));
        return main;
    }

    private static ListView rows(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.cart_refresh_listview)).getRefreshableView();
    }

    /** Row i's view as the list binds it. */
    private static View row(Activity a, int i) {
        ListView list = rows(a);
        // Builds row i with no recycled view, so a row can be used whether or not the list has
        // laid out its children.
        return list.getAdapter().getView(i, null, list);
    }

    private boolean total(Activity a, String amount) {
        // Polls until the total reads exactly 合计：¥ followed by the amount, for example 合计：¥349.0.
        return host.until(() -> text(a, R.id.tv_cost).equals("合计：¥" + amount), 5000);
    }

    @Test
    public void quantityChangesShowTheTotalTheBackendComputes() {
        MainActivity main = cartTab();
        // One line at 349.0; plus takes its count to 2 and the total to 698.0, 2 × 349.0, and
        // minus brings both back.
        assertTrue(total(main, "349.0"));
        row(main, 0).findViewById(R.id.cart_list_product_add_btn).performClick();
        assertTrue(total(main, "698.0"));
        assertEquals(2, cart.get(0).count);
        // The checkout button and the cart tab badge both show the count of 2.
        assertEquals("去结算(2)", text(main, R.id.btn_to_account));
        assertEquals("2", text(main, R.id.cart_count_text));
        row(main, 0).findViewById(R.id.cart_list_product_reduce_btn).performClick();
        assertTrue(total(main, "349.0"));
        assertEquals(1, cart.get(0).count);
    }

    @Test
    public void mayLikeSelectionSelectAllAndDelete() {
        MainActivity main = cartTab();
        GridView hot = main.findViewById(R.id.hot_products);
        // Waits for the three-item suggestion grid; item 1 is added below.
        assertTrue(host.until(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 3, 5000));
        // "You may like": its cart icon adds one, and the list reloads from the backend.
        hot.getAdapter().getView(1, null, hot).findViewById(R.id.cart_hot_product_item_add_btn).performClick();
        assertTrue(host.until(() -> rows(main).getCount() == 3, 5000));
        // The added line is selected too: 349.0 + 599.0 = 948.0, and select-all turns on.
        assertTrue(total(main, "948.0"));
        assertTrue(main.findViewById(R.id.iv_check).isSelected());

        row(main, 0).findViewById(R.id.cart_list_product_checked_img).performClick();
        // Unselecting the first line leaves 599.0 and turns select-all off; select-all then
        // reselects both, and a second tap clears both to 0.0.
        assertTrue(total(main, "599.0"));
        assertFalse(cart.get(0).selected);
        assertFalse(main.findViewById(R.id.iv_check).isSelected());
        main.findViewById(R.id.iv_check).performClick();
        assertTrue(total(main, "948.0"));
        assertTrue(main.findViewById(R.id.iv_check).isSelected());
        main.findViewById(R.id.iv_check).performClick();
        assertTrue(total(main, "0.0"));

        // Nothing selected: the backend refuses the checkout and the cart stays in front.
        main.findViewById(R.id.btn_to_account).performClick();
        assertTrue(host.until(() -> "请选择要结算的商品".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // With nothing selected, checkout is refused and Main stays in front.
        assertTrue(host.front() instanceof MainActivity);

        // "-" at one sends nothing.
        row(main, 0).findViewById(R.id.cart_list_product_reduce_btn).performClick();
        // Five steps give any request time to run; the count still being 1 shows minus at one sent
        // nothing.
        for (int i = 0; i < 5; i++) host.step();
        assertEquals(1, cart.get(0).count);

        // Deletes the top line twice, confirming each dialog; n copies left for the lambda, and
        // after each delete the backend size is n and the list count n + 1.
        for (int left = 1; left >= 0; left--) {
            row(main, 0).findViewById(R.id.cart_list_product_delete_btn).performClick();
            host.step();
            ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
            int n = left;
            assertTrue(host.until(() -> cart.size() == n && rows(main).getCount() == n + 1, 5000));
        }
        // An empty cart shows the empty layout and hides the checkout bar and the tab badge.
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_account).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.cart_count_text).getVisibility());
    }

    @Test
    public void loggedOutShowsTheEmptyCartUntilLogin() {
        CartActivity page = host.launch(CartActivity.class);
        host.step();
        // Logged out, the page shows the empty cart and hides both the checkout bar and the
        // may-like section.
        assertEquals(View.VISIBLE, page.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rl_account).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.llMayLike).getVisibility());
        host.signIn("13800000001", "abc123");
        // Signing in while the page is open reloads it: one line plus the extra entry, total
        // 349.0.
        assertTrue(host.until(() -> rows(page).getCount() == 2, 5000));
        assertTrue(total(page, "349.0"));
        // Logging out through the helper takes the page back to the empty cart with only the extra
        // entry.
        HttpUserHelper.getInstance().logout("test", RuntimeEnvironment.getApplication(), null);
        assertTrue(host.until(() -> rows(page).getCount() == 1, 5000));
        assertEquals(View.VISIBLE, page.findViewById(R.id.emptyLayout).getVisibility());
    }

    @Test
    public void aRecreatedCartPageHoldsOneCart() {
        // setup runs the page up to resumed; after recreate the fragment manager must hold exactly
        // one fragment, not a second cart beside the restored one.
        ActivityController<CartActivity> page = Robolectric.buildActivity(CartActivity.class).setup();
        page.recreate();
        assertEquals(1, page.get().getSupportFragmentManager().getFragments().size());
    }
}
