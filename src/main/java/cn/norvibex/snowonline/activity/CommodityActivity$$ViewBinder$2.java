/*
 * Click handler set on the customer-service view. It passes the clicked view to the activity's
 * onClick(View), which chooses the action by view id.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommodityActivity$$ViewBinder$2 extends DebouncingOnClickListener {
    final CommodityActivity$$ViewBinder binder;
    final CommodityActivity activity;

    CommodityActivity$$ViewBinder$2(CommodityActivity$$ViewBinder binder, CommodityActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
