/*
 * Handles the version-check reply. On success Gson parses the body into an AppVersionBean. If its
 * check result is false and the version info has a non-empty link, the upgrade dialog opens with
 * size, log and version text. Emergency opens EmergencyActivity, and the other failure callbacks
 * do nothing.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;

import cn.norvibex.snowonline.beans.AppVersionBean;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.widgets.datetimepicker.utils.TextUtil;

import com.google.gson.Gson;

class SettingActivity$7$1
  implements HttpUICallback
{
  final SettingActivity$7 checkVersionListener;

  SettingActivity$7$1(SettingActivity$7 checkVersionListener)
  {
    this.checkVersionListener = checkVersionListener;
  }

  public void dataEmpty(int code)
  {
  }

  public void emergency(String code, String message)
  {
    Intent intent = new Intent(this.checkVersionListener.activity, EmergencyActivity.class);
    intent.putExtra("emergencyCode", code);
    intent.putExtra("emergencyMessage", message);
    this.checkVersionListener.activity.startActivity(intent);
  }

  public void exception(String msg)
  {
  }

  public void failure(int code, String msg, String error)
  {
  }

  public void success(String data, int code)
  {
    AppVersionBean appVersionBean = new Gson().fromJson(data, AppVersionBean.class);

    // A null bean and a true check result both fall through to the else branch and show the fixed
    // up-to-date toast.
    if ((appVersionBean != null) && (!appVersionBean.isCheckResult()))
    {
      // Each text starts empty and is replaced only by a string concatenation, so the dialog
      // always receives strings, never null.
      String size = "";
      String log = "";
      String version = "";

      if (!TextUtil.isEmpty("" + appVersionBean.getVersionInfo().getSize()))
        size = "" + appVersionBean.getVersionInfo().getSize();
      if (!TextUtil.isEmpty(appVersionBean.getVersionInfo().getLog()))
        log = "" + appVersionBean.getVersionInfo().getLog();
      if (!TextUtil.isEmpty(appVersionBean.getVersionInfo().getVersion()))
        version = "" + appVersionBean.getVersionInfo().getVersion();
      // Without a link no dialog appears, and no toast either, because the else branch belongs
      // only to the outer condition.
      if (!TextUtil.isEmpty(appVersionBean.getVersionInfo().getLink()))
        this.checkVersionListener.activity.showUpgradeDialog(appVersionBean.getVersionInfo().getLink(), size, log, version);
    }
    else
    {
      this.checkVersionListener.activity.showToast("当前为最新版本!");
    }
  }
}
