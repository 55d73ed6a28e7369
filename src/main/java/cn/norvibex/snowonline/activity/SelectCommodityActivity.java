/*
 * Lets the user pick products for a party from the product search, ten per pull-up, while the
 * adapter tracks the chosen items and reports the running count and total price back through
 * getAllCount and getTotalPrice. The title's other button returns the adapter's cart JSON and
 * product names with RESULT_OK, or two empty strings when nothing is chosen. Only pull-up loading
 * is enabled; each load appends, and page rises only when a response with rows arrives.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.SelectCommodityListAdapter;
import cn.norvibex.snowonline.beans.CommodityListInfo;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.http.HttpCommodityHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.interfaces.GetSekectCommoidtyAllCountlIistener;
import cn.norvibex.snowonline.interfaces.GetToalPriceListener;
import cn.norvibex.snowonline.utils.UIHelper;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshBase;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import com.google.gson.Gson;
import com.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

/**
 * Products to bring to a party. The adapter keeps the chosen products and prices them; "确定"
 * returns them to StartPartyActivity as "jsonStrings" and "partyproductsName".
 */
public class SelectCommodityActivity extends BaseActivity implements GetToalPriceListener, GetSekectCommoidtyAllCountlIistener {
    private PullToRefreshListView refreshListView;
    private TextView countText;
    private TextView priceText;
    private SelectCommodityListAdapter adapter;
    private final ArrayList<CommodityListInfo.RowsBean> commodities = new ArrayList<>();
    /** Next page to ask for; the mall pages from 1. */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_commodity);
        findViewById(R.id.head_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.head_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing chosen both extras are still put, as empty strings, so the caller
                // always finds them.
                boolean chosen = adapter.getSelectedTotal() > 0;
                Intent data = new Intent();
                data.putExtra("jsonStrings", chosen ? adapter.getCartJson() : "");
                data.putExtra("partyproductsName", chosen ? adapter.getProductNames() : "");
                setResult(RESULT_OK, data);
                finish();
            }
        });
        countText = (TextView) findViewById(R.id.select_commodity_count_text);
        priceText = (TextView) findViewById(R.id.select_commodity_price_text);
        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_listview);
        // No pull-down: the list only grows, so there is nothing to reset.
        refreshListView.setPullRefreshEnabled(false);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadProducts();
            }
        });
        ListView listView = refreshListView.getRefreshableView();
        UIHelper.setupListView(this, listView, 0);
        adapter = new SelectCommodityListAdapter(this, commodities, "SelectCommodityActivity");
        // reset() creates the adapter's cart lists, which its +/- buttons need.
        adapter.reset();
        adapter.setPriceListener(this);
        adapter.setCountListener(this);
        listView.setAdapter(adapter);
        // Shows zero totals before the adapter reports any selection.
        getTotalPrice("0.00");
        getAllCount(0);
        // The dialog covers the first load; loadFinished dismisses it whatever the outcome.
        showLoadingDialog(this);
        loadProducts();
    }

    private void loadProducts() {
        // The four search fields are left blank; only page changes between calls, with a page size
        // of 10.
        HttpCommodityHelper.getInstance().searchProduct("SelectCommodityActivity", this, "", "", "", "", page, 10, new HttpUICallback() {
            @Override
            public void success(String data, int code) {
                loadFinished();
                CommodityListInfo info = new Gson().fromJson(data, CommodityListInfo.class);
                if (info != null && info.getRows() != null) {
                    // Raised only on a parsed page, so after a failure the next pull-up asks for
                    // the same page again.
                    page++;
                    commodities.addAll(info.getRows());
                    adapter.notifyDataSetChanged();
                    // The row count of this page is passed on to decide whether pull-up stays
                    // available.
                    refreshListView.setNeedLoadMore(info.getRows().size());
                }
            }

            @Override
            public void failure(int code, String msg, String detail) {
                loadFinished();
                showToast(msg);
            }

            @Override
            public void exception(String msg) {
                loadFinished();
                showToast(msg);
            }

            @Override
            public void dataEmpty(int code) {
                loadFinished();
            }

            @Override
            public void emergency(String code, String msg) {
                loadFinished();
                Intent intent = new Intent(SelectCommodityActivity.this, EmergencyActivity.class);
                intent.putExtra("emergencyCode", code);
                intent.putExtra("emergencyMessage", msg);
                startActivity(intent);
            }
        });
    }

    /**
     * Every callback calls this, so neither the dialog nor the pull-up indicator stays on screen
     * after any outcome.
     */
    private void loadFinished() {
        dismissLoadingDialog();
        refreshListView.onPullUpRefreshComplete();
    }

    @Override
    public void getTotalPrice(String totalPrice) {
        // The adapter passes the total already formatted as text; it is also called once in
        // onCreate with "0.00".
        priceText.setText(String.format(getString(R.string.cart_account_price), totalPrice));
    }

    @Override
    public void getAllCount(int count) {
        // Called by the adapter with the number of chosen items, and once in onCreate with 0.
        countText.setText("已选" + count + "件");
    }

    @Override
    protected void onDestroy() {
        OkHttpUtils.getInstance().cancelTag("SelectCommodityActivity");
        super.onDestroy();
    }
}
