/*
 * Click listener for the scan button that toggles the scan popup, anchored to the clicked view.
 */
package cn.norvibex.snowonline.fragments;

import android.view.View;

class HomeFragment$10 implements View.OnClickListener {
    final HomeFragment fragment;

    HomeFragment$10(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showScanPopup(v);
    }
}
