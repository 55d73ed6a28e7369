/*
 * Submit handler of the report dialog. With a non-empty reason it shows the loading dialog and
 * sends the report for the captured row's topic. It then dismisses the dialog and clears the
 * adapter's editDialog field. With empty text the dialog stays open and a prompt toast appears.
 */
package cn.norvibex.snowonline.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.norvibex.snowonline.http.HttpPartyHelper;

class TopicListAdapter$8$1 implements View.OnClickListener {
    final TopicListAdapter$8 listener;

    TopicListAdapter$8$1(TopicListAdapter$8 reportListener) {
        this.listener = reportListener;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(this.listener.adapter.editDialog.getEditContent())) {
            this.listener.adapter.showLoadingDialog(this.listener.adapter.context);
            // The reason is read before the dialog is dismissed and the field is nulled on the
            // following lines. Reversing that order would lose the text or dereference null.
            HttpPartyHelper.getInstance().reportTopic(this.listener.adapter.fromView, this.listener.adapter.context, this.listener.adapter.itemList.get(this.listener.position).getId(), this.listener.adapter.editDialog.getEditContent(), new TopicListAdapter$8$1$1(this));
            this.listener.adapter.editDialog.dismiss();
            this.listener.adapter.editDialog = null;
            return;
        }
        Toast.makeText(this.listener.adapter.context, "请输入举报理由", Toast.LENGTH_LONG).show();
    }
}
