/*
 * Click listener for the single promo header. It opens item 0 of region 0 in the latest page
 * detail, which is the one item that showPromoHeader displays.
 */
package cn.norvibex.snowonline.fragments;

import android.view.View;

import cn.norvibex.snowonline.utils.HomeHelper;

class HomeFragment$7 implements View.OnClickListener {
    final HomeFragment fragment;

    HomeFragment$7(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String openType = fragment.pageDetail.getData().getRegion().get(0).getAList().get(0).getOpenType();
        String openId = fragment.pageDetail.getData().getRegion().get(0).getAList().get(0).getOpenId();
        String squareTitle = fragment.pageDetail.getData().getRegion().get(0).getAList().get(0).getWord();
        String shareImg = fragment.pageDetail.getData().getRegion().get(0).getAList().get(0).getPic();

        // The title and picture go to HomeHelper.openTarget as share data, along with the type and
        // id.
        HomeHelper.openTarget(fragment.getActivity(), openType, openId, squareTitle, shareImg);
    }
}
