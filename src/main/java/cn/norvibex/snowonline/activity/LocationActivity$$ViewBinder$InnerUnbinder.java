/*
 * Clears the locationLayout field set by the binder; a second unbind finds target null and throws
 * IllegalStateException.
 */
package cn.norvibex.snowonline.activity;

import butterknife.Unbinder;

public class LocationActivity$$ViewBinder$InnerUnbinder<T extends LocationActivity> implements Unbinder {
  private T target;

  protected LocationActivity$$ViewBinder$InnerUnbinder(T target) {
    this.target = target;
  }

  protected void clearViews(T target) {
    target.locationLayout = null;

  }

  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    clearViews(target);
    target = null;
  }
}
