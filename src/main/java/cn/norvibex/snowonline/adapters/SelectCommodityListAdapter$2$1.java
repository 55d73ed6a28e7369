/*
 * Handles the reply to the price request sent by a plus click. Success raises the row's shown
 * count by one and adds one to selectedTotal. It then reports the count and the server price to
 * the listeners and rebuilds productNames. Empty data, exceptions, failures and emergencies close
 * the loading dialog and call restoreCart, which puts back the lists saved before the click.
 * Unlike the minus callback, failures don't touch the row, because the plus click left it
 * unchanged.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.beans.SelectCommodityPriceBean;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

import com.google.gson.Gson;

class SelectCommodityListAdapter$2$1
        implements HttpUICallback {
    final SelectCommodityListAdapter$2 clickListener;
    /**
     * The clicked add button; its tag holds the row's count TextView.
     */
    final View view;

    SelectCommodityListAdapter$2$1(SelectCommodityListAdapter$2 clickListener, View view) {
        this.clickListener = clickListener;
        this.view = view;
    }

    @Override
    public void dataEmpty(int code) {
        this.clickListener.adapter.dismissLoadingDialog();
        this.clickListener.adapter.restoreCart();
    }

    @Override
    public void emergency(String code, String msg) {
        this.clickListener.adapter.dismissLoadingDialog();
        this.clickListener.adapter.restoreCart();
        Intent intent = new Intent(this.clickListener.adapter.context, EmergencyActivity.class);
        intent.putExtra("emergencyCode", code);
        intent.putExtra("emergencyMessage", msg);
        this.clickListener.adapter.context.startActivity(intent);
    }

    @Override
    public void exception(String msg) {
        this.clickListener.adapter.dismissLoadingDialog();
        this.clickListener.adapter.restoreCart();
    }

    @Override
    public void failure(int code, String msg, String detail) {
        this.clickListener.adapter.dismissLoadingDialog();
        this.clickListener.adapter.restoreCart();
    }

    @Override
    public void success(String data, int code) {
        this.clickListener.adapter.dismissLoadingDialog();


        // The TextView still shows the pre-click count, since the plus click never redraws the
        // row; e.g. a shown 2 gives 3 here, the same count the click stored in productCounts.
        int count = Integer.parseInt(((TextView) this.view.getTag(R.string.cart_list_product_countTextView)).getText().toString());
        this.clickListener.adapter.commodities.get(this.clickListener.position).setAndroidLocalProductCount(count + 1);


        // selectedTotal rises only on success, so restoreCart needs no saved copy of it.
        this.clickListener.adapter.selectedTotal  =  this.clickListener.adapter.selectedTotal +1;
        this.clickListener.adapter.countListener.getAllCount( this.clickListener.adapter.selectedTotal);
        this.clickListener.adapter.notifyDataSetChanged();
        Gson gson = new Gson();
        SelectCommodityPriceBean priceBean = gson.fromJson(data, SelectCommodityPriceBean.class);
        this.clickListener.adapter.priceListener.getTotalPrice("" + priceBean.getData());
        // Names are prepended, each followed by a comma, and the trailing comma is cut off, giving
        // reverse list order; e.g. [A, B, C] gives "C,B,A". The click emptied nameBuffer before
        // the request.
        if (this.clickListener.adapter.productNameList.size() > 0)
        {
        	for (int i = 0; i < this.clickListener.adapter.productNameList.size(); i++)
        	{
                this.clickListener.adapter.nameBuffer = (this.clickListener.adapter.productNameList.get(i) + "," + this.clickListener.adapter.nameBuffer);
        	}
            this.clickListener.adapter.productNames = this.clickListener.adapter.nameBuffer.substring(0, this.clickListener.adapter.nameBuffer.length() - 1);
        }
    }
}
