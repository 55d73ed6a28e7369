/*
 * Back-button listener for the title bar: a click finishes the activity without setting a result,
 * so the caller gets the default cancelled result.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

class SelectCouponActivity$1 implements View.OnClickListener {

	final SelectCouponActivity activity;

	SelectCouponActivity$1(SelectCouponActivity selectCouponActivity) {
		super();
		activity = selectCouponActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
