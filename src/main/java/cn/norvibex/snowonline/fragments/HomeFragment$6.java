/*
 * Touch listener on the banner pager that closes the scan popup. It returns false, so paging
 * swipes are not consumed.
 */
package cn.norvibex.snowonline.fragments;

import android.view.MotionEvent;
import android.view.View;

class HomeFragment$6 implements View.OnTouchListener {
    final HomeFragment fragment;

    HomeFragment$6(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.dismissScanPopup();
        return false;
    }
}
