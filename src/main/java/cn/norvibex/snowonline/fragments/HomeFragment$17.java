/*
 * Click listener on the scan popup's root. It closes the popup through dismissScanPopup and then
 * starts the QR code scan screen.
 */
package cn.norvibex.snowonline.fragments;

import android.content.Intent;
import android.view.View;

import cn.norvibex.snowonline.activity.QRCodeScanActivity;

class HomeFragment$17 implements View.OnClickListener {
    final HomeFragment fragment;

    HomeFragment$17(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissScanPopup();
        //跳转到扫描页面
        Intent intent = new Intent(fragment.getActivity(), QRCodeScanActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
