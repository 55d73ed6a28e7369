/*
 * Undoes the bindings made for a PersonalFragment: it keeps the target and each view that was
 * given a click listener, and unbind clears those listeners and nulls every bound field of the
 * target. The binder fills the view fields here before handing this object back, so unbind must
 * only run after binding has finished.
 */
package cn.norvibex.snowonline.fragments;

import android.view.View;

import butterknife.Unbinder;

public class PersonalFragment$$ViewBinder$InnerUnbinder<T extends cn.norvibex.snowonline.fragments.PersonalFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null target is how a second unbind
   * call is detected.
   */
  private T target;

  /**
   * Each View field keeps one clickable row so its listener can be removed later, because the
   * matching target field is nulled and cannot be used for that.
   */
  View allIndentView;

  View couponView;

  View myMessageView;

  View addressManagementView;

  View userServiceView;

  View useHelpView;

  View feedbackView;

  View waitPayView;

  View waitCommentView;

  View waitReceiveView;

  protected PersonalFragment$$ViewBinder$InnerUnbinder(T target) {
    this.target = target;
  }

  @Override
  public final void unbind() {
    // A second call throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    unbindViews(target);
    target = null;
  }

  /**
   * For each clickable row the listener is cleared before its target field is nulled; text and
   * image views never got a listener, so they are only nulled.
   */
  protected void unbindViews(T target) {
    allIndentView.setOnClickListener(null);
    target.allIndentLayout = null;

    couponView.setOnClickListener(null);
    target.couponLayout = null;

    myMessageView.setOnClickListener(null);
    target.myMessageLayout = null;

    addressManagementView.setOnClickListener(null);
    target.addressManagementLayout = null;

    userServiceView.setOnClickListener(null);
    target.userServiceLayout = null;

    useHelpView.setOnClickListener(null);
    target.useHelpLayout = null;

    feedbackView.setOnClickListener(null);
    target.feedbackLayout = null;
    target.headIconImageView = null;
    target.userNameTextView = null;
    target.userCityTextView = null;
    target.personalInfoLayout = null;
    target.waitPayCountTextView = null;

    waitPayView.setOnClickListener(null);
    target.waitPayLayout = null;
    target.waitReceiveCountTextView = null;
    target.waitCommentCountTextView = null;

    waitCommentView.setOnClickListener(null);
    target.waitCommentLayout = null;

    waitReceiveView.setOnClickListener(null);
    target.waitReceiveLayout = null;
    target.loginHintTextView = null;
    target.loginRightHintTextView = null;
    target.loginArrowImageView = null;
    target.editPersonalInfoImageView = null;
    target.loginUserInfoLayout = null;
  }
}
