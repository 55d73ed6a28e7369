/*
 * Acts as the download button of the upgrade dialog: it closes the dialog, then passes the
 * captured APK URL and the fixed file name shown to DownApkUtils.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import cn.norvibex.snowonline.utils.DownApkUtils;

class SettingActivity$19
  implements View.OnClickListener
{
  final SettingActivity activity;
  /**
   * Captured at construction, so each dialog downloads the link it was built with.
   */
  final String apkUrl;

  SettingActivity$19(SettingActivity activity, String apkUrl)
  {
    this.activity = activity;
    this.apkUrl = apkUrl;
  }

  public void onClick(View v)
  {
    this.activity.upgradeDialog.dismiss();
    DownApkUtils.getInstance().downloadApk(this.activity, this.apkUrl, "", "sonwonline.apk", true);
  }
}
