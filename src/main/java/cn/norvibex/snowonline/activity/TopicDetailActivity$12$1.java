/*
 * Handles the reply to blocking the topic's author. An empty-data reply means the block succeeded:
 * after a toast the activity finishes. Every branch closes the progress dialog shown by the menu
 * handler. Exceptions and failures toast the server message, an emergency opens EmergencyActivity,
 * and success with data only closes the dialog.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;

import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

class TopicDetailActivity$12$1 implements HttpUICallback {
    final TopicDetailActivity$12 blockListener;

    TopicDetailActivity$12$1(TopicDetailActivity$12 blockListener) {
        this.blockListener = blockListener;
    }

    @Override
    public void dataEmpty(int code) {
        blockListener.activity.dismissNormalProgress();
        blockListener.activity.showToast("拉黑成功");
        blockListener.activity.finish();
    }

    @Override
    public void emergency(String code, String message) {
        blockListener.activity.dismissNormalProgress();
        Intent intent = new Intent(blockListener.activity, EmergencyActivity.class);
        intent.putExtra("emergencyCode", code);
        intent.putExtra("emergencyMessage", message);
        blockListener.activity.startActivity(intent);
    }

    @Override
    public void exception(String message) {
        blockListener.activity.dismissNormalProgress();
        blockListener.activity.showToast(message);
    }

    @Override
    public void failure(int code, String message, String errInfo) {
        blockListener.activity.dismissNormalProgress();
        blockListener.activity.showToast(message);
    }

    @Override
    public void success(String data, int code) {
        blockListener.activity.dismissNormalProgress();
    }
}
