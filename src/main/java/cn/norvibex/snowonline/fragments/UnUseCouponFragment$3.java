package cn.norvibex.snowonline.fragments;

import android.widget.ListView;

import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshBase;

/**
 * Pull-down reloads page 1 and replaces the rows. Pull-up delegates to loadMore.
 */
class UnUseCouponFragment$3 implements PullToRefreshBase.OnRefreshListener<ListView> {
	
	private final UnUseCouponFragment fragment;
	UnUseCouponFragment$3(UnUseCouponFragment fragment) {
        this.fragment = fragment;
	}
	
	@Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Asks for page 1; the field goes back to 1 only when that page replaces the rows.
        fragment.loadCoupons(-1, 1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    	fragment.loadMore();
    }
	
}
