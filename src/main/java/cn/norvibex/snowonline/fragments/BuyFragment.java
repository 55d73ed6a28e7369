/*
 * Fills a pull-to-refresh list from the product search. onActivityCreated loads page 1 behind a
 * loading dialog, pull-down reloads page 1, and pull-up asks for the page after the last one
 * loaded. All three go through loadData, whose callbacks merge rows into the list the adapter
 * shows and then call done to stop whatever that mode started. Requests carry TAG, which
 * onDestroyView cancels.
 */
package cn.norvibex.snowonline.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.adapters.CommodityListAdapter;
import cn.norvibex.snowonline.beans.CommodityListInfo;
import cn.norvibex.snowonline.common.BaseFragment;
import cn.norvibex.snowonline.http.HttpCommodityHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.UIHelper;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshBase;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import com.google.gson.Gson;
import com.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop tab: every product of the current city, ten a page. The adapter's cart button sends
 * "MainCartAnimStart", so the item flies to MainActivity's cart tab.
 */
public class BuyFragment extends BaseFragment {
    private static final String TAG = "BuyFragment";
    private PullToRefreshListView refreshListView;
    /**
     * The inner ListView of refreshListView; the adapter and the error footer attach here.
     */
    private ListView listView;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    private final List<CommodityListInfo.RowsBean> rows = new ArrayList<>();
    private CommodityListAdapter adapter;
    /**
     * Last page that loaded; it starts at 1 and changes only in success, so a failed pull-up
     * retries the same page.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_buy, container, false);
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.buy_list);
        listView = refreshListView.getRefreshableView();
        UIHelper.setupListView(getActivity(), listView, 0);
        adapter = new CommodityListAdapter(getActivity(), rows, TAG);
        listView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Mode -1 reloads page 1 without the loading dialog and relies on the pull-down
                // indicator instead.
                loadData(-1, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: after pages 1 and 2 have loaded, page is 2 and this requests page 3.
                loadData(1, page + 1);
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Mode 0 is the only mode that opens the loading dialog and can show the error view.
        loadData(0, 1);
    }

    // mode: 0 first load, -1 pull-down refresh, 1 next page
    private void loadData(final int mode, final int requestPage) {
        if (mode == 0) {
            showLoadingDialog(getActivity());
        }
        // Page size is fixed at 10, with all four filter strings empty.
        HttpCommodityHelper.getInstance().searchProduct(TAG, getActivity(), "", "", "", "", requestPage, 10, new HttpUICallback() {
            @Override
            public void success(String json, int code) {
                // Any successful reply removes an error footer left by a failed first load.
                dismissErrorView();
                CommodityListInfo info = new Gson().fromJson(json, CommodityListInfo.class);
                if (info != null && info.getRows() != null) {
                    // Modes 0 and -1 replace the list, while mode 1 appends the new page after the
                    // existing rows.
                    if (mode != 1) {
                        rows.clear();
                    }
                    rows.addAll(info.getRows());
                    // page follows the request only when rows arrived; a reply without rows leaves
                    // it unchanged.
                    page = requestPage;
                    adapter.notifyDataSetChanged();
                    // Passes this page's row count, for example 10 for a full page or fewer on the
                    // last one.
                    refreshListView.setNeedLoadMore(info.getRows().size());
                }
                done(mode, false);
            }

            @Override
            public void failure(int code, String msg, String detail) {
                done(mode, true);
            }

            @Override
            public void exception(String msg) {
                done(mode, true);
            }

            @Override
            public void dataEmpty(int code) {
                // An empty reply keeps the current rows and shows no error.
                done(mode, false);
            }

            @Override
            public void emergency(String code, String msg) {
                // The indicator is closed first so it does not stay open behind the emergency
                // screen.
                done(mode, false);
                Intent intent = new Intent(getActivity(), EmergencyActivity.class);
                intent.putExtra("emergencyCode", code);
                intent.putExtra("emergencyMessage", msg);
                startActivity(intent);
            }
        });
    }

    /** Closes whatever the request opened; a failed first load shows the error view. */
    private void done(int mode, boolean failed) {
        if (mode == 0) {
            dismissLoadingDialog();
            if (failed) {
                showErrorView(listView);
            }
        } else if (mode == -1) {
            refreshListView.onPullDownRefreshComplete();
        } else {
            refreshListView.onPullUpRefreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels this tab's pending requests before the views go away.
        OkHttpUtils.getInstance().cancelTag(TAG);
        super.onDestroyView();
    }
}
