/*
 * Receives the result of blocking a topic's author. dataEmpty shows the success toast, and failure
 * shows the server's message. success and exception only close the dialog, while emergency also
 * opens the emergency screen. It reaches the adapter through the menu listener that created it.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Intent;
import android.widget.Toast;

import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

/**
 * Callback for the block request. Every outcome closes the loading dialog.
 */
class TopicListAdapter$9$1 implements HttpUICallback {
    final TopicListAdapter$9 listener;

    TopicListAdapter$9$1(TopicListAdapter$9 blackListener) {
        this.listener = blackListener;
    }

    /**
     * success gives no feedback beyond closing the dialog.
     */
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
        Toast.makeText(this.listener.adapter.context, "拉黑成功", Toast.LENGTH_LONG).show();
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
