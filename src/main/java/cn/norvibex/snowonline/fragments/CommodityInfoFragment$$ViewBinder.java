/*
 * Binds the fragment's annotated view fields to the inflated layout and wires its click handler.
 * bind looks up each id with the Finder, casts the view to the field's type and stores it on the
 * target. For the two clickable views it also records the raw view on the unbinder and attaches a
 * debounced listener that calls the fragment's onClick. The returned unbinder reverses exactly
 * these assignments.
 */
package cn.norvibex.snowonline.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

public class CommodityInfoFragment$$ViewBinder<T extends CommodityInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the clickable views can be recorded on it as they are
    // found; createUnbinder is a protected hook that a subclass can override.
    CommodityInfoFragment$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the description string when the id is absent from source, and
    // castView reuses it when the view has the wrong type, so a layout change surfaces as an error
    // naming the field.
    target.goodsScrowview = finder.castView(finder.findRequiredView(source, R.id.goodsScrowview, "field 'goodsScrowview'"), R.id.goodsScrowview, "field 'goodsScrowview'");
    target.commodityShowAlllinearlayout = finder.castView(finder.findRequiredView(source, R.id.commodityShowAlllinearlayout, "field 'commodityShowAlllinearlayout'"), R.id.commodityShowAlllinearlayout, "field 'commodityShowAlllinearlayout'");
    target.goodsMarketprice = finder.castView(finder.findRequiredView(source, R.id.goodsMarketprice, "field 'goodsMarketprice'"), R.id.goodsMarketprice, "field 'goodsMarketprice'");
    target.goodsSaleprice = finder.castView(finder.findRequiredView(source, R.id.goodsSaleprice, "field 'goodsSaleprice'"), R.id.goodsSaleprice, "field 'goodsSaleprice'");
    target.goodsName = finder.castView(finder.findRequiredView(source, R.id.goodsName, "field 'goodsName'"), R.id.goodsName, "field 'goodsName'");
    target.goodsDescription = finder.castView(finder.findRequiredView(source, R.id.goodsDescription, "field 'goodsDescription'"), R.id.goodsDescription, "field 'goodsDescription'");
    target.commodityOnimageIv = finder.castView(finder.findRequiredView(source, R.id.commodityOnimageIv, "field 'commodityOnimageIv'"), R.id.commodityOnimageIv, "field 'commodityOnimageIv'");
    target.commodityOnimageTv = finder.castView(finder.findRequiredView(source, R.id.commodityOnimageTv, "field 'commodityOnimageTv'"), R.id.commodityOnimageTv, "field 'commodityOnimageTv'");
    target.commodityOnimageRelayout = finder.castView(finder.findRequiredView(source, R.id.commodityOnimageRelayout, "field 'commodityOnimageRelayout'"), R.id.commodityOnimageRelayout, "field 'commodityOnimageRelayout'");
    target.commodityShowAlllinearTextlayout = finder.castView(finder.findRequiredView(source, R.id.commodityShowAlllinearTextlayout, "field 'commodityShowAlllinearTextlayout'"), R.id.commodityShowAlllinearTextlayout, "field 'commodityShowAlllinearTextlayout'");
    View view;
    // The clickable view is kept in a local so that the same instance is cast into the field,
    // stored for unbinding and given the listener; its description also names the onClick method.
    view = finder.findRequiredView(source, R.id.commodityDetailButton, "field 'commodityDetailButton' and method 'onClick'");
    target.commodityDetailButton = finder.castView(view, R.id.commodityDetailButton, "field 'commodityDetailButton'");
    unbinder.detailButtonView = view;
    view.setOnClickListener(new CommodityInfoFragment$$ViewBinder$1(this, target));
    target.goodsEvaluationListview = finder.castView(finder.findRequiredView(source, R.id.goodsEvaluationListview, "field 'goodsEvaluationListview'"), R.id.goodsEvaluationListview, "field 'goodsEvaluationListview'");
    target.hotActionListView = finder.castView(finder.findRequiredView(source, R.id.hotActionListView, "field 'hotActionListView'"), R.id.hotActionListView, "field 'hotActionListView'");
    view = finder.findRequiredView(source, R.id.goodsEvaluationMore, "field 'goodsEvaluationMore' and method 'onClick'");
    target.goodsEvaluationMore = finder.castView(view, R.id.goodsEvaluationMore, "field 'goodsEvaluationMore'");
    unbinder.evaluationMoreView = view;
    // Each clickable view gets its own listener instance, yet both forward to the same
    // fragment.onClick, which tells them apart by id.
    view.setOnClickListener(new CommodityInfoFragment$$ViewBinder$2(this, target));
    return unbinder;
  }

  protected CommodityInfoFragment$$ViewBinder$InnerUnbinder<T> createUnbinder(
      T target) {
    return new CommodityInfoFragment$$ViewBinder$InnerUnbinder<T>(target);
  }
}
