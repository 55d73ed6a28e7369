/*
 * Click handler set on the cart view. It hands the view to onClick(View), whose id switch opens
 * the cart screen for this view.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommodityActivity$$ViewBinder$3 extends DebouncingOnClickListener {
    final CommodityActivity$$ViewBinder binder;
    final CommodityActivity activity;

    CommodityActivity$$ViewBinder$3(CommodityActivity$$ViewBinder binder, CommodityActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
