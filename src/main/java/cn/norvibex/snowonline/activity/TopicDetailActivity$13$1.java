/*
 * Handles the reply to deleting the topic. An empty-data reply is the success case: it closes the
 * progress dialog, shows a toast and finishes the activity. Every other branch also closes the
 * progress dialog. Exceptions and failures toast the server message, an emergency opens
 * EmergencyActivity, and success with data does nothing more.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;

import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

class TopicDetailActivity$13$1 implements HttpUICallback {
    final TopicDetailActivity$13 deleteListener;

    TopicDetailActivity$13$1(TopicDetailActivity$13 deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void dataEmpty(int code) {
        deleteListener.activity.dismissNormalProgress();
        deleteListener.activity.showToast("删除成功");
        deleteListener.activity.finish();
    }

    @Override
    public void emergency(String code, String message) {
        deleteListener.activity.dismissNormalProgress();
        Intent intent = new Intent(deleteListener.activity, EmergencyActivity.class);
        intent.putExtra("emergencyCode", code);
        intent.putExtra("emergencyMessage", message);
        deleteListener.activity.startActivity(intent);
    }

    @Override
    public void exception(String message) {
        deleteListener.activity.dismissNormalProgress();
        deleteListener.activity.showToast(message);
    }

    @Override
    public void failure(int code, String message, String errInfo) {
        deleteListener.activity.dismissNormalProgress();
        deleteListener.activity.showToast(message);
    }

    @Override
    public void success(String data, int code) {
        deleteListener.activity.dismissNormalProgress();
    }
}
