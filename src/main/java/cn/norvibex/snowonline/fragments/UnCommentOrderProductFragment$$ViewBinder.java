package cn.norvibex.snowonline.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

/**
 * Looks up each bound view by id in the source and assigns it to the fragment field.
 */
public class UnCommentOrderProductFragment$$ViewBinder<T extends UnCommentOrderProductFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    UnCommentOrderProductFragment$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both views are required, so the layout must contain them. The string names the field in the
    // error if one is missing.
    view = finder.findRequiredView(source, R.id.uncomment_list, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.uncomment_list, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.uncomment_commodity_layout, "field 'uncommentCommodityLayout'");
    target.uncommentCommodityLayout = finder.castView(view, R.id.uncomment_commodity_layout, "field 'uncommentCommodityLayout'");
    return unbinder;
  }

  protected UnCommentOrderProductFragment$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new UnCommentOrderProductFragment$$ViewBinder$InnerUnbinder<T>(target);
  }
}
