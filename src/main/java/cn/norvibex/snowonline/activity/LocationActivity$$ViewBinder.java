/*
 * Binds LocationActivity's locationLayout for ButterKnife. It finds the required view by id, casts
 * it into the field and returns an unbinder holding the target so the field can later be cleared.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

public class LocationActivity$$ViewBinder<T extends LocationActivity> implements ViewBinder<T> {
  @Override
public Unbinder bind(Finder finder, final T target, Object source) {
    LocationActivity$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws rather than returning null when the id is missing.
    view = finder.findRequiredView(source, R.id.location_layout, "field 'locationLayout'");
    target.locationLayout = finder.castView(view, R.id.location_layout, "field 'locationLayout'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can supply its own unbinder.
   */
  protected LocationActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new LocationActivity$$ViewBinder$InnerUnbinder<T>(target);
  }
}
