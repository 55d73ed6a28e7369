/*
 * Robolectric tests that start the app against the shared in-process backend and check how the
 * home tab builds its list from the backend's INDEX page. Most tests first edit that page in
 * AppHost.backend.state(), then launch MainActivity. They wait for the fragment's listAdapter,
 * then read adapter rows, header and footer counts, the headline views and the ad dialog. The
 * state edits are made before launch, or after the first load and before a pull-to-refresh,
 * because the fragment only sees the page when it fetches it.
 */
package cn.norvibex.snowonline.fragments;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.State;
import cn.norvibex.snowonline.AppHost;
import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.activity.HotEventsActivity;
import cn.norvibex.snowonline.activity.HotSceneActivity;
import cn.norvibex.snowonline.activity.MainActivity;
import cn.norvibex.snowonline.activity.NewsListTest;
import cn.norvibex.snowonline.activity.SplashActivity;
import cn.norvibex.snowonline.activity.WebViewActivity;
import cn.norvibex.snowonline.utils.AppHelper;
import cn.norvibex.snowonline.widgets.LoopViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home tab, filled from the backend's INDEX page, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Fragment slot 0 of MainActivity is the home tab; a non-null listAdapter is the sign that the
     * page has loaded, and if that does not happen within 10 s the test fails here.
     */
    private HomeFragment home(AppHost host, MainActivity main) {
        HomeFragment home = (HomeFragment) main.fragments[0];
        assertTrue(host.until(() -> home.listAdapter != null, 10000));
        return home;
    }

    private State.Page index() {
        // get() throws NoSuchElementException when no page is called INDEX, so index() cannot be
        // used after a test renames the page.
        return AppHost.backend.state().pages.stream().filter(p -> p.pageSequence.equals("INDEX")).findFirst().get();
    }

    @Test
    public void theStartShowsTheBackendsBannerHeadlinesRowsAndAd() {
        AppHost host = new AppHost();
        // Both preferences are written before launch: versionCode is set to the installed
        // package's own and isFirstIn to false, and the test then expects MainActivity in front
        // within 15 s.
        app.getSharedPreferences("versionInfo", 0).edit().putInt("versionCode", AppHelper.getPackageInfo(app).versionCode).commit();
        app.getSharedPreferences("AppFirstIn", 0).edit().putBoolean("isFirstIn", false).commit();
        host.launch(SplashActivity.class);
        HomeFragment home = home(host, host.untilFront(MainActivity.class, 15000));
        State.Page page = index();
        // The list view's adapter counts headers, so position 0 here is the banner header, not a
        // listAdapter row.
        View banner = home.listView.getAdapter().getView(0, null, home.listView);
        assertTrue(banner.findViewById(R.id.home_banner_view_pager) instanceof LoopViewPager);
        // One page dot per item of region 0.
        assertEquals(page.region.get(0).aList.size(), home.dotContainer.getChildCount());
        // Regions 0 and 1 become the two list headers, so the row count is the region count minus
        // 2, e.g. 8 regions give 6 rows.
        assertEquals(page.region.size() - 2, home.listAdapter.getCount());
        // The headline pair is waited for rather than read at once, because it fills in after
        // listAdapter is set.
        assertTrue(host.until(() -> "雪季装备全场包邮".equals(home.currentWordView.getText().toString()), 5000));
        assertEquals("崇礼雪场开放预约", home.nextWordView.getText().toString());
        assertTrue(host.until(() -> home.adDialog != null && home.adDialog.isShowing(), 5000));
        assertEquals("新人礼包", home.adDialog.button.getText().toString());

        home.currentWordView.performClick();
        WebViewActivity headline = host.untilFront(WebViewActivity.class, 5000);
        // The click must open WebViewActivity with type extra 1008 and, as url, the openId of the
        // first item of region 1.
        assertEquals(1008, headline.getIntent().getIntExtra("type", 0));
        assertEquals(page.region.get(1).aList.get(0).openId, headline.getIntent().getStringExtra("url"));
    }

    @Test
    public void regionsRenderByTheirTypeAndTheirMoreLinksOpenTheirLists() {
        AppHost host = new AppHost();
        State.Page page = index();
        State.Region scenes = new State.Region();
        scenes.regionTypeId = "4";
        scenes.renderTypeId = "4";
        scenes.title = "热门雪场";
        // The new region reuses a real headline item, so its cell has data to bind.
        scenes.aList.add(page.region.get(1).aList.get(0));
        State.Region unknown = new State.Region();
        unknown.regionTypeId = "9";
        unknown.renderTypeId = "9";
        page.region.add(scenes);
        page.region.add(unknown);
        // Removing banner item 1 before launch gives the banner header the still-image form
        // checked below.
        page.region.get(0).aList.remove(1);
        HomeFragment home = home(host, host.launch(MainActivity.class));
        // Expected view type per listAdapter row (headers not counted); the last row, from the
        // region typed "9", is expected as type 0.
        int[] types = {1, 2, 3, 4, 3, 0};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], home.listAdapter.getItemViewType(i));
            // Binding each row with a null convertView makes every row type inflate at least once.
            home.listAdapter.getView(i, null, home.listView);
        }
        // One banner item is a still promo image instead of a pager.
        View promo = home.listView.getAdapter().getView(0, null, home.listView);
        assertEquals("全地域双板", ((TextView) promo.findViewById(R.id.list_header_textview)).getText().toString());
        assertNull(promo.findViewById(R.id.home_banner_view_pager));

        home.listAdapter.getView(2, null, home.listView).findViewById(R.id.more_view).performClick();
        // Finishing the events list and waiting for MainActivity keeps the next click from being
        // made while another activity is in front.
        host.untilFront(HotEventsActivity.class, 5000).finish();
        host.untilFront(MainActivity.class, 5000);
        home.listAdapter.getView(4, null, home.listView).findViewById(R.id.more_view).performClick();
        host.untilFront(HotSceneActivity.class, 5000);
    }

    @Test
    public void pullingDownReloadsThePageInPlace() {
        AppHost host = new AppHost();
        HomeFragment home = home(host, host.launch(MainActivity.class));
        // Bound before the reload so this view can be passed back as convertView afterwards.
        View categories = home.listAdapter.getView(3, null, home.listView);
        // Changes made after the first load, so only a reload can bring them onto the screen.
        index().region.get(1).aList.get(0).word = "雪场夜滑开放";
        index().region.get(5).aList.get(0).word = "新分类";
        NewsListTest.drag(home.getView().findViewById(R.id.home_pullrefresh_listview), 100, 700);
        assertTrue(host.until(() -> "雪场夜滑开放".equals(home.currentWordView.getText().toString()), 5000));
        // The reload must keep the row count rule and reuse the two headers rather than add them
        // again.
        assertEquals(index().region.size() - 2, home.listAdapter.getCount());
        assertEquals(2, home.listView.getHeaderViewsCount());
        // A row bound again after the reload shows the new region's cells.
        GridView grid = (GridView) home.listAdapter.getView(3, categories, home.listView).findViewById(R.id.gridview);
        assertEquals("新分类", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.category_grid_textview)).getText().toString());
    }

    @Test
    public void aPageWithOnlyTheBannerRegionStillLoads() {
        AppHost host = new AppHost();
        // Leaves region 0 alone, so the page has no headline region at all.
        index().region.subList(1, index().region.size()).clear();
        HomeFragment home = home(host, host.launch(MainActivity.class));
        assertEquals(index().region.get(0).aList.size(), home.dotContainer.getChildCount());
    }

    @Test
    public void aRefusedPageIdStopsTheLoadAndShowsTheErrorRow() {
        AppHost host = new AppHost();
        index().pageSequence = "GONE";
        // The home() helper is not used, because listAdapter is expected to stay null here.
        HomeFragment home = (HomeFragment) host.launch(MainActivity.class).fragments[0];
        assertTrue(host.until(() -> home.listView.getFooterViewsCount() == 1, 10000));
        // A condition that never holds, used only to wait 500 ms so that a late callback would
        // show up in the null checks below.
        host.until(() -> false, 500);
        assertNull(home.pageDetail);
        assertNull(home.listAdapter);
    }
}
