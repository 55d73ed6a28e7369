/*
 * Releases the three view references the generated binder set on an expired-coupon fragment, and
 * can be used only once.
 */
package cn.norvibex.snowonline.fragments;

import butterknife.Unbinder;

/** Simplest possible {@link Unbinder}. */
public class ExpiredCouponFragment$$ViewBinder$InnerUnbinder<T extends ExpiredCouponFragment> implements Unbinder {
  private T target;

  protected ExpiredCouponFragment$$ViewBinder$InnerUnbinder(T target) {
    this.target = target;
  }

  protected void clearViews(T target) {
    target.pullToRefreshListView = null;
    target.noDataLayout = null;
    target.noDataLayoutTv = null;
  }

  @Override
  public final void unbind() {
    // A second call throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    clearViews(target);
    target = null;
  }
}
