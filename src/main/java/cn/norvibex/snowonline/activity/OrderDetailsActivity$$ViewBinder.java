/*
 * Looks up each widget of the order details screen by resource id in the given source, casts it to
 * the type of the matching field on an OrderDetailsActivity, and assigns it, failing if any
 * required view is absent. The views with ids takeover_ok, refund, canner_order and context_kefu
 * also get a debounced click listener that forwards to the activity's onClick. Those four are also
 * recorded in the returned unbinder so their listeners can later be removed. The unbinder is
 * created first so those references have somewhere to go.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be recorded in it as soon as it is
    // found; createUnbinder is the one point a subclass can override to supply another unbinder.
    OrderDetailsActivity$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is not found in source, quoting the description in its
    // message, and castView throws if the view is not of the field's type. Either way binding
    // stops at the first missing or mismatched view, and every field after it stays unset.
    target.ordernumber = finder.castView(finder.findRequiredView(source, R.id.ordernumber, "field 'ordernumber'"), R.id.ordernumber, "field 'ordernumber'");
    target.ordertime = finder.castView(finder.findRequiredView(source, R.id.ordertime, "field 'ordertime'"), R.id.ordertime, "field 'ordertime'");
    target.orderStyle = finder.castView(finder.findRequiredView(source, R.id.orderStyle, "field 'orderStyle'"), R.id.orderStyle, "field 'orderStyle'");
    target.orderdetailsUserName = finder.castView(finder.findRequiredView(source, R.id.orderdetails_userName, "field 'orderdetailsUserName'"), R.id.orderdetails_userName, "field 'orderdetailsUserName'");
    target.orderdetailsUserPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.orderdetails_userPhoneNumber, "field 'orderdetailsUserPhoneNumber'"), R.id.orderdetails_userPhoneNumber, "field 'orderdetailsUserPhoneNumber'");
    target.orderdetailsUserAddress = finder.castView(finder.findRequiredView(source, R.id.orderdetails_userAddress, "field 'orderdetailsUserAddress'"), R.id.orderdetails_userAddress, "field 'orderdetailsUserAddress'");
    target.invoiceTitleTv = finder.castView(finder.findRequiredView(source, R.id.invoiceTitle_tv, "field 'invoiceTitleTv'"), R.id.invoiceTitle_tv, "field 'invoiceTitleTv'");
    target.invoiceContentTv = finder.castView(finder.findRequiredView(source, R.id.invoiceContent_tv, "field 'invoiceContentTv'"), R.id.invoiceContent_tv, "field 'invoiceContentTv'");
    target.orderDetailsCommodityMoneyTextview = finder.castView(finder.findRequiredView(source, R.id.order_details_commodity_money_textview, "field 'orderDetailsCommodityMoneyTextview'"), R.id.order_details_commodity_money_textview, "field 'orderDetailsCommodityMoneyTextview'");
    target.orderDetailsFreightTextview = finder.castView(finder.findRequiredView(source, R.id.order_details_freight_textview, "field 'orderDetailsFreightTextview'"), R.id.order_details_freight_textview, "field 'orderDetailsFreightTextview'");
    target.orderDetailsSubtractFreightTextview = finder.castView(finder.findRequiredView(source, R.id.order_details_subtract_freight_textview, "field 'orderDetailsSubtractFreightTextview'"), R.id.order_details_subtract_freight_textview, "field 'orderDetailsSubtractFreightTextview'");
    target.orderDetailsActionMoneyTextview = finder.castView(finder.findRequiredView(source, R.id.order_details_action_money_textview, "field 'orderDetailsActionMoneyTextview'"), R.id.order_details_action_money_textview, "field 'orderDetailsActionMoneyTextview'");
    target.orderpayMoney = finder.castView(finder.findRequiredView(source, R.id.order_payMoney_textview, "field 'orderpayMoney'"), R.id.order_payMoney_textview, "field 'orderpayMoney'");
    target.promotionRuleLinkLayout = finder.castView(finder.findRequiredView(source, R.id.promotionDetails_layout, "field 'promotionRuleLinkLayout'"), R.id.promotionDetails_layout, "field 'promotionRuleLinkLayout'");
    target.orderDetailsOrdermessageLayout = finder.castView(finder.findRequiredView(source, R.id.order_details_ordermessage_layout, "field 'orderDetailsOrdermessageLayout'"), R.id.order_details_ordermessage_layout, "field 'orderDetailsOrdermessageLayout'");
    target.seeOrderBt = finder.castView(finder.findRequiredView(source, R.id.seeOrder_bt, "field 'seeOrderBt'"), R.id.seeOrder_bt, "field 'seeOrderBt'");
    target.seeOrderLinearlayout = finder.castView(finder.findRequiredView(source, R.id.see_order_linearlayout, "field 'seeOrderLinearlayout'"), R.id.see_order_linearlayout, "field 'seeOrderLinearlayout'");
    target.taitou = finder.castView(finder.findRequiredView(source, R.id.taitou, "field 'taitou'"), R.id.taitou, "field 'taitou'");
    target.fapiaoNeirong = finder.castView(finder.findRequiredView(source, R.id.fapiao_neirong, "field 'fapiaoNeirong'"), R.id.fapiao_neirong, "field 'fapiaoNeirong'");
    target.invoiceLayout = finder.castView(finder.findRequiredView(source, R.id.invoice_layout, "field 'invoiceLayout'"), R.id.invoice_layout, "field 'invoiceLayout'");
    target.orderDetailsOrdermessageToplayout = finder.castView(finder.findRequiredView(source, R.id.order_details_ordermessage_toplayout, "field 'orderDetailsOrdermessageToplayout'"), R.id.order_details_ordermessage_toplayout, "field 'orderDetailsOrdermessageToplayout'");
    target.paynowMoney = finder.castView(finder.findRequiredView(source, R.id.paynow_money, "field 'paynowMoney'"), R.id.paynow_money, "field 'paynowMoney'");
    // One local is reused for the four clickable views, because each needs both the raw View, for
    // the listener and the unbinder, and the cast field.
    View view;
    // The description names both the field and the onClick method, so a missing view reports that
    // both bindings depend on it.
    view = finder.findRequiredView(source, R.id.takeover_ok, "field 'takeoverOk' and method 'onClick'");
    target.takeoverOk = finder.castView(view, R.id.takeover_ok, "field 'takeoverOk'");
    // Kept so InnerUnbinder.unbindViews can call setOnClickListener(null) on this exact view.
    unbinder.takeoverOkView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable task it posts on the main
    // thread has run, so a quick double tap reaches onClick once. The activity is reached through
    // the final target parameter captured here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        // All four listeners call the same onClick, which tells the views apart by id.
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.refund, "field 'refund' and method 'onClick'");
    target.refund = finder.castView(view, R.id.refund, "field 'refund'");
    unbinder.refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.canner_order, "field 'cannerOrder' and method 'onClick'");
    target.cannerOrder = finder.castView(view, R.id.canner_order, "field 'cannerOrder'");
    unbinder.cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.context_kefu, "field 'contextKefu' and method 'onClick'");
    target.contextKefu = finder.castView(view, R.id.context_kefu, "field 'contextKefu'");
    unbinder.contactServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    // The returned unbinder still refers to target; the caller keeps it and calls unbind to clear
    // these fields and listeners.
    return unbinder;
  }

  /**
   * Returns a fresh unbinder holding target. A subclass of this binder can override it to hand
   * back a subclass whose unbindViews clears more fields.
   */
  protected OrderDetailsActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new OrderDetailsActivity$$ViewBinder$InnerUnbinder<T>(target);
  }
}
