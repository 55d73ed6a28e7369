/*
 * Report entry of a row's popup menu. It closes the popup and sends logged-out users to login.
 * Otherwise it builds an EditDialog whose submit button runs the nested listener and stores it in
 * the adapter's editDialog field.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.activity.LoginActivity;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.widgets.EditDialog;

class TopicListAdapter$8 implements View.OnClickListener {
    final PopupWindow window;
    final int position;
    final TopicListAdapter adapter;

    TopicListAdapter$8(TopicListAdapter topicListAdapter, PopupWindow popupWindow, int i) {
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
            // The dialog is kept on the adapter rather than locally, so the submit listener can
            // read its text and dismiss it.
            this.adapter.editDialog = new EditDialog(this.adapter.context, R.style.dialog, 6, false, false, "", "", "提交", null, "请输入您的举报理由...", "", new TopicListAdapter$8$1(this), null);
            this.adapter.editDialog.show();
        }
    }
}
