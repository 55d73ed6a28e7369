/*
 * Title bar back button; a tap finishes the activity.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

class TopicDetailActivity$7 implements View.OnClickListener {
    final TopicDetailActivity activity;

    TopicDetailActivity$7(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
