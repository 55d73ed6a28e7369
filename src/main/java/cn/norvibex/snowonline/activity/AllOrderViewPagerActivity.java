/*
 * Shows the user's orders as three swipeable tabs (all, awaiting payment, awaiting receipt). Each
 * tab is backed by its own fragment inside a ViewPager linked to a TabLayout. onCreate sets the
 * layout, lets ButterKnife fill the two annotated view fields, and then builds the title bar and
 * pager. The pager setup depends on those fields already being bound.
 */
package cn.norvibex.snowonline.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.CommonViewPagerAdapter;
import cn.norvibex.snowonline.fragments.AllOrderFragment;
import cn.norvibex.snowonline.fragments.WaitPayOrderFragment;
import cn.norvibex.snowonline.fragments.WaitReceiveOrderFragment;

import com.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class AllOrderViewPagerActivity extends FragmentActivity {

    @BindView(R.id.my_order_viewpager)
    ViewPager myOrderViewpager;
    @BindView(R.id.my_order_tabs)
    TabLayout myOrderTabs;

    /**
     * Index-matched with pageTitles: fragment i is shown under title i. Reordering one list
     * without the other mislabels the tabs.
     */
    private ArrayList<Fragment> fragments;
    private ArrayList<String> pageTitles;
    private CommonViewPagerAdapter pagerAdapter;

    private void setupViewPager() {
        fragments = new ArrayList<>();
        pageTitles = new ArrayList<>();
        fragments.add(new AllOrderFragment());
        fragments.add(new WaitPayOrderFragment());
        fragments.add(new WaitReceiveOrderFragment());

        pageTitles.add("全部");
        pageTitles.add("待付款");
        pageTitles.add("待收货");

        // The adapter takes both lists together with the support fragment manager, which the pages
        // are added through.
        pagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments, pageTitles);
        myOrderTabs.setTabTextColors(getResources().getColor(R.color.base_mid_grey),
                getResources().getColor(R.color.tab_text_selected));
        myOrderViewpager.setAdapter(pagerAdapter);
        // Called after setAdapter so the tabs can be built from the adapter's pages and titles.
        myOrderTabs.setupWithViewPager(myOrderViewpager);
        myOrderViewpager.setCurrentItem(0);
        // A limit of 3 is at least the two neighbours any page can have among three pages. All
        // three fragments therefore stay alive while the user switches tabs.
        myOrderViewpager.setOffscreenPageLimit(3);
    }

    private void setupTitleBar(){
        RelativeLayout titleLayout =
                (RelativeLayout) findViewById(R.id.all_order_title);
        ImageView backButton=(ImageView)titleLayout.findViewById(R.id.title_back_iv);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleTextView=(TextView)titleLayout.findViewById(R.id.title_tv);
        titleTextView.setText("我的订单");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_order_viewpager);
        // Must follow setContentView, since the bound views come from that layout, and precede
        // setupViewPager, which uses them.
        ButterKnife.bind(this);
        setupTitleBar();
        setupViewPager();
    }

    @Override
    protected void onDestroy() {
        OkHttpUtils.getInstance().cancelTag("AllOrderViewPagerActivity");
        super.onDestroy();
    }
}
