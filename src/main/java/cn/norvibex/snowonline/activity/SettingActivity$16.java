/*
 * Implements the Socialize client listener with empty start and completion callbacks, so
 * registering it triggers no action in the settings activity.
 */
package cn.norvibex.snowonline.activity;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SettingActivity$16
  implements SocializeListeners.SocializeClientListener
{
  final SettingActivity activity;

  SettingActivity$16(SettingActivity activity)
  {
    this.activity = activity;
  }

  /**
   * The status code and entity are both ignored.
   */
  public void onComplete(int status, SocializeEntity entity)
  {
  }

  public void onStart()
  {
  }
}
