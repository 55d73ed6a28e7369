/*
 * Lists the member's orders that are waiting for payment, ten per page, with pull-down refresh and
 * load-more. onActivityCreated builds the list, requests page 1 and only then attaches the pull
 * listener. Every reply goes to one callback that branches on a type code: 0 for the first load,
 * -1 for a refresh and 1 for more. The page field changes only when a refresh or load-more reply
 * succeeds with rows. The loading dialog shown by setUserVisibleHint is dismissed by a first-load
 * reply or by hiding the tab, and requests are tagged so onDestroyView can cancel them.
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
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshBase.OnRefreshListener;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import com.google.gson.Gson;
import com.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class WaitPayOrderFragment extends BaseFragment {
    @BindView(R.id.wait_pay_order_list)
    PullToRefreshListView pullToRefreshListView;
    ListView listView;
    OrderListAdapter adapter;
    /**
     * Cleared on the first visible call made before any reply, so the loading dialog appears at
     * most once.
     */
    boolean needsInitialLoad = true;
    boolean hasMore = true;
    /**
     * Passed to the adapter in initListView. Replies change it in place and then notify the
     * adapter.
     */
    ArrayList<IndentListBean.RowsBean> orders = new ArrayList<>();
    /**
     * Last page that loaded successfully; loadMore asks for the page after it.
     */
    int page = 1;
    @BindView(R.id.order_list_empty_layout)
    LinearLayout orderListEmptyLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.order_list_layout, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Creates the adapter and listView that the reply callbacks use, before the first request
        // goes out.
        initListView();
        loadOrders(page, 10, "WAITTING_PAY", 0);     //订单状态:WAITTING_PAY 待支付
        // Pull-down always asks for page 1. Pull-up defers to loadMore, which skips the request
        // when the list is empty.
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadOrders(1, 10, "WAITTING_PAY", -1);     //订单状态:WAITTING_PAY 待支付
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });
    }

    // type: 0 初始化, -1 下拉刷新, 1 加载更多
    public void loadOrders(final int page, int pageSize, String orderState, final int type){
        // The page parameter hides the field of the same name, which is why the reply writes back
        // through WaitPayOrderFragment.this.page. The tag must match the one that onDestroyView
        // cancels.
        HttpIndentHelper.getInstance().queryMemberOrderList("WaitPayOrderFragment", getActivity(), page, pageSize, orderState, new HttpUICallback() {
            @Override
            public void success(String json, int code) {
                // Set to false on every reply, so a reply that comes before the
                // tab is shown means no loading dialog later.
                hasMore = false;
                if (type == 0){
                    dismissLoadingDialog();
                }
                dismissErrorView();     //取消错误提示
                IndentListBean indentListBean = new Gson().fromJson(json, IndentListBean.class);
                try {
                    // A null body or null rows leave the list unchanged, but finishRefresh below
                    // still stops the spinner.
                    if (indentListBean != null && indentListBean.getRows() != null) {
                        switch (type) {
                            case -1://下拉刷新
                                // Clears the list in place, so the list object given to the
                                // adapter stays the same. Page is then set to the requested
                                // number, which the pull listener passes as 1.
                                orders.removeAll(orders);
                                orders.addAll(indentListBean.getRows());
                                WaitPayOrderFragment.this.page = page;
                                break;
                            case 1:
                                // An empty page still moves page forward. For example, with page
                                // at 3, pull-up requests 4, and an empty reply shows the toast and
                                // leaves page at 4.
                                if (indentListBean.getRows().isEmpty()){
                                    Toast.makeText(getActivity(), "没有更多订单", Toast.LENGTH_LONG).show();
                                }
                                orders.addAll(indentListBean.getRows());
                                WaitPayOrderFragment.this.page = page;
                                break;
                            default:
                                //初始化
                                orders.addAll(indentListBean.getRows());
                                break;
                        }
                        adapter.notifyDataSetChanged();
                        // Receives the row count of this reply alone, not the size of the whole
                        // list.
                        pullToRefreshListView.setNeedLoadMore(indentListBean.getRows().size());
                        // Checks the whole list, so a load-more that brings nothing leaves the
                        // earlier orders visible.
                        if (orders.isEmpty()){
                            orderListEmptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            orderListEmptyLayout.setVisibility(View.GONE);
                        }
                    }
                    finishRefresh(type);
                } catch (Exception e){
                    // Stops the spinner even if updating the list throws.
                    finishRefresh(type);
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(int code, String msg, String res) {
                hasMore = false;
                if (type == 0){
                    dismissLoadingDialog();
                    // Only the first load shows the error view. A failed refresh or load-more
                    // keeps the current rows and leaves page unchanged, so the same next page is
                    // requested again.
                    showErrorView(listView);
                }
                finishRefresh(type);
            }

            @Override
            public void exception(String msg) {
                hasMore = false;
                if (type == 0){
                    dismissLoadingDialog();
                    showErrorView(listView);
                }
                finishRefresh(type);
            }

            @Override
            public void emergency(String code, String msg) {
                hasMore = false;
                if (type == 0){
                    dismissLoadingDialog();
                }
                finishRefresh(type);
                Intent intent = new Intent(getActivity(), EmergencyActivity.class);
                intent.putExtra("emergencyCode", code);
                intent.putExtra("emergencyMessage", msg);
                // Opens EmergencyActivity with the server's code and message after the spinner has
                // been stopped.
                getActivity().startActivity(intent);
            }

            @Override
            public void dataEmpty(int code) {
                hasMore = false;
                if (type == 0){
                    dismissLoadingDialog();
                }
                finishRefresh(type);
            }
        });
    }

    /**
     * Stops the spinner that matches the type. Type 0 was not started by a pull, so nothing is
     * stopped for it.
     */
    private void finishRefresh(int type) {
        switch (type){
            case -1:
                pullToRefreshListView.onPullDownRefreshComplete();
                break;
            case 1:
                pullToRefreshListView.onPullUpRefreshComplete();
        }

    }

    private void initListView() {
        listView = pullToRefreshListView.getRefreshableView();
        UIHelper.setupListView(getActivity(), listView,0);
        adapter = new OrderListAdapter(getActivity(), orders, "WaitPayOrderFragment","WAITTING_PAY");//订单状态:WAITTING_PAY 待支付
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                // Passes the tapped row's order id to the details screen under the "orderid" key.
                intent.putExtra("orderid", orders.get(position).getOrderId());
                startActivity(intent);
            }
        });
        pullToRefreshListView.setPullLoadEnabled(false);
    }

    public void loadMore() {
        // An empty list has no page to follow, so only the pull-up spinner is stopped; otherwise
        // the next page is requested and page goes up once it arrives.
        if (orders != null && orders.size() > 0) {
            loadOrders(page + 1, 10, "WAITTING_PAY", 1);
        } else {
            finishRefresh(1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!isVisibleToUser){
            dismissLoadingDialog();
        }else{
            // Only the first visible call that comes before any reply shows the dialog.
            if (isVisibleToUser && needsInitialLoad && hasMore){
                showLoadingDialog(getActivity());
                needsInitialLoad = false;
            }
        }
    }

    /**
     * Cancels pending requests that carry the tag used by loadOrders before the base class
     * destroys the view.
     */
    @Override
    public void onDestroyView() {
        // 取消请求
        OkHttpUtils.getInstance().cancelTag("WaitPayOrderFragment");
        super.onDestroyView();
    }
}
