/*
 * Shows the user's expired coupons in a pull-to-refresh list, fetched from the mall service ten at
 * a time. onActivityCreated sets up the list and adapter, then requests page 1. Pulling down
 * reloads page 1 and replaces the list, while loadMore asks for the next page and appends it.
 * Every request goes through loadData, whose callbacks share couponList, page and hasMore with the
 * rest of the fragment and end the matching gesture through finishRefresh. Requests carry the
 * fragment's tag so that onDestroyView can cancel any still pending.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.activity.CouponCanUseCommodity;
import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.adapters.UserCouponListAdapter;
import cn.norvibex.snowonline.beans.UserCouPonBean;
import cn.norvibex.snowonline.common.BaseFragment;
import cn.norvibex.snowonline.http.HttpMallHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.UIHelper;
import cn.norvibex.snowonline.widgets.datetimepicker.utils.TextUtil;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshBase;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import com.google.gson.Gson;
import com.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class ExpiredCouponFragment extends BaseFragment {

    //已经过期的优惠券
    ListView listView;
    /**
     * The adapter wraps couponList directly, so it must be notified after every change to the
     * list.
     */
    UserCouponListAdapter adapter;
    @BindView(R.id.pull_coupon_list_on_user_coupon)
    PullToRefreshListView pullToRefreshListView;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.no_data_layout_textview)
    TextView noDataLayoutTv;
    /**
     * The list is shared by the adapter, the click listener and loadData. It is changed in place
     * and never replaced.
     */
    ArrayList<UserCouPonBean.RowsBean> couponList = new ArrayList<>();
    /**
     * Holds the last page that loaded successfully. It starts at 1 and changes only inside a
     * successful response.
     */
    int page = 1;
    /**
     * Makes the loading dialog appear at most once, the first time the fragment becomes visible.
     */
    boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_user_coupon, container, false);
        // Must run before initView, which reads the bound pullToRefreshListView.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // Type 0 marks the initial load. Only this type dismisses the loading dialog and shows the
        // error view, and finishRefresh ignores it.
        loadData(0, page);
    }

    @Override
    public void onDestroyView() {
        // The tag matches the one passed in loadData, so requests still pending for this fragment
        // are cancelled before its views are torn down.
        OkHttpUtils.getInstance().cancelTag("ExpiredCouponFragment");
        super.onDestroyView();
    }

    private void initView() {
        listView = pullToRefreshListView.getRefreshableView();
        UIHelper.setupListView(getActivity(), listView, 0);
        pullToRefreshListView.setPullLoadEnabled(false);
        adapter = new UserCouponListAdapter(couponList, getActivity(), "unDate");
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only coupons whose scope is "1" open the screen of commodities they apply to;
                // taps on coupons with other scopes do nothing. The id extra is added under the
                // key counponid only when the id is non-empty.
                if (!TextUtil.isEmpty(couponList.get(position).getScope()) && couponList.get(position).getScope().equals("1")) {
                    Intent intent = new Intent(getActivity(), CouponCanUseCommodity.class);
                    if (!TextUtil.isEmpty(couponList.get(position).getId())) {
                        intent.putExtra("counponid", couponList.get(position).getId());
                    }
                    startActivity(intent);
                }
            }
        });
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down always asks for page 1 with type -1, so the response replaces the
                // list instead of appending to it.
                loadData(-1, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });
    }

    public void loadMore() {
        // With nothing loaded there is no next page to request, so the pull-up gesture is simply
        // closed. For example, after page 1 has loaded, page is 1 and this call requests page 2.
        if (couponList != null && couponList.size() > 0) {
            loadData(1, page + 1);
        } else {
            finishRefresh(1);
        }
    }

    /**
     * Cleared by every response. Once any response has arrived, the dialog is no
     * longer shown.
     */
    boolean hasMore = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the fragment always removes the dialog. Showing it raises the dialog only on the
        // first visit, and only if no response has arrived yet.
        if (!isVisibleToUser) {
            dismissLoadingDialog();
        } else {
            if (isVisibleToUser && isFirst && hasMore) {
                showLoadingDialog(getActivity());
                isFirst = false;
            }
        }
    }

    /**
     * Type -1 ends a pull-down and type 1 ends a pull-up. Type 0 from the initial load matches no
     * case and does nothing.
     */
    private void finishRefresh(int pageManipulationType) {
        switch (pageManipulationType) {
            case -1:
                pullToRefreshListView.onPullDownRefreshComplete();
                break;
            case 1:
                pullToRefreshListView.onPullUpRefreshComplete();
                break;
        }
    }

    /**
     * pageManipulationType sets how results are merged: 0 for the initial load, -1 to replace, 1
     * to append. newPage is the page number sent, with a page size of 10.
     */
    final void loadData(final int pageManipulationType, final int newPage) {
        HttpMallHelper.getInstance().getMemberCoupon("ExpiredCouponFragment", getActivity(),
                "expired", newPage, 10, new HttpUICallback() {
                    @Override
                    public void success(String data, int code) {
                        if (pageManipulationType == 0) {
                            dismissLoadingDialog();
                        }
                        hasMore = false;
                        dismissErrorView();
                        UserCouPonBean couponBean = new Gson().fromJson(data, UserCouPonBean.class);
                        // A null bean or null rows ends the gesture without changing page or the
                        // list.
                        if (couponBean == null || couponBean.getRows() == null) {
                            finishRefresh(pageManipulationType);
                            return;
                        }
                        // page advances only here, so a failed load-more leaves it unchanged and
                        // the next pull-up asks for the same page. For example, if page 2 fails,
                        // page stays 1 and the retry requests 2 again.
                        page = newPage;
                        try {
                            switch (pageManipulationType) {
                                case -1:
                                    if (couponList != null) {
                                        // Empties the list in place before refilling it, so the
                                        // adapter keeps pointing at the same list object.
                                        couponList.removeAll(couponList);
                                    }
                                    couponList.addAll(couponBean.getRows());
                                    break;
                                case 1:
                                    // An empty extra page only shows a "no more coupons" toast and
                                    // leaves the list unchanged.
                                    if (couponBean.getRows().isEmpty()) {
                                        Toast.makeText(getActivity(), "没有更多优惠券", Toast.LENGTH_LONG).show();
                                    }
                                    couponList.addAll(couponBean.getRows());
                                    break;
                                default:
                                    couponList.addAll(couponBean.getRows());
                                    break;
                            }
                            adapter.notifyDataSetChanged();
                            // Receives the number of rows in this response, not the size of the
                            // whole list.
                            pullToRefreshListView.setNeedLoadMore(couponBean.getRows().size());
                            // The empty state is decided from the whole list after merging, so an
                            // empty appended page never hides coupons already shown.
                            if (couponList.isEmpty()) {
                                noDataLayout.setVisibility(View.VISIBLE);
                                noDataLayoutTv.setText("您还没有已过期的优惠券");
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }
                            finishRefresh(pageManipulationType);
                        } catch (Exception e) {
                            // Any exception while merging or updating views still ends the
                            // gesture, so the list is not left in its refreshing state.
                            finishRefresh(pageManipulationType);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(int status, String msg, String originalResponse) {
                        hasMore = false;
                        // The error view appears only when the initial load fails. Later failures
                        // just end the gesture and keep the current list.
                        if (pageManipulationType == 0) {
                            dismissLoadingDialog();
                            ExpiredCouponFragment.this.showErrorView(listView);
                        }
                        finishRefresh(pageManipulationType);
                    }

                    @Override
                    public void emergency(String code, String msg) {
                        hasMore = false;
                        if (pageManipulationType == 0) {
                            dismissLoadingDialog();
                        }
                        // The gesture is ended before EmergencyActivity opens with the server's
                        // code and message.
                        finishRefresh(pageManipulationType);
                        Intent intent = new Intent(getActivity(), EmergencyActivity.class);
                        intent.putExtra("emergencyCode", code);
                        intent.putExtra("emergencyMessage", msg);
                        getActivity().startActivity(intent);
                    }

                    @Override
                    public void dataEmpty(int status) {
                        // Unlike an empty success, this path never shows the empty-state layout.
                        // It only clears the dialog and ends the gesture.
                        if (pageManipulationType == 0) {
                            dismissLoadingDialog();
                        }
                        hasMore = false;
                        finishRefresh(pageManipulationType);
                    }

                    @Override
                    public void exception(String message) {
                        // Handled the same way as failure: the error view appears only for the
                        // initial load.
                        hasMore = false;
                        if (pageManipulationType == 0) {
                            dismissLoadingDialog();
                            ExpiredCouponFragment.this.showErrorView(listView);
                        }
                        finishRefresh(pageManipulationType);
                    }
                });
    }
}
