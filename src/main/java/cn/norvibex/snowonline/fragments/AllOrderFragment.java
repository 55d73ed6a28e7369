/*
 * Shows the member's orders in a pull-to-refresh list, ten orders per page. onCreateView binds the
 * views; onActivityCreated then sets up the list, adapter and refresh listener and starts the
 * first load with a loading dialog. Each request is tagged "AllOrderFragment", and its reply
 * handler writes into the rows, page and adapter fields shared with this class. onDestroyView
 * cancels requests with that tag.
 */
package cn.norvibex.snowonline.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.OrderListAdapter;
import cn.norvibex.snowonline.beans.IndentListBean.RowsBean;
import cn.norvibex.snowonline.common.BaseFragment;
import cn.norvibex.snowonline.http.HttpIndentHelper;
import cn.norvibex.snowonline.utils.UIHelper;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import com.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class AllOrderFragment extends BaseFragment {

    @BindView(R.id.pull_to_refresh_listview)
    PullToRefreshListView pullToRefreshListView;

    @BindView(R.id.order_list_empty_layout)
    LinearLayout orderListEmptyLayout;

    ListView listView;
    /**
     * Changed in place by the reply handler; the adapter was given this same list at creation.
     */
    ArrayList<RowsBean> rows = new ArrayList<>();
    /**
     * Last page number requested; raised before a load-more request and lowered again if it fails.
     */
    int page = 1;
    OrderListAdapter adapter;

    /**
     * -1 ends the header refresh, 1 ends the footer refresh; mode 0 and any other value do
     * nothing.
     */
    void finishRefresh(int requestMode) {
        switch (requestMode) {
            case -1:
                pullToRefreshListView.onPullDownRefreshComplete();
                break;
            case 1:
                pullToRefreshListView.onPullUpRefreshComplete();
            default:
                break;
        }
    }

    private void initListView() {
        listView = pullToRefreshListView.getRefreshableView();
        //listview效果的设置在这里！！！！！！！！！！
        UIHelper.setupListView(this.getActivity(), listView, 0);
        adapter = new OrderListAdapter(this.getActivity(), rows, "AllOrderFragment", "");
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AllOrderFragment$3(this));

        pullToRefreshListView.setPullLoadEnabled(false);
    }

    // requestMode: 0 initial load, -1 pull-down refresh, 1 load more
    public void loadOrders(int pageNo, int pageSize, String searchKey, int requestMode) {
        // Only the initial load shows the dialog, which the reply handler closes for mode 0.
        if (requestMode == 0) {
            showLoadingDialog(this.getActivity());
        }
        HttpIndentHelper.getInstance().queryMemberOrderList("AllOrderFragment", this.getActivity(),
                pageNo, pageSize, searchKey, new AllOrderFragment$2(this, requestMode));
    }

    public void loadNextPage() {
        // With no rows yet there is nothing to continue from, so page stays unchanged and the
        // footer is just closed.
        if (rows != null && rows.size() > 0) {

            page++;
            loadOrders(page, 10, "", 1);

        } else {

            finishRefresh(1);

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.initListView();
        pullToRefreshListView.setOnRefreshListener(new AllOrderFragment$1(this));

        // Runs after initListView because the reply handler uses adapter, listView and the refresh
        // widget.
        this.loadOrders(page, 10, "", 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.norvibex_fragment_all_order, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels requests sent with the same tag as loadOrders before the views are destroyed.
        OkHttpUtils.getInstance().cancelTag("AllOrderFragment");
        super.onDestroyView();
    }
}
