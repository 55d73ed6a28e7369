package cn.norvibex.snowonline.activity;

import android.widget.ListView;

import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshBase;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshBase.OnRefreshListener;

class CircleListActivity$1 implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CircleListActivity activity;

    CircleListActivity$1(CircleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down asks for page 0. The callback for state -1 replaces items instead of
        // appending, and only then sets pageIndex back to 0.
        activity.loadCircles(-1, 0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up only advances pageIndex when items already holds something.
        activity.loadNextPage();
    }
}
