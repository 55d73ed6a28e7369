/*
 * Binds the bind-phone layout's views to a BindPhoneActivity. bind looks up each required view by
 * resource id and casts it into the matching activity field. For the three buttons it also
 * registers a debounced click listener that forwards to the activity's onClick, and records the
 * view in the unbinder. The returned unbinder later reverses all of this, and createUnbinder can
 * be overridden to supply a different unbinder.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as soon as it is bound.
    BindPhoneActivity$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names the field, and for buttons also the method, that needs this id; a
    // required view that cannot be found stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.step1_label_textview, "field 'step1LabelTextview'");
    // castView converts the found view to the type of the field it is assigned to.
    target.step1LabelTextview = finder.castView(view, R.id.step1_label_textview, "field 'step1LabelTextview'");
    view = finder.findRequiredView(source, R.id.step1_name_textview, "field 'step1NameTextview'");
    target.step1NameTextview = finder.castView(view, R.id.step1_name_textview, "field 'step1NameTextview'");
    view = finder.findRequiredView(source, R.id.step2_label_textview, "field 'step2LabelTextview'");
    target.step2LabelTextview = finder.castView(view, R.id.step2_label_textview, "field 'step2LabelTextview'");
    view = finder.findRequiredView(source, R.id.step2_name_textview, "field 'step2NameTextview'");
    target.step2NameTextview = finder.castView(view, R.id.step2_name_textview, "field 'step2NameTextview'");
    view = finder.findRequiredView(source, R.id.vertified_phonenumber_textview, "field 'vertifiedPhonenumberTextview'");
    target.vertifiedPhonenumberTextview = finder.castView(view, R.id.vertified_phonenumber_textview, "field 'vertifiedPhonenumberTextview'");
    view = finder.findRequiredView(source, R.id.step1_captcha_code_edittext, "field 'step1CaptchaCodeEdittext'");
    target.step1CaptchaCodeEdittext = finder.castView(view, R.id.step1_captcha_code_edittext, "field 'step1CaptchaCodeEdittext'");
    view = finder.findRequiredView(source, R.id.step1_get_captcha_button, "field 'step1GetCaptchaButton' and method 'onClick'");
    target.step1GetCaptchaButton = finder.castView(view, R.id.step1_get_captcha_button, "field 'step1GetCaptchaButton'");
    // Kept on the unbinder so releaseViews can clear this listener without relying on the activity
    // field.
    unbinder.step1Button = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-arms, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three buttons share the activity's onClick, which tells them apart by view id.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.step1_layout, "field 'step1Layout'");
    target.step1Layout = finder.castView(view, R.id.step1_layout, "field 'step1Layout'");
    view = finder.findRequiredView(source, R.id.step2_phoneNumber_edittext, "field 'step2PhoneNumberEdittext'");
    target.step2PhoneNumberEdittext = finder.castView(view, R.id.step2_phoneNumber_edittext, "field 'step2PhoneNumberEdittext'");
    view = finder.findRequiredView(source, R.id.step2_get_captcha_button, "field 'step2GetCaptchaButton' and method 'onClick'");
    target.step2GetCaptchaButton = finder.castView(view, R.id.step2_get_captcha_button, "field 'step2GetCaptchaButton'");
    unbinder.step2Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.step2_captcha_code_edittext, "field 'step2CaptchaCodeEdittext'");
    target.step2CaptchaCodeEdittext = finder.castView(view, R.id.step2_captcha_code_edittext, "field 'step2CaptchaCodeEdittext'");
    view = finder.findRequiredView(source, R.id.step2_layout, "field 'step2Layout'");
    target.step2Layout = finder.castView(view, R.id.step2_layout, "field 'step2Layout'");
    view = finder.findRequiredView(source, R.id.bottom_button, "field 'bottomButton' and method 'onClick'");
    target.bottomButton = finder.castView(view, R.id.bottom_button, "field 'bottomButton'");
    unbinder.bottomButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory; bind fills in and returns whatever unbinder this gives back.
   */
  protected BindPhoneActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new BindPhoneActivity$$ViewBinder$InnerUnbinder<>(target);
  }
}
