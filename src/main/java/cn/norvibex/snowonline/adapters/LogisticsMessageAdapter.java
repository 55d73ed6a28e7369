/*
 * Lists an order's operation steps, and each row shows the step's action name, description and
 * time. The list is taken from the bean once, in the constructor. After that, the count, the items
 * and the rows all read that stored list.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.OrderOperationBean;

import java.util.List;

/** One row per step of the order's operation flow, in the order the server sends them. */
public class LogisticsMessageAdapter extends BaseAdapter {
    private List<OrderOperationBean.DataBean.OperationListBean> operations;
    private Context context;

    public LogisticsMessageAdapter(OrderOperationBean bean, Context context) {
        // Reads the data and its operation list at construction, so a bean without data fails here
        // rather than later in getView.
        this.operations = bean.getData().getOperationList();
        this.context = context;
    }

    @Override
    public int getCount() {
        return operations.size();
    }

    @Override
    public Object getItem(int position) {
        return operations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its views. Its three text views are looked up again on every bind,
        // because no holder is kept.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.logistics_message_activity_adapter_item, parent, false);
        }
        OrderOperationBean.DataBean.OperationListBean operation = operations.get(position);
        ((TextView) convertView.findViewById(R.id.logistics_item_action)).setText(operation.getActionName());
        ((TextView) convertView.findViewById(R.id.logistics_item_description)).setText(operation.getActionDescription());
        ((TextView) convertView.findViewById(R.id.logistics_item_time)).setText(operation.getCreatedStamp());
        return convertView;
    }
}
