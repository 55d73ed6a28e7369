/*
 * Confirm-button handler of the no-address dialog built in MemberAddressManageActivity$1. It
 * reaches the activity through that callback, dismisses the dialog first and then opens
 * AddMemberAddressActivity.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.view.View;

class MemberAddressManageActivity$1$1 implements View.OnClickListener {
    final MemberAddressManageActivity$1 outer;

    MemberAddressManageActivity$1$1(MemberAddressManageActivity$1 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        this.outer.activity.dialog.dismiss();
        Intent intent = new Intent(this.outer.activity, AddMemberAddressActivity.class);
        this.outer.activity.startActivity(intent);
    }
}
