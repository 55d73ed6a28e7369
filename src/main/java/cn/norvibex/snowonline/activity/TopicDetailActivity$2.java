package cn.norvibex.snowonline.activity;

import android.widget.ListView;

import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshBase;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshBase.OnRefreshListener;

/**
 * Pull-down reloads page 0, and through the -1 type also re-fetches the topic detail. Pull-up asks
 * for the next page.
 */
class TopicDetailActivity$2 implements PullToRefreshBase.OnRefreshListener<ListView> {
    final TopicDetailActivity activity;

    TopicDetailActivity$2(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Asks for the first page; pageIndex goes back to 0 only when that page replaces the list.
        activity.loadComments(0, -1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadNextPage();
    }
}
