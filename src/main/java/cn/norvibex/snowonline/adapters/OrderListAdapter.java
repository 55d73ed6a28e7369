/*
 * Feeds a list view with a member's orders: each row shows serial number, creation time, state
 * name, total and one sub-row per product, plus action buttons. Orders live in the shared orders
 * list, which loadOrders refills from the first page of ten orders for the given state and which
 * getView reads by index. Which of the pay, refund, finish and cancel buttons appear depends on
 * each order's list of allowed actions, checked through checkAction, which reads the position
 * field that getView sets first. Refund and cancel ask for confirmation in a dialog; these and
 * finish send a request with a progress indicator and, on success, call loadOrders to refresh the
 * rows.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.activity.LogisticsMessageActivity;
import cn.norvibex.snowonline.activity.SelectPaymentActivity;
import cn.norvibex.snowonline.beans.IndentListBean;
import cn.norvibex.snowonline.common.MyBaseAdapter;
import cn.norvibex.snowonline.http.HttpIndentHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.ImageLoaderHelper;
import cn.norvibex.snowonline.widgets.TextDialog;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * showProgress and dismissProgress, used around each order request below, are inherited from
 * MyBaseAdapter.
 */
public class OrderListAdapter extends MyBaseAdapter {

    /**
     * Used to inflate rows, read resources, show toasts and start every activity this adapter
     * opens.
     */
    Context context;
    ArrayList<IndentListBean.RowsBean> orders;
    /**
     * position is the row getView is binding right now; checkAction reads it instead of taking a
     * parameter. productIndex serves only as the loop counter of getView's product loop.
     */
    private int position, productIndex;
    String userToken;
    /**
     * Holds the latest cancel dialog so its own confirm handler can dismiss it; each click on a
     * cancel button replaces it with a new dialog, as refundDialog does for refunds.
     */
    TextDialog cancelDialog = null;
    private DisplayImageOptions imageOptions;
    TextDialog refundDialog = null;

    /**
     * Passed to the order-list query, so it decides which orders loadOrders fetches.
     */
    private String orderState;

    /**
     * The list is kept by reference, so loadOrders changes the caller's list as well.
     */
    public OrderListAdapter(Context context, ArrayList<IndentListBean.RowsBean> orders, String userToken, String orderState) {
        this.context = context;
        this.orders = orders;
        this.userToken = userToken;
        this.orderState = orderState;
        // Built once from the ic_noproduct drawable and reused for every product image in getView.
        imageOptions = ImageLoaderHelper.getDisplayOptions(R.drawable.ic_noproduct);
    }

    // Checks whether the current order allows the given action; uses the action's name as button label if it has one
    private boolean checkAction(String actionId, TextView textView) {
        // Scans the current order's actions in list order and stops at the first matching id, so a
        // later duplicate is never looked at. If the matched action's name is empty, the button
        // keeps the text it already has. The caller must make sure the action list is non-null.
        boolean isFound = false;
        for (int i = 0; i < orders.get(position).getCanDoActionList().size(); i++) {
            if (actionId.equals(orders.get(position).getCanDoActionList().get(i).getActionId())) {

                isFound = true;
                if (!TextUtils.isEmpty(orders.get(position).getCanDoActionList().get(i).getActionName())) {
                    textView.setText(orders.get(position).getCanDoActionList().get(i).getActionName());
                }

                break;
            }
        }
        return isFound;
    }

