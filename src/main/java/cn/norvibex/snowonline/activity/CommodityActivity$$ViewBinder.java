/*
 * Binds CommodityActivity's six views from its layout and attaches click handlers to three of
 * them. Each view is looked up as required and cast into its field. The add-to-cart,
 * customer-service and cart views are also saved on the unbinder and given debounced listeners
 * that call the activity's onClick methods. The returned unbinder later removes those listeners
 * and clears the fields.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

public class CommodityActivity$$ViewBinder<T extends CommodityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    CommodityActivity$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the method, and it appears in the error if the
    // layout lacks this id.
    view = finder.findRequiredView(source, R.id.commodity_fragment_add_to_cart, "field 'addToShopcar' and method 'onClick'");
    target.addToShopcar = finder.castView(view, R.id.commodity_fragment_add_to_cart, "field 'addToShopcar'");
    // Saved so that unbinding can remove this listener.
    unbinder.addToShopcarView = view;
    // Calls the no-argument onClick, which is the add-to-cart path.
    view.setOnClickListener(new CommodityActivity$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.commodity_fragment_to_customservice, "field 'commodityCustonserviceRt' and method 'onClick'");
    target.commodityCustonserviceRt = finder.castView(view, R.id.commodity_fragment_to_customservice, "field 'commodityCustonserviceRt'");
    unbinder.custonserviceView = view;
    // The customer-service and cart views share onClick(View), which tells them apart by id.
    view.setOnClickListener(new CommodityActivity$$ViewBinder$2(this, target));
    view = finder.findRequiredView(source, R.id.commodity_fragment_to_shopcar, "field 'commodityShopcarRl' and method 'onClick'");
    target.commodityShopcarRl = finder.castView(view, R.id.commodity_fragment_to_shopcar, "field 'commodityShopcarRl'");
    unbinder.shopcarView = view;
    view.setOnClickListener(new CommodityActivity$$ViewBinder$3(this, target));
    // The last three views get fields only and no listener.
    view = finder.findRequiredView(source, R.id.commodity_fragment_menu, "field 'menuIv'");
    target.menuIv = finder.castView(view, R.id.commodity_fragment_menu, "field 'menuIv'");
    view = finder.findRequiredView(source, R.id.commodity_fragment_shopcar, "field 'commodityShopcarIV'");
    target.commodityShopcarIV = finder.castView(view, R.id.commodity_fragment_shopcar, "field 'commodityShopcarIV'");
    view = finder.findRequiredView(source, R.id.commodity_fragment_cart_count, "field 'cartCountTextView'");
    target.cartCountTextView = finder.castView(view, R.id.commodity_fragment_cart_count, "field 'cartCountTextView'");
    return unbinder;
  }

  protected CommodityActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new CommodityActivity$$ViewBinder$InnerUnbinder<T>(target);
  }
}
