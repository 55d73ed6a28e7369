/*
 * Undoes a StartPartyActivity binding. unbind clears the activity's bound view fields and detaches
 * the click listener, then drops the target, so a second unbind throws.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;

public class StartPartyActivity$$ViewBinder$InnerUnbinder<T extends StartPartyActivity> implements Unbinder {
  View clickableView;

  private T target;

  protected StartPartyActivity$$ViewBinder$InnerUnbinder(T target) {
    this.target = target;
  }

  @Override
  public final void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    unbindViews(target);
    target = null;
  }

  /**
   * Relies on bind having stored clickableView first. Clearing its listener stops the layout from
   * calling back into the released activity.
   */
  protected void unbindViews(T activity) {
    activity.startPartyTime = null;
    activity.partyLocation = null;
    clickableView.setOnClickListener(null);
    activity.startPartySelectaddressLayout = null;
    activity.address = null;
    activity.startPartyDeatailsAddress = null;
    activity.number = null;
    activity.startPartyPeoplenumber = null;
    activity.startPartyFood = null;
    activity.startPartyJiushui = null;
    activity.partyJuinkArrowiv = null;
    activity.startpartyContent = null;
    activity.partyLocationSelectcontent = null;
  }
}
