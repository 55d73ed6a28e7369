/*
 * Network callback for the buy-now coupon request, holding the load type (0 initial, -1 pull-down,
 * 1 load-more) it was made with. Only load type 0 shows the loading dialog, so only that type
 * dismisses it and, on failure or exception, swaps the list for an error view; the other types
 * just end their pull gesture via finishRefresh. Success hands the JSON to parseCoupons, which
 * ends the gesture itself. An emergency also opens EmergencyActivity with its code and message.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;

import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

class SelectCouponActivity$4 implements HttpUICallback {

	final SelectCouponActivity activity;
	final int loadType;

	SelectCouponActivity$4(SelectCouponActivity selectCouponActivity, int i) {
		super();
		activity = selectCouponActivity;
		loadType = i;
	}

	@Override
	public void success(String data, int code) {
		if (loadType == 0) {
			activity.dismissLoadingDialog();
		}
		activity.dismissErrorView();
		activity.parseCoupons(data, loadType);
	}

	@Override
	public void failure(int code, String mmsg, String detail) {
		if (loadType == 0) {
			activity.dismissLoadingDialog();
			activity.showErrorView(activity.listView);
		}
		activity.finishRefresh(loadType);
	}

	@Override
	public void exception(String message) {
		if (loadType == 0) {
			activity.dismissLoadingDialog();
			activity.showErrorView(activity.listView);
		}
		activity.finishRefresh(loadType);
	}

	@Override
	public void emergency(String code, String message) {
		if (loadType == 0) {
			activity.dismissLoadingDialog();
		}
		activity.finishRefresh(loadType);
		Intent intent = new Intent(activity, EmergencyActivity.class);
		intent.putExtra("emergencyCode", code);
		intent.putExtra("emergencyMessage", message);
		activity.startActivity(intent);
	}

	@Override
	public void dataEmpty(int code) {
		if (loadType == 0) {
			activity.dismissLoadingDialog();
		}
		activity.finishRefresh(loadType);
	}
}
