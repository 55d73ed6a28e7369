/*
 * Finds the pull-to-refresh list view in the activity's layout, casts it into the activity's field
 * and returns an unbinder that can later null that field. bind must run after the layout is set,
 * because the required lookup fails when the id is absent.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

public class CircleListActivity$$ViewBinder<T extends CircleListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    CircleListActivity$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pull_to_refresh_listview, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.pull_to_refresh_listview, "field 'pullToRefreshListView'");
    return unbinder;
  }

  protected CircleListActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new CircleListActivity$$ViewBinder$InnerUnbinder<T>(target);
  }
}
