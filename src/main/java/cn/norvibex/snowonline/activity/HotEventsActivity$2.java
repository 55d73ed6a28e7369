/*
 * Pull listener for the hot-events list: a pull-down asks for page 1 in mode -1, and a pull-up
 * goes to loadMore, which decides whether to request the next page.
 */
package cn.norvibex.snowonline.activity;

import android.widget.ListView;

import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshBase;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshBase.OnRefreshListener;

class HotEventsActivity$2 implements PullToRefreshBase.OnRefreshListener<ListView> {
    final HotEventsActivity activity;

    HotEventsActivity$2(HotEventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Asks for page 1; page goes back to 1 only when that page replaces the rows.
        HotEventsActivity.requestData(activity, -1, 1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // loadMore ends the pull-up indicator itself when there are no rows yet.
        activity.loadMore();
    }
}
