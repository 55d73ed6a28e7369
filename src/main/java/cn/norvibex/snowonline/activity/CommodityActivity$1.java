/*
 * Back-button handler on the commodity screen. A click finishes the activity.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

class CommodityActivity$1 implements View.OnClickListener {
    final CommodityActivity activity;

    CommodityActivity$1(CommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
