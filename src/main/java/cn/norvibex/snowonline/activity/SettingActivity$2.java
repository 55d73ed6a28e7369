/*
 * Forwards taps to countDebugTap. Taps are ignored when no user is loaded yet or the developer
 * value is anything other than 1.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

class SettingActivity$2
  implements View.OnClickListener
{
  final SettingActivity activity;

  SettingActivity$2(SettingActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    // only developer accounts react to this tap
    if ((this.activity.user != null) && (this.activity.user.getIsDeveloper() == 1))
      this.activity.countDebugTap();
  }
}
