/*
 * Submit button of the report dialog. An empty reason only shows a prompt and keeps the dialog
 * open. Otherwise it shows progress, sends the reason with the topic id, and then closes the
 * dialog and drops it while the request runs.
 */
package cn.norvibex.snowonline.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.norvibex.snowonline.http.HttpPartyHelper;

class TopicDetailActivity$11$1 implements View.OnClickListener {
    final TopicDetailActivity$11 reportListener;

    TopicDetailActivity$11$1(TopicDetailActivity$11 reportListener) {
        this.reportListener = reportListener;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(reportListener.activity.reportDialog.getEditContent())) {
            reportListener.activity.showNormalProgress(reportListener.activity);
            // topicDetail is read here without a check; the menu button that leads here becomes
            // visible only after the detail has loaded.
            HttpPartyHelper.getInstance().reportTopic("TopicDetailActivity", reportListener.activity, reportListener.activity.topicDetail.getId(), reportListener.activity.reportDialog.getEditContent(), new TopicDetailActivity$11$1$1(this));
            reportListener.activity.reportDialog.dismiss();
            reportListener.activity.reportDialog = null;
        } else {
            Toast.makeText(reportListener.activity, "请输入举报理由", 1).show();
        }
    }
}
