/*
 * Binds WaitReceiveOrderFragment's list and empty-layout fields by view id through ButterKnife's
 * Finder, and returns an Unbinder.
 */
package cn.norvibex.snowonline.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

/**
 * Fills the fragment's two view fields from pull_to_refresh_list_layout; the unbinder clears them.
 */
public class WaitReceiveOrderFragment$$ViewBinder<T extends WaitReceiveOrderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // findRequiredView throws an exception naming the field when the id is missing from the
    // inflated layout, so a renamed id fails at bind time rather than later.
    target.pullToRefreshListView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'pullToRefreshListView'"), R.id.list_view, "field 'pullToRefreshListView'");
    target.orderListEmptyLayout = finder.castView(finder.findRequiredView(source, R.id.order_list_empty_layout, "field 'orderListEmptyLayout'"), R.id.order_list_empty_layout, "field 'orderListEmptyLayout'");
    return new Unbinder() {
      @Override
      public void unbind() {
        target.pullToRefreshListView = null;
        target.orderListEmptyLayout = null;
      }
    };
  }
}
