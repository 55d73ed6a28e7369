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
        // Reset first, so a later loadMore asks for page 2.
        activity.page = 1;
        HotEventsActivity.requestData(activity, -1, activity.page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // loadMore chooses between asking for the next page and just closing the footer.
        activity.loadMore();
    }
}
