package cn.norvibex.snowonline.activity;

/**
 * Posted to the UI thread after an empty upload response or an emergency. It only closes the
 * progress dialog.
 */
class StartTopicActivity$2$2$1$2 implements Runnable {
    final StartTopicActivity$2$2$1 owner;

    StartTopicActivity$2$2$1$2(final StartTopicActivity$2$2$1 uploadCallback) {
        this.owner = uploadCallback;
    }

    @Override
    public void run() {
        this.owner.uploadThread.publishListener.activity.dismissNormalProgress();
    }
}
