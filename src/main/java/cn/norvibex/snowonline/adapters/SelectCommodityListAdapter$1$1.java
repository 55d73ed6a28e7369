/*
 * Handles the reply to the price request sent by a minus click, keeping the decremented count in
 * the adapter's currentCount until the reply arrives. On success it lowers selectedTotal, shows
 * currentCount on the clicked row, passes the server price and the new item count to the two
 * listeners, and rebuilds productNames. The emergency outcome also opens EmergencyActivity, with
 * the code and message as extras.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Intent;

import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.beans.SelectCommodityPriceBean;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

import com.google.gson.Gson;

/**
 * Price callback for the minus button. Only success changes counts, totals and names; the other
 * outcomes close the loading dialog and undo the click.
 */
class SelectCommodityListAdapter$1$1
        implements HttpUICallback {
    final SelectCommodityListAdapter$1 clickListener;

    SelectCommodityListAdapter$1$1(SelectCommodityListAdapter$1 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void dataEmpty(int code) {
        this.clickListener.adapter.dismissLoadingDialog();
        undoClick();
    }

    @Override
    public void emergency(String code, String msg) {
        this.clickListener.adapter.dismissLoadingDialog();
        undoClick();
        Intent intent = new Intent(this.clickListener.adapter.context, EmergencyActivity.class);
        intent.putExtra("emergencyCode", code);
        intent.putExtra("emergencyMessage", msg);
        this.clickListener.adapter.context.startActivity(intent);
    }

    @Override
    public void exception(String msg) {
        this.clickListener.adapter.dismissLoadingDialog();
        undoClick();
    }

    @Override
    public void failure(int code, String msg, String detail) {
        this.clickListener.adapter.dismissLoadingDialog();
        undoClick();
    }

    /** Puts back the cart and the row's count (which a click down to 0 already showed). */
    private void undoClick() {
        this.clickListener.adapter.restoreCart();
        // The minus click already lowered currentCount, so adding one gives the count the row had
        // before the click; e.g. a row at 3 became 2, and this sets it back to 3.
        this.clickListener.adapter.commodities.get(this.clickListener.position).setAndroidLocalProductCount(this.clickListener.adapter.currentCount + 1);
        this.clickListener.adapter.notifyDataSetChanged();
    }

    @Override
    public void success(String data, int code) {
        this.clickListener.adapter.dismissLoadingDialog();

         this.clickListener.adapter.selectedTotal--;

         // currentCount holds the value the click computed, so the row now shows it; a row that
         // reached 0 was already redrawn with 0 by the click itself.
         this.clickListener.adapter.commodities.get(this.clickListener.position).setAndroidLocalProductCount(this.clickListener.adapter.currentCount);
         this.clickListener.adapter.notifyDataSetChanged();
       
         Gson gson = new Gson();
         SelectCommodityPriceBean priceBean = gson.fromJson(data, SelectCommodityPriceBean.class);
         // The total comes from the server's price for the whole cart, not from local prices;
         // concatenating with an empty string turns whatever getData() returns into text.
         this.clickListener.adapter.priceListener.getTotalPrice("" + priceBean.getData());
         this.clickListener.adapter.countListener.getAllCount(this.clickListener.adapter.selectedTotal);
         // Names are prepended, so the result is in reverse list order with one trailing comma,
         // which the substring drops: names [A, B] give "A," then "B,A," and finally "B,A". The
         // minus click emptied nameBuffer first, so no names from earlier clicks remain.
         if (this.clickListener.adapter.productNameList.size() > 0)
         {
           for (int i = 0; i < this.clickListener.adapter.productNameList.size(); i++)
             this.clickListener.adapter.nameBuffer = (this.clickListener.adapter.productNameList.get(i) + "," + this.clickListener.adapter.nameBuffer);
           this.clickListener.adapter.productNames = this.clickListener.adapter.nameBuffer.substring(0, this.clickListener.adapter.nameBuffer.length() - 1);
         }
    }
}
