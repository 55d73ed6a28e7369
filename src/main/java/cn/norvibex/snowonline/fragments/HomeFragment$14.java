/*
 * Shared click listener for banner pages. Each page image carries its position as a tag, and that
 * position indexes region 0 of the latest page detail.
 */
package cn.norvibex.snowonline.fragments;

import android.view.View;

import cn.norvibex.snowonline.utils.HomeHelper;

class HomeFragment$14 implements View.OnClickListener {
    final HomeFragment fragment;

    HomeFragment$14(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag is the page position that the pager adapter's instantiateItem sets on the image.
        int position = (Integer) v.getTag();

        String openType = fragment.pageDetail.getData().getRegion().get(0).getAList().get(position).getOpenType();
        String openId = fragment.pageDetail.getData().getRegion().get(0).getAList().get(position).getOpenId();
        String shareTitle = fragment.pageDetail.getData().getRegion().get(0).getAList().get(position).getWord();
        String shareImg = fragment.pageDetail.getData().getRegion().get(0).getAList().get(position).getPic();

        // Passes the item's type, id, title and picture to HomeHelper.openTarget.
        HomeHelper.openTarget(fragment.getActivity(), openType, openId, shareTitle, shareImg);
    }
}
