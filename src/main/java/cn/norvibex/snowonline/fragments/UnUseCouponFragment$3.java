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
		// The field is reset first, so a later loadMore counts up from 1.
		fragment.pageNo = 1;
        fragment.loadCoupons(-1, fragment.pageNo);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    	fragment.loadMore();
    }
	
}
