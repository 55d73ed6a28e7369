/*
 * Click handler for the current scrolling word. It opens the web view for the item at the
 * fragment's currentIndex, passing that item's openId as url and its word and picture as share
 * data.
 */
package cn.norvibex.snowonline.fragments;

import android.content.Intent;
import android.view.View;

import cn.norvibex.snowonline.activity.WebViewActivity;

class HomeFragment$12 implements View.OnClickListener {
    final HomeFragment fragment;

    HomeFragment$12(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Nothing happens until a scrolling region with a list exists and currentIndex is below
        // its size.
        if (fragment.currentRegion != null && fragment.currentRegion.getAList() != null
                && fragment.currentIndex < fragment.currentRegion.getAList().size()) {
            Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
            intent.putExtra("type", 1008);
            intent.putExtra("url", fragment.currentRegion.getAList().get(fragment.currentIndex).getOpenId());
            intent.putExtra("shareTitle", fragment.currentRegion.getAList().get(fragment.currentIndex).getWord());
            intent.putExtra("sharePic", fragment.currentRegion.getAList().get(fragment.currentIndex).getPic());
            fragment.getActivity().startActivity(intent);
        }


    }
}
