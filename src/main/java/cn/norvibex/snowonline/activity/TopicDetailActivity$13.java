/*
 * Delete entry of the topic menu popup, which showMenu makes visible only when canDelete is 1. It
 * closes the popup and sends users who are not logged in to LoginActivity. Otherwise it shows
 * progress and asks the server to delete the topic by its id.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.http.HttpPartyHelper;

class TopicDetailActivity$13 implements View.OnClickListener {
    final TopicDetailActivity activity;
    final PopupWindow window;

    TopicDetailActivity$13(TopicDetailActivity activity, PopupWindow window) {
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
        HttpPartyHelper.getInstance().deleteTopic("TopicDetailActivity", activity, activity.topicDetail.getId(), new TopicDetailActivity$13$1(this));
    }
}
