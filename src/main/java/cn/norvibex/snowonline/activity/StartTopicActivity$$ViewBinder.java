package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Looks up each annotated view in source and assigns it to the matching field of target.
 */
public class StartTopicActivity$$ViewBinder<T extends StartTopicActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so the unbinder it returns owns the same target.
    StartTopicActivity$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // These numeric ids must equal the R.id values named in the @BindView annotations.
    // findRequiredView throws when a view is missing, so a layout without one of these ids fails
    // at bind time.
    view = finder.findRequiredView(source, 2131624456, "field 'activityStartTopicContent'");
    target.activityStartTopicContent = finder.castView(view, 2131624456, "field 'activityStartTopicContent'");
    view = finder.findRequiredView(source, 2131624460, "field 'startTopicQuanziTv'");
    target.startTopicQuanziTv = finder.castView(view, 2131624460, "field 'startTopicQuanziTv'");
    view = finder.findRequiredView(source, 2131624458, "field 'startTopicQuanziLayout'");
    target.startTopicQuanziLayout = finder.castView(view, 2131624458, "field 'startTopicQuanziLayout'");
    view = finder.findRequiredView(source, 2131624464, "field 'startTopicLocationTv'");
    target.startTopicLocationTv = finder.castView(view, 2131624464, "field 'startTopicLocationTv'");
    view = finder.findRequiredView(source, 2131624462, "field 'startTopicLocationLayout'");
    target.startTopicLocationLayout = finder.castView(view, 2131624462, "field 'startTopicLocationLayout'");
    view = finder.findRequiredView(source, 2131624461, "field 'selectCircleArrowImageView'");
    target.selectCircleArrowImageView = finder.castView(view, 2131624461, "field 'selectCircleArrowImageView'");
    return unbinder;
  }

  protected StartTopicActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new StartTopicActivity$$ViewBinder$InnerUnbinder<T>(target);
  }
}
