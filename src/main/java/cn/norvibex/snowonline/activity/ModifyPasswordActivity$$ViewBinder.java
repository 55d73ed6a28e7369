/*
 * Connects ModifyPasswordActivity's annotated view fields and its click handler to the inflated
 * layout, and later releases them. bind looks up each required view by id in source, casts it to
 * the field's type and assigns it to target. It also gives the two buttons a click listener that
 * forwards to target.onClick. The returned InnerUnbinder keeps those two button views so it can
 * detach their listeners, and it accepts only one unbind call.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each view carrying a listener can be recorded on it as
    // it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from
    // source, so a layout that lacks any of these views stops binding here. castView then converts
    // the view to the field's declared type.
    target.step1LabelTextview = finder.castView(finder.findRequiredView(source, R.id.step_1_label_textview, "field 'step1LabelTextview'"), R.id.step_1_label_textview, "field 'step1LabelTextview'");
    target.step1NameTextview = finder.castView(finder.findRequiredView(source, R.id.step_1_name_textview, "field 'step1NameTextview'"), R.id.step_1_name_textview, "field 'step1NameTextview'");
    target.step2LabelTextview = finder.castView(finder.findRequiredView(source, R.id.step_2_label_textview, "field 'step2LabelTextview'"), R.id.step_2_label_textview, "field 'step2LabelTextview'");
    target.step2NameTextview = finder.castView(finder.findRequiredView(source, R.id.step_2_name_textview, "field 'step2NameTextview'"), R.id.step_2_name_textview, "field 'step2NameTextview'");
    target.vertifiedPhonenumberTextview = finder.castView(finder.findRequiredView(source, R.id.vertified_phonenumber_textview, "field 'vertifiedPhonenumberTextview'"), R.id.vertified_phonenumber_textview, "field 'vertifiedPhonenumberTextview'");
    target.step1CaptchaCodeEdittext = finder.castView(finder.findRequiredView(source, R.id.step_1_captcha_code_edittext, "field 'step1CaptchaCodeEdittext'"), R.id.step_1_captcha_code_edittext, "field 'step1CaptchaCodeEdittext'");
    // This view is both a field and a click source. It is kept in a local and stored on the
    // unbinder so unbind can clear its listener without relying on the target's field.
    view = finder.findRequiredView(source, R.id.step_1_get_captcha_button, "field 'step1GetCaptchaButton' and method 'onClick'");
    target.step1GetCaptchaButton = finder.castView(view, R.id.step_1_get_captcha_button, "field 'step1GetCaptchaButton'");
    unbinder.getCaptchaView = view;
    // The debouncing listener filters rapid repeat clicks. The real handling is in target.onClick,
    // which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.step1Layout = finder.castView(finder.findRequiredView(source, R.id.step_1_layout, "field 'step1Layout'"), R.id.step_1_layout, "field 'step1Layout'");
    target.step2OldPasswordEdittext = finder.castView(finder.findRequiredView(source, R.id.step_2_old_password_edittext, "field 'step2OldPasswordEdittext'"), R.id.step_2_old_password_edittext, "field 'step2OldPasswordEdittext'");
    target.step2NewPasswordEdittext = finder.castView(finder.findRequiredView(source, R.id.step_2_new_password_edittext, "field 'step2NewPasswordEdittext'"), R.id.step_2_new_password_edittext, "field 'step2NewPasswordEdittext'");
    target.step2SurePasswordEdittext = finder.castView(finder.findRequiredView(source, R.id.step_2_sure_password_edittext, "field 'step2SurePasswordEdittext'"), R.id.step_2_sure_password_edittext, "field 'step2SurePasswordEdittext'");
    target.step2Layout = finder.castView(finder.findRequiredView(source, R.id.step_2_layout, "field 'step2Layout'"), R.id.step_2_layout, "field 'step2Layout'");
    view = finder.findRequiredView(source, R.id.bottom_button, "field 'bottomButton' and method 'onClick'");
    target.bottomButton = finder.castView(view, R.id.bottom_button, "field 'bottomButton'");
    unbinder.bottomButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook so that a subclass binder can supply its own InnerUnbinder subtype; bind uses
   * whatever it returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ModifyPasswordActivity> implements Unbinder {
    private T target;

    View getCaptchaView;

    View bottomButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulls every bound field and removes both click listeners through the stored views. After
     * this the activity holds no views, and the buttons no longer call into it.
     */
    protected void unbindViews(T target) {
      target.step1LabelTextview = null;
      target.step1NameTextview = null;
      target.step2LabelTextview = null;
      target.step2NameTextview = null;
      target.vertifiedPhonenumberTextview = null;
      target.step1CaptchaCodeEdittext = null;
      getCaptchaView.setOnClickListener(null);
      target.step1GetCaptchaButton = null;
      target.step1Layout = null;
      target.step2OldPasswordEdittext = null;
      target.step2NewPasswordEdittext = null;
      target.step2SurePasswordEdittext = null;
      target.step2Layout = null;
      bottomButtonView.setOnClickListener(null);
      target.bottomButton = null;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a second call lands here and throws instead
      // of touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
