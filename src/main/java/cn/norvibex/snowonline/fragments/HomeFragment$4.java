/*
 * Clicking the city text opens LocationActivity for a result; onActivityResult checks for request
 * code 1000 before it updates the city text.
 */
package cn.norvibex.snowonline.fragments;

import android.content.Intent;
import android.view.View;

import cn.norvibex.snowonline.activity.LocationActivity;

class HomeFragment$4 implements View.OnClickListener {
    final HomeFragment fragment;

    HomeFragment$4(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), LocationActivity.class);
        fragment.startActivityForResult(intent, 1000);
    }
}
