/*
 * Back-button handler for the hot-scene title bar; it finishes the activity.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

class HotSceneActivity$4 implements View.OnClickListener {
    final HotSceneActivity activity;

    HotSceneActivity$4(HotSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
