/*
 * Handles the logout button by building and showing a TextDialog, with SettingActivity$9$1 as its
 * first listener. The dialog is stored in the activity's tipDialog, so that listener can dismiss
 * it later.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.widgets.TextDialog;

class SettingActivity$9
  implements View.OnClickListener
{
  final SettingActivity activity;

  SettingActivity$9(SettingActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    // Taps are ignored while the request flag is set, so no second dialog opens until the flag is
    // cleared, as SettingActivity$17 does on each outcome.
    if (!this.activity.requesting)
    {
      this.activity.tipDialog = new TextDialog(this.activity, R.style.dialog, "退出登录", this.activity.getResources().getString(R.string.logout_confirm), this.activity.getResources().getString(R.string.confirm), this.activity.getResources().getString(R.string.cancel), new SettingActivity$9$1(this), null);
      this.activity.tipDialog.show();
    }
  }
}
