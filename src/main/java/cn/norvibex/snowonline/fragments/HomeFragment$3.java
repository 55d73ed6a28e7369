/*
 * Touch listener on the overlay that closes the scan popup. It returns false, so the overlay's
 * click handling still runs.
 */
package cn.norvibex.snowonline.fragments;

import android.view.MotionEvent;
import android.view.View;

class HomeFragment$3 implements View.OnTouchListener {
    final HomeFragment fragment;

    HomeFragment$3(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.dismissScanPopup();
        return false;
    }
}
