/*
 * Posted to the UI thread when an image upload throws. It shows a fixed failure message rather
 * than the error text, then closes the progress dialog.
 */
package cn.norvibex.snowonline.activity;

class StartTopicActivity$2$2$1$3 implements Runnable {
    final StartTopicActivity$2$2$1 owner;

    StartTopicActivity$2$2$1$3(final StartTopicActivity$2$2$1 uploadCallback) {
        this.owner = uploadCallback;
    }

    @Override
    public void run() {
        this.owner.uploadThread.publishListener.activity.showToast("发布失败");
        this.owner.uploadThread.publishListener.activity.dismissNormalProgress();
    }
}
