/*
 * Receives one page of comments and merges it into the activity's comments list according to how
 * the load began. The refreshType is 0 for the first load from initAdapter, -1 for a reload of the
 * first page, and 1 for the next page. Only type 0 opened the loading dialog, so only that type
 * closes it and shows the error view when nothing arrives. After the list changes, the adapter is
 * notified so the ListView redraws.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.norvibex.snowonline.beans.TopicCommentListBean;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

import com.google.gson.Gson;

/**
 * Handles one comment page for its refreshType. Every branch ends with completeRefresh so the
 * pull indicator stops.
 */
class TopicDetailActivity$5 implements HttpUICallback {
    final TopicDetailActivity activity;
    final int refreshType;

    TopicDetailActivity$5(TopicDetailActivity activity, int refreshType) {
        this.activity = activity;
        this.refreshType = refreshType;
    }

    @Override
    public void dataEmpty(int code) {
        if (refreshType == 0) {
            activity.dismissLoadingDialog();
            activity.showErrorView(activity.listView);
        }
        TopicDetailActivity.completeRefresh(activity, refreshType);
    }

    @Override
    public void emergency(String code, String message) {
        // loadNextPage raised pageIndex before sending, so a failed next-page load steps it back.
        // For example, a failed request for page 3 leaves pageIndex at 2, and the next pull-up
        // asks for page 3 again.
        if (refreshType == 1 && activity.pageIndex > 0) {
            activity.pageIndex--;
        }
        if (refreshType == 0) {
            activity.dismissLoadingDialog();
        }
        TopicDetailActivity.completeRefresh(activity, refreshType);
        Intent intent = new Intent(activity, EmergencyActivity.class);
        intent.putExtra("emergencyCode", code);
        intent.putExtra("emergencyMessage", message);
        activity.startActivity(intent);
    }

    @Override
    public void exception(String message) {
        if (refreshType == 1 && activity.pageIndex > 0) {
            activity.pageIndex--;
        }
        if (refreshType == 0) {
            activity.dismissLoadingDialog();
            activity.showErrorView(activity.listView);
        }
        TopicDetailActivity.completeRefresh(activity, refreshType);
    }

    @Override
    public void failure(int code, String message, String errInfo) {
        if (refreshType == 1 && activity.pageIndex > 0) {
            activity.pageIndex--;
        }
        if (refreshType == 0) {
            activity.dismissLoadingDialog();
            activity.showErrorView(activity.listView);
        }
        TopicDetailActivity.completeRefresh(activity, refreshType);
    }

    @Override
    public void success(String data, int code) {
        if (refreshType == 0)
            activity.dismissLoadingDialog();
        // The header starts hidden in initListView and becomes visible only here, once a comment
        // page succeeds.
        if (activity.headerView != null)
            activity.headerView.setVisibility(View.VISIBLE);
        activity.dismissErrorView();
        TopicCommentListBean itemBean = new Gson().fromJson(data, TopicCommentListBean.class);
        if ((itemBean != null) && (itemBean.getItem_list() != null)) {
            switch (refreshType) {
                case -1:
                    // A first-page reload also refetches the topic detail, so the header is
                    // refreshed together with the comments.
                    activity.loadTopicDetail();
                    // The list is emptied and refilled with this page, and pageIndex returns to 0,
                    // so the next pull-up asks for page 1.
                    activity.comments.removeAll(activity.comments);
                    activity.comments.addAll(itemBean.getItem_list());
                    activity.pageIndex = 0;
                    break;
                case 1:
                    // An empty next page shows a short toast (duration 0) but leaves pageIndex at
                    // the page just requested.
                    if (itemBean.getItem_list().isEmpty()) {
                        Toast.makeText(activity, "没有更多", 0).show();
                    }
                    activity.comments.addAll(itemBean.getItem_list());
                    break;
                default:
                    activity.comments.addAll(itemBean.getItem_list());
                    break;
            }
            activity.commentAdapter.notifyDataSetChanged();
            activity.pullToRefreshScrollView.setNeedLoadMore(itemBean.getItem_list().size());
            // The footer and comments section appear once any comment exists; nothing here hides
            // them again.
            if (!activity.comments.isEmpty()) {
                activity.footerView.setVisibility(View.VISIBLE);
                activity.commentsLayout.setVisibility(View.VISIBLE);
            }
        }
        TopicDetailActivity.completeRefresh(activity, refreshType);
    }
}
