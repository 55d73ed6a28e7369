/*
 * Block entry of the topic menu popup. After closing the popup it requires a logged-in user and
 * sends others to LoginActivity. It then shows progress and asks the server for the current user
 * to block the topic's author. The reply handler closes the progress dialog and finishes the
 * activity when the block succeeds.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.http.HttpPartyHelper;

class TopicDetailActivity$12 implements View.OnClickListener {
    final TopicDetailActivity activity;
    final PopupWindow window;

    TopicDetailActivity$12(TopicDetailActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        if ((window != null) && (window.isShowing()))
            window.dismiss();
        if (BaseApplication.userLoginBean == null) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            return;
        }
        activity.showNormalProgress(activity);
        HttpPartyHelper.getInstance().blackUser("TopicDetailActivity", activity, BaseApplication.userLoginBean.getUserId(), activity.topicDetail.getUserId(), new TopicDetailActivity$12$1(this));
    }
}
