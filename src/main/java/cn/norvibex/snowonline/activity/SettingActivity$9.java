package cn.norvibex.snowonline.activity;

import android.view.View;

import cn.norvibex.snowonline.widgets.TextDialog;

class SettingActivity$9
  implements View.OnClickListener
{
  final SettingActivity activity;

  SettingActivity$9(SettingActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    if (!this.activity.requesting)
    {
      this.activity.tipDialog = new TextDialog(this.activity, 2131296437, "退出登录", this.activity.getResources().getString(2131165410), this.activity.getResources().getString(2131165315), this.activity.getResources().getString(2131165280), new SettingActivity$9$1(this), null);
      this.activity.tipDialog.show();
    }
  }
}
