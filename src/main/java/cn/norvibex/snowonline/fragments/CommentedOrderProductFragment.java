/*
 * Shows the user's commented order products in a pull-to-refresh list, fetched ten per page.
 * loadOrders sends each request, and its callback merges the rows into products by request type: 0
 * for the first load, -1 to replace the list with page 1, and 1 to append the next page. The
 * callback then refreshes the adapter, the empty-state layout and the pull indicators. loadMore
 * raises pageIndex before its request, and a failed load-more lowers it again. The lifecycle
 * methods decide when reloads happen, while loadPending and needsInitialLoad gate the loading
 * dialog on first visibility.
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
import cn.norvibex.snowonline.activity.CommodityActivity;
import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.adapters.CommentedOrderProductListAdapter;
import cn.norvibex.snowonline.beans.MyOrderHaveCommentBean;
import cn.norvibex.snowonline.common.BaseFragment;
import cn.norvibex.snowonline.http.HttpIndentHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.UIHelper;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshBase;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import com.google.gson.Gson;
import com.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class CommentedOrderProductFragment extends BaseFragment {
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;
    @BindView(R.id.commentedCommodityLayout)
    LinearLayout commentedCommodityLayout;

    /**
     * Taken from pullToRefreshListView in initListView and used as the anchor for the error view.
     * It is null until onActivityCreated runs.
     */
    ListView orderListView;
    /**
     * Lets setUserVisibleHint show the loading dialog at most once.
     */
    boolean needsInitialLoad = true;
    /**
     * Starts true and is set false by every loadOrders callback, so the dialog is shown only if no
     * response has arrived yet.
     */
    boolean loadPending = true;
    CommentedOrderProductListAdapter commentedProductAdapter;

    /**
     * Backing list of the adapter, changed only in the success callback, and each change there is
     * followed by notifyDataSetChanged.
     */
    ArrayList<MyOrderHaveCommentBean.RowsBean> products = new ArrayList<>();
    /**
     * Last page requested and kept, starting at 1. Example: with pages 1 and 2 shown it is 2,
     * loadMore raises it to 3, and a failed request lowers it back to 2.
     */
    int pageIndex = 1;

    /**
     * Set in onActivityCreated so that onHiddenChanged does not reload before the list exists.
     */
    private boolean created = false;
    /**
     * False until the first onResume or onHiddenChanged, so the first of these skips the reload
     * that onActivityCreated has already started.
     */
    private boolean resumed = false;

    /**
     * Closes the indicator that started the request: -1 closes the pull-down header and 1 the
     * pull-up footer. Type 0 has nothing to close, since the first load uses the loading dialog
     * instead.
     */
    private void finishRefresh(int requestType) {
        switch (requestType) {
            case -1:
                pullToRefreshListView.onPullDownRefreshComplete();
                break;
            case 1:
                pullToRefreshListView.onPullUpRefreshComplete();
                break;
        }
    }

    /**
     * 用户订单列表请求
     *
     * @param requestType 0:初始化加载 1:加载数据 -1:下拉刷新
     */
    final void loadOrders(final int requestType, int pageIndex) {
        // The tag string must stay identical to the one in onDestroyView. Every callback clears
        // loadPending and calls finishRefresh, so the pull indicator is always closed.
        HttpIndentHelper.getInstance().queryCommentedOrderProductList("MyOrderHaveCommentFragment", getActivity(), pageIndex, 10, new HttpUICallback() {
            @Override
            public void dataEmpty(int code) {
                // An empty response leaves products unchanged; only the dialog or the indicator is
                // closed.
                loadPending = false;
                if (requestType == 0) {
                    dismissLoadingDialog();
                }
                finishRefresh(requestType);
            }

            @Override
            public void exception(String error) {
                loadPending = false;
                // Undoes the increment that loadMore made, so the next pull-up asks for the same
                // page again.
                if (requestType == 1) {
                    CommentedOrderProductFragment.this.pageIndex--;
                }
                if (requestType == 0) {
                    dismissLoadingDialog();
                    // Only the first load swaps the list for the error view; a failed refresh or
                    // load-more keeps the rows already shown.
                    showErrorView(orderListView);
                }
                finishRefresh(requestType);
            }

            @Override
            public void failure(int code, String response, String detail) {
                loadPending = false;
                if (requestType == 1) {
                    CommentedOrderProductFragment.this.pageIndex--;
                }
                if (requestType == 0) {
                    dismissLoadingDialog();
                    showErrorView(orderListView);
                }
                finishRefresh(requestType);
            }

            @Override
            public void success(String result, int code) {
                // Cleared before parsing, so a body that cannot be parsed still counts as an
                // answered request.
                loadPending = false;
                if (requestType == 0) {
                    dismissLoadingDialog();
                }
                // A successful response hides any error view left over from a failed first load.
                dismissErrorView();
                try {
                    MyOrderHaveCommentBean haveCommentBean = new Gson().fromJson(result, MyOrderHaveCommentBean.class);
                    // A null bean or null rows skips all list changes, but the indicator is still
                    // closed below.
                    if (haveCommentBean != null && haveCommentBean.getRows() != null) {
                        switch (requestType) {
                            case -1:
                                if (products != null) {
                                    // Calling removeAll with the list itself empties it, so the
                                    // pull-down page replaces the rows instead of extending them.
                                    products.removeAll(products);
                                }
                                products.addAll(haveCommentBean.getRows());
                                // The right-hand pageIndex is the method parameter, which shadows
                                // the field, hence the qualified name on the left.
                                CommentedOrderProductFragment.this.pageIndex = pageIndex;
                                break;
                            case 1:
                                if (haveCommentBean.getRows().isEmpty()) {
                                    Toast.makeText(getActivity(), "没有更多订单", Toast.LENGTH_LONG).show();
                                }
                                products.addAll(haveCommentBean.getRows());
                                break;
                            default:
                                products.addAll(haveCommentBean.getRows());
                        }

                        commentedProductAdapter.notifyDataSetChanged();
                        //加载更多时，服务器是否还有更多数据
                        pullToRefreshListView.setNeedLoadMore(haveCommentBean.getRows().size());
                        // Tested on the whole list rather than on this page, so an empty load-more
                        // after earlier pages keeps the list visible.
                        if (products.isEmpty()) {
                            commentedCommodityLayout.setVisibility(View.VISIBLE);
                        } else {
                            commentedCommodityLayout.setVisibility(View.GONE);
                        }
                    }
                    finishRefresh(requestType);
                } catch (Exception e) {
                    finishRefresh(requestType);
                    e.printStackTrace();
                }

            }

            @Override
            public void emergency(String code, String msg) {
                // Same bookkeeping as failure but without the error view, after which
                // EmergencyActivity opens with the code and message as extras.
                loadPending = false;
                if (requestType == 1) {
                    CommentedOrderProductFragment.this.pageIndex--;
                }
                if (requestType == 0) {
                    dismissLoadingDialog();
                }
                finishRefresh(requestType);
                Intent emergency = new Intent(getActivity(), EmergencyActivity.class);
                emergency.putExtra("emergencyCode", code);
                emergency.putExtra("emergencyMessage", msg);
                getActivity().startActivity(emergency);
            }
        });
    }


    /**
     * Must run before the first loadOrders, since the callbacks use orderListView and the adapter
     * built here.
     */
    private void initListView() {
        orderListView = pullToRefreshListView.getRefreshableView();
        UIHelper.setupListView(getActivity(), orderListView, 0);
        commentedProductAdapter = new CommentedOrderProductListAdapter(products, getActivity());
        orderListView.setAdapter(commentedProductAdapter);
        pullToRefreshListView.setPullLoadEnabled(false);

        //下拉刷新
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down asks for page 1; pageIndex goes back to 1 only when that page replaces
                // the list, so later load-more pages follow on from it.
                loadOrders(-1, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up goes through loadMore, which does not page past an empty list.
                loadMore();
            }
        });


        //商品跳转
        orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent goProductDetail = new Intent(getActivity(), CommodityActivity.class);
                // position is used directly as an index into products, so the list and the adapter
                // must stay in step.
                goProductDetail.putExtra("productid", products.get(position).getProductId());
                startActivity(goProductDetail);
            }
        });
    }

    /**
     * Raises pageIndex before sending, so the request asks for the next page: after page 2 it
     * requests page 3. With no rows yet there is nothing to continue, so only the footer is
     * closed.
     */
    public void loadMore() {
        if (products != null && products.size() > 0) {
            pageIndex = pageIndex + 1;
            loadOrders(1, pageIndex);
        } else {
            finishRefresh(1);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        created = true;
        initListView();
        // A type 0 load has no pull indicator to close; its loading dialog is handled through
        // setUserVisibleHint.
        loadOrders(0, pageIndex);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind fills the two @BindView fields from this view before any callback uses
        // them.
        View view = inflater.inflate(R.layout.fragment_commented_order_product, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkHttpUtils.getInstance().cancelTag("MyOrderHaveCommentFragment");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Once the first resume has happened, each time the fragment is shown again it reloads
        // page 1 as a pull-down, so the list is replaced.
        if (created && !hidden) {
            if (resumed) {
                loadOrders(-1, 1);
            }
        }
        resumed = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first onResume follows onActivityCreated, which already started the first load, so
        // only later resumes refresh.
        if (resumed) {
            loadOrders(-1, 1);
        }
        resumed = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the page drops the dialog. The first time the page becomes visible while the
        // first request is still out, the dialog is shown once.
        if (!isVisibleToUser) {
            dismissLoadingDialog();
        } else {
            if (isVisibleToUser && needsInitialLoad && loadPending) {
                showLoadingDialog(getActivity());
                needsInitialLoad = false;
            }
        }
    }
}
