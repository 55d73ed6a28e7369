/*
 * Binds the six annotated view fields of StartTopicActivity. bind looks up each id in source
 * through the Finder, casts the view to the field's type and stores it on target. It then returns
 * an unbinder that later nulls the same fields. The unbinder is made before any lookup, so it
 * holds target through the whole bind.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

public class StartTopicActivity$$ViewBinder<T extends StartTopicActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Made through the protected createUnbinder, so a subclass can supply an unbinder with its own
    // unbindViews.
    StartTopicActivity$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // These ids must equal the R.id values named in the @BindView annotations.
    // findRequiredView throws when a view is missing, so a layout without one of these ids fails
    // at bind time.
    view = finder.findRequiredView(source, R.id.activity_start_topic_content, "field 'activityStartTopicContent'");
    // The same id and description go to castView as well, so a failing cast can also name the
    // field.
    target.activityStartTopicContent = finder.castView(view, R.id.activity_start_topic_content, "field 'activityStartTopicContent'");
    view = finder.findRequiredView(source, R.id.start_topic_quanzi_tv, "field 'startTopicQuanziTv'");
    target.startTopicQuanziTv = finder.castView(view, R.id.start_topic_quanzi_tv, "field 'startTopicQuanziTv'");
    view = finder.findRequiredView(source, R.id.start_topic_quanzi_layout, "field 'startTopicQuanziLayout'");
    target.startTopicQuanziLayout = finder.castView(view, R.id.start_topic_quanzi_layout, "field 'startTopicQuanziLayout'");
    view = finder.findRequiredView(source, R.id.start_topic_location_tv, "field 'startTopicLocationTv'");
    target.startTopicLocationTv = finder.castView(view, R.id.start_topic_location_tv, "field 'startTopicLocationTv'");
    view = finder.findRequiredView(source, R.id.start_topic_location_layout, "field 'startTopicLocationLayout'");
    target.startTopicLocationLayout = finder.castView(view, R.id.start_topic_location_layout, "field 'startTopicLocationLayout'");
    view = finder.findRequiredView(source, R.id.select_circle_arrow_imageView, "field 'selectCircleArrowImageView'");
    target.selectCircleArrowImageView = finder.castView(view, R.id.select_circle_arrow_imageView, "field 'selectCircleArrowImageView'");
    // The caller keeps this unbinder and calls unbind once the views are gone; it clears exactly
    // the six fields set above.
    return unbinder;
  }

  protected StartTopicActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new StartTopicActivity$$ViewBinder$InnerUnbinder<T>(target);
  }
}
