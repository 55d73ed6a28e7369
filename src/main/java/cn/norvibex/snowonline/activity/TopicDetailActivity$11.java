/*
 * Report entry of the topic menu popup. It closes the popup first, and sends a user who is not
 * logged in to LoginActivity instead. Otherwise it opens an EditDialog whose submit button is
 * wired to the report sender. The dialog is stored on the activity so the submit handler can read
 * its text and dismiss it.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.widgets.EditDialog;

class TopicDetailActivity$11 implements View.OnClickListener {
    final TopicDetailActivity activity;
    final PopupWindow window;

    TopicDetailActivity$11(TopicDetailActivity activity, PopupWindow window) {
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
        activity.reportDialog = new EditDialog(activity, R.style.dialog, 6, false, false, "", "", "提交", null, "请输入您的举报理由...", "", new TopicDetailActivity$11$1(this), null);
        activity.reportDialog.show();
    }
}
