/*
 * Click listener for the title bar back arrow; it finishes the activity without saving or
 * publishing anything.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

class StartTopicActivity$1 implements View.OnClickListener {
    final StartTopicActivity activity;

    StartTopicActivity$1(StartTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
