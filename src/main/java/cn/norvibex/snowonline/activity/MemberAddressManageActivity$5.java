/*
 * Item click handler for the address list. It acts only when the screen was opened with
 * "isFromFillIndent" true; otherwise taps have no effect. It copies the tapped address's province,
 * city and district names and its postal info (address ID, receiver, mobile and detail address)
 * into the activity's launch intent. It then sets that intent as the result with RESULT_OK and
 * finishes.
 */
package cn.norvibex.snowonline.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MemberAddressManageActivity$5 implements AdapterView.OnItemClickListener {
    final MemberAddressManageActivity activity;

    MemberAddressManageActivity$5(MemberAddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // When this flag is false the screen behaves as a plain address manager and the tap is
        // ignored.
        if (this.activity.fromFillIndent) {
            // 向填写订单页面返回数据
            Intent intent = this.activity.getIntent();
            // Because getIntent() is reused as the result, the extras the caller sent, including
            // isFromFillIndent, come back along with the keys added here.
            intent.putExtra("provinceName",
                    this.activity.addresses.get(position).getProvinceName());
            intent.putExtra("cityName",
                    this.activity.addresses.get(position).getCityName());
            intent.putExtra("districtName",
                    this.activity.addresses.get(position).getDistrictName());
            intent.putExtra("addressId",
                    this.activity.addresses.get(position).getPostalAddressInfo()
                            .getAddressId());
            intent.putExtra("receiver",
                    this.activity.addresses.get(position).getPostalAddressInfo()
                            .getReceiver());
            intent.putExtra("mobile",
                    this.activity.addresses.get(position).getPostalAddressInfo()
                            .getMobile());
            intent.putExtra("detailAddress",
                    this.activity.addresses.get(position).getPostalAddressInfo()
                            .getDetailAddress());
            // With RESULT_OK the caller receives these extras in onActivityResult.
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }
}
