package cn.norvibex.snowonline.fragments;

import butterknife.Unbinder;

/**
 * Nulls the three view fields that the matching view binder set.
 */
public class UnUseCouponFragment$$ViewBinder$InnerUnbinder<T extends UnUseCouponFragment>
    implements Unbinder {
  private T target;

  protected UnUseCouponFragment$$ViewBinder$InnerUnbinder(T target) {
    this.target = target;
  }

  @Override
  public final void unbind() {
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    clearViews(target);
    target = null;
  }

  protected void clearViews(T target) {
    target.pullToRefreshListView = null;
    target.noDataLayout = null;
    target.noDataLayoutTextView = null;
  }
}
