/*
 * Home tab fragment that shows a pull-to-refresh list of page regions with list headers: a paged
 * banner or a single promo image, and a top header with news, scan and auto-scrolling words.
 * onCreateView finds the views; onActivityCreated then calls initViews, starts the initial load,
 * requests the popup ad and registers the locate receiver. onDestroyView cancels the requests, the
 * receiver and the timer. Loading runs in two stages through HomeFragment$15 and $15$1, which
 * write pageDetail, regionList and currentRegion back into fields shared with the listener
 * classes. The word scroller is a Timer task that advances currentIndex off the main thread and
 * hands each index to autoScrollHandler.
 */
package cn.norvibex.snowonline.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.activity.SnowNewsListActivity;
import cn.norvibex.snowonline.adapters.HomeListAdapter;
import cn.norvibex.snowonline.beans.PageDetailInfoBean;
import cn.norvibex.snowonline.beans.PageDetailInfoBean.DataBean.RegionBean;
import cn.norvibex.snowonline.beans.PopupAdInfo;
import cn.norvibex.snowonline.broadcast.BroadcastConstants;
import cn.norvibex.snowonline.common.BaseFragment;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.http.HttpApplicationHelper;
import cn.norvibex.snowonline.http.HttpMallHelper;
import cn.norvibex.snowonline.utils.ImageLoaderHelper;
import cn.norvibex.snowonline.utils.LocationHelper;
import cn.norvibex.snowonline.utils.UiUtils;
import cn.norvibex.snowonline.widgets.HomeAdDialog;
import cn.norvibex.snowonline.widgets.LoopViewPager;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import com.http.okhttp.OkHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Timer;

public class HomeFragment extends BaseFragment {

    private View rootView = null;

    /**
     * The most recent parsed page detail. The banner and promo click listeners read region 0 from
     * it at click time.
     */
    PageDetailInfoBean pageDetail;
    private PullToRefreshListView refreshListView = null;
    ListView listView = null;
    DisplayImageOptions options;
    /**
     * Backing list of the list adapter. It is only cleared or appended in place and never
     * reassigned, so the adapter always sees the current contents.
     */
    ArrayList<RegionBean> regionList = new ArrayList<>();
    HomeListAdapter listAdapter;
    /**
     * Region 1 of the page detail and the source of the scrolling words. It stays null until a
     * reply has a second region, and while it is null showTopHeader starts no timer.
     */
    RegionBean currentRegion = null;
    private Timer timer = null;
    /**
     * Index of the word in the current-word view. It is -1 before the first tick, so the first run
     * lands on 0. The timer thread writes it, and the word click listeners read it.
     */
    int currentIndex = -1;
    TextView cityText;
    private ImageView newsIconView, scanButton;
    TextView currentWordView, nextWordView;
    private LayoutInflater inflater;
    /**
     * Created lazily by showScanPopup and reused; the root touch listener sets it back to null.
     */
    PopupWindow popupWindow = null;
    private RelativeLayout overlayView;
    private View topHeaderView, promoHeaderView;
    /**
     * Built anew for each ad by showAdDialog, and shown by the image listener once the picture
     * arrives.
     */
    HomeAdDialog adDialog;

    private LoopViewPager topViewPager;

    private View topBannerView;

    /**
     * The dots of the current banner, one per item. setupTopBanner rebuilds them and the page
     * change listener restyles them.
     */
    LinearLayout dotContainer;

    /**
     * Shared by all banner pages; it reads the page position from the clicked view's tag.
     */
    View.OnClickListener itemClickListener = new HomeFragment$14(this);

    /**
     * Created during field initialization, so it uses the looper of the thread that constructs the
     * fragment.
     */
    Handler autoScrollHandler = new HomeFragment$16(this);

