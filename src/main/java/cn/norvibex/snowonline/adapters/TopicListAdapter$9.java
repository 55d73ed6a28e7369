/*
 * Block entry of a row's popup menu. After closing the popup it sends logged-out users to login.
 * Otherwise it shows the loading dialog and asks the party helper to block, passing the logged-in
 * user's id first and the topic author's id second.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import cn.norvibex.snowonline.activity.LoginActivity;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.http.HttpPartyHelper;

class TopicListAdapter$9 implements View.OnClickListener {
    final PopupWindow window;
    final int position;
    final TopicListAdapter adapter;

    TopicListAdapter$9(TopicListAdapter topicListAdapter, PopupWindow popupWindow, int i) {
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
            // Returning here keeps the request below from reading userLoginBean while it is null.
            return;
        }
        this.adapter.showLoadingDialog(this.adapter.context);
        HttpPartyHelper.getInstance().blackUser(this.adapter.fromView, this.adapter.context, BaseApplication.userLoginBean.getUserId(), this.adapter.itemList.get(this.position).getUserId(), new TopicListAdapter$9$1(this));
    }
}
