/*
 * Close-icon listener in the popup; a click calls togglePopupWindow, which dismisses the popup
 * while it is showing.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

class EditMemberAddressActivity$12
  implements View.OnClickListener
{
  final EditMemberAddressActivity activity;

  EditMemberAddressActivity$12(EditMemberAddressActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.togglePopupWindow();
  }
}
