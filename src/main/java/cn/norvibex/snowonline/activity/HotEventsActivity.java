/*
 * Lists hot events in a pull-to-refresh list, fetching pages of 10 items in category "2" through
 * HttpMallHelper. onCreate binds views, sets up the title bar and list, then loads page 1 in mode
 * 0 behind a loading dialog. HotEventsActivity$1 updates rows, page and the adapter and ends the
 * pull indicator through finishRefresh, while the pull listener reaches loading through
 * requestData and loadMore. onDestroy cancels requests carrying the same tag that loadData sends.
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
import cn.norvibex.snowonline.adapters.HotEventsAndSceneListAdapter;
import cn.norvibex.snowonline.beans.NewsListBean;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.http.HttpMallHelper;
import cn.norvibex.snowonline.utils.UIHelper;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import com.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class HotEventsActivity extends BaseActivity {

	private RelativeLayout titleBar;
	private ImageView backButton;
	private TextView titleText;

	/**
	 * Set by ButterKnife.bind in onCreate, so it is null before that call and both init methods
	 * must run after it.
	 */
	@BindView(R.id.hot_events_list)
	PullToRefreshListView pullToRefreshListView;

	ListView listView;
	HotEventsAndSceneListAdapter adapter;
	/**
	 * Shared with the adapter as its backing list, so it is changed in place and followed by
	 * notifyDataSetChanged rather than replaced.
	 */
	List<NewsListBean.RowsBean> rows = new ArrayList<>();
	/**
	 * One-based. A pull-down sets it back to 1 once its page replaces the rows, and loadMore
	 * increments it.
	 */
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hot_events);
		ButterKnife.bind(this);

		initTitleBar();
		initListView();

		loadData(0, page);
	}

	/**
	 * Ends only the pull indicator matching the mode; mode 0 has no pull in progress and matches
	 * neither case.
	 */
	private void completeRefresh(int mode) {
		switch (mode) {
			case -1:
				pullToRefreshListView.onPullDownRefreshComplete();
				break;
			case 1:
				pullToRefreshListView.onPullUpRefreshComplete();
				break;
		}
	}

	// mode: 0 first load, -1 pull-down refresh, 1 load more
	private void loadData(final int mode, int page) {
		if (mode == 0) {
			showLoadingDialog(this);
		}
		// Each call builds a new callback bound to its mode; the tag matches the one onDestroy
		// cancels.
		HttpMallHelper.getInstance().getNewsList("HotEventsActivity", this, page, 10, "2", new HotEventsActivity$1(this, mode));
	}

	/**
	 * These static bridges let the separate callback and listener classes reach the private
	 * completeRefresh and loadData.
	 */
	static void finishRefresh(HotEventsActivity activity, int mode) {
		activity.completeRefresh(mode);
	}

	static void requestData(HotEventsActivity activity, int mode, int page) {
		activity.loadData(mode, page);
	}

	private void initListView() {
		listView = pullToRefreshListView.getRefreshableView();
		UIHelper.setupListView(this, listView, 0);
		pullToRefreshListView.setPullLoadEnabled(false);
		adapter = new HotEventsAndSceneListAdapter(HotEventsActivity.this, rows);
		listView.setAdapter(adapter);
		pullToRefreshListView.setOnRefreshListener(new HotEventsActivity$2(this));

		listView.setOnItemClickListener(new HotEventsActivity$3(this));
	}


	private void initTitleBar() {
		titleBar = (RelativeLayout) findViewById(R.id.hot_events_title_bar);
		backButton = (ImageView) titleBar.findViewById(R.id.backButton);
		titleText = (TextView) titleBar.findViewById(R.id.titleText);
		titleText.setText("热门活动");
		backButton.setOnClickListener(new HotEventsActivity$4(this));
	}

	public void loadMore() {
		// With no rows yet there is nothing to page past, so the pull-up ends without a request.
		// Example: after page 1 returns 10 rows, a pull-up makes page 2 and requests it in mode 1;
		// if that fails, the callback sets page back to 1.
		if (rows != null && rows.size() > 0) {
			page++;
			loadData(1, page);
		} else {
			completeRefresh(1);
		}
	}

	@Override
	protected void onDestroy() {
		OkHttpUtils.getInstance().cancelTag("HotEventsActivity");
		super.onDestroy();
	}
}
