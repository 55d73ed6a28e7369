/*
 * Hides the main activity's cart count text whenever a broadcast reaches this receiver, using the
 * activity reference given at construction.
 */
package cn.norvibex.snowonline.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 用来接收登出成功的广播
 */
class MainActivity$LogoutSuccessBroadcastReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MainActivity$LogoutSuccessBroadcastReceiver(MainActivity mainactivity) {
        this.activity = mainactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are not checked, and GONE also frees the view's layout space.
        activity.cartCountText.setVisibility(View.GONE);
    }
}
