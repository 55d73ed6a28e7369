/*
 * Undoes the view bindings made by AllOrderViewPagerActivity$$ViewBinder. unbind nulls both bound
 * view fields and then drops the target, so a second call throws IllegalStateException.
 */
package cn.norvibex.snowonline.activity;

import butterknife.Unbinder;

public class AllOrderViewPagerActivity$$ViewBinder$InnerUnbinder<T extends cn.norvibex.snowonline.activity.AllOrderViewPagerActivity> implements Unbinder {
  private T target;

  protected AllOrderViewPagerActivity$$ViewBinder$InnerUnbinder(T target) {
    this.target = target;
  }

  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    clearViews(target);
    target = null;
  }

  protected void clearViews(T target) {
    target.myOrderTabs = null;
    target.myOrderViewpager = null;
  }
}
