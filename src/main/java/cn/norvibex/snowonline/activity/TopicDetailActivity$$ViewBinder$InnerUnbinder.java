/*
 * Holds what is needed to undo a bind: the four clickable views that got listeners, and the
 * activity whose bound fields are cleared. unbind works once; a second call finds target null and
 * throws IllegalStateException.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;

public class TopicDetailActivity$$ViewBinder$InnerUnbinder<T extends TopicDetailActivity>
        implements Unbinder {
    View zanView;
    View repeatView;
    View shareView;
    View scrollToTopView;
    private T target;

    protected TopicDetailActivity$$ViewBinder$InnerUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        unbindViews(target);
        target = null;
    }

    /**
     * Each listener is cleared through the view stored at bind time, then the matching activity
     * field is nulled, so bind must have filled all four views first.
     */
    protected void unbindViews(T activity) {
        activity.pullToRefreshScrollView = null;
        zanView.setOnClickListener(null);
        activity.zanLayout = null;
        repeatView.setOnClickListener(null);
        activity.repeatLayout = null;
        shareView.setOnClickListener(null);
        activity.shareLayout = null;
        activity.zanTv = null;
        activity.zanimage = null;
        scrollToTopView.setOnClickListener(null);
        activity.scrollToTopImageView = null;
    }
}
