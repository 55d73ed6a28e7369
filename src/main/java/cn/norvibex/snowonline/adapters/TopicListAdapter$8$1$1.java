/*
 * Receives the result of the report that the dialog's submit button sent. It reaches the adapter
 * through two hops: first the submit listener, then the menu listener. dataEmpty shows the success
 * toast, and failure shows the server's message.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Intent;
import android.widget.Toast;

import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

/**
 * Callback for the report request. Every outcome closes the loading dialog.
 */
class TopicListAdapter$8$1$1 implements HttpUICallback {
    final TopicListAdapter$8$1 listener;

    TopicListAdapter$8$1$1(TopicListAdapter$8$1 submitListener) {
        this.listener = submitListener;
    }

    /**
     * Both success and exception only close the dialog, so the user sees no message for them.
     */
    @Override
    public void success(String data, int code) {
        this.listener.listener.adapter.dismissLoadingDialog();
    }

    @Override
    public void exception(String msg) {
        this.listener.listener.adapter.dismissLoadingDialog();
    }

    @Override
    public void dataEmpty(int code) {
        this.listener.listener.adapter.dismissLoadingDialog();
        Toast.makeText(this.listener.listener.adapter.context, "举报成功", Toast.LENGTH_LONG).show();
    }

    @Override
    public void failure(int code, String msg, String detail) {
        this.listener.listener.adapter.dismissLoadingDialog();
        Toast.makeText(this.listener.listener.adapter.context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * The emergency path closes the loading dialog and opens the emergency screen.
     */
    @Override
    public void emergency(String code, String msg) {
        this.listener.listener.adapter.dismissLoadingDialog();
        Intent intent = new Intent(this.listener.listener.adapter.context, EmergencyActivity.class);
        intent.putExtra("emergencyCode", code);
        intent.putExtra("emergencyMessage", msg);
        this.listener.listener.adapter.context.startActivity(intent);
    }
}
