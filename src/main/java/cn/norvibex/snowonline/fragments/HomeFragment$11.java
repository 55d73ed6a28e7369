/*
 * Click listener on the top header's news icon that opens the news list screen.
 */
package cn.norvibex.snowonline.fragments;

import android.view.View;

class HomeFragment$11 implements View.OnClickListener {
    final HomeFragment fragment;

    HomeFragment$11(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openNewsList();
    }
}
