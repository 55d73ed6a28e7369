/*
 * Opens the more-functions popup for a row. It reads the row index from the view's plain tag and
 * the anchor layout from the keyed tag that getView set before attaching this listener.
 */
package cn.norvibex.snowonline.adapters;

import android.view.View;
import android.widget.LinearLayout;

import cn.norvibex.snowonline.R;

class TopicListAdapter$2 implements View.OnClickListener {
    final TopicListAdapter adapter;

    TopicListAdapter$2(TopicListAdapter topicListAdapter) {
        this.adapter = topicListAdapter;
    }

    @Override
    public void onClick(View v) {
        int position = ((Integer) v.getTag()).intValue();
        this.adapter.showPopupMenu((LinearLayout) v.getTag(R.string.tag_convert_layout), position);
    }
}
