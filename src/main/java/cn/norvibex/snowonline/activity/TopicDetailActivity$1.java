package cn.norvibex.snowonline.activity;

import android.view.View;
import android.widget.AbsListView;

class TopicDetailActivity$1 implements AbsListView.OnScrollListener {
    final TopicDetailActivity activity;

    TopicDetailActivity$1(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The scroll-to-top button shows once position 5 or later is the first visible row, with
        // the header counted as position 0.
        if (firstVisibleItem >= 5) {
            activity.scrollToTopImageView.setVisibility(View.VISIBLE);
            return;
        }
        activity.scrollToTopImageView.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
