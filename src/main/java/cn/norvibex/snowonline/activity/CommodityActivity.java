/*
 * Shows one product in three swipeable tabs (info, details, comments) above a bottom bar for
 * sharing, customer service, the cart and adding to the cart. The info fragment drives the rest
 * through callbacks: it can switch tabs, hand a details URI to the details fragment and supply
 * share data through onProductInfo. Adding to the cart needs a logged-in user. The reply callback
 * raises the shared CartHelper.count, and onResume redraws the badge from that count. onCreate
 * must build the views before the tabs, because the tabs use the lists and pager created there.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.CommonViewPagerAdapter;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.fragments.CommodityCommentFragment;
import cn.norvibex.snowonline.fragments.CommodityDetailFragment;
import cn.norvibex.snowonline.fragments.CommodityInfoFragment;
import cn.norvibex.snowonline.fragments.CommodityInfoFragment$CommodityListener;
import cn.norvibex.snowonline.http.HttpCommodityHelper;
import cn.norvibex.snowonline.utils.CartHelper;
import cn.norvibex.snowonline.utils.QiYuHelper;

import com.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class CommodityActivity extends BaseActivity implements CommodityInfoFragment$CommodityListener {
    /**
     * Package-visible so that CommodityActivity$3 can change the page.
     */
    ViewPager viewPager;
    private CommonViewPagerAdapter viewPagerAdapter;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;
    private ImageView backIv;
    /**
     * Sent with add-to-cart requests. In this class it is set only through setCommodityId.
     */
    private String commodityId;
    @BindView(R.id.commodity_fragment_menu)
    ImageView menuIv;
    @BindView(R.id.commodity_fragment_add_to_cart)
    TextView addToShopcar;
    @BindView(R.id.commodity_fragment_to_customservice)
    RelativeLayout commodityCustonserviceRt;
    @BindView(R.id.commodity_fragment_cart_count)
    TextView cartCountTextView;
    @BindView(R.id.commodity_fragment_shopcar)
    ImageView commodityShopcarIV;
    @BindView(R.id.commodity_fragment_to_shopcar)
    RelativeLayout commodityShopcarRl;

    /**
     * The two lists are filled in the same order (info, details, comments), which is also the page
     * order that CommodityActivity$3 relies on.
     */
    private void initTabs() {
        TabLayout tabs = (TabLayout) findViewById(R.id.commodity_tabs);
        CommodityInfoFragment commodityInfoFragment = new CommodityInfoFragment();
        CommodityDetailFragment detailFragment = new CommodityDetailFragment();

        commodityInfoFragment.setPositionListener(new CommodityActivity$3(this));

        // The details fragment is captured here, so URIs from the info fragment reach it without
        // any lookup.
        commodityInfoFragment.setDetailUriListener(new CommodityActivity$4(this, detailFragment));

        fragments.add(commodityInfoFragment);
        fragments.add(detailFragment);
        fragments.add(new CommodityCommentFragment());
        titles.add("商品");
        titles.add("详情");
        titles.add("评价");

        viewPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(viewPagerAdapter);
        // Unselected tabs show black text and the selected tab shows #EAB300.
        tabs.setTabTextColors(Color.parseColor("#000000"), Color.parseColor("#EAB300"));
        // The tabs take their labels from the pager's adapter.
        tabs.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    public void initViews() {
        fragments = new ArrayList<>();
        viewPager = (ViewPager) findViewById(R.id.commodity_ViewPager);
        // With three pages, a limit of 3 keeps every created page alive while the user swipes
        // between tabs.
        viewPager.setOffscreenPageLimit(3);
        titles = new ArrayList<>();
        backIv = (ImageView) findViewById(R.id.commodity_fragment_back);

    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    /**
     * Share data for the share button. It stays empty until onProductInfo supplies it.
     */
    String shareTitle = "";
    String shareContent = "";
    String shareUrl = "";
    String sharePic = "";

    @Override
    public void onProductInfo(String shareTitle, String shareContent, String shareUrl, String sharePic) {
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        this.sharePic = sharePic;
    }

    @OnClick(R.id.commodity_fragment_add_to_cart)
    public void onClick() {
        // A null login bean means no user is signed in, so the login screen opens and nothing is
        // added.
        if (BaseApplication.userLoginBean == null) {
            startActivity(new Intent(CommodityActivity.this, LoginActivity.class));
        } else {
            final int[] startLocation = new int[2];
            // The window coordinates of the button and the cart icon become the start and end
            // points of the add animation.
            addToShopcar.getLocationInWindow(startLocation);
            final int[] cartLocation = new int[2];
            commodityShopcarIV.getLocationInWindow(cartLocation);

            // Requests a quantity of "1" under the tag "CommodityActivity", the same tag onDestroy
            // cancels.
            HttpCommodityHelper.getInstance().addProductToCart("CommodityActivity", CommodityActivity.this, commodityId, "1", new CommodityActivity$5(this, startLocation, cartLocation));
        }
    }

    @OnClick({R.id.commodity_fragment_to_customservice, R.id.commodity_fragment_to_shopcar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commodity_fragment_to_customservice:
                QiYuHelper.openServiceChat(this, "cn.norvibex.snowonline.activity.CommodityActivity", "商品详细", "客服");
                break;
            case R.id.commodity_fragment_to_shopcar:
                startActivity(new Intent(CommodityActivity.this, CartActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity);
        ButterKnife.bind(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        addToShopcar = (TextView) findViewById(R.id.commodity_fragment_add_to_cart); // 加入购物车
        commodityCustonserviceRt = (RelativeLayout) findViewById(R.id.commodity_fragment_to_customservice); // 客服
        commodityShopcarRl = (RelativeLayout) findViewById(R.id.commodity_fragment_to_shopcar); // 购物车
        menuIv = (ImageView) findViewById(R.id.commodity_fragment_menu); // 分享
        commodityShopcarIV = (ImageView) findViewById(R.id.commodity_fragment_shopcar);
        cartCountTextView = (TextView) findViewById(R.id.commodity_fragment_cart_count);
        // initViews must run first, because initTabs uses the pager and lists it creates and the
        // back listener below needs backIv.
        initViews();
        initTabs();
        backIv.setOnClickListener(new CommodityActivity$1(this));
        menuIv.setOnClickListener(new CommodityActivity$2(this));
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests under the tag that addProductToCart used, before the activity
        // is destroyed.
        OkHttpUtils.getInstance().cancelTag("CommodityActivity");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the badge from the shared count each time the screen comes back to the front;
        // for example, 3 shows "3", and 0 hides the badge.
        if (CartHelper.count > 0 ) {
            cartCountTextView.setText(CartHelper.count + "");
            cartCountTextView.setVisibility(View.VISIBLE);
        } else {
            cartCountTextView.setVisibility(View.GONE);
        }
    }
}
