/*
 * Acts as the confirm button of the logout dialog: it calls the activity's logout only while a
 * login bean exists, and dismisses the dialog in either case.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import cn.norvibex.snowonline.common.BaseApplication;

class SettingActivity$9$1
  implements View.OnClickListener
{
  final SettingActivity$9 logoutListener;

  SettingActivity$9$1(SettingActivity$9 logoutListener)
  {
    this.logoutListener = logoutListener;
  }

  public void onClick(View v)
  {
    if (BaseApplication.userLoginBean != null)
      this.logoutListener.activity.logout();
    this.logoutListener.activity.tipDialog.dismiss();
  }
}
