/*
 * Runs on the UI thread after a topic is published. It shows a success toast, drops
 * uploadedImageUrls, closes the dialog and broadcasts to the party list to refresh. It sends a
 * second broadcast to the circle screen when this activity was opened from there, then finishes.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;

class StartTopicActivity$3 implements Runnable {
    final StartTopicActivity activity;

    StartTopicActivity$3(StartTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToast("发布成功");
        if(activity.uploadedImageUrls != null) {
            activity.uploadedImageUrls.removeAll(activity.uploadedImageUrls);
            activity.uploadedImageUrls = null;
        }

        activity.dismissNormalProgress();
        Intent startTopicSucceedIntent = new Intent("PARTY_FRAGMENT_UPDATE_DATA_ACTION");
        startTopicSucceedIntent.putExtra("updateType", 104);
        activity.sendBroadcast(startTopicSucceedIntent);
        String updateViewName = activity.getIntent().getStringExtra("updateView");
        // Only the updateView extra decides the second broadcast; both broadcasts carry the same
        // updateType value.
        if("CircleActivity".equals(updateViewName)) {
            Intent circleActivityStartTopicSucceedIntent = new Intent("CIRCLE_ACTIVITY_UPDATE_DATA_ACTION");
            circleActivityStartTopicSucceedIntent.putExtra("updateType", 104);
            activity.sendBroadcast(circleActivityStartTopicSucceedIntent);
        }

        activity.finish();
    }
}
