/*
 * Finds the pull-to-refresh list and the empty-state layout in the given source, casts each to its
 * field's type and stores it on the activity. It returns an unbinder that later clears both
 * fields.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

public class SelectCouponActivity$$ViewBinder<T extends cn.norvibex.snowonline.activity.SelectCouponActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    SelectCouponActivity$$ViewBinder$InnerUnbinder<T> viewBinder = createUnbinder(target);
    View view;
    // The quoted field name only labels the error raised when the id is missing or the view has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.pull_to_refresh_list, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.pull_to_refresh_list, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    target.noDataLayout = finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
    return viewBinder;
  }

  protected SelectCouponActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new SelectCouponActivity$$ViewBinder$InnerUnbinder<T>(target);
  }
}
