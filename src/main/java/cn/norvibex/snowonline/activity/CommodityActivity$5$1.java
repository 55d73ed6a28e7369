/*
 * Runs when the add-to-cart animation ends and shows the shared cart count as the badge text. The
 * count was already incremented before the animation started.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import cn.norvibex.snowonline.utils.CartAddAnimUtils;
import cn.norvibex.snowonline.utils.CartHelper;

class CommodityActivity$5$1 implements CartAddAnimUtils.onAnimationEndListener {
    final CommodityActivity$5 outer;

    CommodityActivity$5$1(CommodityActivity$5 outer) {
        this.outer = outer;
    }

    @Override
    public void onAnimationEnd() {
        outer.activity.cartCountTextView.setText(CartHelper.count + "");
        outer.activity.cartCountTextView.setVisibility(View.VISIBLE);
    }
}
