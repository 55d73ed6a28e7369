/*
 * Refresh listener for the coupon list. Pulling down reloads with load type -1, which replaces the
 * existing rows, and uses the buy-now request when the activity came from buy-now; pulling up
 * delegates to loadMore.
 */
package cn.norvibex.snowonline.activity;

import android.widget.ListView;

import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshBase;

class SelectCouponActivity$2 implements PullToRefreshBase.OnRefreshListener<ListView> {

	final SelectCouponActivity activity;

	SelectCouponActivity$2(SelectCouponActivity selectCouponActivity) {
		super();
		activity = selectCouponActivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (activity.fromBuyNow) {
			activity.requestCouponsByCommitIds(-1, activity.commitIds);
		} else {
			activity.requestCoupons(-1);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadMore();
	}
}
