/*
 * Touch listener on the fragment's root view: any touch dismisses a showing scan popup and drops
 * the window reference. It returns false, so the touch still reaches normal handling.
 */
package cn.norvibex.snowonline.fragments;

import android.view.MotionEvent;
import android.view.View;

class HomeFragment$1 implements View.OnTouchListener {
    final HomeFragment fragment;

    HomeFragment$1(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
            fragment.popupWindow.dismiss();
            fragment.popupWindow = null;
        }
        return false;
    }
}
