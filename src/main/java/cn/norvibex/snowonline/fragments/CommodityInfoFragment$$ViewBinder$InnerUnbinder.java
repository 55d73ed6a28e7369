/*
 * Undoes one bind: it holds the fragment and the two views that got click listeners, and on unbind
 * it detaches those listeners and nulls every bound view field. The binder fills detailButtonView
 * and evaluationMoreView before returning this object, and unbindViews relies on both being set.
 */
package cn.norvibex.snowonline.fragments;

import android.view.View;

import butterknife.Unbinder;

public class CommodityInfoFragment$$ViewBinder$InnerUnbinder<T extends CommodityInfoFragment> implements Unbinder {
  private T target;

  View detailButtonView;

  View evaluationMoreView;

  protected CommodityInfoFragment$$ViewBinder$InnerUnbinder(T target) {
    this.target = target;
  }

  protected void unbindViews(T target) {
    target.goodsScrowview = null;
    target.commodityShowAlllinearlayout = null;
    target.goodsMarketprice = null;
    target.goodsSaleprice = null;
    target.goodsName = null;
    target.goodsDescription = null;
    target.commodityOnimageIv = null;
    target.commodityOnimageTv = null;
    target.commodityOnimageRelayout = null;
    target.commodityShowAlllinearTextlayout = null;
    this.detailButtonView.setOnClickListener(null);
    target.commodityDetailButton = null;
    target.goodsEvaluationListview = null;
    target.hotActionListView = null;
    this.evaluationMoreView.setOnClickListener(null);
    target.goodsEvaluationMore = null;
  }

  @Override
  public final void unbind() {
    // A second unbind finds target already null and throws, so each unbinder clears its bindings
    // exactly once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    unbindViews(target);
    target = null;
  }
}
