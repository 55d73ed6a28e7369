package cn.norvibex.snowonline.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.norvibex.snowonline.activity.CouponCanUseCommodity;
import cn.norvibex.snowonline.widgets.datetimepicker.utils.TextUtil;

/**
 * Opens the applicable-commodity screen only for coupons whose scope is "1". A tap on any other
 * coupon does nothing.
 */
class UnUseCouponFragment$2 implements AdapterView.OnItemClickListener {
	
	private final UnUseCouponFragment fragment;
	
	UnUseCouponFragment$2(UnUseCouponFragment fragment) {
        this.fragment = fragment;
	}
	
	@Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (!TextUtil.isEmpty(fragment.rows.get(i).getScope()) && fragment.rows.get(i).getScope().equals("1")){
            Intent intent = new Intent(fragment.getActivity(), CouponCanUseCommodity.class);
            // Without an id, the screen still opens, just with no "counponid" extra.
            if (!TextUtil.isEmpty(fragment.rows.get(i).getId())){
                intent.putExtra("counponid", fragment.rows.get(i).getId());
            }
            fragment.startActivity(intent);
        }
    }
	
}
