/*
 * Click listener on the overlay view that closes the scan popup through dismissScanPopup.
 */
package cn.norvibex.snowonline.fragments;

import android.view.View;

class HomeFragment$2 implements View.OnClickListener {
    final HomeFragment fragment;

    HomeFragment$2(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissScanPopup();
    }
}
