/*
 * Lists the comments of one product in a pull-to-refresh list, ten per page, with the product id
 * read from the host activity's intent. initListView wires up the list and starts the first load.
 * loadComments sends each request, and its callbacks merge rows into comments by request type: 0
 * for the first load, -1 to replace the list with page 1, and 1 to append the next page. The
 * callbacks then refresh the adapter, the empty layout and the pull indicators. loadMore advances
 * pageIndex and a failed load-more steps it back, never below 1.
 */
package cn.norvibex.snowonline.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.adapters.ProductCommentListAdapter;
import cn.norvibex.snowonline.beans.ProductCommentBean;
import cn.norvibex.snowonline.common.BaseFragment;
import cn.norvibex.snowonline.http.HttpCommodityHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.UIHelper;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshBase;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import com.google.gson.Gson;
import com.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class CommodityCommentFragment extends BaseFragment {
    /**
     * Inner list taken from pullToRefreshListView; the error view is anchored on it.
     */
    ListView commentListView;
    @BindView(R.id.commodity_comment_list)
    PullToRefreshListView pullToRefreshListView;
    /**
     * Last page requested and kept. Example: after pages 1 and 2 it is 2, a pull-up makes it 3,
     * and a failure returns it to 2.
     */
    int pageIndex = 1;
    /**
     * Replaced in initListView by the intent's productid extra, which getStringExtra returns as
     * null when the extra is absent.
     */
    String productId = "";
    boolean needsInitialLoad = true;
    /**
     * Cleared by every loadComments callback; setUserVisibleHint shows the dialog only while it is
     * still true.
     */
    boolean loadPending = true;
    @BindView(R.id.comment_empty_layout)
    LinearLayout commentEmptyLayout;

    ProductCommentListAdapter adapter;
    ArrayList<ProductCommentBean.RowsBean> comments = new ArrayList<>();

    /**
     * Type 0 closes nothing, because only a pull-down (-1) or a pull-up (1) has an indicator open.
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


    private void initListView() {
        commentListView = pullToRefreshListView.getRefreshableView();
        UIHelper.setupListView(getActivity(), commentListView, 0);
        pullToRefreshListView.setPullLoadEnabled(false);
        adapter = new ProductCommentListAdapter("CommodityCommentFragment", comments, getActivity());
        commentListView.setAdapter(adapter);
        //下拉刷新
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always asks for page 1 with 10 rows. pageIndex goes back to 1 only when
                // that page replaces the list, so that load-more continues with page 2.
                loadComments(-1, productId, 1, 10);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });
        // Read after the listener is set but before the first request, which needs it; the
        // pull-down and loadMore reuse the field.
        productId = getActivity().getIntent().getStringExtra("productid");
        // The first load asks for page 1, matching the start value of pageIndex.
        loadComments(0, productId, 1, 10);
    }

    public void loadComments(final int requestType, String productId, int currentPage, int showNum) {

        HttpCommodityHelper.getInstance().getProductComments("CommodityCommentFragment", getActivity(), productId, currentPage, showNum, new HttpUICallback() {
            @Override
            public void dataEmpty(int code) {
                loadPending = false;
                if (requestType == 0) {
                    dismissLoadingDialog();
                    // An empty answer to the first load shows the error view in place of the list.
                    showErrorView(commentListView);
                }

                finishRefresh(requestType);
            }

            @Override
            public void emergency(String code, String msg) {
                loadPending = false;
                // Steps back the increment that loadMore made; the pageIndex > 1 guard keeps the
                // count at 1 or more.
                if (requestType == 1 && pageIndex > 1) {
                    pageIndex = pageIndex - 1;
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

            @Override
            public void exception(String error) {
                loadPending = false;
                if (requestType == 1 && pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }
                if (requestType == 0) {
                    dismissLoadingDialog();
                    showErrorView(commentListView);
                }

                finishRefresh(requestType);
            }

            @Override
            public void failure(int code, String response, String detail) {
                loadPending = false;
                if (requestType == 1 && pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }
                // Unlike exception, a failure keeps the list instead of showing the error view,
                // even on the first load.
                if (requestType == 0) {
                    dismissLoadingDialog();
                }

                finishRefresh(requestType);
            }

            @Override
            public void success(String result, int code) {
                loadPending = false;
                // Hides any error view left by an earlier failed first load before the new rows
                // appear.
                dismissErrorView();
                try {
                    ProductCommentBean bean = new Gson().fromJson(result, ProductCommentBean.class);
                    if (bean != null && bean.getRows() != null) {
                        switch (requestType) {
                            case -1:
                                if (comments != null) {
                                    // Empties the list so that page 1 replaces the old rows.
                                    comments.removeAll(comments);
                                }
                                comments.addAll(bean.getRows());
                                // Inside the callback, pageIndex is the field and currentPage is
                                // the requested page, which is 1 for every pull-down.
                                pageIndex = currentPage;
                                break;
                            case 1:
                                if (bean.getRows().isEmpty()) {
                                    Toast.makeText(getActivity(), "没有更多评价", Toast.LENGTH_SHORT).show();
                                }
                                comments.addAll(bean.getRows());
                                break;
                            default:
                                comments.addAll(bean.getRows());
                        }
                        adapter.notifyDataSetChanged();
                        pullToRefreshListView.setNeedLoadMore(bean.getRows().size());
                        // Tested on the whole list, so an empty extra page after earlier ones
                        // keeps the rows shown.
                        if (comments.isEmpty()) {
                            commentEmptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            commentEmptyLayout.setVisibility(View.GONE);
                        }
                    }
                    finishRefresh(requestType);
                } catch (Exception e) {
                    finishRefresh(requestType);
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadMore() {
        // With no comments yet there is no page to continue from, so only the footer is closed.
        if (comments != null && comments.size() > 0) {
            pageIndex = pageIndex + 1;
            loadComments(1, productId, pageIndex, 10);
        } else {
            finishRefresh(1);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Needs the views bound in onCreateView and an attached activity to read the intent from.
        initListView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        OkHttpUtils.getInstance().cancelTag("CommodityCommentFragment");
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            dismissLoadingDialog();
        } else {
            // Shows the dialog once, on the first visible call while the first request is still
            // unanswered.
            if (isVisibleToUser && needsInitialLoad && loadPending) {
                showLoadingDialog(getActivity());
                needsInitialLoad = false;
            }
        }
    }


}
