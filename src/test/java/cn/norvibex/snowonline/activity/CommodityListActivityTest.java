/*
 * Exercises the product list under Robolectric: opening it from home rows, paging by scrolling to
 * the end, sorting by price in both directions, and the per-row quick add to the cart. It also
 * covers a filtered search with no results, a sold-out quick add, the signed-out redirect to
 * login, and a backend in maintenance sending the app to its emergency screen. Extra products are
 * pushed into the test backend's state before the activities load them.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.State;
import cn.norvibex.snowonline.AppHost;
import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.CommodityListInfo;
import cn.norvibex.snowonline.utils.CartHelper;
import cn.norvibex.snowonline.utils.HomeHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A product list reached from the home tab, paged and sorted, with the quick add to the cart. */
@RunWith(RobolectricTestRunner.class)
public class CommodityListActivityTest {

    /**
     * Adds a SKI product whose id and family id are both 20000 + i, so each added product forms
     * its own family; with i = 3 and price 1030 it becomes "20003", "练习双板 3", stock 3.
     */
    static void addSki(int i, double price) {
        State.Product p = new State.Product();
        p.productId = p.pProductId = String.valueOf(20000 + i);
        p.productName = "练习双板 " + i;
        p.category = "SKI";
        p.salePrice = price;
        p.stock = 3;
        AppHost.backend.state.products.add(p);
    }

    /**
     * The adapter's item at a position is the bean behind that row, so its product name is read
     * from data rather than from the view.
     */
    static String name(GridView grid, int row) {
        return ((CommodityListInfo.RowsBean) grid.getAdapter().getItem(row)).getProductName();
    }

    @Test
    public void categoryRowListsPagesSortsAndQuickAdds() {
        AppHost host = new AppHost();
        // Ten added families at 1010 to 1100 plus the seeded SKI family make eleven rows: a full
        // first page of ten and one more on the second.
        for (int i = 1; i <= 10; i++) {
            addSki(i, 1000 + i * 10);
        }
        host.signIn("13800000001", "abc123");
        MainActivity main = host.launch(MainActivity.class);
        assertTrue(host.until(() -> main.findViewById(R.id.sub_view) != null, 5000));
        main.findViewById(R.id.sub_view).performClick();
        CommodityListActivity list = host.untilFront(CommodityListActivity.class, 5000);
        assertEquals("滑雪板", ((TextView) list.findViewById(R.id.titleText)).getText().toString());
        GridView grid = list.findViewById(R.id.commodity_list_grid);
        // First page: ten rows of the category (one row per product family), in the backend's order.
        assertTrue(host.until(() -> grid.getAdapter().getCount() == 10, 5000));
        assertEquals("全地域双板 160cm 蓝", name(grid, 0));
        // Scrolling to the end fetches and appends the second page.
        grid.setSelection(9);
        assertTrue(host.until(() -> grid.getAdapter().getCount() == 11, 5000));
        assertEquals("练习双板 10", name(grid, 10));

        // The first tap on the price sort orders ascending, so the cheapest added product, 练习双板 1
        // at 1010, comes first, and the label gains an up arrow.
        list.findViewById(R.id.commodity_list_sort_price).performClick();
        assertTrue(host.until(() -> name(grid, 0).equals("练习双板 1") && grid.getAdapter().getCount() == 11, 5000));
        assertEquals("价格↑", ((TextView) list.findViewById(R.id.commodity_list_sort_price)).getText().toString());
        // A second tap reverses the order, putting the dearer seeded 全地域双板 family first.
        list.findViewById(R.id.commodity_list_sort_price).performClick();
        assertTrue(host.until(() -> name(grid, 0).startsWith("全地域双板"), 5000));

        // The cart icon of a row adds one; the title-bar badge shows the new count.
        int before = CartHelper.count;
        // Child 0 of the grid is the row at the first visible position, so this id belongs to the
        // row whose button is clicked next.
        String id = ((CommodityListInfo.RowsBean) grid.getAdapter().getItem(grid.getFirstVisiblePosition())).getProductId();
        grid.getChildAt(0).findViewById(R.id.item_category_product_cart_button).performClick();
        TextView badge = list.findViewById(R.id.commodity_list_cart_count);
        assertTrue(host.until(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals(String.valueOf(before + 1)), 5000));
        State.CartLine line = AppHost.backend.state.cart(1).stream().filter(l -> l.productId.equals(id)).findFirst().get();
        // The new cart line has count 1, so the product was not already in the cart.
        assertEquals(1, line.count);
    }

    @Test
    public void filterRowSearchesAndEmptySoldOutSignedOutAndMaintenanceAreHandled() {
        AppHost host = new AppHost();
        MainActivity main = host.launch(MainActivity.class);
        // The home row view is bound asynchronously, so it is polled for before clicking.
        assertTrue(host.until(() -> main.findViewById(R.id.side_view_top) != null, 5000));
        main.findViewById(R.id.side_view_top).performClick();
        CommodityListActivity list = host.untilFront(CommodityListActivity.class, 5000);
        GridView grid = list.findViewById(R.id.commodity_list_grid);
        // This filter matches a single product, so the grid holds one row.
        assertTrue(host.until(() -> grid.getChildCount() == 1, 5000));
        assertEquals("加绒保暖手套", name(grid, 0));
        // Signed out, the cart icon opens the login screen.
        grid.getChildAt(0).findViewById(R.id.item_category_product_cart_button).performClick();
        host.untilFront(LoginActivity.class, 5000).finish();
        host.untilFront(CommodityListActivity.class, 5000);
        host.signIn("13800000001", "abc123");
        // Dropping the backend stock to zero makes the next quick add fail as sold out, and no
        // cart line is created.
        AppHost.backend.state.product("10031").stock = 0;
        grid.getChildAt(0).findViewById(R.id.item_category_product_cart_button).performClick();
        assertTrue(host.until(() -> "商品已售罄".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(AppHost.backend.state.cart(1).stream().noneMatch(l -> l.productId.equals("10031")));

        // A filter with no matching product opens another list that shows its empty view.
        HomeHelper.openTarget(list, "FILTER_TYPE", "冰鞋", "冰鞋", null);
        CommodityListActivity none = host.untilFront(CommodityListActivity.class, 5000);
        // The comparison with the earlier list makes sure the check runs on the newly started
        // activity.
        assertTrue(host.until(() -> none != list && none.findViewById(R.id.commodity_list_empty).getVisibility() == View.VISIBLE, 5000));

        // With the backend in maintenance, the next request made by the sort tap sends the app to
        // the emergency screen.
        AppHost.backend.setMaintenance(true);
        none.findViewById(R.id.commodity_list_sort_sales).performClick();
        host.untilFront(EmergencyActivity.class, 5000);
    }
}
