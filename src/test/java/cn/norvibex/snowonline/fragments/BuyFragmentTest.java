/*
 * One Robolectric test checks the buy tab for a signed-in user: its product list loads from the
 * backend, each row's cart icon adds that product to the backend cart and raises the badge on the
 * cart tab, and tapping a row opens the product page with that product's id.
 */
package cn.norvibex.snowonline.fragments;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.norvibex.snowonline.AppHost;
import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.activity.CommodityActivity;
import cn.norvibex.snowonline.activity.MainActivity;
import cn.norvibex.snowonline.beans.CommodityListInfo;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Product lists on the buy tab: every product family once; the row's cart icon raises the cart tab's badge. */
@RunWith(RobolectricTestRunner.class)
public class BuyFragmentTest {

    @Test
    public void buyTabListsProductsAndQuickAddRaisesTheCartTabBadge() {
        AppHost host = new AppHost();
        host.signIn("13800000001", "abc123");
        MainActivity main = host.launch(MainActivity.class);
        main.findViewById(R.id.tab_buy).performClick();
        // The tab's list view exists only after the tab is opened, so it is awaited before use.
        assertTrue(host.until(() -> main.findViewById(R.id.buy_list) != null, 5000));
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.buy_list)).getRefreshableView();
        // Five products are expected, with 10001 first.
        assertTrue(host.until(() -> list.getAdapter().getCount() == 5, 5000));
        assertEquals("10001", ((CommodityListInfo.RowsBean) list.getAdapter().getItem(0)).getProductId());
        TextView badge = main.findViewById(R.id.cart_count_text);
        // The badge starts at 1 from the account's existing cart; the quick add raises it to 2 and
        // creates a 10001 line with count 1.
        assertTrue(host.until(() -> "1".equals(badge.getText().toString()), 5000));
        list.getChildAt(0).findViewById(R.id.item_category_product_cart_button).performClick();
        assertTrue(host.until(() -> "2".equals(badge.getText().toString()), 5000));
        assertEquals(1, AppHost.backend.state.cart(1).stream().filter(l -> l.productId.equals("10001")).findFirst().get().count);

        list.getChildAt(0).findViewById(R.id.item_category_product_container).performClick();
        // The product page receives the tapped row's id as its productid extra.
        assertEquals("10001", host.untilFront(CommodityActivity.class, 5000).getIntent().getStringExtra("productid"));
    }
}
