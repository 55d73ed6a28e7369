package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T activity, Object obj) {
        cn.norvibex.snowonline.activity.FindPasswordActivity$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(activity);
        activity.step1LabelTextview = finder.castView(finder.findRequiredView(obj, 2131624097, "field 'step1LabelTextview'"), 2131624097, "field 'step1LabelTextview'");
        activity.step1NameTextview = finder.castView(finder.findRequiredView(obj, 2131624098, "field 'step1NameTextview'"), 2131624098, "field 'step1NameTextview'");
        activity.step2LabelTextview = finder.castView(finder.findRequiredView(obj, 2131624099, "field 'step2LabelTextview'"), 2131624099, "field 'step2LabelTextview'");
        activity.step2NameTextview = finder.castView(finder.findRequiredView(obj, 2131624100, "field 'step2NameTextview'"), 2131624100, "field 'step2NameTextview'");
        activity.step1PhoneNumberEdittext = finder.castView(finder.findRequiredView(obj, 2131624200, "field 'step1PhoneNumberEdittext'"), 2131624200, "field 'step1PhoneNumberEdittext'");
        activity.step1CaptchaCodeEdittext = finder.castView(finder.findRequiredView(obj, 2131624103, "field 'step1CaptchaCodeEdittext'"), 2131624103, "field 'step1CaptchaCodeEdittext'");
        View view = finder.findRequiredView(obj, 2131624104, "field 'step1GetCaptchaButton' and method 'onClick'");
        activity.step1GetCaptchaButton = finder.castView(view, 2131624104, "field 'step1GetCaptchaButton'");
        unbinder.step1CaptchaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        activity.step1Layout = finder.castView(finder.findRequiredView(obj, 2131624101, "field 'step1Layout'"), 2131624101, "field 'step1Layout'");
        activity.step2PasswordEdittext = finder.castView(finder.findRequiredView(obj, 2131624201, "field 'step2PasswordEdittext'"), 2131624201, "field 'step2PasswordEdittext'");
        activity.step2SurePasswordEdittext = finder.castView(finder.findRequiredView(obj, 2131624202, "field 'step2SurePasswordEdittext'"), 2131624202, "field 'step2SurePasswordEdittext'");
        activity.step2Layout = finder.castView(finder.findRequiredView(obj, 2131624105, "field 'step2Layout'"), 2131624105, "field 'step2Layout'");
        View bottomView = finder.findRequiredView(obj, 2131624109, "field 'bottomButton' and method 'onClick'");
        activity.bottomButton = finder.castView(bottomView, 2131624109, "field 'bottomButton'");
        unbinder.bottomView = bottomView;
        bottomView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        return unbinder;
    }

    protected FindPasswordActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
        return new FindPasswordActivity$$ViewBinder$InnerUnbinder<>(target);
    }
}
