/*
 * Loads news of type "1" from the server ten at a time into a pull-to-refresh list, and opens a
 * tapped item's link in WebViewActivity. onCreate wires the list, the adapter and the listeners,
 * then starts the first load. Pull-down reloads page 1, and pull-up asks for the page after the
 * last one that loaded. The request callback fills the same rows list the adapter reads and
 * records the page only on success. done closes whichever indicator that load mode opened, and
 * onDestroy cancels requests sent under TAG.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.SnowNewsListAdapter;
import cn.norvibex.snowonline.beans.NewsListBean;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.http.HttpMallHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.UIHelper;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshBase;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import com.google.gson.Gson;
import com.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

/**
 * Snow news (news type "1"), ten a page like the hot events list; a row opens its link. Shares the
 * hot events layout.
 */
public class SnowNewsListActivity extends BaseActivity {
    private static final String TAG = "SnowNewsListActivity";
    private PullToRefreshListView refreshListView;
    private ListView listView;
    /**
     * The adapter reads this list directly, so it is changed in place and never replaced;
     * notifyDataSetChanged must follow each change.
     */
    private final ArrayList<NewsListBean.RowsBean> rows = new ArrayList<>();
    private SnowNewsListAdapter adapter;
    /**
     * The last page that loaded successfully, and only a successful response moves it. Example:
     * after pages 1 and 2 have loaded, pull-up asks for page 3; if that fails, page stays 2 and
     * the next pull-up asks for 3 again.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_events);
        ((TextView) findViewById(R.id.titleText)).setText("雪讯");
        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshListView = (PullToRefreshListView) findViewById(R.id.hot_events_list);
        listView = refreshListView.getRefreshableView();
        UIHelper.setupListView(this, listView, 0);
        adapter = new SnowNewsListAdapter(this, rows);
        listView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always asks for page 1 in mode -1, so the rows are replaced rather
                // than appended.
                loadData(-1, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(1, page + 1);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SnowNewsListActivity.this, WebViewActivity.class);
                intent.putExtra("type", 1000);
                intent.putExtra("url", rows.get(position).getLink());
                intent.putExtra("shareTitle", rows.get(position).getTitle());
                intent.putExtra("sharePic", rows.get(position).getPicPath());
                startActivity(intent);
            }
        });
        // The first load uses mode 0, the only mode that shows the loading dialog and can show the
        // error view.
        loadData(0, 1);
    }

    // mode: 0 first load, -1 pull-down refresh, 1 next page
    private void loadData(final int mode, final int requestPage) {
        if (mode == 0) {
            showLoadingDialog(this);
        }
        HttpMallHelper.getInstance().getNewsList(TAG, this, requestPage, 10, "1", new HttpUICallback() {
            @Override
            public void success(String json, int code) {
                dismissErrorView();
                // A body that parses to null, or has no rows, leaves the list and the page as they
                // were, but done still closes the indicator.
                NewsListBean bean = new Gson().fromJson(json, NewsListBean.class);
                if (bean != null && bean.getRows() != null) {
                    // Modes 0 and -1 replace the list and mode 1 appends to it. Example: 10 rows
                    // shown, and a pull-up that returns 4 rows gives 14.
                    if (mode != 1) {
                        rows.clear();
                    }
                    rows.addAll(bean.getRows());
                    page = requestPage;
                    adapter.notifyDataSetChanged();
                    // The call gets the size of the page just received, not the size of the whole
                    // list.
                    refreshListView.setNeedLoadMore(bean.getRows().size());
                }
                done(mode, false);
            }

            @Override
            public void failure(int code, String msg, String detail) {
                done(mode, true);
            }

            @Override
            public void exception(String msg) {
                done(mode, true);
            }

            @Override
            public void dataEmpty(int code) {
                // An empty response counts as finished, not failed, so a first load that returns
                // nothing shows no error view.
                done(mode, false);
            }

            @Override
            public void emergency(String code, String msg) {
                // The indicator is closed before EmergencyActivity starts, so no spinner is left
                // running behind it.
                done(mode, false);
                Intent intent = new Intent(SnowNewsListActivity.this, EmergencyActivity.class);
                intent.putExtra("emergencyCode", code);
                intent.putExtra("emergencyMessage", msg);
                startActivity(intent);
            }
        });
    }

    /** Closes whatever the request opened; a failed first load shows the error view. */
    private void done(int mode, boolean failed) {
        if (mode == 0) {
            dismissLoadingDialog();
            if (failed) {
                showErrorView(listView);
            }
        } else if (mode == -1) {
            refreshListView.onPullDownRefreshComplete();
        } else {
            refreshListView.onPullUpRefreshComplete();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels requests sent under TAG before the activity is destroyed, so their callbacks are
        // not run against views that are gone.
        OkHttpUtils.getInstance().cancelTag(TAG);
        super.onDestroy();
    }
}
