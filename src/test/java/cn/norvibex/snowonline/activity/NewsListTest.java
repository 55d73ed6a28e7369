/*
 * Checks the news screens. The home tab's news icon opens SnowNewsListActivity, whose rows open
 * WebViewActivity. HotEventsActivity loads pages of ten, loads more on a pull-up and reloads from
 * page one on a pull-down. Pulls are simulated with drag, which sends raw touch events to the
 * PullToRefreshListView. pullUp first scrolls to the last row so that an upward drag counts as
 * loading more. The paging test adds 18 entries to the backend's news list before launch.
 */
package cn.norvibex.snowonline.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.State;
import cn.norvibex.snowonline.AppHost;
import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.fragments.HomeFragment;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The news lists opened from the home tab, and their paging. */
@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

    /**
     * Both news screens use the hot_events_list id, so one lookup serves both.
     */
    private static ListView list(android.app.Activity screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.hot_events_list)).getRefreshableView();
    }

    /** A finger drag on the view from fromY to toY (a pull down when toY is below fromY). */
    public static void drag(View v, float fromY, float toY) {
        // All events share the down time t and advance 10 ms per move, so the gesture spans 50 ms.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        // Four moves at quarter steps: for a drag from 400 to 100, y goes 325, 250, 175, then 100.
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) * i / 4, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    private static void pullUp(AppHost host, PullToRefreshListView pull) {
        ListView list = pull.getRefreshableView();
        // Jumps to the last row and lets the list settle for 200 ms, so the pull-up starts from
        // the end of the list.
        list.setSelection(list.getCount() - 1);
        host.until(() -> false, 200);
        drag(pull, 400, 100);
    }

    @Test
    public void theNewsIconListsSnowNewsAndARowOpensItsPage() {
        AppHost host = new AppHost();
        MainActivity main = host.launch(MainActivity.class);
        HomeFragment home = (HomeFragment) main.fragments[0];
        // The icon may be inflated late, so its presence is polled for up to 10000 ms.
        assertTrue(host.until(() -> home.getView().findViewById(R.id.top_header_newsicon) != null, 10000));
        home.getView().findViewById(R.id.top_header_newsicon).performClick();
        SnowNewsListActivity news = host.untilFront(SnowNewsListActivity.class, 5000);
        ListView list = list(news);
        // The backend's news gives this list exactly two rows.
        assertTrue(host.until(() -> list.getAdapter().getCount() == 2, 5000));
        State.News first = AppHost.backend.state().news.get(0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        WebViewActivity page = host.untilFront(WebViewActivity.class, 5000);
        // A row passes its link and title to the page as url and shareTitle.
        assertEquals(first.link, page.getIntent().getStringExtra("url"));
        assertEquals(first.title, page.getIntent().getStringExtra("shareTitle"));
    }

    @Test
    public void hotEventsLoadTenAPageUntilAnEmptyPage() {
        AppHost host = new AppHost();
        List<State.News> all = AppHost.backend.state().news;
        // Adds 18 entries with newsTypeId 2 to the existing news; the test then expects 20 rows
        // over two pages and an empty third page.
        for (int i = 0; i < 18; i++) {
            State.News n = new State.News();
            n.newsId = "e" + i;
            n.newsTypeId = "2";
            n.title = "活动" + i;
            n.createdStamp = "2023-01-" + (10 + i);
            n.link = AppHost.backend.base + "/page/e" + i;
            all.add(n);
        }
        HotEventsActivity events = host.launch(HotEventsActivity.class);
        PullToRefreshListView pull = (PullToRefreshListView) events.findViewById(R.id.hot_events_list);
        assertTrue(host.until(() -> events.rows.size() == 10, 5000));
        pullUp(host, pull);
        assertTrue(host.until(() -> events.rows.size() == 20, 5000));
        pullUp(host, pull);
        assertTrue(host.until(() -> "没有更多活动".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // page ends at 3 because the third request came back empty, so rows stay at 20 and the
        // toast 没有更多活动 is shown.
        assertEquals(3, events.page);
        assertEquals(20, events.rows.size());
        pull.getRefreshableView().setSelection(0);
        host.until(() -> false, 200);
        // A pull-down from the top reloads: rows go back to the first ten and page returns to 1.
        drag(pull, 100, 600);
        assertTrue(host.until(() -> events.rows.size() == 10, 5000));
        assertEquals(1, events.page);
    }
}
