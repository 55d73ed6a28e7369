/*
 * Opens the share screen with the product's title, text, link and picture as last stored by
 * onProductInfo. Each value is an empty string until that call.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.view.View;

import cn.norvibex.snowonline.R;

class CommodityActivity$2 implements View.OnClickListener {
    final CommodityActivity activity;

    CommodityActivity$2(CommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("shareType", "all");
        intent.putExtra("shareTitle", activity.shareTitle);
        intent.putExtra("shareContent", activity.shareContent);
        intent.putExtra("shareUrl", activity.shareUrl);
        intent.putExtra("sharePic", activity.sharePic);
        activity.startActivity(intent);
        // Replaces the default screen transition with scale animations.
        activity.overridePendingTransition(R.anim.scale_in_v, R.anim.scale_out_v);
    }
}
