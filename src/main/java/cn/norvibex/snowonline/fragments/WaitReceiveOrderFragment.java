/*
 * Shows the member's orders that are waiting to be received, as a pull-to-refresh list. Pages of
 * 10 rows are loaded through HttpIndentHelper with the query "WAITTING_RECEIVE". onCreateView
 * binds the views, and onActivityCreated sets up the list and the refresh listener, then starts
 * the first load. The loadOrders callback merges rows into the orders list by load type, refreshes
 * the adapter and the empty view, and stops the refresh indicator. The callbacks share page,
 * firstLoad and hasMore with loadMore and setUserVisibleHint, and every request is tagged with the
 * fragment name so onDestroyView can cancel it.
 */
package cn.norvibex.snowonline.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.activity.OrderDetailsActivity;
import cn.norvibex.snowonline.adapters.OrderListAdapter;
import cn.norvibex.snowonline.beans.IndentListBean;
import cn.norvibex.snowonline.common.BaseFragment;
import cn.norvibex.snowonline.http.HttpIndentHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.UIHelper;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshBase;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import com.google.gson.Gson;
import com.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class WaitReceiveOrderFragment extends BaseFragment {
    @BindView(R.id.list_view)
    PullToRefreshListView pullToRefreshListView;

    ListView listView;
    OrderListAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is only changed in place (removeAll/addAll)
     * and each change is followed by notifyDataSetChanged; assigning a new list would leave the
     * adapter showing stale rows.
     */
    ArrayList<IndentListBean.RowsBean> orders = new ArrayList<IndentListBean.RowsBean>();
    /**
     * One-based page index. A pull-down sets it back to 1 once its page replaces the list, and
     * loadMore increments it before each request.
     */
    int page = 1;
    /**
     * setUserVisibleHint shows the loading dialog only while this is true, then clears it so the
     * dialog appears at most once.
     */
    boolean firstLoad = true;//首次加载
    /**
     * Every callback outcome sets this to false, so the dialog in setUserVisibleHint only appears
     * if the fragment becomes visible before the first response arrives.
     */
    boolean hasMore = true;

    @BindView(R.id.order_list_empty_layout)
    LinearLayout orderListEmptyLayout;



    /**
     * Maps a load type to the indicator to stop: -1 ends the pull-down header and 1 ends the
     * pull-up footer. Type 0, the first load, has no indicator, so nothing happens.
     */
    private void finishRefresh(int loadType) {
        switch (loadType) {
            case -1:
                pullToRefreshListView.onPullDownRefreshComplete();
                break;
            case 1:
                    pullToRefreshListView.onPullUpRefreshComplete();
                break;
        }
    }

    private void initListView() {
        listView = pullToRefreshListView.getRefreshableView();
        UIHelper.setupListView(getActivity(), listView, 0);

        // The adapter gets the shared orders list, the fragment name and the status string used as
        // the query.
        adapter = new OrderListAdapter(getActivity(), orders, "WaitReceiveOrderFragment", "WAITTING_RECEIVE");
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent openOrderDetailsActivity = new Intent(WaitReceiveOrderFragment.this.getActivity(), OrderDetailsActivity.class);
                // The clicked position indexes orders directly to pick the order id passed to the
                // details screen.
                openOrderDetailsActivity.putExtra("orderid", orders.get(position).getOrderId());
                startActivity(openOrderDetailsActivity);
            }
        });

        // Pull-up loading starts disabled; each successful page later passes its row count to
        // setNeedLoadMore.
        pullToRefreshListView.setPullLoadEnabled(false);
    }

    // loadType: -1 下拉刷新, 0 首次加载, 1 加载更多
    public void loadOrders(int page, int pageSize, String query, final int loadType) {
        // The page argument is the page requested; the page field only changes on a successful
        // pull-down or in the rollback branches. The tag matches the one cancelled in
        // onDestroyView.
        HttpIndentHelper.getInstance().queryMemberOrderList("WaitReceiveOrderFragment", WaitReceiveOrderFragment.this.getActivity(), page, pageSize, query,
                new HttpUICallback() {
                    @Override
                    public void success(String resultJsonData, int code) {
                        hasMore = false;
                        if (loadType == 0) {
                            // Only the first load (type 0) has a dialog to dismiss.
                            dismissLoadingDialog();
                        }
                        dismissErrorView();
                        Gson gson = new Gson();
                        IndentListBean bean = gson.fromJson(resultJsonData, IndentListBean.class);
                        try{
                            // With a null bean or null rows the list is left untouched, but the
                            // indicator is still stopped below.
                            if (bean != null && bean.getRows() != null) {
                                switch (loadType) {
                                    case -1:
                                        // A pull-down replaces all content with page 1 and resets
                                        // the field, so the next loadMore asks for page 2.
                                        orders.removeAll(orders);
                                        orders.addAll(bean.getRows());
                                        WaitReceiveOrderFragment.this.page = page;
                                        break;
                                    case 1:
                                        // An empty later page only shows the "no more orders"
                                        // toast, and the list keeps its rows.
                                        if (bean.getRows().isEmpty()) {
                                            Toast.makeText(WaitReceiveOrderFragment.this.getActivity(), "没有更多订单", Toast.LENGTH_LONG).show();
                                        }
                                        orders.addAll(bean.getRows());
                                        break;
                                    default:
                                        orders.addAll(bean.getRows());
                                }
                                adapter.notifyDataSetChanged();
                                // Receives the row count of this page alone, not the total size of
                                // the list.
                                pullToRefreshListView.setNeedLoadMore(bean.getRows().size());
                                // The empty view follows the merged list; for example, a pull-down
                                // that returns 0 rows clears the list and shows it.
                                if (orders.isEmpty()) {
                                    orderListEmptyLayout.setVisibility(View.VISIBLE);
                                } else {
                                    orderListEmptyLayout.setVisibility(View.GONE);
                                }
                            }
                            finishRefresh(loadType);
                        }catch (Exception e){
                            // Stops the indicator even when an exception is thrown while updating
                            // the UI, so the spinner does not stay on.
                            finishRefresh(loadType);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void emergency(String emergencyCode, String emergencyMessage) {
                        hasMore = false;
                        // loadMore has already incremented page, so a failed load-more rolls it
                        // back. For example, page 3 fails, page returns to 2, and the next pull-up
                        // asks for page 3 again. The guard keeps page at 1 or above.
                        if (loadType == 1 && WaitReceiveOrderFragment.this.page > 1) {
                            WaitReceiveOrderFragment.this.page--;
                        }
                        if (loadType == 0) {
                            dismissLoadingDialog();
                        }
                        finishRefresh(loadType);
                        Intent intent = new Intent(getActivity(), EmergencyActivity.class);
                        intent.putExtra("emergencyCode", emergencyCode);
                        intent.putExtra("emergencyMessage", emergencyMessage);
                        getActivity().startActivity(intent);
                    }

                    @Override
                    public void failure(int code, String msg, String detail) {
                        hasMore = false;
                        if (loadType == 0) {
                            dismissLoadingDialog();
                            // The error view covers the list only on the first load; failed
                            // refreshes keep the rows already shown.
                            showErrorView(listView);
                        }
                        if (loadType == 1 && WaitReceiveOrderFragment.this.page > 1) {
                            WaitReceiveOrderFragment.this.page--;
                        }
                        finishRefresh(loadType);
                    }

                    @Override
                    public void exception(String exceptionMessage) {
                        hasMore = false;
                        if (loadType == 1 && WaitReceiveOrderFragment.this.page > 1) {
                            WaitReceiveOrderFragment.this.page--;
                        }
                        if (loadType == 0) {
                            dismissLoadingDialog();
                            showErrorView(listView);
                        }
                        finishRefresh(loadType);
                    }

                    @Override
                    public void dataEmpty(int code) {
                        // dataEmpty leaves the list and the page field as they are, and only
                        // closes the dialog and the indicator.
                        hasMore = false;
                        if (loadType == 0) {
                            dismissLoadingDialog();
                        }
                        finishRefresh(loadType);
                    }
                });
    }


    public void loadMore() {
        // With no rows loaded yet, a pull-up only stops its indicator and page stays unchanged.
        if (orders != null && orders.size() > 0) {
                    page++;
                    loadOrders(page, 10, "WAITTING_RECEIVE", 1);
        } else {
            finishRefresh(1);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListView();

        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                int pageSize = 10;
                // A pull-down always requests page 1; the page field is reset only when that page
                // succeeds.
                loadOrders(1, pageSize, "WAITTING_RECEIVE", -1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });
        // The first load uses the page field, which is 1 on a new fragment, with load type 0.
        loadOrders(page, 10, "WAITTING_RECEIVE", 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.pull_to_refresh_list_layout, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        // Cancels requests still in progress that loadOrders tagged with this name, before the
        // view is torn down.
        OkHttpUtils.getInstance().cancelTag("WaitReceiveOrderFragment");
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the fragment always dismisses the dialog. Showing it displays the dialog only on
        // the first visible moment and only if no response has arrived yet.
        if (!isVisibleToUser) {
            dismissLoadingDialog();
        } else if (isVisibleToUser && firstLoad && hasMore) {
            showLoadingDialog(getActivity());
            firstLoad = false;
        }
    }
}
