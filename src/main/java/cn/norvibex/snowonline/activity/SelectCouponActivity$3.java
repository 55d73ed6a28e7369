/*
 * Item-click listener that puts the tapped coupon's id, key and name into the activity's own
 * launching intent, returns it with RESULT_OK and closes the screen.
 */
package cn.norvibex.snowonline.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SelectCouponActivity$3 implements AdapterView.OnItemClickListener {

	final SelectCouponActivity activity;

	SelectCouponActivity$3(SelectCouponActivity selectCouponActivity) {
		super();
		activity = selectCouponActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = activity.getIntent();
		// position indexes coupons directly, so it relies on the adapter showing rows in the same
		// order with no extra header rows.
		intent.putExtra("couponId", activity.coupons.get(position).getId());
		intent.putExtra("couponKey", activity.coupons.get(position).getKey());
		intent.putExtra("couponName", activity.coupons.get(position).getName());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