    public void loadOrders() {
        // Asks for page 1 with 10 rows for orderState. Only success changes the list; empty,
        // exception and failure do nothing, so the old rows stay. An emergency opens
        // EmergencyActivity with its code and message.
        HttpIndentHelper.getInstance().queryMemberOrderList(userToken, context, 1, 10, orderState, new HttpUICallback() {
            @Override
            public void dataEmpty(int code) {

            }

            @Override
            public void emergency(String code, String message) {
                Intent intent = new Intent(context, EmergencyActivity.class);
                intent.putExtra("emergencyCode", code);
                intent.putExtra("emergencyMessage", message);
                context.startActivity(intent);
            }

            @Override
            public void exception(String message) {

            }

            @Override
            public void failure(int statusCode, String msg, String detail) {

            }

            @Override
            public void success(String content, int code) {
                // Parses the body before the null test, then replaces the list contents: removeAll
                // empties it and addAll puts in this page. Example: with 14 rows shown and 10
                // returned, the list ends with those 10.
                IndentListBean o = new Gson().fromJson(content, IndentListBean.class);
                if (content != null) {
                    orders.removeAll(orders);
                }
                orders.addAll(o.getRows());
                // Redraws the list so getView binds the new rows.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        // Zero orders gives an empty list view.
        return orders.size();
    }


    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it does not follow an order when rows shift.
        return position;
    }


    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Stored so checkAction, called later in this method, acts on this row's order.
        this.position = position;
        final ViewHolder holder;
        // Recycles row views: a new row is inflated and its holder kept as the view's tag only
        // when none is passed in; otherwise the holder is reused, so everything below must reset
        // state left from the previous order.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_order_list, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Click handlers read the index from the button tag at click time, so a recycled row's
        // buttons point to the order it shows now, not the one it was built for.
        holder.payButton.setTag(position);
        holder.refundButton.setTag(position);
        holder.finishButton.setTag(position);
        holder.cancelButton.setTag(position);
        holder.logisticsButton.setTag(position);

        if (orders != null && orders.size() > 0) {
            holder.serialNoText.setText(orders.get(position).getOrderSerialNo());
            holder.createdTimeText.setText(orders.get(position).getCreatedStamp());
            // One format string serves both the order total and each product's sale price.
            final String priceFormat = context.getResources().getString(R.string.price_format);
            holder.statusText.setText(orders.get(position).getStateName());

            holder.payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the order id and amount payable to the payment screen; nothing here
                    // reloads the list afterwards.
                    int index = (int) v.getTag();

                    Intent intent = new Intent(context, SelectPaymentActivity.class);
                    intent.putExtra("orderId", orders.get(index).getOrderId());
                    intent.putExtra("totalAmountPayable", orders.get(index).getTotalAmountPayable());
                    context.startActivity(intent);

                }
            });

