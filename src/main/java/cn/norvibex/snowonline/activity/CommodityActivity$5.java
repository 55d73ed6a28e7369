/*
 * Handles the add-to-cart reply and holds the window positions of the button and the cart icon,
 * which are the start and end of the fly-in animation. On success it raises the shared cart count,
 * animates and broadcasts the change. The other outcomes only inform the user, open the emergency
 * screen or do nothing.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.CartAddAnimUtils;
import cn.norvibex.snowonline.utils.CartHelper;

class CommodityActivity$5 implements HttpUICallback {
    final CommodityActivity activity;
    final int[] cartLocation;
    final int[] startLocation;

    CommodityActivity$5(CommodityActivity activity, int[] startLocation, int[] cartLocation) {
        this.activity = activity;
        this.startLocation = startLocation;
        this.cartLocation = cartLocation;
    }

    @Override
    public void success(String json, int code) {
        // Incremented first so that the badge set when the animation ends shows the new count; for
        // example, 2 becomes 3.
        CartHelper.count++;
        CartAddAnimUtils.getInstance().playAddAnimation(activity, startLocation, cartLocation, new CommodityActivity$5$1(this), 1);
        // Announces the count change with the CART_COUNT_CHANGE_ACTION broadcast. This class adds
        // no extras to it.
        Intent intent = new Intent("CART_COUNT_CHANGE_ACTION");
        activity.sendBroadcast(intent);
    }

    @Override
    public void failure(int code, String msg, String detail) {
        // Shows msg, not detail, and shows nothing when it is empty.
        if (!TextUtils.isEmpty(msg))
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void emergency(String code, String message) {
        Intent intent = new Intent(activity, EmergencyActivity.class);
        intent.putExtra("emergencyCode", code);
        intent.putExtra("emergencyMessage", message);
        activity.startActivity(intent);
    }

    @Override
    public void exception(String exception) {
        Toast.makeText(activity, exception, Toast.LENGTH_LONG).show();
    }

    /**
     * An empty reply leaves both the count and the badge unchanged.
     */
    @Override
    public void dataEmpty(int code) {

    }
}
