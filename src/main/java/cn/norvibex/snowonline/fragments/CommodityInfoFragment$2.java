/*
 * Click handler for the single-picture image view: when the product has at least one picture, it
 * opens the preview with a one-element list holding the first picture's URI, starting at index 0.
 */
package cn.norvibex.snowonline.fragments;

import android.view.View;

import java.util.ArrayList;

class CommodityInfoFragment$2 implements View.OnClickListener {
  CommodityInfoFragment$2(CommodityInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (this.fragment.product != null && this.fragment.product.getPictures() != null
        && this.fragment.product.getPictures().size() > 0) {
      ArrayList<String> urls = new ArrayList<>();
      urls.add(this.fragment.product.getPictures().get(0).getImageUri());
      CommodityInfoFragment.previewPictures(this.fragment, urls, 0);
    }
  }

  final CommodityInfoFragment fragment;
}
