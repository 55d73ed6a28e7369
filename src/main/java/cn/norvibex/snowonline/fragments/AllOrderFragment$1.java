package cn.norvibex.snowonline.fragments;

import android.widget.ListView;

import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshBase;

class AllOrderFragment$1 implements PullToRefreshBase.OnRefreshListener<ListView> {
    final AllOrderFragment fragment;

    AllOrderFragment$1(AllOrderFragment all) {
        fragment = all;
    }

    /**
     * Reloads page 1; page goes back to 1 only when that page replaces the rows, so later pull-ups
     * count again from the first page.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshview) {
        fragment.loadOrders(1, 10, "", -1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.loadNextPage();
    }
}
