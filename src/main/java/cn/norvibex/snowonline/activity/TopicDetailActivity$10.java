/*
 * Handles the reply to a praise request sent while the topic is already praised. An empty-data
 * reply is taken as the praise being removed: praiseState drops to 0, and the button text and icon
 * switch to the unpraised look. The change is then broadcast to other screens. Exceptions and
 * failures only toast the message, and success with data does nothing.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

class TopicDetailActivity$10 implements HttpUICallback {
    final TopicDetailActivity activity;

    TopicDetailActivity$10(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dataEmpty(int code) {
        activity.praiseState = 0;
        activity.zanTv.setText("点赞");
        activity.zanimage.setImageResource(R.drawable.topic_praise_none);
        // The party broadcast is always sent; the circle broadcast is sent only when this activity
        // was opened with fromView set to CircleActivity. Both carry the new praiseState and the
        // topicId extra from the launching intent, or -1 when it is absent.
        Intent partyIntent = new Intent("PARTY_FRAGMENT_UPDATE_DATA_ACTION");
        Intent circleIntent = null;
        if ("CircleActivity".equals(activity.getIntent().getStringExtra("fromView")))
            circleIntent = new Intent("CIRCLE_ACTIVITY_UPDATE_DATA_ACTION");
        if (partyIntent != null) {
            partyIntent.putExtra("updateType", 102);
            partyIntent.putExtra("updateValue", activity.praiseState);
            partyIntent.putExtra("topicId", activity.getIntent().getLongExtra("topicId", -1L));
            activity.sendBroadcast(partyIntent);
        }
        if (circleIntent != null) {
            circleIntent.putExtra("updateType", 102);
            circleIntent.putExtra("updateValue", activity.praiseState);
            circleIntent.putExtra("topicId", activity.getIntent().getLongExtra("topicId", -1L));
            activity.sendBroadcast(circleIntent);
        }
    }

    @Override
    public void emergency(String code, String message) {
        Intent intent = new Intent(activity, EmergencyActivity.class);
        intent.putExtra("emergencyCode", code);
        intent.putExtra("emergencyMessage", message);
        activity.startActivity(intent);
    }

    @Override
    public void exception(String message) {
        activity.showToast(message);
    }

    @Override
    public void failure(int code, String message, String errInfo) {
        activity.showToast(message);
    }

    @Override
    public void success(String data, int code) {
    }
}
