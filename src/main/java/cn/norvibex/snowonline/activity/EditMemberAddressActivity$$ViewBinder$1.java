/*
 * Click listener that the view binder puts on the address row. Each click that the debouncing base
 * class passes on calls the activity's onClick, which toggles the region popup.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditMemberAddressActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final EditMemberAddressActivity$$ViewBinder binder;

  final EditMemberAddressActivity target;

  EditMemberAddressActivity$$ViewBinder$1(EditMemberAddressActivity$$ViewBinder binder, EditMemberAddressActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick();
  }
}
