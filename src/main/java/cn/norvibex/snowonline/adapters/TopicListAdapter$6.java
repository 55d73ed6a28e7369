/*
 * Opens the share screen for a row's topic. It passes the topic id as a Long, updateType 100, the
 * default share title from resources, the topic text, the share URL and an empty picture. The
 * updateView extra and the slide-up transition both depend on fromView.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Intent;
import android.view.View;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.activity.CircleActivity;
import cn.norvibex.snowonline.activity.MainActivity;
import cn.norvibex.snowonline.activity.ShareActivity;

class TopicListAdapter$6 implements View.OnClickListener {
    final int position;
    final TopicListAdapter adapter;

    TopicListAdapter$6(TopicListAdapter topicListAdapter, int i) {
        this.adapter = topicListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, ShareActivity.class);
        // Boxed as Long, so the receiving screen must read this extra as a long.
        intent.putExtra("topicId", Long.valueOf(this.adapter.itemList.get(this.position).getId()));
        intent.putExtra("updateType", 100);
        intent.putExtra("shareType", "all");
        intent.putExtra("shareTitle", this.adapter.context.getResources().getString(R.string.default_share_title));
        intent.putExtra("shareContent", this.adapter.itemList.get(this.position).getContent());
        intent.putExtra("shareUrl", this.adapter.itemList.get(this.position).getShareUrl());
        intent.putExtra("sharePic", "");
        // 来自圈子页面,更新圈子页面的数据,否则不更新
        if ("CircleActivity".equals(this.adapter.fromView)) {
            intent.putExtra("updateView", "CircleActivity");
        } else if ("PartyFragment".equals(this.adapter.fromView)) {
            intent.putExtra("updateView", "PartyFragment");
        }
        this.adapter.context.startActivity(intent);
        // overridePendingTransition must follow startActivity to apply to it. The cast requires
        // the adapter's context to be the activity that fromView names, or a ClassCastException is
        // thrown.
        if ("CircleActivity".equals(this.adapter.fromView)) {
            ((CircleActivity) this.adapter.context).overridePendingTransition(R.anim.up_in, R.anim.hold);
        } else if ("PartyFragment".equals(this.adapter.fromView)) {
            ((MainActivity) this.adapter.context).overridePendingTransition(R.anim.up_in, R.anim.hold);
        }
    }
}
