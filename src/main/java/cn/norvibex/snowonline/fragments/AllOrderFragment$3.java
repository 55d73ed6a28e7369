/*
 * Opens the order details screen for a tapped row, passing that row's order id under "orderid".
 */
package cn.norvibex.snowonline.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.norvibex.snowonline.activity.OrderDetailsActivity;

class AllOrderFragment$3 implements android.widget.AdapterView.OnItemClickListener {
    final AllOrderFragment fragment;

    AllOrderFragment$3(AllOrderFragment all) {
        fragment = all;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent = new Intent(fragment.getActivity(), OrderDetailsActivity.class);
        // Position i is used directly as an index into rows, the list given to the adapter.
        intent.putExtra("orderid", fragment.rows.get(i).getOrderId());
        fragment.startActivity(intent);
    }
}
