/*
 * Opens the circle list for choosing a circle, but only when the activity was started with
 * updateView set to PartyFragment; from anywhere else the tap does nothing. The choice comes back
 * to onActivityResult under request code 1000.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class StartTopicActivity$5 implements View.OnClickListener {
    final StartTopicActivity activity;

    StartTopicActivity$5(StartTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String updateViewName = activity.getIntent().getStringExtra("updateView");
        if(!TextUtils.isEmpty(updateViewName) && updateViewName.equals("PartyFragment")) {
            Intent selectCircleIntent = new Intent(activity, CircleListActivity.class);
            selectCircleIntent.putExtra("isFromStartTopic", true);
            activity.startActivityForResult(selectCircleIntent, 1000);
        }

    }
}
