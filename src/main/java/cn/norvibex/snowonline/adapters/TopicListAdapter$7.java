/*
 * Opens the comment editor for a row's topic, or the login screen when no user is logged in. It
 * passes the topic id as a Long with updateType 101 and adds updateView when fromView is one of
 * the two known screens. It then applies the slide-up transition for that same screen.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Intent;
import android.view.View;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.activity.CircleActivity;
import cn.norvibex.snowonline.activity.LoginActivity;
import cn.norvibex.snowonline.activity.MainActivity;
import cn.norvibex.snowonline.activity.WriteTopicCommentActivity;
import cn.norvibex.snowonline.common.BaseApplication;

class TopicListAdapter$7 implements View.OnClickListener {
    final int position;
    final TopicListAdapter adapter;

    TopicListAdapter$7(TopicListAdapter topicListAdapter, int i) {
        this.adapter = topicListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        if (BaseApplication.userLoginBean == null) {
            Intent intent = new Intent(this.adapter.context, LoginActivity.class);
            this.adapter.context.startActivity(intent);
            return;
        }
        Intent intent = new Intent(this.adapter.context, WriteTopicCommentActivity.class);
        intent.putExtra("topicId", Long.valueOf(this.adapter.itemList.get(this.position).getId()));
        intent.putExtra("updateType", 101);
        // 来自圈子页面,更新圈子页面的数据,否则不更新
        if ("CircleActivity".equals(this.adapter.fromView)) {
            intent.putExtra("updateView", "CircleActivity");
        } else if ("PartyFragment".equals(this.adapter.fromView)) {
            intent.putExtra("updateView", "PartyFragment");
        }
        this.adapter.context.startActivity(intent);
        // As with sharing, the transition call must come right after startActivity. The context
        // must really be the activity that fromView names, or the cast fails.
        if ("CircleActivity".equals(this.adapter.fromView)) {
            ((CircleActivity) this.adapter.context).overridePendingTransition(R.anim.up_in, R.anim.hold);
        } else if ("PartyFragment".equals(this.adapter.fromView)) {
            ((MainActivity) this.adapter.context).overridePendingTransition(R.anim.up_in, R.anim.hold);
        }
    }
}
