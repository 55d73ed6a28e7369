/*
 * Clears the list view field that CircleListActivity$$ViewBinder filled in. unbind works only
 * once: it nulls its target, so a second call throws IllegalStateException.
 */
package cn.norvibex.snowonline.activity;

import butterknife.Unbinder;

public class CircleListActivity$$ViewBinder$InnerUnbinder<T extends CircleListActivity> implements Unbinder {
  private T target;

  protected CircleListActivity$$ViewBinder$InnerUnbinder(T target) {
    this.target = target;
  }

  protected void unbindViews(T target) {
    target.pullToRefreshListView = null;

  }

  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    unbindViews(target);

    target = null;
  }
}
