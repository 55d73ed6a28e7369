/*
 * Image loading listener for the popup ad. The dialog is shown only after its image has loaded,
 * and the bitmap is set first. Start, failure and cancel do nothing, so an image that fails to
 * load leaves the dialog hidden.
 */
package cn.norvibex.snowonline.fragments;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class HomeFragment$18 implements ImageLoadingListener {
    final HomeFragment fragment;

    HomeFragment$18(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        fragment.adDialog.setImage(bitmap);
        fragment.adDialog.show();
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
