/*
 * Click handler for the next scrolling word. It opens the web view for the item after
 * currentIndex, which is the same entry the auto-scroll handler shows in the next-word view.
 */
package cn.norvibex.snowonline.fragments;

import android.content.Intent;
import android.view.View;

import cn.norvibex.snowonline.activity.WebViewActivity;

class HomeFragment$13 implements View.OnClickListener {
    final HomeFragment fragment;

    HomeFragment$13(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (fragment.currentRegion != null && fragment.currentRegion.getAList() != null
                && fragment.currentIndex < fragment.currentRegion.getAList().size()) {
            // Example with three items: currentIndex 2 is the last one, so theIndex wraps to 0,
            // while currentIndex 1 gives 2.
            int theIndex = 0;
            // 当前是最后一条时，下一条回到第一条
            if (fragment.currentIndex == fragment.currentRegion.getAList().size() - 1) {
                theIndex = 0;
            } else {
                theIndex = fragment.currentIndex + 1;
            }
            // The extras are the same as in the current-word handler, but they are read from
            // theIndex.
            Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
            intent.putExtra("type", 1008);
            intent.putExtra("url", fragment.currentRegion.getAList().get(theIndex).getOpenId());
            intent.putExtra("shareTitle", fragment.currentRegion.getAList().get(theIndex).getWord());
            intent.putExtra("sharePic", fragment.currentRegion.getAList().get(theIndex).getPic());
            fragment.getActivity().startActivity(intent);
        }


    }
}
