/*
 * Handles the reply to one circle-list page request, whose kind is fixed at construction: 0 for
 * the first load, -1 for a pull-down, 1 for loading more. On success it parses the JSON and merges
 * the page into the activity's items list, which the adapter displays. Failure, exception and
 * emergency step the page counter back after a failed load-more. Every outcome closes the loading
 * dialog after a first load and ends the matching refresh.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;

import cn.norvibex.snowonline.beans.GatherCircleListBean;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

import com.google.gson.Gson;

class CircleListActivity$4 implements HttpUICallback {
    final CircleListActivity activity;
    /**
     * This is the request kind, not a list position: -1, 0 or 1 as passed to loadCircles.
     */
    final int position;

    CircleListActivity$4(CircleListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void success(String json, int code) {
        if (position == 0) {
            activity.dismissLoadingDialog();
        }
        activity.dismissErrorView();
        GatherCircleListBean bean = new Gson().fromJson(json, GatherCircleListBean.class);
        // A reply that parses to null or has no item list changes nothing, but it still ends the
        // refresh below.
        if (bean != null && bean.getItem_list() != null) {
            switch (position) {
                case -1:
                    // Removing every element empties the list in place, so the adapter, which
                    // holds this same list, shows the new first page.
                    activity.items.removeAll(activity.items);
                    activity.items.addAll(bean.getItem_list());
                    activity.pageIndex = 0;
                    break;
                case 1:
                    // An empty next page brings a toast saying there are no more circles;
                    // appending the empty list afterwards adds nothing.
                    if (bean.getItem_list().isEmpty()) {
                        activity.showToast("没有更多圈子");
                    }
                    activity.items.addAll(bean.getItem_list());
                    break;
                default:
                    activity.items.addAll(bean.getItem_list());
                    break;
            }
            activity.adapter.notifyDataSetChanged();
            // Passes the size of the page just received, whatever the request kind.
            activity.pullToRefreshListView.setNeedLoadMore(bean.getItem_list().size());
        }
        activity.handleRefreshComplete(position);
    }

    @Override
    public void failure(int code, String msg, String detail) {
        // Undoes the increment loadNextPage made before asking, so the next pull-up asks for the
        // same page again; for example, pageIndex 3 falls back to 2.
        if (position == 1) {
            activity.pageIndex--;
        }
        if (position == 0) {
            activity.dismissLoadingDialog();
            // Only a failed first load shows the error view over the list.
            activity.showErrorView(activity.listView);
        }
        activity.handleRefreshComplete(position);
    }

    @Override
    public void exception(String exception) {
        if (position == 1) {
            activity.pageIndex--;
        }
        if (position == 0) {
            activity.dismissLoadingDialog();
            activity.showErrorView(activity.listView);
        }
        activity.handleRefreshComplete(position);
    }

    @Override
    public void dataEmpty(int code) {
        if (position == 0) {
            activity.dismissLoadingDialog();
        }
        activity.handleRefreshComplete(position);
    }

    @Override
    public void emergency(String code, String message) {
        if (position == 1) {
            activity.pageIndex--;
        }
        if (position == 0) {
            activity.dismissLoadingDialog();
        }
        activity.handleRefreshComplete(position);
        // The refresh ends before EmergencyActivity opens with the code and message.
        Intent intent = new Intent(activity, EmergencyActivity.class);
        intent.putExtra("emergencyCode", code);
        intent.putExtra("emergencyMessage", message);
        activity.startActivity(intent);
    }
}
