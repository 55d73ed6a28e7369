/*
 * Click handler for one pager image: it collects every picture URI of the current product in order
 * and opens the preview at this page's position, so the preview starts on the tapped picture. It
 * does nothing when the product or its picture list is missing or empty.
 */
package cn.norvibex.snowonline.fragments;

import android.view.View;

import java.util.ArrayList;

class CommodityInfoFragment$TopViewPagerAdapter$1 implements View.OnClickListener {
  CommodityInfoFragment$TopViewPagerAdapter$1(CommodityInfoFragment$TopViewPagerAdapter adapter,
      int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    if (this.adapter.fragment.product != null && this.adapter.fragment.product.getPictures() != null
        && this.adapter.fragment.product.getPictures().size() > 0) {
      ArrayList<String> urls = new ArrayList<>();
      for (int i = 0; i < this.adapter.fragment.product.getPictures()
          .size(); i++) {
        urls.add(this.adapter.fragment.product.getPictures().get(i).getImageUri());
      }
      CommodityInfoFragment.previewPictures(this.adapter.fragment, urls, position);
    }
  }

  final CommodityInfoFragment$TopViewPagerAdapter adapter;

  final int position;
}
