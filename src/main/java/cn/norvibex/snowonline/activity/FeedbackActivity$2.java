/*
 * Back-arrow listener from the title bar; a click closes FeedbackActivity without submitting
 * anything.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

class FeedbackActivity$2 implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackActivity$2(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
         activity.finish();
    }
}
