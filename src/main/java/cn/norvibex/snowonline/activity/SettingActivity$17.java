/*
 * Handles the reply to the logout request. Every outcome hides the progress dialog and clears the
 * activity's requesting flag. After that, success closes the activity, failure shows the
 * logout-failed toast, and emergency opens EmergencyActivity with the code and message.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

class SettingActivity$17
  implements HttpUICallback
{
  final SettingActivity activity;

  SettingActivity$17(SettingActivity activity)
  {
    this.activity = activity;
  }

  public void dataEmpty(int code)
  {
    this.activity.dismissNormalProgress();
    // Clearing the flag lets the logout button in SettingActivity$9 open its confirmation dialog
    // again, because that listener ignores taps while requesting is true.
    this.activity.requesting = false;
  }

  public void emergency(String code, String message)
  {
    this.activity.dismissNormalProgress();
    this.activity.requesting = false;
    Intent intent = new Intent(this.activity, EmergencyActivity.class);
    intent.putExtra("emergencyCode", code);
    intent.putExtra("emergencyMessage", message);
    this.activity.startActivity(intent);
  }

  public void exception(String msg)
  {
    this.activity.dismissNormalProgress();
    this.activity.requesting = false;
  }

  public void failure(int code, String msg, String error)
  {
    this.activity.dismissNormalProgress();
    this.activity.requesting = false;
    this.activity.showToast(this.activity.getResources().getString(R.string.logout_failed));
  }

  public void success(String data, int code)
  {
    this.activity.dismissNormalProgress();
    this.activity.requesting = false;
    this.activity.finish();
  }
}
