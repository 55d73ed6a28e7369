/*
 * Shows the member's coupons as three fragment pages in a ViewPager, labelled by a TabLayout in
 * the same order: unused, used and expired. The title's action button opens AddCouponActivity.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.CommonViewPagerAdapter;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.fragments.ExpiredCouponFragment;
import cn.norvibex.snowonline.fragments.UnUseCouponFragment;
import cn.norvibex.snowonline.fragments.UsedCouponFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The member's coupons in three tabs (unused, used, expired); the title button adds one by code.
 */
public class MyCouponActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.my_coupon_title);
        titleLayout.findViewById(R.id.title_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView add = (TextView) titleLayout.findViewById(R.id.title_action_button_tv);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyCouponActivity.this, AddCouponActivity.class));
            }
        });

        // fragments and titles are paired by index, so both lists must keep the same order and
        // length.
        ArrayList<Fragment> fragments = new ArrayList<Fragment>(Arrays.asList(
                new UnUseCouponFragment(), new UsedCouponFragment(), new ExpiredCouponFragment()));
        ArrayList<String> titles = new ArrayList<>(Arrays.asList("未使用", "已使用", "已过期"));
        ViewPager viewPager = (ViewPager) findViewById(R.id.my_coupon_viewpager);
        TabLayout tabs = (TabLayout) findViewById(R.id.my_coupon_tabs);
        viewPager.setAdapter(new CommonViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit of 2 with three pages keeps every page alive from any position, so switching
        // tabs does not tear down the others.
        viewPager.setOffscreenPageLimit(2);
        // Grey for unselected tabs, the selected colour for the current one.
        tabs.setTabTextColors(getResources().getColor(R.color.base_mid_grey), getResources().getColor(R.color.tab_text_selected));
        // Tabs are built from the pager's adapter, so the adapter has to be set before this call.
        tabs.setupWithViewPager(viewPager);
    }
}
