/*
 * Switches filterType between "1" and the empty string when the header's filter icon or label is
 * tapped, and updates the icon to match. It then resets pageIndex and reloads the first page with
 * refreshType -1, which replaces the list.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import cn.norvibex.snowonline.R;

class TopicDetailActivity$4 implements View.OnClickListener {
    final TopicDetailActivity activity;

    TopicDetailActivity$4(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if ("1".equals(activity.filterType)) {
            activity.filterType = "";
            activity.filterIcon.setImageResource(R.drawable.filter_unchecked);
            activity.pageIndex = 0;
            activity.loadComments(activity.pageIndex, -1);
            return;
        }
        activity.filterType = "1";
        activity.filterIcon.setImageResource(R.drawable.filter_checked);
        activity.pageIndex = 0;
        activity.loadComments(activity.pageIndex, -1);
    }
}
