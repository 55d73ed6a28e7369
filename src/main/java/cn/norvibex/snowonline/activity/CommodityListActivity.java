/*
 * Shows a grid of products for the category and filter passed in the intent, loaded ROWS at a time
 * through searchProduct and appended as the grid is scrolled to its end. selectSort sets orderBy
 * and sort and always reloads page 1, whose answer clears the list; the scroll listener asks for
 * page + 1. The loading flag is set in loadData and cleared in done by every callback, so a sort
 * tap or a scroll cannot start a second request while one is out. A broadcast from the adapter
 * starts the fly-to-cart animation, after which the cart badge is redrawn from CartHelper.count.
 */
package cn.norvibex.snowonline.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.CommodityListAdapter;
import cn.norvibex.snowonline.beans.CommodityListInfo;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.http.HttpCommodityHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.CartAddAnimUtils;
import cn.norvibex.snowonline.utils.CartHelper;

import com.google.gson.Gson;
import com.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Products of one category or filter (extras categoryName, category, filter), paged and sortable.
 * The adapter's cart button sends "CommodityListAnimStart"; the item then flies to the title-bar cart.
 */
public class CommodityListActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "CommodityListActivity";
    /**
     * Page size sent with every request; a page that comes back shorter than this marks the end of
     * the list.
     */
    private static final int ROWS = 10;

    private String category;
    private String filter;
    /**
     * Together with sort, empty means no explicit order; selectSort sets both before each page-1
     * load.
     */
    private String orderBy = "";
    private String sort = "";
    /**
     * Last page loaded successfully; only success moves it, so a failed next-page request is asked
     * for again at the same number on the next scroll.
     */
    private int page = 1;
    /**
     * True from the moment a request is sent until any of its callbacks runs done.
     */
    private boolean loading = false;
    /**
     * Cleared when a page holds fewer than ROWS items, which stops the scroll listener from asking
     * for more.
     */
    private boolean hasMore = true;
    private final List<CommodityListInfo.RowsBean> rows = new ArrayList<>();
    private CommodityListAdapter adapter;
    private TextView emptyText;
    private TextView cartCountText;
    private ImageView cartIcon;
    private TextView[] sortViews;
    private final AnimReceiver animReceiver = new AnimReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_list);
        category = getIntent().getStringExtra("category");
        filter = getIntent().getStringExtra("filter");
        ((TextView) findViewById(R.id.titleText)).setText(getIntent().getStringExtra("categoryName"));
        findViewById(R.id.backButton).setOnClickListener(this);
        findViewById(R.id.commodity_list_cart_layout).setOnClickListener(this);
        cartIcon = (ImageView) findViewById(R.id.commodity_list_cart);
        cartCountText = (TextView) findViewById(R.id.commodity_list_cart_count);
        emptyText = (TextView) findViewById(R.id.commodity_list_empty);
        sortViews = new TextView[]{(TextView) findViewById(R.id.commodity_list_sort_default),
                (TextView) findViewById(R.id.commodity_list_sort_sales), (TextView) findViewById(R.id.commodity_list_sort_price)};
        for (TextView v : sortViews) {
            v.setOnClickListener(this);
        }
        GridView gridView = (GridView) findViewById(R.id.commodity_list_grid);
        // The adapter is given the same rows list, so changes to it show once notifyDataSetChanged
        // is called.
        adapter = new CommodityListAdapter(this, rows, TAG);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // The last row is on screen: fetch the next page.
                if (total > 0 && first + visible >= total && hasMore && !loading) {
                    loadData(page + 1);
                }
            }
        });
        // Paired with unregisterReceiver in onDestroy; it comes after the views are found because
        // the receiver reads cartIcon.
        registerReceiver(animReceiver, new IntentFilter("CommodityListAnimStart"));
        // The first load goes through selectSort(0), which also colours the default tab.
        selectSort(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.commodity_list_cart_layout:
                startActivity(new Intent(this, CartActivity.class));
                break;
            case R.id.commodity_list_sort_default:
                selectSort(0);
                break;
            case R.id.commodity_list_sort_sales:
                selectSort(1);
                break;
            case R.id.commodity_list_sort_price:
                selectSort(2);
                break;
        }
    }

    /** 0 default order, 1 best-selling first, 2 by price (tapping it again flips the direction). */
    private void selectSort(int index) {
        // A tap while a request is out is ignored, so the highlighted tab never disagrees with the
        // list being loaded.
        if (loading) {
            return;
        }
        if (index == 0) {
            orderBy = "";
            sort = "";
        } else if (index == 1) {
            orderBy = "sales";
            sort = "desc";
        } else {
            // sort is computed before orderBy is overwritten because it reads the previous
            // orderBy. Example: first price tap, orderBy is not price, so sort becomes asc; second
            // tap sees price and asc and gives desc; third gives asc again. Coming from sales
            // always starts at asc.
            sort = "price".equals(orderBy) && "asc".equals(sort) ? "desc" : "asc";
            orderBy = "price";
        }
        for (int i = 0; i < sortViews.length; i++) {
            // Only the chosen tab is orange; the other two go back to the normal text colour.
            sortViews[i].setTextColor(getResources().getColor(i == index ? R.color.orange : R.color.textBlackColor));
        }
        // Only the price tab carries a direction arrow; picking another tab resets it to the plain
        // label.
        sortViews[2].setText(index == 2 ? ("asc".equals(sort) ? "价格↑" : "价格↓") : "价格");
        // Always page 1, so the list is replaced once the answer arrives.
        loadData(1);
    }

    private void loadData(final int requestPage) {
        loading = true;
        // Only a first-page load shows the blocking dialog; done dismisses it for the same page
        // number.
        if (requestPage == 1) {
            showLoadingDialog(this);
        }
        HttpCommodityHelper.getInstance().searchProduct(TAG, this, category, filter, orderBy, sort, requestPage, ROWS, new HttpUICallback() {
            @Override
            public void success(String body, int code) {
                // Each callback calls done first, so loading is reset on every outcome.
                done(requestPage);
                CommodityListInfo info = new Gson().fromJson(body, CommodityListInfo.class);
                // A null body or missing rows becomes an empty list, so an empty first page still
                // clears the grid and shows the empty text.
                List<CommodityListInfo.RowsBean> got = info == null || info.getRows() == null
                        ? new ArrayList<CommodityListInfo.RowsBean>() : info.getRows();
                if (requestPage == 1) {
                    rows.clear();
                }
                rows.addAll(got);
                page = requestPage;
                // Example with ROWS 10: ten rows back means another page may exist; seven rows
                // means this was the last, so hasMore becomes false.
                hasMore = got.size() >= ROWS;
                adapter.notifyDataSetChanged();
                // The empty text follows the whole list, not just this page.
                emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void failure(int code, String msg, String detail) {
                done(requestPage);
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
            }

            @Override
            public void exception(String msg) {
                done(requestPage);
                showToast(msg);
            }

            @Override
            public void dataEmpty(int code) {
                done(requestPage);
            }

            @Override
            public void emergency(String code, String msg) {
                done(requestPage);
                Intent intent = new Intent(CommodityListActivity.this, EmergencyActivity.class);
                intent.putExtra("emergencyCode", code);
                intent.putExtra("emergencyMessage", msg);
                startActivity(intent);
            }
        });
    }

    private void done(int requestPage) {
        loading = false;
        if (requestPage == 1) {
            dismissLoadingDialog();
        }
    }

    private void showCartCount() {
        cartCountText.setText(CartHelper.count + "");
        cartCountText.setVisibility(CartHelper.count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawn on every resume because CartHelper.count is static state that other screens can
        // change.
        showCartCount();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests sent with TAG before the receiver is removed and the activity
        // goes away.
        OkHttpUtils.getInstance().cancelTag(TAG);
        unregisterReceiver(animReceiver);
        super.onDestroy();
    }

    /**
     * Receives the adapter's broadcast; the start point comes from the intent extra
     * "startLocation".
     */
    private class AnimReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int[] endLocation = new int[2];
            // The end point is the cart icon's position in the window, read at broadcast time so
            // it matches the current layout.
            cartIcon.getLocationInWindow(endLocation);
            CartAddAnimUtils.getInstance().playAddAnimation(CommodityListActivity.this, intent.getIntArrayExtra("startLocation"),
                    endLocation, new CartAddAnimUtils.onAnimationEndListener() {
                        @Override
                        public void onAnimationEnd() {
                            // The badge changes only after the animation ends, so it updates as
                            // the item lands on the cart.
                            showCartCount();
                        }
                    }, 1);
        }
    }
}
