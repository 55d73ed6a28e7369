/*
 * Walks the app under Robolectric from the home tab's category row to the all-categories grid,
 * then checks that picking one category starts the product list with that category's code and
 * display name. AppHost launches activities; its until polls a condition for at most the given
 * milliseconds, and untilFront waits for the named activity to come to the front.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.norvibex.snowonline.AppHost;
import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** All categories, from the home tab's category row. */
@RunWith(RobolectricTestRunner.class)
public class AllCategoryActivityTest {
    @Test
    public void theCategoryRowTitleListsAllCategoriesAndOneOpensItsProducts() {
        AppHost host = new AppHost();
        MainActivity main = host.launch(MainActivity.class);
        ListView rows = ((PullToRefreshListView) main.fragments[0].getView().findViewById(R.id.home_pullrefresh_listview)).getRefreshableView();
        // Rows load asynchronously, so the adapter is polled before a row view is built from it.
        assertTrue(host.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2, 10000));
        // Positions on a list with headers count the headers, so headerCount + 3 asks the adapter
        // for the fourth data row; a fresh view is built and its title clicked.
        rows.getAdapter().getView(rows.getHeaderViewsCount() + 3, null, rows).findViewById(R.id.category_title).performClick();
        AllCategoryActivity all = host.untilFront(AllCategoryActivity.class, 5000);
        GridView grid = (GridView) all.findViewById(R.id.my_grid);
        assertTrue(host.until(() -> grid.getAdapter() != null, 5000));
        // The grid is expected to hold five categories.
        assertEquals(5, grid.getAdapter().getCount());
        // Clicking position 3 should start the product list for GLOVES.
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        // Robolectric records the started intent, so its extras are read directly instead of
        // waiting for the new activity.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommodityListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("GLOVES", open.getStringExtra("category"));
        assertEquals("手套", open.getStringExtra("categoryName"));
    }
}
