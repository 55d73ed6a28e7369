/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter, with a matching
 * list of page titles for tabs.
 */
package cn.norvibex.snowonline.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 通用FragmentViewPagerAdapter
 */

public class CommonViewPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;
    /**
     * Indexed in step with fragments. The page count comes from fragments, so this list needs at
     * least as many entries or getPageTitle throws IndexOutOfBoundsException.
     */
    private ArrayList<String> titles;

    public CommonViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
