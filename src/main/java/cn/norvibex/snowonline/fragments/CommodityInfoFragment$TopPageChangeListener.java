/*
 * Keeps the picture pager's indicator dots in step with the page: on each page selection it clears
 * the selected state of every dot and selects the dot at the new position. Nothing happens when
 * the indicator layout is missing or holds at most one dot.
 */
package cn.norvibex.snowonline.fragments;

import android.support.v4.view.ViewPager;

class CommodityInfoFragment$TopPageChangeListener implements ViewPager.OnPageChangeListener {
  CommodityInfoFragment$TopPageChangeListener(CommodityInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    if (this.fragment.pageIndicatorLayout != null
        && this.fragment.pageIndicatorLayout.getChildCount() > 1) {
      for (int i = 0; i < this.fragment.pageIndicatorLayout.getChildCount(); i++) {
        this.fragment.pageIndicatorLayout.getChildAt(i).setSelected(false);
      }
      this.fragment.pageIndicatorLayout.getChildAt(position).setSelected(true);
    }
  }

  final CommodityInfoFragment fragment;
}
