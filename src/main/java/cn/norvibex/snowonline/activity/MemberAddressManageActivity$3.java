/*
 * Click handler for the title bar's "添加" text, which opens AddMemberAddressActivity. When the user
 * comes back, onResume reloads the list in mode -1, so a newly added address shows up.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.view.View;

class MemberAddressManageActivity$3 implements View.OnClickListener {
    final MemberAddressManageActivity activity;

    MemberAddressManageActivity$3(MemberAddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity,
                AddMemberAddressActivity.class);
        this.activity.startActivity(intent);
    }
}
