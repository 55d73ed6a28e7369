/*
 * Touch listener on the home list that closes the scan popup. It returns false, so the list still
 * scrolls.
 */
package cn.norvibex.snowonline.fragments;

import android.view.MotionEvent;
import android.view.View;

class HomeFragment$8 implements View.OnTouchListener {
    final HomeFragment fragment;

    HomeFragment$8(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.dismissScanPopup();
        return false;
    }
}
