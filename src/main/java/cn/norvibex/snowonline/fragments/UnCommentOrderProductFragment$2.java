package cn.norvibex.snowonline.fragments;

import android.widget.ListView;

import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshBase;

/**
 * Pull-down reloads page 1 and replaces the rows. Pull-up goes through loadMore, which advances
 * the page.
 */
class UnCommentOrderProductFragment$2 implements PullToRefreshBase.OnRefreshListener<ListView> {
	
	private final UnCommentOrderProductFragment fragment;
	UnCommentOrderProductFragment$2(UnCommentOrderProductFragment fragment) {
        this.fragment = fragment;
	}
	
	@Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Asks for page 1; pageNo goes back to 1 only when that page replaces the rows.
		UnCommentOrderProductFragment.callRequestOrders(fragment, -1, 1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    	fragment.loadMore();
    }
	
}
