/*
 * Clears the cache through UIHelper, then sets the size label to 0M directly instead of measuring
 * the cache again.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import cn.norvibex.snowonline.utils.UIHelper;

class SettingActivity$5
  implements View.OnClickListener
{
  final SettingActivity activity;

  SettingActivity$5(SettingActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    UIHelper.clearCache(this.activity);
    this.activity.cacheSizeText.setText("0M");
  }
}
