/*
 * Opens WebViewActivity on the terms-of-service link held in Constants.ConfigInfo.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.view.View;

import cn.norvibex.snowonline.config.Constants;

class SettingActivity$6
  implements View.OnClickListener
{
  final SettingActivity activity;

  SettingActivity$6(SettingActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    Intent intent = new Intent(this.activity, WebViewActivity.class);
    // SettingActivity$8 uses the same keys with 1001 and the about link, so the type value is what
    // separates the two launches.
    intent.putExtra("type", 1004);
    intent.putExtra("url", Constants.ConfigInfo.termServiceLink);
    this.activity.startActivity(intent);
  }
}
