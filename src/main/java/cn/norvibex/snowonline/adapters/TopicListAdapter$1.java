/*
 * Opens the detail screen for a tapped topic row. onClick reads the row index that getView stored
 * in the item layout's tag, passes that topic's id, and adds the calling screen's name when
 * fromView is one of two known values.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Intent;
import android.view.View;

import cn.norvibex.snowonline.activity.TopicDetailActivity;

class TopicListAdapter$1 implements View.OnClickListener {
    final TopicListAdapter adapter;

    TopicListAdapter$1(TopicListAdapter topicListAdapter) {
        this.adapter = topicListAdapter;
    }

    @Override
    public void onClick(View v) {
        int newPosition = ((Integer) v.getTag()).intValue();
        Intent intent = new Intent(this.adapter.context, TopicDetailActivity.class);
        intent.putExtra("topicId", this.adapter.itemList.get(newPosition).getId());
        // Any other fromView value sends no fromView extra.
        if ("CircleActivity".equals(this.adapter.fromView)) {
            intent.putExtra("fromView", "CircleActivity");
        } else if ("PartyFragment".equals(this.adapter.fromView)) {
            intent.putExtra("fromView", "PartyFragment");
        }
        this.adapter.context.startActivity(intent);
    }
}
