/*
 * Receives the reply to publishing a topic after all its images were uploaded. It reaches the
 * activity through owner (the upload callback), then that callback's upload thread, then the click
 * listener. Empty and successful replies run notifyPublishSuccess. Failure and exception show the
 * text, drop uploadedImageUrls and close the dialog. Emergency closes the dialog and then opens
 * EmergencyActivity.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;

import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

class StartTopicActivity$2$2$1$1 implements HttpUICallback {
    final StartTopicActivity$2$2$1 owner;

    StartTopicActivity$2$2$1$1(StartTopicActivity$2$2$1 uploadCallback) {
        this.owner = uploadCallback;
    }

    @Override
    public void dataEmpty(int code) {
        // notifyPublishSuccess posts its work to the UI thread, so it can be called from whichever
        // thread delivers this reply.
        this.owner.uploadThread.publishListener.activity.notifyPublishSuccess();
    }

    @Override
    public void success(String data, int code) {
        this.owner.uploadThread.publishListener.activity.notifyPublishSuccess();
    }

    @Override
    public void failure(int code, String msg, String detail) {
        // msg is the text shown to the user; detail is not used.
        this.owner.uploadThread.publishListener.activity.showToast(msg);
        if(this.owner.uploadThread.publishListener.activity.uploadedImageUrls != null) {
            this.owner.uploadThread.publishListener.activity.uploadedImageUrls.removeAll(this.owner.uploadThread.publishListener.activity.uploadedImageUrls);
            this.owner.uploadThread.publishListener.activity.uploadedImageUrls = null;
        }

        this.owner.uploadThread.publishListener.activity.dismissNormalProgress();
    }

    @Override
    public void exception(String errorMsg) {
        this.owner.uploadThread.publishListener.activity.showToast(errorMsg);
        if(this.owner.uploadThread.publishListener.activity.uploadedImageUrls != null) {
            this.owner.uploadThread.publishListener.activity.uploadedImageUrls.removeAll(this.owner.uploadThread.publishListener.activity.uploadedImageUrls);
            this.owner.uploadThread.publishListener.activity.uploadedImageUrls = null;
        }

        this.owner.uploadThread.publishListener.activity.dismissNormalProgress();
    }

    /**
     * Hands over to EmergencyActivity after dismissing progress.
     */
    @Override
    public void emergency(String code, String message) {
        this.owner.uploadThread.publishListener.activity.dismissNormalProgress();
        Intent emergencyactivity = new Intent(this.owner.uploadThread.publishListener.activity, EmergencyActivity.class);
        emergencyactivity.putExtra("emergencyCode", code);
        emergencyactivity.putExtra("emergencyMessage", message);
        // This activity is not finished here, so it stays on the back stack below
        // EmergencyActivity.
        this.owner.uploadThread.publishListener.activity.startActivity(emergencyactivity);
    }
}
