/*
 * Connects a FindPasswordActivity to its layout. bind looks up each required view by id in the
 * given source, casts it and stores it in the matching activity field, then returns an unbinder
 * that can undo this. The captcha button and the bottom button also get debounced click listeners
 * that forward to the activity's onClick. Their views are kept on the unbinder so it can later
 * detach those listeners. The unbinder is created first because the two click views are recorded
 * on it during binding.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

@SuppressWarnings("unchecked")
public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T activity, Object obj) {
        cn.norvibex.snowonline.activity.FindPasswordActivity$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(activity);
        activity.step1LabelTextview = finder.castView(finder.findRequiredView(obj, R.id.step1_label_textview, "field 'step1LabelTextview'"), R.id.step1_label_textview, "field 'step1LabelTextview'");
        activity.step1NameTextview = finder.castView(finder.findRequiredView(obj, R.id.step1_name_textview, "field 'step1NameTextview'"), R.id.step1_name_textview, "field 'step1NameTextview'");
        activity.step2LabelTextview = finder.castView(finder.findRequiredView(obj, R.id.step2_label_textview, "field 'step2LabelTextview'"), R.id.step2_label_textview, "field 'step2LabelTextview'");
        activity.step2NameTextview = finder.castView(finder.findRequiredView(obj, R.id.step2_name_textview, "field 'step2NameTextview'"), R.id.step2_name_textview, "field 'step2NameTextview'");
        activity.step1PhoneNumberEdittext = finder.castView(finder.findRequiredView(obj, R.id.step1_phone_number_edittext, "field 'step1PhoneNumberEdittext'"), R.id.step1_phone_number_edittext, "field 'step1PhoneNumberEdittext'");
        activity.step1CaptchaCodeEdittext = finder.castView(finder.findRequiredView(obj, R.id.step1_captcha_code_edittext, "field 'step1CaptchaCodeEdittext'"), R.id.step1_captcha_code_edittext, "field 'step1CaptchaCodeEdittext'");
        // This description names both the field and the method, because this one view serves both
        // the step1GetCaptchaButton field and the onClick listener.
        View view = finder.findRequiredView(obj, R.id.step1_get_captcha_button, "field 'step1GetCaptchaButton' and method 'onClick'");
        activity.step1GetCaptchaButton = finder.castView(view, R.id.step1_get_captcha_button, "field 'step1GetCaptchaButton'");
        unbinder.step1CaptchaView = view;
        // DebouncingOnClickListener suppresses a click that follows another too closely, so a
        // quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        activity.step1Layout = finder.castView(finder.findRequiredView(obj, R.id.step1_layout, "field 'step1Layout'"), R.id.step1_layout, "field 'step1Layout'");
        activity.step2PasswordEdittext = finder.castView(finder.findRequiredView(obj, R.id.step2_password_edittext, "field 'step2PasswordEdittext'"), R.id.step2_password_edittext, "field 'step2PasswordEdittext'");
        activity.step2SurePasswordEdittext = finder.castView(finder.findRequiredView(obj, R.id.step2_sure_password_edittext, "field 'step2SurePasswordEdittext'"), R.id.step2_sure_password_edittext, "field 'step2SurePasswordEdittext'");
        activity.step2Layout = finder.castView(finder.findRequiredView(obj, R.id.step2_layout, "field 'step2Layout'"), R.id.step2_layout, "field 'step2Layout'");
        View bottomView = finder.findRequiredView(obj, R.id.bottom_button, "field 'bottomButton' and method 'onClick'");
        activity.bottomButton = finder.castView(bottomView, R.id.bottom_button, "field 'bottomButton'");
        unbinder.bottomView = bottomView;
        bottomView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        return unbinder;
    }

    /**
     * Protected so a subclass can return its own unbinder. bind calls it before any lookup.
     */
    protected FindPasswordActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
        return new FindPasswordActivity$$ViewBinder$InnerUnbinder<>(target);
    }
}
