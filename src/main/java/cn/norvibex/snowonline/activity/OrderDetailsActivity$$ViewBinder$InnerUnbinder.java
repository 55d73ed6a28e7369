/*
 * Clears every view field that the paired binder filled on an OrderDetailsActivity and removes the
 * click listeners that binder set on four views, so the activity stops holding those views after
 * unbind. The binder creates this object, stores the four clickable views in its package-private
 * fields, and returns it to its caller. unbind then nulls the activity's fields through
 * unbindViews and drops the target.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;

public class OrderDetailsActivity$$ViewBinder$InnerUnbinder<T extends OrderDetailsActivity> implements Unbinder {
  private T target;

  View takeoverOkView;

  View refundView;

  View cancelOrderView;

  View contactServiceView;

  protected OrderDetailsActivity$$ViewBinder$InnerUnbinder(T target) {
    this.target = target;
  }

  @Override
  public final void unbind() {
    // A second unbind finds target already null and throws, so each instance clears its bindings
    // once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    unbindViews(target);

    target = null;
  }

  protected void unbindViews(T target) {
    target.ordernumber = null;
    target.ordertime = null;
    target.orderStyle = null;
    target.orderdetailsUserName = null;
    target.orderdetailsUserPhoneNumber = null;
    target.orderdetailsUserAddress = null;
    target.invoiceTitleTv = null;
    target.invoiceContentTv = null;
    target.orderDetailsCommodityMoneyTextview = null;
    target.orderDetailsFreightTextview = null;
    target.orderDetailsSubtractFreightTextview = null;
    target.orderDetailsActionMoneyTextview = null;
    target.orderpayMoney = null;
    target.promotionRuleLinkLayout = null;
    target.orderDetailsOrdermessageLayout = null;
    target.seeOrderBt = null;
    target.seeOrderLinearlayout = null;
    target.taitou = null;
    target.fapiaoNeirong = null;
    target.invoiceLayout = null;
    target.orderDetailsOrdermessageToplayout = null;
    target.paynowMoney = null;
    // Each listener is removed from the stored view before the matching field is nulled. These
    // four stored views must have been set by the binder, or this call throws a
    // NullPointerException.
    takeoverOkView.setOnClickListener(null);
    target.takeoverOk = null;
    refundView.setOnClickListener(null);
    target.refund = null;
    cancelOrderView.setOnClickListener(null);
    target.cannerOrder = null;
    contactServiceView.setOnClickListener(null);
    target.contextKefu = null;
    target.scrollView = null;
  }
}
