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

  public void dataEmpty(int requestType)
  {
    this.activity.dismissNormalProgress();
    this.activity.requesting = false;
  }

  public void emergency(String title, String message)
  {
    this.activity.dismissNormalProgress();
    this.activity.requesting = false;
    Intent intent = new Intent(this.activity, EmergencyActivity.class);
    intent.putExtra("emergencyCode", title);
    intent.putExtra("emergencyMessage", message);
    this.activity.startActivity(intent);
  }

  public void exception(String msg)
  {
    this.activity.dismissNormalProgress();
    this.activity.requesting = false;
  }

  public void failure(int requestType, String msg, String error)
  {
    this.activity.dismissNormalProgress();
    this.activity.requesting = false;
    this.activity.showToast(this.activity.getResources().getString(R.string.logout_failed));
  }

  public void success(String data, int requestType)
  {
    this.activity.dismissNormalProgress();
    this.activity.requesting = false;
    this.activity.finish();
  }
}
