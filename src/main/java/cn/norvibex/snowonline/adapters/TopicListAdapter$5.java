/*
 * Click handler for the praise button of a row whose isPraise is 1. Users without a login go to
 * the login screen. Otherwise it calls the party helper's praiseTopic with the row's topic id, and
 * the nested callback applies the reverse change on dataEmpty.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Intent;
import android.view.View;

import cn.norvibex.snowonline.activity.LoginActivity;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.http.HttpPartyHelper;

class TopicListAdapter$5 implements View.OnClickListener {
    final int position;
    final int praiseCount;
    final TopicListAdapter adapter;

    TopicListAdapter$5(TopicListAdapter topicListAdapter, int i, int i2) {
        this.adapter = topicListAdapter;
        this.position = i;
        this.praiseCount = i2;
    }

    @Override
    public void onClick(View v) {
        // 点过赞,响应取消赞操作
        if (BaseApplication.userLoginBean == null) {
            Intent intent = new Intent(this.adapter.context, LoginActivity.class);
            this.adapter.context.startActivity(intent);
            return;
        }
        HttpPartyHelper.getInstance().praiseTopic("PartyFragment", this.adapter.context, this.adapter.itemList.get(this.position).getId(), new TopicListAdapter$5$1(this));
    }
}
