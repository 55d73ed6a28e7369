/*
 * Fills a UsedCouponFragment's three view fields by finding each id in the source and casting the
 * view to the field's type. It then returns the unbinder, which was created before the lookups and
 * later nulls those same fields. Each description string names the field in the error raised when
 * a required view is absent.
 */
package cn.norvibex.snowonline.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

public class UsedCouponFragment$$ViewBinder<T extends UsedCouponFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    UsedCouponFragment$$ViewBinder$InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pull_to_refresh_listView, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.pull_to_refresh_listView, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    target.noDataLayout = finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
    view = finder.findRequiredView(source, R.id.no_data_layout_textView, "field 'noDataLayoutTextView'");
    target.noDataLayoutTextView = finder.castView(view, R.id.no_data_layout_textView, "field 'noDataLayoutTextView'");
    return innerUnbinder;
  }

  protected UsedCouponFragment$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new UsedCouponFragment$$ViewBinder$InnerUnbinder<T>(target);
  }
}
