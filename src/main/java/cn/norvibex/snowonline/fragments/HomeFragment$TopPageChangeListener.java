/*
 * Page change listener for the top banner that moves the selected dot. On each selection, every
 * dot is reset to the small unselected size, and then the dot at the selected position is marked
 * selected and enlarged. The dots come from the fragment's dotContainer, which setupTopBanner
 * builds with the same sizes.
 */
package cn.norvibex.snowonline.fragments;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import cn.norvibex.snowonline.utils.UiUtils;

class HomeFragment$TopPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;

    HomeFragment$TopPageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int pos) {
        // A banner with a single page has one dot or none, so nothing changes for it.
        if (fragment.dotContainer != null && fragment.dotContainer.getChildCount() > 1) {
            // 改变点点的状态
            for (int i = 0; i < fragment.dotContainer.getChildCount(); i++) {
                fragment.dotContainer.getChildAt(i).setSelected(false);
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(UiUtils.dip2px(fragment.getActivity(), 9), UiUtils.dip2px(fragment.getActivity(), 9));
                dotParams.leftMargin = UiUtils.dip2px(fragment.getActivity(), 3);
                dotParams.rightMargin = UiUtils.dip2px(fragment.getActivity(), 3);
                dotParams.topMargin = UiUtils.dip2px(fragment.getActivity(), 9) * 3 / 10;
                fragment.dotContainer.getChildAt(i).setLayoutParams(dotParams);
            }
            fragment.dotContainer.getChildAt(pos).setSelected(true);
            // The selected dot is 13/10 as wide and 39/30 as tall as the 9dp size, with no top
            // margin. If 9dp is 27 px, the selected dot is 35 by 35 px, while unselected dots are
            // 27 px with an 8 px top margin (integer division).
            LinearLayout.LayoutParams dotParams2 = new LinearLayout.LayoutParams(UiUtils.dip2px(fragment.getActivity(), 9) * 13 / 10, UiUtils.dip2px(fragment.getActivity(), 9) * 39 / 30);
            dotParams2.leftMargin = UiUtils.dip2px(fragment.getActivity(), 3);
            dotParams2.rightMargin = UiUtils.dip2px(fragment.getActivity(), 3);
            dotParams2.topMargin = 0;
            fragment.dotContainer.getChildAt(pos).setLayoutParams(dotParams2);
        }
    }
}
