/*
 * Handles the server's reply to a topic delete started from the popup menu. Only dataEmpty is
 * treated as success. It removes the row locally and, when the host is the circle screen, first
 * broadcasts the deletion so the party list can update too. The other outcomes close the dialog,
 * and failure also shows the server's message.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Intent;
import android.widget.Toast;

import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

/**
 * Callback for the delete request. Every outcome closes the loading dialog.
 */
class TopicListAdapter$10$1 implements HttpUICallback {
    final TopicListAdapter$10 listener;

    TopicListAdapter$10$1(TopicListAdapter$10 deleteListener) {
        this.listener = deleteListener;
    }

    @Override
    public void success(String data, int code) {
        this.listener.adapter.dismissLoadingDialog();
    }

    @Override
    public void exception(String msg) {
        this.listener.adapter.dismissLoadingDialog();
    }

    @Override
    public void dataEmpty(int code) {
        this.listener.adapter.dismissLoadingDialog();
        Toast.makeText(this.listener.adapter.context, "删除成功", Toast.LENGTH_LONG).show();
        // 更新party fragment
        if ("CircleActivity".equals(this.listener.adapter.fromView)) {
            // The topic id is read for the broadcast before the row is removed below, because
            // removal shifts later rows down and position would then point at the next topic.
            Intent intent = new Intent("PARTY_FRAGMENT_UPDATE_DATA_ACTION");
            intent.putExtra("updateType", 103);
            intent.putExtra("topicId", this.listener.adapter.itemList.get(this.listener.position).getId());
            this.listener.adapter.context.sendBroadcast(intent);
        }
        if (null != this.listener.adapter.itemList) {
            // Removes by the index captured when the menu opened, so the list must not have been
            // reordered or shortened in between.
            this.listener.adapter.itemList.remove(this.listener.position);
            this.listener.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void failure(int code, String msg, String detail) {
        this.listener.adapter.dismissLoadingDialog();
        Toast.makeText(this.listener.adapter.context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * The emergency path closes the loading dialog and opens the emergency screen.
     */
    @Override
    public void emergency(String code, String msg) {
        this.listener.adapter.dismissLoadingDialog();
        Intent intent = new Intent(this.listener.adapter.context, EmergencyActivity.class);
        intent.putExtra("emergencyCode", code);
        intent.putExtra("emergencyMessage", msg);
        this.listener.adapter.context.startActivity(intent);
    }
}
