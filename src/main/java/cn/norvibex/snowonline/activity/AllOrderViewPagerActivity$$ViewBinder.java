/*
 * Binds AllOrderViewPagerActivity's tab layout and view pager fields by resource id. For each
 * field, findRequiredView looks up the view and castView casts it to the field's type. The quoted
 * field names are the descriptions passed along to the finder. Each bind returns an unbinder made
 * through createUnbinder that can later null both fields again.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

public class AllOrderViewPagerActivity$$ViewBinder<T extends cn.norvibex.snowonline.activity.AllOrderViewPagerActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and holds the same target, so it clears exactly
    // the fields set below.
    cn.norvibex.snowonline.activity.AllOrderViewPagerActivity$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.my_order_tabs, "field 'myOrderTabs'");
    target.myOrderTabs = finder.castView(view, R.id.my_order_tabs, "field 'myOrderTabs'");
    view = finder.findRequiredView(source, R.id.my_order_viewpager, "field 'myOrderViewpager'");
    target.myOrderViewpager = finder.castView(view, R.id.my_order_viewpager, "field 'myOrderViewpager'");
    return unbinder;
  }

  protected cn.norvibex.snowonline.activity.AllOrderViewPagerActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new cn.norvibex.snowonline.activity.AllOrderViewPagerActivity$$ViewBinder$InnerUnbinder<T>(target);
  }
}
