/*
 * Handles the check-update click: it parses the app's version code string to an int and asks
 * HttpApplicationHelper for the version config. SettingActivity$7$1 handles the reply.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import cn.norvibex.snowonline.http.HttpApplicationHelper;
import cn.norvibex.snowonline.utils.AppHelper;

class SettingActivity$7
  implements View.OnClickListener
{
  final SettingActivity activity;

  SettingActivity$7(SettingActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    HttpApplicationHelper.getInstance().fetchVersionConfig(this.activity, Integer.parseInt(AppHelper.getVersionCode(this.activity)), new SettingActivity$7$1(this));
  }
}
