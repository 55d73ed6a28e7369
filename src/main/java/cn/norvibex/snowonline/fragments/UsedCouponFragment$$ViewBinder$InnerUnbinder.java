/*
 * Undoes the view bindings of a UsedCouponFragment. unbind nulls its three bound view fields and
 * then drops the fragment, so calling unbind a second time throws IllegalStateException.
 */
package cn.norvibex.snowonline.fragments;

import butterknife.Unbinder;

public class UsedCouponFragment$$ViewBinder$InnerUnbinder<T extends UsedCouponFragment> implements Unbinder {
  private T target;

  protected UsedCouponFragment$$ViewBinder$InnerUnbinder(T target) {
    this.target = target;
  }

  protected void resetFields(T target) {
    target.pullToRefreshListView = null;
    target.noDataLayout = null;
    target.noDataLayoutTextView = null;
  }

  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    resetFields(target);
    target = null;
  }
}
