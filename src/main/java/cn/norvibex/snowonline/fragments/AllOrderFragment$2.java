/*
 * Handles the reply to one order-list request, with requestMode fixed per request: 0 initial load,
 * -1 pull-down refresh, 1 load more. Success parses the JSON into IndentListBean, then replaces or
 * appends the fragment's rows before refreshing the adapter and the empty layout. Failure,
 * exception and emergency undo the page increment made by loadNextPage in mode 1. Every path ends
 * with finishRefresh so the header or footer stops its refresh state.
 */
package cn.norvibex.snowonline.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.beans.IndentListBean;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

import com.google.gson.Gson;

class AllOrderFragment$2 implements HttpUICallback {
    final AllOrderFragment fragment;
    final int requestMode;

    AllOrderFragment$2(AllOrderFragment all, int i) {
        fragment = all;
        requestMode = i;
    }

    @Override
    public void dataEmpty(int code) {
        // Only mode 0 opened the dialog, so only mode 0 closes it; an empty reply leaves rows and
        // page unchanged.
        if (requestMode == 0) {
            fragment.dismissLoadingDialog();
        }
        fragment.finishRefresh(requestMode);
    }

    @Override
    public void success(String json, int code) {
        if (requestMode == 0) {
            fragment.dismissLoadingDialog();
        }
        fragment.dismissErrorView();
        Gson gson = new Gson();
        IndentListBean indentlistbean = gson.fromJson(json, IndentListBean.class);
        try {
            // A null bean or null row list skips every list update but still ends the refresh
            // below.
            if (indentlistbean != null && indentlistbean.getRows() != null) {
                switch (requestMode) {
                    case -1:
                        // Refresh swaps the whole list for page 1 and resets page, so the next
                        // load more asks for page 2.
                        if (fragment.rows != null) {
                            fragment.rows.removeAll(fragment.rows);
                        }
                        fragment.rows.addAll(indentlistbean.getRows());
                        fragment.page = 1;
                        break;
                    case 1:
                        // An empty load-more page adds nothing and only shows a toast that there
                        // are no more orders.
                        if (indentlistbean.getRows().isEmpty()) {
                            Toast.makeText(fragment.getActivity(), "没有更多订单", Toast.LENGTH_LONG).show();
                        }
                        fragment.rows.addAll(indentlistbean.getRows());
                        break;

                    default:
                        fragment.rows.addAll(indentlistbean.getRows());
                        break;
                }
                fragment.adapter.notifyDataSetChanged();
                // Passes the size of this page alone, not the list total, to the widget.
                fragment.pullToRefreshListView.setNeedLoadMore(indentlistbean.getRows().size());
                if (fragment.rows.isEmpty()) {
                    fragment.orderListEmptyLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.orderListEmptyLayout.setVisibility(View.GONE);
                }
            }
            fragment.finishRefresh(requestMode);
        } catch (Exception exception) {
            fragment.finishRefresh(requestMode);
            exception.printStackTrace();
        }
    }

    @Override
    public void failure(int code, String msg, String detail) {
        // Example: page 2 is shown, loadNextPage raised page to 3, the request fails, page drops
        // back to 2, so the next pull-up asks for 3 again.
        if (requestMode == 1) {
            fragment.page--;
        }
        if (requestMode == 0) {
            fragment.dismissLoadingDialog();
            fragment.showErrorView(fragment.listView);
        }
        fragment.finishRefresh(requestMode);
    }

    @Override
    public void exception(String msg) {
        if (requestMode == 1) {
            fragment.page--;
        }
        if (requestMode == 0) {
            fragment.dismissLoadingDialog();
            fragment.showErrorView(fragment.listView);
        }
        fragment.finishRefresh(requestMode);
    }

    @Override
    public void emergency(String code, String msg) {
        if (requestMode == 1) {
            fragment.page--;
        }
        if (requestMode == 0) {
            fragment.dismissLoadingDialog();
        }
        fragment.finishRefresh(requestMode);
        // After the refresh is ended, opens EmergencyActivity with the server's code and message
        // as extras.
        Intent intent = new Intent(fragment.getActivity(), EmergencyActivity.class);
        intent.putExtra("emergencyCode", code);
        intent.putExtra("emergencyMessage", msg);
        fragment.getActivity().startActivity(intent);
    }
}