    void showScanPopup(View v) {
        View popupView = getActivity().getLayoutInflater().inflate(R.layout.popup_scan_layout, null);
        ImageView popupButton = (ImageView) popupView.findViewById(R.id.popup_button);
        popupButton.setImageResource(R.drawable.saoyisao_white);
        TextView popupWordView = (TextView) popupView.findViewById(R.id.popup_word);
        popupWordView.setText("扫一扫");
        // The window is 150 by 60 dp and closes on outside touches.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupView, UiUtils.dip2px(getActivity(), 150), UiUtils.dip2px(getActivity(), 60));
            popupWindow.setOutsideTouchable(true);
        }
        // Acts as a toggle: a showing popup closes and the icon returns to normal; otherwise the
        // popup drops below the anchor, shifted 10dp left and 6dp up, and the pressed icon is
        // shown.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            scanButton.setImageResource(R.drawable.saoyisao);
        } else {
            // View anchor, int xoff, int yoff
            popupWindow.showAsDropDown(v, -UiUtils.dip2px(getActivity(), 10), -UiUtils.dip2px(getActivity(), 6));

            scanButton.setImageResource(R.drawable.saoyisao_press);
        }

        RelativeLayout popupRoot = (RelativeLayout) popupView.findViewById(R.id.popup_root);
        popupRoot.setOnClickListener(new HomeFragment$17(this));
    }

    private ImageLoadingListener loadingListener = new HomeFragment$18(this);

    void showAdDialog(PopupAdInfo adInfo) {
        // The dialog appears only after its image loads, when loadingListener calls show.
        adDialog = new HomeAdDialog(getActivity(), R.style.HomeAdDialog, adInfo.getTitle(), adInfo.getLink());

        ImageLoader.getInstance().displayImage(adInfo.getImageSrc(), adDialog.imageView, options, loadingListener);
    }

    private ImageView createDotView(int position) {
        LayoutInflater inflate = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflate.inflate(R.layout.home_dot_view, null);
        ImageView view = (ImageView) layout.findViewById(R.id.home_top_dot);
        // Each dot's id is its position in the banner.
        view.setId(position);
        return view;
    }

    void setupTopBanner(RegionBean region) {
        // Removing the previous banner header first keeps a refresh from stacking banners.
        if (topBannerView != null) {
            listView.removeHeaderView(topBannerView);
        }
        topBannerView = inflater.inflate(R.layout.home_top_banner_layout, null);
        topViewPager = (LoopViewPager) topBannerView.findViewById(R.id.home_banner_view_pager);
        // 高度按 1125:576 的宽高比计算
        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topViewPager.getLayoutParams();
        topParams.width = Constants.screenWidth;
        // For example, a screen 1080 px wide gives a pager 552 px tall.
        topParams.height = topParams.width * 576 / 1125;
        topViewPager.setLayoutParams(topParams);

        dotContainer = (LinearLayout) topBannerView.findViewById(R.id.home_banner_dot_layout);

        // 设置点点部分
        if (dotContainer != null) {
            if (dotContainer.getChildCount() > 0) {// 判断是否有child view，进行清除
                dotContainer.removeAllViews();
            }
        }
        // Each item gets one unselected dot, 9dp square with 3dp side margins and a top margin of
        // 3/10 of 9dp. Its bottom then lines up with the taller selected dot, because 2.7dp plus
        // 9dp equals the selected height of 9dp*39/30.
        for (int position = 0; position < region.getAList().size(); position++) {
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(UiUtils.dip2px(getActivity(), 9), UiUtils.dip2px(getActivity(), 9));
            dotParams.leftMargin = UiUtils.dip2px(getActivity(), 3);
            dotParams.rightMargin = UiUtils.dip2px(getActivity(), 3);
            dotParams.topMargin = UiUtils.dip2px(getActivity(), 9) * 3 / 10;
            dotContainer.addView(createDotView(position), dotParams);
        }
        // Page 0 starts selected, so its dot is enlarged the same way the page change listener
        // enlarges the dots of later pages.
        dotContainer.getChildAt(0).setSelected(true);
        LinearLayout.LayoutParams dotParams2 = new LinearLayout.LayoutParams(UiUtils.dip2px(getActivity(), 9) * 13 / 10, UiUtils.dip2px(getActivity(), 9) * 39 / 30);
        dotParams2.leftMargin = UiUtils.dip2px(getActivity(), 3);
        dotParams2.rightMargin = UiUtils.dip2px(getActivity(), 3);
        dotParams2.topMargin = 0;
        dotContainer.getChildAt(0).setLayoutParams(dotParams2);

        topPagerAdapter = new HomeFragment$TopViewPagerAdapter(this, region);
        topViewPager.setAdapter(topPagerAdapter);
        // Keeps up to three pages on each side of the current page alive.
        topViewPager.setOffscreenPageLimit(3);
        topViewPager.setOnPageChangeListener(new HomeFragment$TopPageChangeListener(this));
        topPagerAdapter.notifyDataSetChanged();

        // The banner is appended as a list header; the success callback then re-adds the top
        // header so that it comes after the banner.
        listView.addHeaderView(topBannerView);
        topViewPager.setOnClickListener(new HomeFragment$5(this));

        topViewPager.setOnTouchListener(new HomeFragment$6(this));
    }

    private HomeFragment$TopViewPagerAdapter topPagerAdapter;

    // refreshMode: -1 下拉刷新, 0 首次加载, 1 上拉加载
    final void finishRefresh(int refreshMode) {
        // The initial load (mode 0) has no refresh indicator to close, so it falls through to the
        // default.
        switch (refreshMode) {
            case -1:
                refreshListView.onPullDownRefreshComplete();
                break;
            case 1:
                refreshListView.onPullUpRefreshComplete();
                break;
            default:
                break;
        }
    }

    final void loadHomeData(int loadMode) {

        // Only the initial load shows the loading dialog; refreshes rely on the pull indicator.
        // Both stages pass the tag HomeFragment, which onDestroyView cancels.
        if (loadMode == 0) {
            //显示加载动画
            showLoadingDialog(getActivity());
        }
        // 先获取首页的页面数据 ID，再加载页面详情
        HttpMallHelper.getInstance().getPageDataId("HomeFragment", getActivity(), "INDEX",
                new HomeFragment$15(this, loadMode));
    }

    final void openNewsList() {
        Intent intent = new Intent(getActivity(), SnowNewsListActivity.class);
        getActivity().startActivity(intent);
    }

    private HomeFragment$LocateFinishBroadcastReceiver locateReceiver;

    private void registerLocateReceiver() {
        // Listens for the locate-finished broadcast through the activity; unregisterLocateReceiver
        // undoes this when the view is destroyed.
        locateReceiver = new HomeFragment$LocateFinishBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter(BroadcastConstants.locateFinishAction);
        getActivity().registerReceiver(locateReceiver, filter);
    }

    private void unregisterLocateReceiver() {
        // The null check and reset make a second unregister a no-op.
        if (locateReceiver != null) {
            getActivity().unregisterReceiver(locateReceiver);
            locateReceiver = null;
        }
    }

    /**
     * Relies on onCreateView having set listView, refreshListView and inflater, and on getView
     * returning the root, so it is called from onActivityCreated.
     */
    public void initViews() {

        listView.setOnTouchListener(new HomeFragment$8(this));

        // Pull-up loading is disabled; only the pull-down refresh is wired.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setOnRefreshListener(new HomeFragment$9(this));

        options = ImageLoaderHelper.getDisplayOptions(0);
        scanButton = (ImageView) getView().findViewById(R.id.home_scan_button);
        scanButton.setImageResource(R.drawable.saoyisao);
        scanButton.setOnClickListener(new HomeFragment$10(this));

        // The top header is only inflated here; showTopHeader adds it to the list after each load.
        topHeaderView = inflater.inflate(R.layout.home_top_header, null);
        newsIconView = (ImageView) topHeaderView.findViewById(R.id.top_header_newsicon);
        newsIconView.setOnClickListener(new HomeFragment$11(this));

        currentWordView = (TextView) topHeaderView.findViewById(R.id.top_header_word2);
        currentWordView.setOnClickListener(new HomeFragment$12(this));
        nextWordView = (TextView) topHeaderView.findViewById(R.id.top_header_word3);
        nextWordView.setOnClickListener(new HomeFragment$13(this));

    }

    // 每 10 秒滚动一次顶部文字
    private void startAutoScroll() {
        // The first tick runs immediately (delay 0), so the first word appears as soon as the
        // header is shown.
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new HomeFragment$MyTask(this), 0, 10000);
    }

    private void stopAutoScroll() {
        if (timer != null) {
            // A cancelled Timer cannot take new tasks, so the field is cleared and startAutoScroll
            // builds a new timer.
            timer.cancel();

            timer = null;
        }
    }

    public void showTopHeader(int loadMode) {
        // After the timer stops, currentIndex is reset to -1, so the next first tick shows item 0
        // of the new region.
        if (topHeaderView != null) {
            listView.removeHeaderView(topHeaderView);
            stopAutoScroll();
            currentIndex = -1;
        }
        listView.addHeaderView(topHeaderView);

        // Without a second region there are no words, so no timer runs.
        if (currentRegion != null) {
            startAutoScroll();
        }

    }

    final void dismissScanPopup() {
        // The window instance is kept for the next toggle; only its display and the icon change.
        if (popupWindow != null) {
            scanButton.setImageResource(R.drawable.saoyisao);
            popupWindow.dismiss();
        }
    }

    public void showPromoHeader(RegionBean region) {
        // Removing the old promo header keeps refreshes from stacking promo headers.
        if (promoHeaderView != null) {
            listView.removeHeaderView(promoHeaderView);
        }

        promoHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_headerview, null);
        try {
            ImageView imageview = (ImageView) promoHeaderView.findViewById(R.id.list_header_imageview);
            TextView textView = (TextView) promoHeaderView.findViewById(R.id.list_header_textview);
            textView.setText(region.getAList().get(0).getWord());

            imageview.setImageResource(R.drawable.abc_list_selector_holo_light);

            ImageLoader.getInstance().displayImage(region.getAList().get(0).getPic(), imageview, options);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageview.getLayoutParams();
            params.width = Constants.screenWidth;
            // Uses the same 1125:576 image ratio as the banner.
            params.height = params.width * 576 / 1125;
            imageview.setLayoutParams(params);

            imageview.setOnClickListener(new HomeFragment$7(this));

            listView.addHeaderView(promoHeaderView);

        } catch (Exception e) {
            // Errors while building the header are printed, and the header can then be missing
            // from the list.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initViews must create the top header and its listeners before loadHomeData runs, because
        // the load callbacks add topHeaderView to the list.
        initViews();
        loadHomeData(0);
        loadPopupAd();
        registerLocateReceiver();
    }

    /**
     * Request code 1000 is the one HomeFragment$4 uses for LocationActivity. A city the user
     * picked wins; otherwise the text follows LocationHelper.locationStatus.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results from other requests, or a cancelled pick, leave the city text as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            // 城市定位

            if (LocationHelper.selectedCity != null && !TextUtils.isEmpty(LocationHelper.selectedCity.getCityName())) {
                cityText.setText(LocationHelper.selectedCity.getCityName());
            } else {
                // -1 定位失败, 0 正在定位, 1 定位成功
                switch (LocationHelper.locationStatus) {

                    case -1:
                        cityText.setText("沈阳市");
                        break;
                    case 0:
                        cityText.setText("正在定位...");
                        break;
                    case 1:
                        cityText.setText(LocationHelper.currentLocation.getCity());
                        break;
                    default:
                        break;
                }
            }


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_layout, container,
                false);

        // Any touch on the root closes the scan popup and drops it.
        rootView.setOnTouchListener(new HomeFragment$1(this));

        refreshListView = (PullToRefreshListView) rootView
                .findViewById(R.id.home_pullrefresh_listview);
        // listView is the inner ListView that receives the headers and the adapter.
        listView = refreshListView.getRefreshableView();
        listView.setVerticalScrollBarEnabled(false);

        overlayView = (RelativeLayout) rootView.findViewById(R.id.home_overlay);
        // The overlay closes the scan popup on both click and touch.
        overlayView.setOnClickListener(new HomeFragment$2(this));
        overlayView.setOnTouchListener(new HomeFragment$3(this));


        cityText = (TextView) rootView.findViewById(R.id.home_city_text);

        // Stored for initViews and setupTopBanner, which inflate headers with it.
        this.inflater = LayoutInflater.from(getActivity());

        cityText.setOnClickListener(new HomeFragment$4(this));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancels pending home requests by the tag that both load stages pass, before the view
        // goes away.
        OkHttpUtils.getInstance().cancelTag("HomeFragment");
        super.onDestroyView();
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        unregisterLocateReceiver();

        // Stopping the timer ends the ticks that would otherwise keep posting word updates to the
        // handler.
        stopAutoScroll();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the tab closes the scan popup so it is not left over other content; onResume does
        // the same.
        dismissScanPopup();
    }

    @Override
    public void onResume() {
        super.onResume();
        dismissScanPopup();
    }

    private void loadPopupAd() {
        // The ad result goes to HomeFragment$19, which builds the ad dialog through showAdDialog.
        HttpApplicationHelper.getInstance().fetchPopupAds(getActivity(), new HomeFragment$19(this));
    }
}
