/*
 * Lists the products a coupon can be used on, asking getCouponProduct for ten at a time with the
 * coupon id from the intent. loadProducts takes a mode that decides how the answer is used: 0 is
 * the first load behind a dialog, -1 a pull-down that empties the list and restarts at page 1, and
 * 1 a pull-up that appends. page is raised before a pull-up request and lowered again when that
 * request fails or hits an emergency. Every callback ends by closing the refresh indicator that
 * matches the mode.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.CouponCanUseCommodityAdapter;
import cn.norvibex.snowonline.beans.CouponProductBean;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.http.HttpMallHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.UIHelper;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshBase;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import com.google.gson.Gson;
import com.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

/**
 * The products the coupon in extra "counponid" applies to, ten per page; a row opens the product.
 * Modes: 0 first load with a dialog, -1 pull-down replacing the list, 1 pull-up appending.
 */
public class CouponCanUseCommodity extends BaseActivity {
    private static final String TAG = "CouponCanUseCommodity";
    private PullToRefreshListView pullToRefreshListView;
    private ListView listView;
    private View noDataLayout;
    private CouponCanUseCommodityAdapter adapter;
    private ArrayList<CouponProductBean.RowsBean> products = new ArrayList<>();
    private String couponId;
    /**
     * Page of the latest append; a successful pull-down sets it back to 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avtivity_coupon_canbuse_commodity);
        couponId = getIntent().getStringExtra("counponid");
        findViewById(R.id.coupon_commodity_title).findViewById(R.id.title_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        noDataLayout = findViewById(R.id.no_data_layout);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.coupon_commodity_list);
        listView = pullToRefreshListView.getRefreshableView();
        UIHelper.setupListView(this, listView, 0);
        // Pull-up starts disabled; after each load, setNeedLoadMore is handed the number of rows
        // received.
        pullToRefreshListView.setPullLoadEnabled(false);
        adapter = new CouponCanUseCommodityAdapter(products, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CouponCanUseCommodity.this, CommodityActivity.class);
                intent.putExtra("productid", products.get(position).getProductId());
                startActivity(intent);
            }
        });
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down asks for page 1; the page field itself is reset only once that answer
                // arrives.
                loadProducts(-1, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With nothing listed there is no next page to ask for, so the indicator is just
                // closed.
                if (products.isEmpty()) {
                    finishRefresh(1);
                } else {
                    // Raised before the request; onError and emergency lower it again so the next
                    // pull-up asks for the same page.
                    page++;
                    loadProducts(1, page);
                }
            }
        });
        loadProducts(0, page);
    }

    /**
     * Mode 0 has no pull indicator to close, so it falls through and does nothing.
     */
    private void finishRefresh(int mode) {
        if (mode == -1) {
            pullToRefreshListView.onPullDownRefreshComplete();
        } else if (mode == 1) {
            pullToRefreshListView.onPullUpRefreshComplete();
        }
    }

    private void loadProducts(final int mode, int requestPage) {
        if (mode == 0) {
            showLoadingDialog(this);
        }
        HttpMallHelper.getInstance().getCouponProduct(TAG, this, requestPage, 10, couponId, new HttpUICallback() {
            @Override
            public void success(String response, int code) {
                if (mode == 0) {
                    dismissLoadingDialog();
                }
                dismissErrorView();
                CouponProductBean bean = new Gson().fromJson(response, CouponProductBean.class);
                // A body with no rows leaves the list untouched; only the indicator is closed
                // below.
                if (bean != null && bean.getRows() != null) {
                    if (mode == -1) {
                        // The old list is dropped only when the new first page has arrived, so a
                        // failed pull-down keeps what was shown.
                        products.clear();
                        page = 1;
                    } else if (mode == 1 && bean.getRows().isEmpty()) {
                        // An empty pull-up page only brings a toast; the list stays as it was.
                        Toast.makeText(CouponCanUseCommodity.this, "没有更多商品", Toast.LENGTH_LONG).show();
                    }
                    products.addAll(bean.getRows());
                    adapter.notifyDataSetChanged();
                    pullToRefreshListView.setNeedLoadMore(bean.getRows().size());
                    // The no-data layout shows only when the list is still empty after this
                    // answer.
                    noDataLayout.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
                }
                // Runs whether or not rows came back, so the indicator never stays spinning after
                // a success.
                finishRefresh(mode);
            }

            @Override
            public void failure(int code, String msg, String detail) {
                onError(mode);
            }

            @Override
            public void exception(String msg) {
                onError(mode);
            }

            @Override
            public void dataEmpty(int code) {
                // An empty answer keeps the current list and just ends the dialog or indicator.
                if (mode == 0) {
                    dismissLoadingDialog();
                }
                finishRefresh(mode);
            }

            @Override
            public void emergency(String code, String msg) {
                if (mode == 0) {
                    dismissLoadingDialog();
                } else if (mode == 1) {
                    // Undoes the increment made before this pull-up request.
                    page--;
                }
                finishRefresh(mode);
                Intent intent = new Intent(CouponCanUseCommodity.this, EmergencyActivity.class);
                intent.putExtra("emergencyCode", code);
                intent.putExtra("emergencyMessage", msg);
                startActivity(intent);
            }
        });
    }

    /** Only a failed first load switches to the error view; a failed refresh keeps the list. */
    private void onError(int mode) {
        if (mode == 0) {
            dismissLoadingDialog();
            showErrorView(listView);
        } else if (mode == 1) {
            // Undoes the increment made before the pull-up request, so the next pull-up asks for
            // the same page.
            page--;
        }
        finishRefresh(mode);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests sent with this screen's tag as it is destroyed.
        OkHttpUtils.getInstance().cancelTag(TAG);
        super.onDestroy();
    }
}
