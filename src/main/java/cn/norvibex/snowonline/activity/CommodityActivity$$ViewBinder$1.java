/*
 * Click handler set on the add-to-cart button. ButterKnife's debouncing base hands the click to
 * doClick, which calls the activity's no-argument onClick.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommodityActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final CommodityActivity$$ViewBinder binder;
    final CommodityActivity activity;

    CommodityActivity$$ViewBinder$1(CommodityActivity$$ViewBinder binder, CommodityActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick();
    }
}
