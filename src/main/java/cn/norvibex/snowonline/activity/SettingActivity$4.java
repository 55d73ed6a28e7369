/*
 * Opens the password-change screen for a logged-in user. Otherwise it sends the user to login with
 * MainActivity recorded as the class name, as SettingActivity$3 does.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.view.View;

import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.common.UIDefine;

class SettingActivity$4
  implements View.OnClickListener
{
  final SettingActivity activity;

  SettingActivity$4(SettingActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    Intent intent = null;
    if (BaseApplication.userLoginBean != null)
    {
      intent = new Intent(this.activity, ModifyPasswordActivity.class);
      // The user's number is sent only when mobileBind is 1. A null user or any other value sends
      // an empty string, so the mobile extra is always present.
      if ((this.activity.user != null) && (this.activity.user.getMobileBind() == 1))
        intent.putExtra("mobile", this.activity.user.getMobile());
      else
        intent.putExtra("mobile", "");
    }
    else
    {
      UIDefine.ComeToLoginClass.setLoginClassName("cn.norvibex.snowonline.activity.MainActivity");
      intent = new Intent(this.activity, LoginActivity.class);
    }
    if (intent != null)
      this.activity.startActivity(intent);
  }
}
