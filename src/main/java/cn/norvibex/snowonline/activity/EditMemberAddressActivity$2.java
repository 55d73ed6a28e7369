/*
 * Save button listener. It checks that the name, phone and detailed address fields are filled and
 * that the phone has at least six characters; otherwise it shows a toast and returns. It then
 * sends updateAddress with the stored address ID, the entered values, the chosen districtId and
 * the default flag.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;
import android.widget.Toast;

import cn.norvibex.snowonline.http.HttpMallHelper;

class EditMemberAddressActivity$2
  implements View.OnClickListener
{
  final EditMemberAddressActivity activity;

  EditMemberAddressActivity$2(EditMemberAddressActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    if ((this.activity.editaddressPeopleName.getText().length() <= 0) || (this.activity.editaddressPeopleNumber.getText().length() <= 0) || (this.activity.editaddressPeopleDeatilsAddress.getText().length() <= 0))
    {
      // 0 is Toast.LENGTH_SHORT.
      Toast.makeText(this.activity, "请输入完整信息", 0).show();
      return;
    }
    // Only the length is checked: 5 characters are rejected and 6 or more pass, whether or not
    // they are digits.
    if (this.activity.editaddressPeopleNumber.getText().length() < 6)
    {
      this.activity.showToast("联系电话不合理");
      return;
    }
    // The progress dialog is shown before the request and hidden by every callback.
    this.activity.showNormalProgress(this.activity);
    HttpMallHelper.getInstance().updateAddress("EditMemberAddressActivity", this.activity, this.activity.addressId, this.activity.editaddressPeopleName.getText().toString(), this.activity.districtId, this.activity.editaddressPeopleDeatilsAddress.getText().toString(), this.activity.editaddressPeopleNumber.getText().toString(), this.activity.defaultAddress, new EditMemberAddressActivity$2$1(this));
  }
}
