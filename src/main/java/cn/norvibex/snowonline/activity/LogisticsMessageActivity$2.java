/*
 * Handles the response to the order operation flow query that loadLogistics starts. Each callback
 * first dismisses the loading dialog shown before the request. Only success touches the views: it
 * fills in the order number and the distributor, and sets a new list adapter when there is at
 * least one operation. An emergency reply opens EmergencyActivity with the code and message as
 * extras. Failure, empty data and exceptions do nothing else.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;

import cn.norvibex.snowonline.adapters.LogisticsMessageAdapter;
import cn.norvibex.snowonline.beans.OrderOperationBean;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

import com.google.gson.Gson;

class LogisticsMessageActivity$2 implements HttpUICallback {
    final LogisticsMessageActivity activity;

    LogisticsMessageActivity$2(LogisticsMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(String result, int code) {
        this.activity.dismissLoadingDialog();
        Gson gson = new Gson();
        OrderOperationBean obj;
        // If the JSON parses to null or has no data, the screen keeps what onCreate set, such as
        // the shopNumber extra shown in the number field.
        if ((obj = gson.fromJson(result, OrderOperationBean.class)) != null && obj.getData() != null) {
            // The order number from the response replaces any shop number that onCreate placed in
            // this field.
            this.activity.logisticMessageNumber.setText(obj.getData().getOrderNo());
            this.activity.logisticMessageAddress.setText(obj.getData()
                    .getDistributor());
            // An empty operation list leaves the ListView without a new adapter, so no rows
            // appear.
            if (obj.getData().getOperationList().size() > 0) {
                // The adapter is kept on the activity's logisticsAdapter field as well as set on
                // the list.
                this.activity.logisticsAdapter = new LogisticsMessageAdapter(obj, this.activity);
                this.activity.logisticMessageListView.setAdapter(this.activity.logisticsAdapter);
            }
        }
    }

    @Override
    public void failure(int code, String message, String detail) {
        this.activity.dismissLoadingDialog();
    }

    @Override
    public void emergency(String code, String message) {
        this.activity.dismissLoadingDialog();
        Intent intent = new Intent(this.activity, EmergencyActivity.class);
        intent.putExtra("emergencyCode", code);
        intent.putExtra("emergencyMessage", message);
        this.activity.startActivity(intent);
    }

    @Override
    public void dataEmpty(int code) {
        this.activity.dismissLoadingDialog();
    }

    @Override
    public void exception(String msg) {
        this.activity.dismissLoadingDialog();
    }
}
