/*
 * Clears the two view fields that the binder set on a SelectCouponActivity; unbind works once,
 * then nulls its target so a second call throws IllegalStateException.
 */
package cn.norvibex.snowonline.activity;

import butterknife.Unbinder;

public class SelectCouponActivity$$ViewBinder$InnerUnbinder<T extends cn.norvibex.snowonline.activity.SelectCouponActivity> implements Unbinder {
  private T target;

  protected SelectCouponActivity$$ViewBinder$InnerUnbinder(T target) {
    this.target = target;
  }

  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    unbindViews(target);

    target = null;
  }

  protected void unbindViews(T target) {
    target.pullToRefreshListView = null;
    target.noDataLayout = null;
  }
}
