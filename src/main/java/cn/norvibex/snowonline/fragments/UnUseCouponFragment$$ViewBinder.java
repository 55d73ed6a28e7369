package cn.norvibex.snowonline.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

/**
 * Looks up each bound view by id in the source and assigns it to the fragment field.
 */
public class UnUseCouponFragment$$ViewBinder<T extends UnUseCouponFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    UnUseCouponFragment$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // All three views are required, so the layout must contain them. The string names the field in
    // the error if one is missing.
    view = finder.findRequiredView(source, R.id.pull_coupon_list_on_user_coupon, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.pull_coupon_list_on_user_coupon, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    target.noDataLayout = finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
    view = finder.findRequiredView(source, R.id.no_data_layout_textview, "field 'noDataLayoutTextView'");
    target.noDataLayoutTextView = finder.castView(view, R.id.no_data_layout_textview, "field 'noDataLayoutTextView'");
    return unbinder;
  }

  protected UnUseCouponFragment$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new UnUseCouponFragment$$ViewBinder$InnerUnbinder<T>(target);
  }
}
