/*
 * Click handler for the title bar's back image; finishing the activity closes the logistics
 * screen.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

class LogisticsMessageActivity$3 implements View.OnClickListener {
    final LogisticsMessageActivity activity;

    LogisticsMessageActivity$3(LogisticsMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
