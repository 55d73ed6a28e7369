/*
 * Refresh listener for the pull-to-refresh list. Pulling down reloads with mode -1, which replaces
 * the region list.
 */
package cn.norvibex.snowonline.fragments;

import android.widget.ListView;

import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshBase;

class HomeFragment$9 implements PullToRefreshBase.OnRefreshListener<ListView> {
    final HomeFragment fragment;

    HomeFragment$9(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadHomeData(-1);
    }

    /**
     * Pull-up loading is turned off in initViews, so this method stays empty.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
