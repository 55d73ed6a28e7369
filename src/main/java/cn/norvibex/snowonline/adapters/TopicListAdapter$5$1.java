/*
 * Handles the server's reply to the request sent from an already praised row, and only dataEmpty
 * counts as success. On success it marks the row unpraised, sets its count to one less than the
 * value captured when the row was drawn, and redraws the list. For the circle screen it also
 * broadcasts the change. emergency opens the emergency screen, and the other outcomes do nothing.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Intent;

import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

class TopicListAdapter$5$1 implements HttpUICallback {
    final TopicListAdapter$5 listener;

    TopicListAdapter$5$1(TopicListAdapter$5 unpraiseListener) {
        this.listener = unpraiseListener;
    }

    @Override
    public void success(String data, int code) {
    }

    @Override
    public void exception(String msg) {
    }

    @Override
    public void dataEmpty(int code) {
        this.listener.adapter.itemList.get(this.listener.position).setIsPraise(0);
        // New count is the bind-time value minus one, e.g. 5 becomes 4.
        this.listener.adapter.itemList.get(this.listener.position).setPraiseCount(this.listener.praiseCount - 1);
        this.listener.adapter.notifyDataSetChanged();
        // 更新party fragment
        if ("CircleActivity".equals(this.listener.adapter.fromView)) {
            Intent intent = new Intent("PARTY_FRAGMENT_UPDATE_DATA_ACTION");
            intent.putExtra("updateType", 102);
            // updateValue 0 here and 1 in the praise callback match the isPraise value just set on
            // the row.
            intent.putExtra("updateValue", 0);
            intent.putExtra("topicId", this.listener.adapter.itemList.get(this.listener.position).getId());
            this.listener.adapter.context.sendBroadcast(intent);
        }
    }

    @Override
    public void failure(int code, String msg, String detail) {
    }

    @Override
    public void emergency(String code, String msg) {
        Intent intent = new Intent(this.listener.adapter.context, EmergencyActivity.class);
        intent.putExtra("emergencyCode", code);
        intent.putExtra("emergencyMessage", msg);
        this.listener.adapter.context.startActivity(intent);
    }
}
