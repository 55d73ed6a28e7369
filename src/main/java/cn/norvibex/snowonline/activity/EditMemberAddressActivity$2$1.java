package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.text.TextUtils;

import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

/**
 * Save reply. Every outcome hides the progress dialog. Success shows a toast and
 * closes the screen; failure shows desc only when it is non-empty; exception shows desc as is.
 */
class EditMemberAddressActivity$2$1
  implements HttpUICallback
{
  final EditMemberAddressActivity$2 listener;

  EditMemberAddressActivity$2$1(EditMemberAddressActivity$2 listener)
  {
    this.listener = listener;
  }

  @Override
  public void dataEmpty(int code)
  {
    this.listener.activity.dismissNormalProgress();
  }

  @Override
  public void emergency(String code, String desc)
  {
    this.listener.activity.dismissNormalProgress();
    Intent intent = new Intent(this.listener.activity, EmergencyActivity.class);
    intent.putExtra("emergencyCode", code);
    intent.putExtra("emergencyMessage", desc);
    this.listener.activity.startActivity(intent);
  }

  @Override
  public void exception(String desc)
  {
    this.listener.activity.dismissNormalProgress();
    this.listener.activity.showToast(desc);
  }

  @Override
  public void failure(int code, String desc, String detail)
  {
    this.listener.activity.dismissNormalProgress();
    if (!TextUtils.isEmpty(desc))
      this.listener.activity.showToast(desc);
  }

  @Override
  public void success(String data, int code)
  {
    this.listener.activity.dismissNormalProgress();
    this.listener.activity.showToast("修改成功");
    this.listener.activity.finish();
  }
}
