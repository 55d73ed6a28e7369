/*
 * Clears the six view fields that the matching ViewBinder filled, so the activity no longer holds
 * its views.
 */
package cn.norvibex.snowonline.activity;

import butterknife.Unbinder;

public class StartTopicActivity$$ViewBinder$InnerUnbinder<T extends StartTopicActivity> implements Unbinder {
  private T target;

  protected StartTopicActivity$$ViewBinder$InnerUnbinder(T target) {
    this.target = target;
  }

  @Override public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    unbindViews(target);

    // Nulling target makes any second unbind call throw instead of clearing again.
    target = null;
  }

  protected void unbindViews(T target) {
    target.activityStartTopicContent = null;
    target.startTopicQuanziTv = null;
    target.startTopicQuanziLayout = null;
    target.startTopicLocationTv = null;
    target.startTopicLocationLayout = null;
    target.selectCircleArrowImageView = null;
  }
}
