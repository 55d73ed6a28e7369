/*
 * Receives the user data reply, and each outcome hides the progress dialog. On success it parses
 * the JSON into a UserBean, stores it as the activity's user and refreshes the binding views.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;

import cn.norvibex.snowonline.beans.UserBean;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.json.JSONConvertException;
import cn.norvibex.snowonline.utils.json.JSONConvertHelper;

class SettingActivity$18
  implements HttpUICallback
{
  final SettingActivity activity;

  SettingActivity$18(SettingActivity activity)
  {
    this.activity = activity;
  }

  public void dataEmpty(int code)
  {
    this.activity.dismissNormalProgress();
  }

  public void emergency(String code, String message)
  {
    this.activity.dismissNormalProgress();
    Intent intent = new Intent(this.activity, EmergencyActivity.class);
    intent.putExtra("emergencyCode", code);
    intent.putExtra("emergencyMessage", message);
    this.activity.startActivity(intent);
  }

  public void exception(String msg)
  {
    this.activity.dismissNormalProgress();
  }

  public void failure(int code, String msg, String error)
  {
    this.activity.dismissNormalProgress();
  }

  public void success(String data, int code)
  {
    this.activity.dismissNormalProgress();
    try
    {
      // The field is overwritten even with a null result, so the developer check in
      // SettingActivity$2 and the mobile check in SettingActivity$4 read whatever this call last
      // stored.
      this.activity.user = JSONConvertHelper.fromJson(data, UserBean.class);
      if (this.activity.user != null)
      {
        this.activity.updateBindViews();
      }
    }
    catch (JSONConvertException e)
    {
      // A malformed body is only logged. The assignment never completes, so the previous user
      // stays and no views are refreshed.
      e.printStackTrace();
    }
  }
}
