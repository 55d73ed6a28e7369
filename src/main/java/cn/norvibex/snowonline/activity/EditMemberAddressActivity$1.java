/*
 * Back-arrow listener in the title bar; a click finishes the activity without sending a save
 * request.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

class EditMemberAddressActivity$1
  implements View.OnClickListener
{
  final EditMemberAddressActivity activity;

  EditMemberAddressActivity$1(EditMemberAddressActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
