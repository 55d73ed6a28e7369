/*
 * Shows the member's used coupons as a paged list, ten rows per request. onActivityCreated builds
 * the list and sends the first load, pull-down reloads page 1, and loadMore asks for the next
 * page. Every reply reaches one callback that branches on a type code: 0 for the first load, -1
 * for a refresh and 1 for more. That callback and setUserVisibleHint share the coupon list, the
 * page number and two flags; the loading dialog shown by setUserVisibleHint is dismissed by a
 * first-load reply or by hiding the tab. Requests are tagged so that onDestroyView can cancel
 * them.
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
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshBase.OnRefreshListener;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import com.google.gson.Gson;
import com.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class UsedCouponFragment extends BaseFragment {
    @BindView(R.id.pull_to_refresh_listView)
    PullToRefreshListView pullToRefreshListView;
    ListView listView;
    UserCouponListAdapter adapter;
    /**
     * Passed to the adapter in initListView. Replies change this list in place and then notify the
     * adapter.
     */
    ArrayList<UserCouPonBean.RowsBean> coupons = new ArrayList<>();
    /**
     * Number of the last page requested. loadMore raises it before sending, a refresh sets it back
     * to 1, and a load-more that ends in failure, exception or emergency lowers it again.
     */
    int page = 1;
    boolean needsInitialLoad = true;
    /**
     * Every reply sets this to false, so once any reply has arrived, showing the
     * tab no longer brings up the loading dialog.
     */
    boolean hasMore = true;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.no_data_layout_textView)
    TextView noDataLayoutTextView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.coupon_list_layout, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before the first request, because the reply callbacks use the adapter and
        // listView that it creates.
        initListView();

        loadCoupons(0, page);

    }

    // type: 0 初始化, -1 下拉刷新, 1 加载更多
    final void loadCoupons(final int type, final int nextPage) {
        // Asks for one page of ten coupons in the "used" state. The tag string must match the one
        // that onDestroyView cancels.
        HttpMallHelper.getInstance().getMemberCoupon("HaveUseCouponFragment", getActivity(), "used", nextPage, 10, new HttpUICallback() {
            @Override
            public void success(String json, int code) {
                if (type == 0) {
                    dismissLoadingDialog();
                }
                hasMore = false;
                dismissErrorView();
                UserCouPonBean userCouPonBean = new Gson().fromJson(json, UserCouPonBean.class);
                try {
                    if (userCouPonBean != null && userCouPonBean.getRows() != null) {
                        switch (type) {
                            case -1:
                                if (coupons != null){
                                // Empties the list in place before the page-1 rows are added, so a
                                // refresh replaces the rows instead of appending to them. Page is
                                // then set to the requested number, which the pull listener always
                                // passes as 1.
                                coupons.removeAll(coupons);
                                }
                                coupons.addAll(userCouPonBean.getRows());
                                page = nextPage;
                                break;

                            case 1:
                                // An empty page only raises a toast; page keeps the raised value
                                // that loadMore set.
                                if (userCouPonBean.getRows().isEmpty()){
                                    Toast.makeText(getActivity(), "没有更多优惠券", Toast.LENGTH_LONG).show();
                                }
                                coupons.addAll(userCouPonBean.getRows());
                                break;

                            default:
                                coupons.addAll(userCouPonBean.getRows());
                                break;
                        }
                        adapter.notifyDataSetChanged();
                        pullToRefreshListView.setNeedLoadMore(userCouPonBean.getRows().size());
                        if (coupons.isEmpty()){
                            noDataLayout.setVisibility(View.VISIBLE);
                            noDataLayoutTextView.setText("您还没有已使用的优惠券");
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                        }
                    }

                    finishRefresh(type);

                } catch (Exception e) {
                    finishRefresh(type);
                    e.printStackTrace();
                }

            }

            @Override
            public void failure(int code, String msg, String res) {
                hasMore = false;
                // Undoes loadMore's increment so the next pull-up asks for the same page again.
                // For example, a failed request for page 2 leaves page at 1.
                if (type == 1) page--;
                if (type == 0) {
                    dismissLoadingDialog();
                    // Only the first load shows the error view. A failed refresh or load-more just
                    // stops its spinner and keeps the current rows.
                    showErrorView(listView);
                }
                finishRefresh(type);
            }

            @Override
            public void exception(String msg) {
                hasMore = false;
                if (type == 1) page--;
                if (type == 0) {
                    dismissLoadingDialog();
                    showErrorView(listView);
                }
                finishRefresh(type);
            }

            @Override
            public void emergency(String code, String msg) {
                hasMore = false;
                if (type == 1) page--;
                if (type == 0) {
                    dismissLoadingDialog();
                }
                finishRefresh(type);
                Intent intent = new Intent(getActivity(), EmergencyActivity.class);
                intent.putExtra("emergencyCode", code);
                intent.putExtra("emergencyMessage", msg);
                getActivity().startActivity(intent);
            }

            @Override
            public void dataEmpty(int code) {
                hasMore = false;
                if (type == 0) {
                    dismissLoadingDialog();
                }
                finishRefresh(type);
            }

        });
    }

    /**
     * Stops the spinner that matches the request type. Type 0 has no spinner to stop, because the
     * first load is not started by a pull.
     */
    private void finishRefresh(int type) {
        switch (type) {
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
        pullToRefreshListView.setPullLoadEnabled(false);
        adapter = new UserCouponListAdapter(coupons, getActivity(), "haveUsed");
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only coupons whose scope is "1" open the commodity screen; an empty or different
                // scope makes the click do nothing. The id extra is added only when the id is
                // non-empty.
                if (!TextUtil.isEmpty(coupons.get(position).getScope())){
                    if (coupons.get(position).getScope().equals("1")){
                        Intent intent = new Intent(getActivity(), CouponCanUseCommodity.class);
                        if (!TextUtil.isEmpty(coupons.get(position).getId())){
                            intent.putExtra("counponid", coupons.get(position).getId());
                        }
                        startActivity(intent);
                    }
                }
            }
        });
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadCoupons(-1, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });
    }

    public void loadMore() {
        // With no coupons yet there is no page to follow, so only the pull-up spinner is stopped.
        // Otherwise page is raised first, for example from 1 to 2, and that page is requested.
        if (coupons != null && coupons.size() > 0) {
            page++;
            loadCoupons(1, page);
        } else {
            finishRefresh(1);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            dismissLoadingDialog();
        } else {
            // The dialog can appear only once, because needsInitialLoad is cleared at the same
            // moment. A reply to the first load is what dismisses it again.
            if (isVisibleToUser && needsInitialLoad && hasMore) {
                showLoadingDialog(getActivity());
                needsInitialLoad = false;
            }
        }
    }

    /**
     * Cancels any pending request that carries the tag used by loadCoupons before the base class
     * tears the view down.
     */
    @Override
    public void onDestroyView() {
        // 取消请求
        OkHttpUtils.getInstance().cancelTag("HaveUseCouponFragment");
        super.onDestroyView();
    }
}
