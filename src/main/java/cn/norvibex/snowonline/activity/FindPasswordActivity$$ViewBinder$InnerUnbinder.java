/*
 * Releases the view bindings of a FindPasswordActivity. It holds the activity and the two
 * clickable views. On its single allowed unbind it clears the activity's bound view fields and
 * detaches both click listeners.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;

public class FindPasswordActivity$$ViewBinder$InnerUnbinder<T extends FindPasswordActivity> implements Unbinder {
    View bottomView;
    private T target;
    View step1CaptchaView;

    protected FindPasswordActivity$$ViewBinder$InnerUnbinder(T target) {
        this.target = target;
    }

    /**
     * Relies on bind having stored step1CaptchaView and bottomView. Clearing their listeners drops
     * the callbacks that point back to the activity.
     */
    protected void releaseViews(T target) {
        target.step1LabelTextview = null;
        target.step1NameTextview = null;
        target.step2LabelTextview = null;
        target.step2NameTextview = null;
        target.step1PhoneNumberEdittext = null;
        target.step1CaptchaCodeEdittext = null;
        this.step1CaptchaView.setOnClickListener(null);
        target.step1GetCaptchaButton = null;
        target.step1Layout = null;
        target.step2PasswordEdittext = null;
        target.step2SurePasswordEdittext = null;
        target.step2Layout = null;
        this.bottomView.setOnClickListener(null);
        target.bottomButton = null;
    }

    @Override
    public final void unbind() {
        // A null target marks an earlier unbind, so a second call throws instead of clearing
        // twice.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        releaseViews(this.target);
        this.target = null;
    }
}
