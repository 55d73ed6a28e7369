package cn.norvibex.snowonline.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.UserCouponListAdapter;
import cn.norvibex.snowonline.beans.UserCouPonBean;
import cn.norvibex.snowonline.common.BaseFragment;
import cn.norvibex.snowonline.http.HttpMallHelper;
import cn.norvibex.snowonline.utils.UIHelper;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import com.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

/**
 * Lists unused coupons, ten per page, using the same modes: 0 is the first load with a dialog, -1
 * is a pull-down that replaces the list, and 1 is a pull-up that appends.
 */
public class UnUseCouponFragment extends BaseFragment {
    @BindView(R.id.pull_coupon_list_on_user_coupon)PullToRefreshListView pullToRefreshListView;
    ListView listView;
    UserCouponListAdapter adapter;
    @BindView(R.id.no_data_layout)LinearLayout noDataLayout;
    @BindView(R.id.no_data_layout_textview)TextView noDataLayoutTextView;

    ArrayList<UserCouPonBean.RowsBean> rows = new ArrayList<>();
    /**
     * One-based page number. It goes back to 1 when a pull-down or a later resume replaces the list
     * with page 1.
     */
    int pageNo = 1;
    private boolean resumed = false;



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

    /**
     * The page is passed in rather than read from the field. The "unused" filter and the tag
     * string are fixed.
     */
    final void loadCoupons(int mode, int pageNo) {
        if (mode == 0){
            showLoadingDialog(getActivity());
        }
        HttpMallHelper.getInstance().getMemberCoupon("UnUseCouponFragment", getActivity(), "unused", pageNo, 10, new UnUseCouponFragment$1(this, mode));
    }

    // Lets the callback class reach the private refresh-complete method.
    static void callFinishRefresh(UnUseCouponFragment fragment, int mode) {
        fragment.finishRefresh(mode);
    }

    private void initListView(){
        listView = pullToRefreshListView.getRefreshableView();
        UIHelper.setupListView(getActivity(), listView, Color.TRANSPARENT);
        pullToRefreshListView.setPullLoadEnabled(false);
        adapter = new UserCouponListAdapter(rows, getActivity(), "unUse");
        listView.setAdapter(adapter);
        //优惠券列表点击
        listView.setOnItemClickListener(new UnUseCouponFragment$2(this));
        pullToRefreshListView.setOnRefreshListener(new UnUseCouponFragment$3(this));
    }

    /**
     * Pages only once something is loaded. For example, with page 1 held, the field becomes 2
     * before the request.
     */
    public void loadMore(){
        if (rows != null && rows.size() > 0) {
            pageNo++;
            loadCoupons(1, pageNo);
        } else {
            finishRefresh(1);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListView();
        loadCoupons(0, pageNo);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_coupon,container,false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Same tag string as the one given to each request in loadCoupons.
        OkHttpUtils.getInstance().cancelTag("UnUseCouponFragment");
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume skips reloading because onActivityCreated already loaded. Each later
        // resume reloads page 1 and replaces the list.
        if (resumed){
            loadCoupons(-1, 1);
        }
        resumed = true;
    }
}
