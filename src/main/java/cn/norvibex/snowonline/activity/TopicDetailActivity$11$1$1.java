/*
 * Handles the outcome of a topic report. It reaches the activity through the submit listener, and
 * that listener in turn holds the menu listener that opened the dialog. Only dataEmpty counts as
 * success and shows a long toast (duration 1). A success reply with data just closes the progress
 * dialog.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.widget.Toast;

import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

/**
 * Result of sending a report. Every branch dismisses the progress dialog shown
 * before the request.
 */
class TopicDetailActivity$11$1$1 implements HttpUICallback {
    final TopicDetailActivity$11$1 submitListener;

    TopicDetailActivity$11$1$1(TopicDetailActivity$11$1 submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void dataEmpty(int code) {
        submitListener.reportListener.activity.dismissNormalProgress();
        Toast.makeText(submitListener.reportListener.activity, "举报成功", 1).show();
    }

    /**
     * Closes the progress dialog before opening EmergencyActivity with the server's code and
     * message.
     */
    @Override
    public void emergency(String code, String message) {
        submitListener.reportListener.activity.dismissNormalProgress();
        Intent intent = new Intent(submitListener.reportListener.activity, EmergencyActivity.class);
        intent.putExtra("emergencyCode", code);
        intent.putExtra("emergencyMessage", message);
        submitListener.reportListener.activity.startActivity(intent);
    }

    @Override
    public void exception(String message) {
        // The report dialog was already dismissed when the request went out, so after this toast
        // the user must reopen the menu to try again.
        submitListener.reportListener.activity.showToast(message);
        submitListener.reportListener.activity.dismissNormalProgress();
    }

    @Override
    public void failure(int code, String message, String errInfo) {
        submitListener.reportListener.activity.showToast(message);
        submitListener.reportListener.activity.dismissNormalProgress();
    }

    @Override
    public void success(String data, int code) {
        submitListener.reportListener.activity.dismissNormalProgress();
    }
}
