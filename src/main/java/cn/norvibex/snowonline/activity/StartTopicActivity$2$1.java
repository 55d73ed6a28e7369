/*
 * Receives the reply to publishing a topic that has no images. An empty reply and a successful
 * reply both go to notifyPublishSuccess. Failure and exception show the message, drop
 * uploadedImageUrls and close the progress dialog opened before the request. Emergency closes the
 * dialog and opens EmergencyActivity.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;

import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

class StartTopicActivity$2$1 implements HttpUICallback {
    final StartTopicActivity$2 publishListener;

    StartTopicActivity$2$1(StartTopicActivity$2 listener) {
        publishListener = listener;
    }

    @Override
    public void dataEmpty(int code) {
        // An empty body counts as a successful publish, the same as success.
        publishListener.activity.notifyPublishSuccess();
    }

    @Override
    public void success(String data, int code) {
        publishListener.activity.notifyPublishSuccess();
    }

    @Override
    public void failure(int code, String msg, String detail) {
        publishListener.activity.showToast(msg);
        if(publishListener.activity.uploadedImageUrls != null) {
            // The list is emptied before the reference is dropped, which also clears it for any
            // other holder of the same list object.
            publishListener.activity.uploadedImageUrls.removeAll(publishListener.activity.uploadedImageUrls);
            publishListener.activity.uploadedImageUrls = null;
        }

        // The dialog is closed last and the activity stays open, so the user can try again.
        publishListener.activity.dismissNormalProgress();
    }

    @Override
    public void exception(String errorMsg) {
        publishListener.activity.showToast(errorMsg);
        if(publishListener.activity.uploadedImageUrls != null) {
            publishListener.activity.uploadedImageUrls.removeAll(publishListener.activity.uploadedImageUrls);
            publishListener.activity.uploadedImageUrls = null;
        }

        publishListener.activity.dismissNormalProgress();
    }

    /**
     * Hands over to EmergencyActivity. The progress dialog is dismissed here.
     */
    @Override
    public void emergency(String code, String message) {
        publishListener.activity.dismissNormalProgress();
        Intent emergencyactivity = new Intent(publishListener.activity, EmergencyActivity.class);
        emergencyactivity.putExtra("emergencyCode", code);
        emergencyactivity.putExtra("emergencyMessage", message);
        publishListener.activity.startActivity(emergencyactivity);
    }
}
