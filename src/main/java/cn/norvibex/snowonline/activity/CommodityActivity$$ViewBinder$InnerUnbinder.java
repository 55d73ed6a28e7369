/*
 * Undoes CommodityActivity$$ViewBinder's work by removing the three click listeners and nulling
 * the six bound fields. unbind runs only once; a second call throws because target is already
 * null.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;

public class CommodityActivity$$ViewBinder$InnerUnbinder<T extends CommodityActivity> implements Unbinder {
  private T target;

  /**
   * The three clickable views, saved by the binder so that unbindViews can remove their listeners.
   */
  View addToShopcarView;

  View custonserviceView;

  View shopcarView;

  protected CommodityActivity$$ViewBinder$InnerUnbinder(T target) {
    this.target = target;
  }

  protected void unbindViews(T target) {
    addToShopcarView.setOnClickListener(null);
    target.addToShopcar = null;

    custonserviceView.setOnClickListener(null);
    target.commodityCustonserviceRt = null;

    shopcarView.setOnClickListener(null);
    target.commodityShopcarRl = null;

    target.menuIv = null;
    target.commodityShopcarIV = null;
    target.cartCountTextView = null;

  }

  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    unbindViews(target);

    target = null;
  }
}
