/*
 * Shows a paged list of circles with pull-down refresh and pull-up load-more. initListView
 * attaches the adapter to items and starts the first load. Every request goes through loadCircles
 * with a state code, and CircleListActivity$4 writes the result back into items, pageIndex and the
 * refresh widget. The callers use state 0 for the first load, -1 for a pull-down and 1 for
 * load-more.
 */
package cn.norvibex.snowonline.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.CircleListAdapter;
import cn.norvibex.snowonline.beans.GatherCircleListBean;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.http.HttpPartyHelper;
import cn.norvibex.snowonline.utils.UIHelper;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import java.util.ArrayList;

public class CircleListActivity extends BaseActivity {

    @BindView(R.id.pull_to_refresh_listview)
    PullToRefreshListView pullToRefreshListView;

    ListView listView;
    CircleListAdapter adapter;
    /**
     * The adapter is built on this same list, so callbacks change it in place and then notify the
     * adapter.
     */
    ArrayList<GatherCircleListBean.ItemListBean> items = new ArrayList<>();

    /**
     * Zero-based page to request. A pull-down sets it back to 0 once its page replaces the list; it
     * grows when a next page is asked for and steps back when that request fails.
     */
    int pageIndex = 0;

    // state: -1 pull-down refresh, 1 load more, 0 initial load
    void handleRefreshComplete(int state) {
        // State 0 needs nothing here, because no pull gesture is in progress during the first
        // load.
        switch (state) {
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
        UIHelper.setupListView(this, listView, 0);
        adapter = new CircleListAdapter(items, this);
        listView.setAdapter(adapter);
        // The first load uses state 0, so the loading dialog shows; pageIndex is still 0 at this
        // point.
        loadCircles(0, pageIndex);
        pullToRefreshListView.setOnRefreshListener(new CircleListActivity$1(this));
        listView.setOnItemClickListener(new CircleListActivity$2(this));
    }

    private void initTitleBar() {
        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.public_titlebar);
        ImageView backIv = (ImageView) titleBar.findViewById(R.id.public_back_tv);
        backIv.setOnClickListener(new CircleListActivity$3(this));
        TextView titleTv = (TextView) titleBar.findViewById(R.id.public_title_tv);
        titleTv.setText("圈子列表");
    }

    public void loadNextPage() {
        // With no items yet there is nothing to continue from, so the pull-up ends without a
        // request and pageIndex stays the same.
        if (items != null && items.size() > 0) {
            // Incremented before the request and stepped back by the callback if the request
            // fails; for example, 2 becomes 3 and returns to 2 on failure.
            pageIndex++;
            loadCircles(1, pageIndex);
        } else {
            handleRefreshComplete(1);
        }
    }

    public void loadCircles(final int state, int page) {
        if (state == 0) {
            showLoadingDialog(this);
        }
        // Asks for 10 circles per page and tags the request with this activity's name.
        HttpPartyHelper.getInstance().getGroupList(
                "CircleListActivity",
                this,
                page,
                10,
                new CircleListActivity$4(this, state)
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_list);
        // Binding must follow setContentView and come before initListView, which reads
        // pullToRefreshListView.
        ButterKnife.bind(this);
        initTitleBar();
        initListView();
    }
}
