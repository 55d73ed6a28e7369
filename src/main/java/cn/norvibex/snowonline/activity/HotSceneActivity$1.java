/*
 * Callback for one hot-scene list request, created with that request's mode: 0 for the first load,
 * -1 for pull-down refresh, 1 for loading more. On every outcome the loading dialog is dismissed
 * only in mode 0, and the call ends with finishRefresh so that the matching pull indicator is
 * reset. When a load-more request fails or hits an emergency, page is decremented to undo the
 * increment loadMore made before sending it.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;

import cn.norvibex.snowonline.beans.NewsListBean;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

import com.google.gson.Gson;

class HotSceneActivity$1 implements HttpUICallback {
    final HotSceneActivity activity;
    final int mode;

    HotSceneActivity$1(HotSceneActivity activity, final int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void emergency(String emergencyCode, String emergencyMessage) {
        if (mode == 1) {
            activity.page--;
        }
        if (mode == 0) {
            activity.dismissLoadingDialog();
        }
        HotSceneActivity.finishRefresh(activity, mode);
        Intent intent = new Intent(activity, EmergencyActivity.class);
        intent.putExtra("emergencyCode", emergencyCode);
        intent.putExtra("emergencyMessage", emergencyMessage);
        activity.startActivity(intent);
    }

    @Override
    public void success(String json, int code) {
        if (mode == 0) {
            activity.dismissLoadingDialog();
        }
        activity.dismissErrorView();
        Gson gson = new Gson();
        NewsListBean bean = gson.fromJson(json, NewsListBean.class);
        if (bean != null) {
            if (bean.getRows() != null) {

                switch (mode) {
                    // Pull-down: the fetched first page replaces every current row.
                    case -1:
                        if (activity.rows != null)
                            activity.rows.removeAll(activity.rows);
                        activity.rows.addAll(bean.getRows());
                        activity.page = 1;
                        break;
                    // Load more: an empty page adds nothing and shows a toast saying there are no
                    // more items.
                    case 1:
                        if (bean.getRows().isEmpty()) {
                            activity.showToast("没有更多场景");
                        }
                        activity.rows.addAll(bean.getRows());
                        break;
                    default:
                        activity.rows.addAll(bean.getRows());
                        break;
                }
                activity.adapter.notifyDataSetChanged();
                // Receives the row count of this response only, not the size of the whole list.
                activity.pullToRefreshListView.setNeedLoadMore(bean.getRows().size());
            }
        }
        HotSceneActivity.finishRefresh(activity, mode);
    }

    @Override
    public void failure(int responseCode, String msg, String detail) {
        if (mode == 1) {
            activity.page--;
        }
        if (mode == 0) {
            activity.dismissLoadingDialog();
            activity.showErrorView(activity.listView);
        }
        HotSceneActivity.finishRefresh(activity, mode);
    }

    @Override
    public void exception(String msg) {
        if (mode == 1) {
            activity.page--;
        }
        if (mode == 0) {
            activity.dismissLoadingDialog();
            activity.showErrorView(activity.listView);
        }
        HotSceneActivity.finishRefresh(activity, mode);
    }

    @Override
    public void dataEmpty(int code) {
        if (mode == 0) {
            activity.dismissLoadingDialog();
        }
        HotSceneActivity.finishRefresh(activity, mode);
    }
}
