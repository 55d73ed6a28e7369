/*
 * Click listener on the banner pager that closes the scan popup through dismissScanPopup.
 */
package cn.norvibex.snowonline.fragments;

import android.view.View;

class HomeFragment$5 implements View.OnClickListener {
    final HomeFragment fragment;

    HomeFragment$5(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissScanPopup();
    }
}
