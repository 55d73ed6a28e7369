package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds each field to its view by resource id. findRequiredView throws, naming the field, if the
 * layout lacks that view.
 */
public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    BindPhoneActivity$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131624097, "field 'step1LabelTextview'");
    target.step1LabelTextview = finder.castView(view, 2131624097, "field 'step1LabelTextview'");
    view = finder.findRequiredView(source, 2131624098, "field 'step1NameTextview'");
    target.step1NameTextview = finder.castView(view, 2131624098, "field 'step1NameTextview'");
    view = finder.findRequiredView(source, 2131624099, "field 'step2LabelTextview'");
    target.step2LabelTextview = finder.castView(view, 2131624099, "field 'step2LabelTextview'");
    view = finder.findRequiredView(source, 2131624100, "field 'step2NameTextview'");
    target.step2NameTextview = finder.castView(view, 2131624100, "field 'step2NameTextview'");
    view = finder.findRequiredView(source, 2131624102, "field 'vertifiedPhonenumberTextview'");
    target.vertifiedPhonenumberTextview = finder.castView(view, 2131624102, "field 'vertifiedPhonenumberTextview'");
    view = finder.findRequiredView(source, 2131624103, "field 'step1CaptchaCodeEdittext'");
    target.step1CaptchaCodeEdittext = finder.castView(view, 2131624103, "field 'step1CaptchaCodeEdittext'");
    // The three buttons get the same DebouncingOnClickListener pattern, which drops rapid repeat
    // clicks and forwards the rest to target.onClick, where the view id picks the action.
    view = finder.findRequiredView(source, 2131624104, "field 'step1GetCaptchaButton' and method 'onClick'");
    target.step1GetCaptchaButton = finder.castView(view, 2131624104, "field 'step1GetCaptchaButton'");
    // The view is kept in the unbinder so its click listener can be removed on unbind.
    unbinder.step1Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131624101, "field 'step1Layout'");
    target.step1Layout = finder.castView(view, 2131624101, "field 'step1Layout'");
    view = finder.findRequiredView(source, 2131624106, "field 'step2PhoneNumberEdittext'");
    target.step2PhoneNumberEdittext = finder.castView(view, 2131624106, "field 'step2PhoneNumberEdittext'");
    view = finder.findRequiredView(source, 2131624107, "field 'step2GetCaptchaButton' and method 'onClick'");
    target.step2GetCaptchaButton = finder.castView(view, 2131624107, "field 'step2GetCaptchaButton'");
    unbinder.step2Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131624108, "field 'step2CaptchaCodeEdittext'");
    target.step2CaptchaCodeEdittext = finder.castView(view, 2131624108, "field 'step2CaptchaCodeEdittext'");
    view = finder.findRequiredView(source, 2131624105, "field 'step2Layout'");
    target.step2Layout = finder.castView(view, 2131624105, "field 'step2Layout'");
    view = finder.findRequiredView(source, 2131624109, "field 'bottomButton' and method 'onClick'");
    target.bottomButton = finder.castView(view, 2131624109, "field 'bottomButton'");
    unbinder.bottomButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected BindPhoneActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new BindPhoneActivity$$ViewBinder$InnerUnbinder<>(target);
  }
}
