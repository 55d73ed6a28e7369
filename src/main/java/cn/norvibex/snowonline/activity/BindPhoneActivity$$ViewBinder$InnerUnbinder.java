/*
 * Undoes the bindings made for a BindPhoneActivity. It keeps the activity and the three clickable
 * views; unbind nulls the activity's bound fields, detaches those views' click listeners and drops
 * the activity, so a second unbind throws.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;

public class BindPhoneActivity$$ViewBinder$InnerUnbinder<T extends BindPhoneActivity> implements Unbinder {
  private T target;

  View step1Button;

  View step2Button;

  View bottomButton;

  protected BindPhoneActivity$$ViewBinder$InnerUnbinder(T target) {
    this.target = target;
  }

  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    releaseViews(target);
    target = null;
  }

  /**
   * Listeners are removed through the views kept here, not through the activity fields, so the
   * order of nulling does not matter.
   */
  protected void releaseViews(T target) {
    target.step1LabelTextview = null;
    target.step1NameTextview = null;
    target.step2LabelTextview = null;
    target.step2NameTextview = null;
    target.vertifiedPhonenumberTextview = null;
    target.step1CaptchaCodeEdittext = null;
    step1Button.setOnClickListener(null);
    target.step1GetCaptchaButton = null;
    target.step1Layout = null;
    target.step2PhoneNumberEdittext = null;
    step2Button.setOnClickListener(null);
    target.step2GetCaptchaButton = null;
    target.step2CaptchaCodeEdittext = null;
    target.step2Layout = null;
    bottomButton.setOnClickListener(null);
    target.bottomButton = null;
  }
}
