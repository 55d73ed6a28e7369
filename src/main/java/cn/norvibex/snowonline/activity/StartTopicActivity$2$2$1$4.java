/*
 * Posted to the UI thread when an image upload fails. It shows the server's message, kept in
 * message from the failure callback, then closes the progress dialog.
 */
package cn.norvibex.snowonline.activity;

class StartTopicActivity$2$2$1$4 implements Runnable {
    final String message;
    final StartTopicActivity$2$2$1 owner;

    StartTopicActivity$2$2$1$4(final StartTopicActivity$2$2$1 uploadCallback, final String message) {
        this.owner = uploadCallback;
        this.message = message;
    }

    @Override
    public void run() {
        this.owner.uploadThread.publishListener.activity.showToast(message);
        this.owner.uploadThread.publishListener.activity.dismissNormalProgress();
    }
}
