/*
 * Finds the coupon list, the empty-state layout and its text view in the given source by resource
 * id, casts each one and stores it in the matching fragment field. The unbinder it returns later
 * clears those same fields.
 */
package cn.norvibex.snowonline.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

public class ExpiredCouponFragment$$ViewBinder<T extends ExpiredCouponFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that it holds the target. createUnbinder can be
    // overridden to return a subclass.
    ExpiredCouponFragment$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Butter Knife's findRequiredView fails with the quoted field description when the id is
    // absent, so a layout missing any of these views stops binding.
    view = finder.findRequiredView(source, R.id.pull_coupon_list_on_user_coupon, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.pull_coupon_list_on_user_coupon, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    target.noDataLayout = finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
    view = finder.findRequiredView(source, R.id.no_data_layout_textview, "field 'noDataLayoutTv'");
    target.noDataLayoutTv = finder.castView(view, R.id.no_data_layout_textview, "field 'noDataLayoutTv'");
    return unbinder;
  }

  protected ExpiredCouponFragment$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new ExpiredCouponFragment$$ViewBinder$InnerUnbinder<>(target);
  }
}
