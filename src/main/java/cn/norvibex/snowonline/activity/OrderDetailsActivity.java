/*
 * Shows one order's details. onCreate binds the layout's views, reads the order id from the
 * launching Intent and requests the order from the server. The success callback then fills the
 * labels, decides which action buttons to show from the server's list of allowed actions, and
 * inflates one row per product. The content scroll view stays hidden until that callback succeeds.
 * The action buttons reach onClick, which sends confirm-receipt, refund or cancel requests for the
 * same orderId field and finishes the screen when one succeeds; every request shares one tag that
 * onDestroy cancels.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.IndentDetailBean;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.http.HttpIndentHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.ImageLoaderHelper;
import cn.norvibex.snowonline.utils.QiYuHelper;
import cn.norvibex.snowonline.widgets.TextDialog;

import com.google.gson.Gson;
import com.http.okhttp.OkHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

//订单详情页面
public class OrderDetailsActivity extends BaseActivity {
    @BindView(R.id.ordernumber)//订单编号
            TextView ordernumber;
    @BindView(R.id.ordertime)//下单时间
            TextView ordertime;
    @BindView(R.id.orderStyle)//订单状态
            TextView orderStyle;
    @BindView(R.id.orderdetails_userName)//收货人
            TextView orderdetailsUserName;
    @BindView(R.id.orderdetails_userPhoneNumber)//收货人电话
            TextView orderdetailsUserPhoneNumber;
    @BindView(R.id.orderdetails_userAddress)//收货地址
            TextView orderdetailsUserAddress;
    @BindView(R.id.invoiceTitle_tv)//发票抬头
            TextView invoiceTitleTv;
    @BindView(R.id.invoiceContent_tv)//发票内容
            TextView invoiceContentTv;

    @BindView(R.id.order_details_commodity_money_textview)//商品金额
            TextView orderDetailsCommodityMoneyTextview;
    @BindView(R.id.order_details_freight_textview)//运费
            TextView orderDetailsFreightTextview;
    @BindView(R.id.order_details_subtract_freight_textview)//运费抵扣
            TextView orderDetailsSubtractFreightTextview;
    @BindView(R.id.order_details_action_money_textview)//活动合计
            TextView orderDetailsActionMoneyTextview;
    @BindView(R.id.order_payMoney_textview)//实付款
            TextView orderpayMoney;

    @BindView(R.id.promotionDetails_layout)
    LinearLayout promotionRuleLinkLayout;

    @BindView(R.id.order_details_ordermessage_layout)
    LinearLayout orderDetailsOrdermessageLayout;

    @BindView(R.id.seeOrder_bt)
    Button seeOrderBt;
    @BindView(R.id.see_order_linearlayout)
    LinearLayout seeOrderLinearlayout;
    @BindView(R.id.taitou)
    TextView taitou;
    @BindView(R.id.fapiao_neirong)
    TextView fapiaoNeirong;
    @BindView(R.id.invoice_layout)
    LinearLayout invoiceLayout;
    @BindView(R.id.order_details_ordermessage_toplayout)
    LinearLayout orderDetailsOrdermessageToplayout;
    @BindView(R.id.paynow_money)
    TextView paynowMoney;
    @BindView(R.id.takeover_ok)
    TextView takeoverOk;
    @BindView(R.id.refund)
    TextView refund;
    @BindView(R.id.canner_order)
    TextView cannerOrder;
    @BindView(R.id.context_kefu)
    TextView contextKefu;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Read from the "orderid" extra in onCreate and sent with every request on this screen; it
     * stays null if the Intent lacks that extra.
     */
    String orderId;
    /**
     * Null until a successful detail load supplies a serial number; the seeOrderBt handler adds it
     * to its Intent only once it is set.
     */
    String orderSerialNo;
    //取消订单的弹出框
    TextDialog cancelDialog = null;
    /**
     * Each refund or cancel tap builds a new dialog and overwrites its field, and the confirm
     * handler dismisses through that field.
     */
    TextDialog refundDialog = null;

    /**
     * Built in onCreate before the detail request is sent, and used for every product image.
     */
    DisplayImageOptions imageOptions;

    //允许操作的列表
    List<IndentDetailBean.DataBean.CanDoActionListBean> canDoActions = new ArrayList<>();

    /**
     * Hides the content until loadOrderDetail succeeds, so a failed or empty load shows none of
     * the order. The promotion link opens WebViewActivity with type 1005 and the configured coupon
     * description link.
     */
    private void initView() {
        scrollView.setVisibility(View.GONE);
        promotionRuleLinkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderDetailsActivity.this, WebViewActivity.class);
                intent.putExtra("type", 1005);
                intent.putExtra("url", Constants.ConfigInfo.couponDesLink);
                startActivity(intent);
            }
        });
    }

    /**
     * 判断action是否在该数据中
     *
     * @param actionId          action
     * @param actionDescription 显示操作名称的控件
     * @return 是否允许该操作
     */
    private boolean checkAction(String actionId, TextView actionDescription) {
        // Scans canDoActions in order and returns at the first entry whose actionId equals the
        // given id. On that match it also sets the view's text to the server's action name when
        // that name is non-empty; otherwise the layout text stays. Example: with entries
        // MEMBER_PAY_ORDER and MEMBER_CANCEL_ORDER, checking MEMBER_REFOUND_ORDER walks both
        // entries and returns false, leaving the text unchanged.
        boolean hasId = false;
        for (int i = 0; i < canDoActions.size(); i++) {
            if (actionId.equals(canDoActions.get(i).getActionId())) {
                hasId = true;
                if (!TextUtils.isEmpty(canDoActions.get(i).getActionName())) {
                    actionDescription.setText(canDoActions.get(i).getActionName());
                }
                return hasId;
            }
        }
        return hasId;
    }

    /**
     * Maps null to "" so address parts can be concatenated without the text "null" appearing; any
     * other value goes through toString.
     */
    private static String textOrEmpty(Object value) {
        return value == null ? "" : value.toString();
    }

    private void initTitleBar() {
        // The title bar is found with plain findViewById because it is not among the bound fields;
        // its back image finishes the activity.
        RelativeLayout rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        ImageView ivBack = (ImageView) rlTitle.findViewById(R.id.tv_left_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = (TextView) rlTitle.findViewById(R.id.tv_title);
        tvTitle.setText("订单详细");

    }

    /**
     * 加载订单详情
     *
     * @param orderId 订单id
     */
    public void loadOrderDetail(String orderId) {
        // Every request on this screen is tagged "OrderDetailsActivity", and onDestroy passes the
        // same string. All callbacks dismiss the loading dialog.
        showLoadingDialog(this);
        // Only success reveals scrollView. failure, exception and dataEmpty just close the dialog,
        // so the content stays hidden and nothing is shown to the user.
        HttpIndentHelper.getInstance().queryMemberOrderDetail("OrderDetailsActivity", this, orderId, new HttpUICallback() {
            @Override
            public void success(final String json, int statusCode) {
                scrollView.setVisibility(View.VISIBLE);
                dismissLoadingDialog();
                // Gson parses the whole response into IndentDetailBean. A null bean or null data
                // skips all filling, leaving the now visible views with their layout defaults.
                final IndentDetailBean bean = new Gson().fromJson(json, IndentDetailBean.class);
                // Used as the String.format pattern for every amount on this screen, including the
                // product totals, freight, promotion and payable lines; its text comes from the
                // strRMBYuan resource.
                String strRMB = getResources().getString(R.string.strRMBYuan);
                if (bean != null && bean.getData() != null) {
                    /**
                     *  按钮的显示
                     *
                     */
                    //允许操作的列表赋值
                    if (bean.getData().getCanDoActionList().size() > 0) {
                        // The server list replaces canDoActions only when it has entries. An empty
                        // list keeps the previous contents, which on a first load is the empty
                        // list the field starts with. The pay listener is attached only in this
                        // branch.
                        canDoActions = bean.getData().getCanDoActionList();
                        paynowMoney.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //去支付
                                Intent intent = new Intent(OrderDetailsActivity.this, SelectPaymentActivity.class);
                                // The order id and amount come from the response, not from the
                                // orderId field, and the screen finishes after starting payment.
                                intent.putExtra("orderId", bean.getData().getOrderId());
                                intent.putExtra("totalAmountPayable", bean.getData().getTotalAmountPayable());
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                    //判断控件是否显示
                    if (canDoActions == null || canDoActions.size() <= 0) {
                        // With no allowed actions, these four action views are hidden; contextKefu
                        // is not touched anywhere in this method.
                        paynowMoney.setVisibility(View.GONE);//立即付款
                        refund.setVisibility(View.GONE);//申请退款
                        takeoverOk.setVisibility(View.GONE);//确认收货
                        cannerOrder.setVisibility(View.GONE);//取消订单
                    } else {
                        // Each view is shown only when checkAction finds its id. Example: for a
                        // list holding only MEMBER_CANCEL_ORDER, the four checks return false,
                        // false, false and true, so only cannerOrder shows, relabelled with that
                        // entry's name if it has one.
                        paynowMoney.setVisibility(checkAction("MEMBER_PAY_ORDER", paynowMoney) ? View.VISIBLE : View.GONE);
                        refund.setVisibility(checkAction("MEMBER_REFOUND_ORDER", refund) ? View.VISIBLE : View.GONE);
                        takeoverOk.setVisibility(checkAction("MEMBER_FINISH_ORDER", takeoverOk) ? View.VISIBLE : View.GONE);
                        cannerOrder.setVisibility(checkAction("MEMBER_CANCEL_ORDER", cannerOrder) ? View.VISIBLE : View.GONE);
                    }

                    /**
                     *  订单状态
                     */
                    if (bean.getData().getStateId() != null) {
                        // The logistics entry is hidden for the states WAITTING_PAY and CANCELED
                        // and shown with a click handler for any other state; when stateId is null
                        // its visibility stays as the layout set it.
                        if (bean.getData().getStateId().equals("WAITTING_PAY") || bean.getData().getStateId().equals("CANCELED")) {
                            seeOrderLinearlayout.setVisibility(View.GONE);
                        } else {
                            seeOrderLinearlayout.setVisibility(View.VISIBLE);
                            seeOrderLinearlayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(OrderDetailsActivity.this, LogisticsMessageActivity.class);
                                    // This handler sends only the response's order id under
                                    // "orderid", while the seeOrderBt handler in onCreate also
                                    // adds shopNumber.
                                    intent.putExtra("orderid", bean.getData().getOrderId());
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                    if (bean.getData().getOrderSerialNo()!=null){
                        // Stored in the field so the seeOrderBt handler set up in onCreate can
                        // pass it along later.
                        orderSerialNo=bean.getData().getOrderSerialNo();
                        ordernumber.setText(orderSerialNo);
                    }

                    if (bean.getData().getCreatedStamp() != null) {
                        ordertime.setText(bean.getData().getCreatedStamp());
                    }

                    if (bean.getData().getStateName() != null) orderStyle.setText(bean.getData().getStateName());

                    // Receiver and mobile are each written only when both the address object and
                    // that part are present; otherwise the label keeps its layout text.
                    if (bean.getData().getOrderAddress() != null && bean.getData().getOrderAddress().getReceiver() != null)
                        orderdetailsUserName.setText(bean.getData().getOrderAddress().getReceiver());

                    if (bean.getData().getOrderAddress() != null && bean.getData().getOrderAddress().getMobile() != null)
                        orderdetailsUserPhoneNumber.setText(bean.getData().getOrderAddress().getMobile());

                    //先判空再赋值
                    if ((bean.getData().getOrderAddress() != null && (bean.getData().getOrderAddress().getProvince() != null
                            || (bean.getData().getOrderAddress().getCity() != null)
                            || (bean.getData().getOrderAddress().getDistrict() != null)
                            || (bean.getData().getOrderAddress().getDetailAddress() != null)))
                            ) {
                        // Written when at least one of the four parts is non-null, with missing
                        // parts turned into "" and no separators. For example, province "P", city
                        // null, district "D" and detail "X" give "PDX".
                        orderdetailsUserAddress.setText(textOrEmpty(bean.getData().getOrderAddress().getProvince()) + textOrEmpty(bean.getData().getOrderAddress().getCity()) + textOrEmpty(bean.getData().getOrderAddress().getDistrict())
                                + textOrEmpty(bean.getData().getOrderAddress().getDetailAddress()));
                    }


                    // The invoice block is made visible, then each line is hidden when its value
                    // is null: invoiceContentTv together with fapiaoNeirong, and invoiceTitleTv
                    // together with taitou. The whole block is hidden when both values are null,
                    // and a null invoice hides it outright.
                    if (bean.getData().getOrderInvoice() != null) {
                        invoiceLayout.setVisibility(View.VISIBLE);
                        if (bean.getData().getOrderInvoice().getInvoiceContentName() != null) {
                            invoiceContentTv.setText(bean.getData().getOrderInvoice().getInvoiceContentName());
                        } else {
                            fapiaoNeirong.setVisibility(View.GONE);
                            invoiceContentTv.setVisibility(View.GONE);
                        }
                        if (bean.getData().getOrderInvoice().getInvoiceTitle() != null) {
                            invoiceTitleTv.setText(bean.getData().getOrderInvoice().getInvoiceTitle());
                        } else {
                            invoiceTitleTv.setVisibility(View.GONE);
                            taitou.setVisibility(View.GONE);
                        }
                        if ((bean.getData().getOrderInvoice().getInvoiceContentName() == null) && (bean.getData().getOrderInvoice().getInvoiceTitle() == null))
                            invoiceLayout.setVisibility(View.GONE);
                    } else {
                        invoiceLayout.setVisibility(View.GONE);
                    }


                    //商品合计
                    orderDetailsCommodityMoneyTextview.setText(String.format(strRMB, bean.getData().getTotalProductPrice()));
                    //运费
                    orderDetailsFreightTextview.setText(String.format(strRMB, bean.getData().getExpressFee()));
                    //运费抵扣
                    orderDetailsSubtractFreightTextview.setText(String.format(strRMB, bean.getData().getExpressFee()));
                    //活动满减
                    orderDetailsActionMoneyTextview.setText(String.format(strRMB, bean.getData().getTotalPromotionAmount()));
                    //实付款
                    orderpayMoney.setText(String.format(strRMB, bean.getData().getTotalAmountPayable()));
                    //显示商品
                    if ((bean.getData().getOrderProductList() != null) && bean.getData().getOrderProductList().size() > 0) {
                        // One row is inflated per product and appended to
                        // orderDetailsOrdermessageLayout. Nothing clears that container first, so
                        // a second successful load would append a second set of rows.
                        for (int i = 0; i < bean.getData().getOrderProductList().size(); i++) {
                            // Inflated with a null parent, so the layout params are set explicitly
                            // below before the row is added.
                            final LinearLayout orderdetailsMessageLayout = (LinearLayout) LayoutInflater.from(OrderDetailsActivity.this).inflate(R.layout.orderdetails_messagelayout, null);
                            // The tag holds the product's index i. The click handler reads it back
                            // with Integer.valueOf(getTag().toString()) to find the product, so
                            // the tag must stay that index.
                            orderdetailsMessageLayout.setTag(i);
                            ImageView orderdetailsImg = (ImageView) orderdetailsMessageLayout.findViewById(R.id.orderdetails_img);
                            TextView orderdetailsName = (TextView) orderdetailsMessageLayout.findViewById(R.id.orderdetails_proname);
                            TextView orderdetailsMoney = (TextView) orderdetailsMessageLayout.findViewById(R.id.orderdetails_procommodity_money);
                            TextView orderdetailsCount = (TextView) orderdetailsMessageLayout.findViewById(R.id.orderdetails_procommodity_number);

                            orderdetailsMessageLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            orderdetailsMessageLayout.setTag(i);
                            // Each product must carry price and detail objects. The sale price
                            // uses the same strRMB pattern, and the count gets an "x" prefix, so a
                            // count of 3 shows "x3".
                            orderdetailsMoney.setText(String.format(strRMB, bean.getData().getOrderProductList().get(i).getOrderProductPrice().getSalePrice()));
                            orderdetailsName.setText(bean.getData().getOrderProductList().get(i).getOrderProductDetail().getProductName());
                            orderdetailsCount.setText("x" + bean.getData().getOrderProductList().get(i).getCount());
                            orderdetailsMessageLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(OrderDetailsActivity.this, CommodityActivity.class);
                                    // The productid extra comes from the product at the tagged
                                    // index in the response list captured by this callback.
                                    intent.putExtra("productid", bean.getData().getOrderProductList().get(Integer.valueOf(orderdetailsMessageLayout.getTag().toString())).getProductId());
                                    startActivity(intent);
                                }
                            });
                            /**
                             * 赠品
                             */
                            LinearLayout orderdetailsGifyLayout = (LinearLayout) orderdetailsMessageLayout.findViewById(R.id.orderdetails_gify_layout);
                            RelativeLayout layoutLine2 = (RelativeLayout) orderdetailsGifyLayout.findViewById(R.id.layout_line_2);
                            TextView tvKey2 = (TextView) orderdetailsGifyLayout.findViewById(R.id.tv_key_2);
                            TextView tvValue2 = (TextView) orderdetailsGifyLayout.findViewById(R.id.tv_value_2);
                            RelativeLayout layoutLine1 = (RelativeLayout) orderdetailsGifyLayout.findViewById(R.id.layout_line_1);

                            // The image is loaded asynchronously into orderdetailsImg with the
                            // options built in onCreate.
                            ImageLoader.getInstance()
                                    .displayImage(bean.getData().getOrderProductList().get(i).getOrderProductDetail().getListPageImgUri(),
                                            orderdetailsImg, imageOptions);
                            // The gift section and both its lines start hidden. Only the second
                            // line is ever shown, and only when giftName and giftCount are both
                            // non-empty; for example, name "G" and count "2" give "G*2".
                            orderdetailsGifyLayout.setVisibility(View.GONE);
                            layoutLine1.setVisibility(View.GONE);
                            layoutLine2.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(bean.getData().getOrderProductList().get(i).getGiftName()) && !TextUtils.isEmpty(bean.getData().getOrderProductList().get(i).getGiftCount())) {
                                orderdetailsGifyLayout.setVisibility(View.VISIBLE);
                                layoutLine2.setVisibility(View.VISIBLE);
                                tvKey2.setText("赠品" );
                                tvValue2.setText(bean.getData().getOrderProductList().get(i).getGiftName() + "*" + bean.getData().getOrderProductList().get(i).getGiftCount());
                            }
                            orderDetailsOrdermessageLayout.addView(orderdetailsMessageLayout);
                        }
                    } else {
                        // Without products, the top section of the product list is hidden.
                        orderDetailsOrdermessageToplayout.setVisibility(View.GONE);
                    }
                }
            }


            @Override
            public void failure(int statusCode, final String errorMsg, String detail) {
                dismissLoadingDialog();
            }

            @Override
            public void exception(String exception) {
                dismissLoadingDialog();
            }

            @Override
            public void dataEmpty(int statusCode) {
                dismissLoadingDialog();

            }

            @Override
            public void emergency(String emergencyCode, String emergencyMessage) {
                // Opens EmergencyActivity with the code and message but leaves this screen open
                // behind it.
                dismissLoadingDialog();
                Intent intent = new Intent(OrderDetailsActivity.this, EmergencyActivity.class);
                intent.putExtra("emergencyCode", emergencyCode);
                intent.putExtra("emergencyMessage", emergencyMessage);
                startActivity(intent);
            }
        });

    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdailsb);
        // Binding must follow setContentView, because the binder looks up every field's view in
        // the inflated layout and throws if one is missing.
        ButterKnife.bind(this);
        imageOptions = ImageLoaderHelper.getDisplayOptions(R.drawable.prd_details_placeholder);
        orderId = getIntent().getStringExtra("orderid");
        initTitleBar();
        initView();
        // The request goes out after initView has hidden the scroll view and imageOptions is
        // ready, since the success callback uses both.
        loadOrderDetail(orderId);

        // seeOrderBt always opens LogisticsMessageActivity and adds shopNumber and orderid only
        // when those fields are non-null; orderSerialNo is set only after a successful load.
        seeOrderBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderDetailsActivity.this, LogisticsMessageActivity.class);
                if (orderSerialNo!=null){
                    intent.putExtra("shopNumber",orderSerialNo);
                }
                if (orderId!=null){
                    intent.putExtra("orderid", orderId);
                }
                startActivity(intent);

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels through OkHttpUtils the requests carrying this screen's tag before the base
        // class runs its own onDestroy.
        OkHttpUtils.getInstance().cancelTag("OrderDetailsActivity");

        super.onDestroy();
    }

    /**
     * Reached through the click listeners the binder attaches to these four ids, branching on the
     * clicked view's id. Confirm receipt sends its request at once, while refund and cancel first
     * ask through a TextDialog. Each request uses orderId, shows a toast, and finishes the screen
     * on success.
     */
    @OnClick({R.id.takeover_ok, R.id.refund, R.id.canner_order, R.id.context_kefu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.takeover_ok:
                // Confirm receipt has no dialog. Failure and exception show the server message or
                // the exception text as a toast and keep the screen open.
                showNormalProgress(this);
                HttpIndentHelper.getInstance().finishOrderByMember("OrderDetailsActivity", this, orderId, new HttpUICallback() {
                    @Override
                    public void success(String json, int statusCode) {
                        dismissNormalProgress();
                        Toast.makeText(OrderDetailsActivity.this, "确认收货成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void failure(int statusCode, String msg, String detail) {
                        dismissNormalProgress();
                        Toast.makeText(OrderDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void exception(String exception) {
                        dismissNormalProgress();
                        Toast.makeText(OrderDetailsActivity.this, exception, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void dataEmpty(int statusCode) {
                        dismissNormalProgress();
                    }

                    @Override
                    public void emergency(String emergencyCode, String emergencyMessage) {
                        dismissNormalProgress();
                        Intent intent = new Intent(OrderDetailsActivity.this, EmergencyActivity.class);
                        intent.putExtra("emergencyCode", emergencyCode);
                        intent.putExtra("emergencyMessage", emergencyMessage);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.refund:
                // A new dialog is built on every tap. Its confirm listener starts the request and
                // dismisses the dialog right away, without waiting for the response.
                refundDialog = new TextDialog(this, R.style.myDialogTheme, "退款", "确定要退款吗？", getResources().getString(R.string.dialogOK), getResources().getString(R.string.dialogCancle), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showNormalProgress(OrderDetailsActivity.this);
                        HttpIndentHelper.getInstance().refundOrderByMember("OrderDetailsActivity", OrderDetailsActivity.this, orderId, new HttpUICallback() {
                            @Override
                            public void success(String json, int statusCode) {
                                dismissNormalProgress();
                                Toast.makeText(OrderDetailsActivity.this, "申请退款成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }

                            @Override
                            public void failure(int statusCode, String msg, String detail) {
                                dismissNormalProgress();
                                Toast.makeText(OrderDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void exception(String exception) {
                                dismissNormalProgress();
                                Toast.makeText(OrderDetailsActivity.this, exception, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void dataEmpty(int statusCode) {
                                dismissNormalProgress();
                            }

                            @Override
                            public void emergency(String emergencyCode, String emergencyMessage) {
                                dismissNormalProgress();
                                Intent intent = new Intent(OrderDetailsActivity.this, EmergencyActivity.class);
                                intent.putExtra("emergencyCode", emergencyCode);
                                intent.putExtra("emergencyMessage", emergencyMessage);
                                startActivity(intent);
                            }
                        });
                        refundDialog.dismiss();
                    }
                }, null);
                refundDialog.show();
                break;
            case R.id.canner_order:
                // Same flow as refund, but the confirm listener sends the cancel request.
                cancelDialog = new TextDialog(this, R.style.myDialogTheme, "取消订单", "确定要取消该订单吗？", getResources().getString(R.string.dialogOK), getResources().getString(R.string.dialogCancle), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showNormalProgress(OrderDetailsActivity.this);
                        HttpIndentHelper.getInstance().cancelOrderByMember("OrderDetailsActivity", OrderDetailsActivity.this, orderId, new HttpUICallback() {
                            @Override
                            public void success(String json, int statusCode) {
                                dismissNormalProgress();
                                Toast.makeText(OrderDetailsActivity.this, "取消订单成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }

                            @Override
                            public void failure(int statusCode, String msg, String detail) {
                                dismissNormalProgress();
                                Toast.makeText(OrderDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void exception(String exception) {
                                dismissNormalProgress();
                                Toast.makeText(OrderDetailsActivity.this, exception, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void dataEmpty(int statusCode) {
                                dismissNormalProgress();
                            }

                            @Override
                            public void emergency(String emergencyCode, String emergencyMessage) {
                                dismissNormalProgress();
                                Intent intent = new Intent(OrderDetailsActivity.this, EmergencyActivity.class);
                                intent.putExtra("emergencyCode", emergencyCode);
                                intent.putExtra("emergencyMessage", emergencyMessage);
                                startActivity(intent);
                            }
                        });
                        cancelDialog.dismiss();
                    }
                }, null);
                cancelDialog.show();
                break;
            case R.id.context_kefu:
                // Hands off to QiYuHelper.openServiceChat with this class's full name and two
                // display strings; nothing else on this screen changes.
                QiYuHelper.openServiceChat(this, "cn.norvibex.snowonline.activity.OrderDetailsActivity", "订单详细", "联系客服");
                break;
        }
    }
}
