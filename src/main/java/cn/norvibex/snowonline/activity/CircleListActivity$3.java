/*
 * Back-button handler for the circle list title bar. A click simply finishes the activity.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

class CircleListActivity$3 implements View.OnClickListener {
    final CircleListActivity activity;

    CircleListActivity$3(CircleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
