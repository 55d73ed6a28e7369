/*
 * Handles the reply to the feedback submission sent by FeedbackActivity$3, reaching the activity
 * through the listener's activity field. An exception shows its message as a toast, an emergency
 * opens EmergencyActivity with the code and message as extras, an empty-data reply only hides the
 * progress, and success shows a confirmation toast and closes the screen.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.text.TextUtils;

import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

class FeedbackActivity$3$1 implements HttpUICallback{
    final FeedbackActivity$3 clickListener;

    FeedbackActivity$3$1(FeedbackActivity$3 clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * dismissNormalProgress is called on every outcome.
     */
    @Override
    public void dataEmpty(int code) {
        clickListener.activity.dismissNormalProgress();
    }

    @Override
    public void emergency(String code, String msg) {
        clickListener.activity.dismissNormalProgress();
        Intent intent = new Intent(clickListener.activity,EmergencyActivity.class);
        intent.putExtra("emergencyCode",code);
        intent.putExtra("emergencyMessage",msg);
        clickListener.activity.startActivity(intent);
    }

    @Override
    public void exception(String exceptionMsg) {
        clickListener.activity.dismissNormalProgress();
        clickListener.activity.showToast(exceptionMsg);
    }

    @Override
    public void failure(int code, String msg, String detail) {
        clickListener.activity.dismissNormalProgress();
        // The toast shows msg, and nothing is shown when it is empty.
        if (!TextUtils.isEmpty(msg)) {
            clickListener.activity.showToast(msg);
        }
    }

    @Override
    public void success(String result, int code) {
        clickListener.activity.dismissNormalProgress();
        clickListener.activity.showToast("提交成功");
        // Finishing only on success keeps the typed text on screen after a failure or exception,
        // so the user can submit again.
        clickListener.activity.finish();
    }
}
