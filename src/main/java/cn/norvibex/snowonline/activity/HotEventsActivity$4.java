/*
 * Back-button handler for the hot-events title bar; it finishes the activity.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

class HotEventsActivity$4 implements View.OnClickListener {
    final HotEventsActivity activity;

    HotEventsActivity$4(HotEventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
