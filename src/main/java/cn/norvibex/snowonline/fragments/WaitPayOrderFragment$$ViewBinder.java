/*
 * Fills a WaitPayOrderFragment's order list and empty-list layout by finding each id in the source
 * and casting the view to the field's type. It then returns the unbinder that nulls them again.
 * Each description string names the field if a required view cannot be found.
 */
package cn.norvibex.snowonline.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

public class WaitPayOrderFragment$$ViewBinder<T extends WaitPayOrderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    WaitPayOrderFragment$$ViewBinder$InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.wait_pay_order_list, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.wait_pay_order_list, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.order_list_empty_layout, "field 'orderListEmptyLayout'");
    target.orderListEmptyLayout = finder.castView(view, R.id.order_list_empty_layout, "field 'orderListEmptyLayout'");
    return innerUnbinder;
  }

  protected WaitPayOrderFragment$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new WaitPayOrderFragment$$ViewBinder$InnerUnbinder<T>(target);
  }
}
