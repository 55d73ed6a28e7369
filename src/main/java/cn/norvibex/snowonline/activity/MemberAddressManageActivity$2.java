/*
 * Click handler for the address screen's title-bar back image; it finishes the activity without
 * setting a result.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

class MemberAddressManageActivity$2 implements View.OnClickListener {
    final MemberAddressManageActivity activity;

    MemberAddressManageActivity$2(MemberAddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
