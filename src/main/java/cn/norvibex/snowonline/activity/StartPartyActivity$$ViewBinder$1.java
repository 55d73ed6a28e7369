/*
 * Forwards taps on the select-address layout to the activity's onClick. ButterKnife's debouncing
 * base class filters out rapid repeat taps.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StartPartyActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final StartPartyActivity$$ViewBinder binder;

  final StartPartyActivity target;

  StartPartyActivity$$ViewBinder$1(StartPartyActivity$$ViewBinder binder, StartPartyActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClick();
  }
}
