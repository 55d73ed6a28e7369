/*
 * Runs the delete entry of a topic's popup menu. It closes the popup and sends users without a
 * login to the login screen. Otherwise it shows the adapter's loading dialog and asks the party
 * helper to delete the topic at the captured position. The nested callback handles the reply.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import cn.norvibex.snowonline.activity.LoginActivity;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.http.HttpPartyHelper;

class TopicListAdapter$10 implements View.OnClickListener {
    final PopupWindow window;
    final int position;
    final TopicListAdapter adapter;

    TopicListAdapter$10(TopicListAdapter topicListAdapter, PopupWindow popupWindow, int i) {
        this.adapter = topicListAdapter;
        this.window = popupWindow;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        if (null != this.window && this.window.isShowing()) {
            this.window.dismiss();
        }
        if (BaseApplication.userLoginBean == null) {
            Intent intent = new Intent(this.adapter.context, LoginActivity.class);
            this.adapter.context.startActivity(intent);
        } else {
            // Every path of the callback closes the dialog shown here.
            this.adapter.showLoadingDialog(this.adapter.context);
            HttpPartyHelper.getInstance().deleteTopic(this.adapter.fromView, this.adapter.context, this.adapter.itemList.get(this.position).getId(), new TopicListAdapter$10$1(this));
        }
    }
}
