package cn.norvibex.snowonline.fragments;

import android.graphics.Color;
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
import cn.norvibex.snowonline.adapters.UnCommentOrderProductListAdapter;
import cn.norvibex.snowonline.beans.MyOrderUnCommentBean;
import cn.norvibex.snowonline.common.BaseFragment;
import cn.norvibex.snowonline.http.HttpIndentHelper;
import cn.norvibex.snowonline.utils.UIHelper;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import com.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

/**
 * Lists order products not yet commented on, ten per page. Request mode 0 is the first load with a
 * loading dialog, -1 is a pull-down refresh that replaces the list, and 1 is a pull-up load that
 * appends.
 */
public class UnCommentOrderProductFragment extends BaseFragment{
    @BindView(R.id.uncomment_list)PullToRefreshListView pullToRefreshListView;
    ListView listView;
    UnCommentOrderProductListAdapter adapter;
    @BindView(R.id.uncomment_commodity_layout)LinearLayout uncommentCommodityLayout;
    /**
     * The adapter holds this same list, so it is changed in place and never reassigned.
     */
    ArrayList<MyOrderUnCommentBean.RowsBean> rows = new ArrayList<>();
    /**
     * One-based page number sent with each request.
     */
    int pageNo = 1;
    private boolean created = false;
    private boolean resumed = false;

    /**
     * The tag string here is the same value onDestroyView passes to OkHttpUtils.
     */
    private void requestOrders(int mode, int page){
        if (mode == 0){
            showLoadingDialog(getActivity());
        }
        HttpIndentHelper.getInstance().queryNoCommentOrderProductList("UnCommentOrderProductFragment", getActivity(), page, 10, new UnCommentOrderProductFragment$1(this, mode));
    }

    // Lets the listener classes reach the private request method.
    static void callRequestOrders(UnCommentOrderProductFragment fragment, int mode, int page) {
        fragment.requestOrders(mode, page);
    }

    /**
     * Mode 0 has no pull gesture to end, so it does nothing here.
     */
    private void finishRefresh(int mode) {
        switch (mode) {
            case -1:
                pullToRefreshListView.onPullDownRefreshComplete();
                break;
            case 1:
                pullToRefreshListView.onPullUpRefreshComplete();
                break;
        }
    }

    // Lets the callback classes reach the private refresh-complete method.
    static void callFinishRefresh(UnCommentOrderProductFragment fragment, int mode) {
        fragment.finishRefresh(mode);
    }

    private void initListView(){
        listView = pullToRefreshListView.getRefreshableView();
        UIHelper.setupListView(getActivity(), listView, Color.TRANSPARENT);
        adapter = new UnCommentOrderProductListAdapter(getActivity(), rows);
        listView.setAdapter(adapter);
        pullToRefreshListView.setOnRefreshListener(new UnCommentOrderProductFragment$2(this));
    }

    /**
     * With nothing loaded there is no next page, so the pull-up indicator is just closed.
     * Otherwise the page advances before the request: with page 1 shown, page 2 is asked for.
     */
    public void loadMore(){
        if (rows != null && rows.size() > 0) {
            pageNo++;
            requestOrders(1, pageNo);
        } else {
            finishRefresh(1);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        created = true;
        initListView();
        requestOrders(0, pageNo);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_comment,container,false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Same tag string as the one given to each request.
        OkHttpUtils.getInstance().cancelTag("UnCommentOrderProductFragment");
        super.onDestroyView();
    }

    /**
     * Reloads only after the view exists and after a first resume or hide change, so the initial
     * load in onActivityCreated is not repeated.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (created && !hidden && resumed){
            requestOrders(-1, 1);
        }
        resumed = true;
    }

    @Override
    public void onResume() {
        // The first resume skips reloading because onActivityCreated already made the first
        // request.
        super.onResume();
        if (resumed){
            requestOrders(-1, 1);
        }
        resumed = true;
    }
}
