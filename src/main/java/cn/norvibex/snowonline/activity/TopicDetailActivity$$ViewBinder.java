/*
 * Connects TopicDetailActivity's bound fields and click handler to its layout for ButterKnife.
 * bind looks up each required id in source through the Finder and casts it into the activity
 * field. For the four clickable ids it also records the view in the unbinder and attaches a
 * debouncing listener that calls the activity's onClick. The returned unbinder later reverses
 * exactly these steps.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

public class TopicDetailActivity$$ViewBinder<T extends TopicDetailActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made first so each clickable view can be stored in it as soon as it is
        // found.
        TopicDetailActivity$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
        target.pullToRefreshScrollView = finder.castView(finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pullToRefreshScrollView'"), R.id.pull_refresh_scrollview, "field 'pullToRefreshScrollView'");
        // findRequiredView fails when the id is absent from source; the description names the
        // field and method for that error message.
        View view = finder.findRequiredView(source, R.id.zan_layout, "field 'zanLayout' and method 'onClick'");
        target.zanLayout = finder.castView(view, R.id.zan_layout, "field 'zanLayout'");
        unbinder.zanView = view;
        view.setOnClickListener(new TopicDetailActivity$$ViewBinder$1(this, target));
        View repeatView = finder.findRequiredView(source, R.id.repeat_layout, "field 'repeatLayout' and method 'onClick'");
        target.repeatLayout = finder.castView(repeatView, R.id.repeat_layout, "field 'repeatLayout'");
        unbinder.repeatView = repeatView;
        repeatView.setOnClickListener(new TopicDetailActivity$$ViewBinder$2(this, target));
        View shareView = finder.findRequiredView(source, R.id.share_layout, "field 'shareLayout' and method 'onClick'");
        target.shareLayout = finder.castView(shareView, R.id.share_layout, "field 'shareLayout'");
        unbinder.shareView = shareView;
        shareView.setOnClickListener(new TopicDetailActivity$$ViewBinder$3(this, target));
        target.zanTv = finder.castView(finder.findRequiredView(source, R.id.zan_tv, "field 'zanTv'"), R.id.zan_tv, "field 'zanTv'");
        target.zanimage = finder.castView(finder.findRequiredView(source, R.id.zan_image, "field 'zanimage'"), R.id.zan_image, "field 'zanimage'");
        View scrollToTopView = finder.findRequiredView(source, R.id.scrollTotop_image, "field 'scrollToTopImageView' and method 'onClick'");
        target.scrollToTopImageView = finder.castView(scrollToTopView, R.id.scrollTotop_image, "field 'scrollToTopImageView'");
        unbinder.scrollToTopView = scrollToTopView;
        scrollToTopView.setOnClickListener(new TopicDetailActivity$$ViewBinder$4(this, target));
        return unbinder;
    }

    /**
     * Overridable factory, so a subclass binder can supply its own unbinder subclass.
     */
    protected TopicDetailActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
        return new TopicDetailActivity$$ViewBinder$InnerUnbinder<>(target);
    }
}
