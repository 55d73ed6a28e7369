/*
 * Handles a click on a row's minus button. Without a logged-in user it opens LoginActivity.
 * Otherwise it snapshots the cart with saveCart and lowers the matching entry in the adapter's
 * parallel id, count and name lists. It then either zeroes the totals locally when the cart
 * becomes empty, or sends the whole cart as JSON for a server price, whose reply
 * SelectCommodityListAdapter$1$1 handles. currentCount is left on the adapter so that callback can
 * apply or undo the decrement.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Intent;
import android.view.View;

import cn.norvibex.snowonline.activity.LoginActivity;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.http.HttpCommodityHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SelectCommodityListAdapter$1
        implements View.OnClickListener {
    final SelectCommodityListAdapter adapter;
    final SelectCommodityListAdapter$ViewHolder holder;
    final int position;

    SelectCommodityListAdapter$1(SelectCommodityListAdapter adapter, SelectCommodityListAdapter$ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A null userLoginBean is taken as no logged-in user.
        if (BaseApplication.userLoginBean == null) {
            Intent intent = new Intent(this.adapter.context, LoginActivity.class);
            this.adapter.context.startActivity(intent);
        } else {
            int count;
            this.adapter.saveCart();
            this.adapter.nameBuffer = "";
            this.adapter.productNames = "";
            // The row's shown count is the guard: a row showing 0 skips everything below, so no
            // request is sent and no count goes negative.
            count = Integer.parseInt(this.holder.countText.getText().toString());
            if (count >= 1) {
                for (int i = 0; i < this.adapter.productIds.size(); i++) {
                    // Entries are matched by product id, and it is the stored count, not the shown
                    // one, that is decremented; e.g. a stored "3" becomes 2 and is written back as
                    // "2".
                    if (this.adapter.productIds.get(i).equals(this.adapter.commodities.get(this.position).getProductId())) {
                        this.adapter.currentCount = Integer.parseInt(this.adapter.productCounts.get(i));
                        this.adapter.currentCount--;
                        //如果点击后值为0，删除本地存储
                        if (this.adapter.currentCount == 0) {
                            // All three lists lose the same index so they stay aligned. The row
                            // shows 0 at once, which also covers the empty-cart branch below,
                            // where no request and no callback follow.
                            this.adapter.productIds.remove(i);
                            this.adapter.productCounts.remove(i);
                            this.adapter.productNameList.remove(i);

                            this.adapter.commodities.get(this.position).setAndroidLocalProductCount(this.adapter.currentCount);
                            this.adapter.notifyDataSetChanged();
                        } else {
                            this.adapter.productCounts.set(i, "" + this.adapter.currentCount);
                        }
                    }
                }

                JSONArray cartArray = new JSONArray();
                //如果订单中的商品没有，则将合计重新置为0
                if (this.adapter.productIds.size() == 0) {
                    this.adapter.priceListener.getTotalPrice("0.00");
                    // No request is made on this path, so the totals are set straight to zero and
                    // reported, and no loading dialog is shown.
                    this.adapter.selectedTotal = 0;
                    this.adapter.countListener.getAllCount(this.adapter.selectedTotal);
                } else {
                    try {
                        for (int j = 0; j < this.adapter.productIds.size(); j++) {
                            JSONObject item = new JSONObject();
                            item.put("productId", this.adapter.productIds.get(j));
                            item.put("productCount", "" + this.adapter.productCounts.get(j));
                            cartArray.put(item);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Each entry is an object holding productId and productCount as text; e.g. ids
                    // [P1] with count "2" give an array with one object for P1 with count "2".
                    this.adapter.cartJson = cartArray.toString();

                    // Every outcome of the callback closes this dialog.
                    this.adapter.showLoadingDialog(this.adapter.context);
                    HttpCommodityHelper.getInstance().calculateProductPrice("SelectCommodityActivity", this.adapter.context, this.adapter.cartJson, new SelectCommodityListAdapter$1$1(this));
                }
            }
        }
    }
}