            holder.refundButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Each click builds a fresh confirmation dialog and stores it in refundDialog
                    // so the confirm handler can dismiss it.
                    refundDialog = new TextDialog(context, R.style.dialog, "退款", "确定要退款吗？", context.getResources().getString(R.string.sure), context.getResources().getString(R.string.cancel_txt), new View.OnClickListener() {
                        @Override
                        public void onClick(View dialogView) {
                            // v is the refund button, captured as final, so the index is read from
                            // its tag only when the user confirms.
                            int index = (int) v.getTag();
                            // Every callback closes this progress indicator, so the spinner ends
                            // on empty, error, failure, success or emergency.
                            showProgress(context);
                            HttpIndentHelper.getInstance().refundOrderByMember(userToken, context, orders.get(index).getOrderId(), new HttpUICallback() {
                                @Override
                                public void dataEmpty(int code) {
                                    dismissProgress();
                                }

                                @Override
                                public void emergency(String code, String message) {
                                    dismissProgress();
                                    Intent intent = new Intent(context, EmergencyActivity.class);
                                    intent.putExtra("emergencyCode", code);
                                    intent.putExtra("emergencyMessage", message);
                                    context.startActivity(intent);
                                }

                                @Override
                                public void exception(String message) {
                                    dismissProgress();
                                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void failure(int statusCode, String msg, String detail) {
                                    dismissProgress();
                                    // The toast shows msg, not the raw body in detail.
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void success(String content, int code) {
                                    dismissProgress();
                                    Toast.makeText(context, "申请退款成功", Toast.LENGTH_SHORT).show();
                                    // Reloads the first page so the order's new state and allowed
                                    // actions show.
                                    loadOrders();
                                }
                            });
                            // Dismissed as soon as the request is sent, without waiting for the
                            // reply; the progress indicator stays until a callback closes it.
                            refundDialog.dismiss();
                        }
                    }, null);
                    refundDialog.show();
                }
            });


            holder.finishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming receipt sends its request at once, with no dialog, unlike refund
                    // and cancel.
                    int index = (int) v.getTag();

                    showProgress(context);
                    // Every callback closes the progress indicator; success also reloads the list.
                    HttpIndentHelper.getInstance().finishOrderByMember(userToken, context, orders.get(index).getOrderId(), new HttpUICallback() {
                        @Override
                        public void dataEmpty(int code) {
                            dismissProgress();
                        }

                        @Override
                        public void emergency(String code, String message) {
                            dismissProgress();
                            Intent intent = new Intent(context, EmergencyActivity.class);
                            intent.putExtra("emergencyCode", code);
                            intent.putExtra("emergencyMessage", message);
                            context.startActivity(intent);
                        }

                        @Override
                        public void exception(String message) {
                            dismissProgress();
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void failure(int statusCode, String msg, String detail) {
                            dismissProgress();
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void success(String content, int code) {
                            dismissProgress();
                            Toast.makeText(context, "确认收货成功", Toast.LENGTH_SHORT).show();
                            loadOrders();
                        }
                    });
                }
            });

            holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Same flow as refund: a fresh dialog per click, the request sent on confirm,
                    // the list reloaded on success.
                    cancelDialog = new TextDialog(context, R.style.dialog, "取消订单", "确定要取消该订单吗？", context.getResources().getString(R.string.sure), context.getResources().getString(R.string.cancel_txt), new View.OnClickListener() {
                        @Override
                        public void onClick(View dialogView) {
                            // The index comes from the cancel button's tag at confirm time.
                            int index = (int) v.getTag();
                            showProgress(context);
                            HttpIndentHelper.getInstance().cancelOrderByMember(userToken, context, orders.get(index).getOrderId(), new HttpUICallback() {
                                @Override
                                public void dataEmpty(int code) {
                                    dismissProgress();
                                }

                                @Override
                                public void emergency(String code, String message) {
                                    dismissProgress();
                                    Intent intent = new Intent(context, EmergencyActivity.class);
                                    intent.putExtra("emergencyCode", code);
                                    intent.putExtra("emergencyMessage", message);
                                    context.startActivity(intent);
                                }

                                @Override
                                public void exception(String message) {
                                    dismissProgress();
                                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void failure(int statusCode, String msg, String detail) {
                                    dismissProgress();
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void success(String content, int code) {
                                    dismissProgress();
                                    Toast.makeText(context, "取消订单成功", Toast.LENGTH_SHORT).show();
                                    loadOrders();
                                }
                            });
                            // Closed right after sending, before any reply arrives.
                            cancelDialog.dismiss();
                        }
                    }, null);
                    cancelDialog.show();

                }
            });

            //根据返回状态值设置btn是否显示
            if (orders.get(position).getCanDoActionList() != null && orders.get(position).getCanDoActionList().size() > 0) {
                // Each button shows only if its action id is in the order's list, and checkAction
                // may also relabel it. Example: a list holding MEMBER_PAY_ORDER and
                // MEMBER_CANCEL_ORDER shows pay and cancel and hides refund and finish.
                holder.payButton.setVisibility(checkAction("MEMBER_PAY_ORDER", holder.payButton) ? View.VISIBLE : View.GONE);
                holder.refundButton.setVisibility(checkAction("MEMBER_REFOUND_ORDER", holder.refundButton) ? View.VISIBLE : View.GONE);
                holder.finishButton.setVisibility(checkAction("MEMBER_FINISH_ORDER", holder.finishButton) ? View.VISIBLE : View.GONE);
                holder.cancelButton.setVisibility(checkAction("MEMBER_CANCEL_ORDER", holder.cancelButton) ? View.VISIBLE : View.GONE);
            } else {
                // A null or empty action list hides all four buttons, so a recycled row shows none
                // from its previous order.
                holder.payButton.setVisibility(View.GONE);
                holder.refundButton.setVisibility(View.GONE);
                holder.finishButton.setVisibility(View.GONE);
                holder.cancelButton.setVisibility(View.GONE);
            }

            // Logistics shows for any non-null state except WAITTING_PAY and CANCELED; a null
            // state hides it as well.
            if (orders.get(position).getStateId() != null) {
                if (orders.get(position).getStateId().equals("WAITTING_PAY") || orders.get(position).getStateId().equals("CANCELED")) {
                    holder.logisticsButton.setVisibility(View.GONE);
                } else {
                    holder.logisticsButton.setVisibility(View.VISIBLE);
                    // The listener is set only in the branch where the button is visible.
                    holder.logisticsButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int index = (int) v.getTag();
                            Intent logisticsIntent = new Intent(context, LogisticsMessageActivity.class);
                            // The logistics screen receives the order id under the key orderid.
                            logisticsIntent.putExtra("orderid", orders.get(index).getOrderId());
                            context.startActivity(logisticsIntent);
                        }
                    });
                }
            } else {
                holder.logisticsButton.setVisibility(View.GONE);
            }

            // The total uses the same price_format string as product prices.
            holder.totalText.setText(String.format(priceFormat, orders.get(position).getTotalAmountPayable()));

            // A recycled row still holds its previous order's product views, which must go before
            // this order's products are added.
            if (holder.productContainer.getChildCount() > 0) {
                holder.productContainer.removeAllViews();
            }
            if (orders.get(position).getOrderProductList() != null && orders.get(position).getOrderProductList().size() > 0) {

                // One view per product, added in list order, with each view's tag holding its
                // index within the order.
                for (productIndex = 0; productIndex < orders.get(position).getOrderProductList().size(); productIndex++) {

                    // Inflated with a null parent, so the root's layout params in the layout file
                    // are dropped and addView gives it default ones.
                    LinearLayout productView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_product_order, null);
                    productView.setTag(productIndex);

                    ImageView productImage = (ImageView) productView.findViewById(R.id.image);
                    TextView productNameText = (TextView) productView.findViewById(R.id.productNameText);
                    TextView priceText = (TextView) productView.findViewById(R.id.priceText);
                    TextView countText = (TextView) productView.findViewById(R.id.countText);

                    LinearLayout giftContainer = (LinearLayout) productView.findViewById(R.id.giftContainer);

                    RelativeLayout giftRowOne = (RelativeLayout) giftContainer.findViewById(R.id.giftRowOne);
                    TextView giftLabelText = (TextView) giftContainer.findViewById(R.id.giftLabelText);
                    TextView giftText = (TextView) giftContainer.findViewById(R.id.giftText);

                    RelativeLayout giftRowTwo = (RelativeLayout) giftContainer.findViewById(R.id.giftRowTwo);
                    TextView giftLabelTwoText = (TextView) giftContainer.findViewById(R.id.giftLabelTwoText);
                    TextView giftTwoText = (TextView) giftContainer.findViewById(R.id.giftTwoText);

                    productNameText.setText(orders.get(position).getOrderProductList().get(productIndex).getOrderProductDetail().getProductName());

                    // Shown as x followed by the count, e.g. a count of 3 gives x3.
                    countText.setText("x" + orders.get(position).getOrderProductList().get(productIndex).getCount());
                    priceText.setText(String.format(priceFormat, orders.get(position).getOrderProductList().get(productIndex).getOrderProductPrice().getSalePrice()));

                    // The image is loaded asynchronously into productImage with the shared
                    // options.
                    ImageLoader.getInstance().displayImage(orders.get(position).getOrderProductList().get(productIndex).getOrderProductDetail().getListPageImgUri(), productImage, imageOptions);

                    // Gift views start hidden on every freshly inflated product view; giftRowTwo
                    // and its two texts are never made visible by this code.
                    giftContainer.setVisibility(View.GONE);
                    giftRowTwo.setVisibility(View.GONE);
                    giftRowOne.setVisibility(View.GONE);

                    // The gift row shows only when both name and count are non-empty, as
                    // name*count. Example: name Cup with count 2 gives Cup*2, while a name with an
                    // empty count shows no gift row.
                    if (!TextUtils.isEmpty(orders.get(position).getOrderProductList().get(productIndex).getGiftName()) && !TextUtils.isEmpty(orders.get(position).getOrderProductList().get(productIndex).getGiftCount())) {
                        giftContainer.setVisibility(View.VISIBLE);
                        giftRowOne.setVisibility(View.VISIBLE);
                        giftLabelText.setText("赠品");
                        giftText.setText(orders.get(position).getOrderProductList().get(productIndex).getGiftName() + "*" + orders.get(position).getOrderProductList().get(productIndex).getGiftCount());
                    }


                    // Products are added in list order under the order's header row.
                    holder.productContainer.addView(productView);
                }

            }
        }
        // Returns the same view it bound, whether freshly inflated or recycled.
        return view;
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row instead of on every
     * bind.
     */
    public class ViewHolder {
        LinearLayout productContainer;
        TextView statusText, serialNoText, createdTimeText, totalText, logisticsButton;
        TextView payButton, finishButton, refundButton, cancelButton;

        public ViewHolder(View view) {
            productContainer = (LinearLayout) view.findViewById(R.id.productContainer);
            statusText = (TextView) view.findViewById(R.id.statusText);
            totalText = (TextView) view.findViewById(R.id.totalText);
            serialNoText = (TextView) view.findViewById(R.id.serialNoText);
            createdTimeText = (TextView) view.findViewById(R.id.createdTimeText);
            logisticsButton = (TextView) view.findViewById(R.id.logisticsButton);
            payButton = (TextView) view.findViewById(R.id.payButton);
            finishButton = (TextView) view.findViewById(R.id.finishButton);
            refundButton = (TextView) view.findViewById(R.id.refundButton);
            cancelButton = (TextView) view.findViewById(R.id.cancelButton);
        }
    }
}
