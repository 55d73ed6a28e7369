/*
 * Shows one circle: a header with the circle's title, tag, image and a short news list, followed
 * by a pull-to-refresh list of topics that three tabs filter. onCreate binds the views and builds
 * the header, which starts the circle detail and news requests. It then attaches the adapter,
 * fires the first topic load and registers a broadcast receiver. loadTopics is the only path for
 * topic data: loadType decides whether results replace or extend topicList, and the fields
 * pageIndex, essenceFilter and hotFilter carry the current page and tab between calls. The
 * receiver patches counters in topicList when update broadcasts arrive, and every request uses the
 * "CircleActivity" tag so onDestroy can cancel them together.
 */
package cn.norvibex.snowonline.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.TopicListAdapter;
import cn.norvibex.snowonline.adapters.TopicNewsAllAdapter;
import cn.norvibex.snowonline.beans.GatherCircleDetailBean;
import cn.norvibex.snowonline.beans.GatherCircleNewsListBean;
import cn.norvibex.snowonline.beans.TopicListBean;
import cn.norvibex.snowonline.common.BaseFragmentActivity;
import cn.norvibex.snowonline.http.HttpPartyHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.ImageLoaderHelper;
import cn.norvibex.snowonline.utils.UIHelper;
import cn.norvibex.snowonline.widgets.JUJUPopWindow;
import cn.norvibex.snowonline.widgets.ListViewForScrollView;
import cn.norvibex.snowonline.widgets.RoundImageView;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshBase;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import com.google.gson.Gson;
import com.http.okhttp.OkHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CircleActivity extends BaseFragmentActivity {
    @BindView(R.id.hather_circle_left_button)
    ImageView hatherCircleLeftButton;
    @BindView(R.id.hather_circle_right_button)
    ImageView hatherCircleRightButton;
    @BindView(R.id.activiy_gather_circle_zuijintextview)
    TextView activiyGatherCircleZuijintextview;
    @BindView(R.id.activiy_gather_circle_zuijin_View)
    View activiyGatherCircleZuijinView;
    @BindView(R.id.activiy_gather_circle_zuixinlayout)
    RelativeLayout activiyGatherCircleZuixinlayout;
    @BindView(R.id.activiy_gather_circle_hottextview)
    TextView activiyGatherCircleHottextview;
    @BindView(R.id.sactiviy_gather_circle_hot_View)
    View sactiviyGatherCircleHotView;
    @BindView(R.id.activiy_gather_circle_hotlayout)
    RelativeLayout activiyGatherCircleHotlayout;
    @BindView(R.id.activiy_gather_circle_jinghuatview)
    TextView activiyGatherCircleJinghuatview;
    @BindView(R.id.activiy_gather_circle_jinghua_View)
    View activiyGatherCircleJinghuaView;
    @BindView(R.id.activiy_gather_circle_jinghualayout)
    RelativeLayout activiyGatherCircleJinghualayout;
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;
    @BindView(R.id.party_iv)
    ImageView partyImageView;

    /**
     * The inner ListView of pullToRefreshListView, taken in initHeader. The header, footer and
     * adapter are attached to it, not to the wrapper.
     */
    ListView listView;
    TopicListAdapter adapter;

    /**
     * Zero-based page of topics last requested. loadMore advances it before sending a request, and
     * a failed load-more request steps it back.
     */
    int pageIndex = 0;
    /**
     * Backing list handed to the adapter. It is mutated in place and never reassigned, so the
     * adapter keeps the same instance, and each change must be followed by notifyDataSetChanged.
     */
    ArrayList<TopicListBean.ItemListBean> topicList = new ArrayList<>();

    /**
     * Filter flags sent with every topic request. The tab clicks set at most one of them to 1 and
     * the other to 0.
     */
    int essenceFilter = 0;
    int hotFilter = 0;

    DisplayImageOptions imageOptions;

    /**
     * Read in initHeader from the "circleId" intent extra, which defaults to 0 when it is absent.
     */
    private Long circleId;

    /**
     * Linear search by topic id. Returns the index of the first match, or -1 when topicList is
     * empty or no topic matches.
     */
    private int indexOfTopic(long topicId) {
        if (topicList.size() > 0) {
            for (int i = 0; i < topicList.size(); i++) {
                if (topicList.get(i).getId() == topicId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Toggle state of the header news list. It is false while at most three items are shown and
     * flips on each successful expand request.
     */
    boolean showingAllNews = false;
    private RefreshDataBroadcastReceiver refreshReceiver = null;

    /**
     * Created lazily on the first party_iv click and then reused.
     */
    private JUJUPopWindow morePopWindow = null;
    /**
     * Stays null until the getGroup request succeeds. onClick checks it before calling
     * showMoreWindow, which dereferences it.
     */
    GatherCircleDetailBean circleDetail = null;

    /**
     * With more than three items it returns a new list holding items 0 to 2. Otherwise it returns
     * the same list object: for example, 5 items give a new 3-item list, while 2 items give back
     * the input itself.
     */
    private ArrayList<GatherCircleNewsListBean.ItemListBean> limitToThree(ArrayList<GatherCircleNewsListBean.ItemListBean> sourcelist) {
        if (sourcelist.size() > 3) {
            ArrayList<GatherCircleNewsListBean.ItemListBean> tempList = new ArrayList<>();
            tempList.add(sourcelist.get(0));
            tempList.add(sourcelist.get(1));
            tempList.add(sourcelist.get(2));
            return tempList;
        } else {
            return sourcelist;
        }
    }

    /**
     * Handles CIRCLE_ACTIVITY_UPDATE_DATA_ACTION broadcasts. updateType 104 reloads the first page
     * as a pull-down refresh. Any other type finds the topic by its "topicId" extra and adjusts
     * one counter in place.
     */
    private class RefreshDataBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            int updateType = intent.getIntExtra("updateType", -1);
            if (updateType == 104) {
                loadTopics(-1, 0, essenceFilter, hotFilter);
            } else {
                long topicId = intent.getLongExtra("topicId", -1);
                int updateTopicIndex = indexOfTopic(topicId);
                // Updates for topics that are not currently loaded are dropped. Types other than
                // 100 to 102 leave the item unchanged but still notify the adapter.
                if (updateTopicIndex > -1 && updateTopicIndex < topicList.size()) {
                    switch (updateType) {
                        case 100:
                            topicList.get(updateTopicIndex).setForwardCount(topicList.get(updateTopicIndex).getForwardCount() + 1);
                            break;
                        case 101:
                            topicList.get(updateTopicIndex).setCommentCount(topicList.get(updateTopicIndex).getCommentCount() + 1);
                            break;
                        case 102:
                            // updateValue becomes the new praise flag. A value of 0 decrements the
                            // count, clamped at zero (3 becomes 2, 0 stays 0). A value of 1
                            // increments it. Any other value, including the -1 default, changes
                            // only the flag.
                            int isPraised = intent.getIntExtra("updateValue", -1);
                            topicList.get(updateTopicIndex).setIsPraise(isPraised);

                            if (isPraised == 0) {
                                if (topicList.get(updateTopicIndex).getPraiseCount() - 1 < 0) {
                                    topicList.get(updateTopicIndex).setPraiseCount(0);
                                } else {
                                    topicList.get(updateTopicIndex).setPraiseCount(topicList.get(updateTopicIndex).getPraiseCount() - 1);
                                }
                            } else if (isPraised == 1) {
                                topicList.get(updateTopicIndex).setPraiseCount(topicList.get(updateTopicIndex).getPraiseCount() + 1);
                            }
                            break;
                    }

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Ends the refresh indicator that matches the load: -1 ends the pull-down indicator and 1 ends
     * the pull-up one. An initial load (0) has no indicator, so nothing happens for it.
     */
    private void onRefreshComplete(int loadType) {
        switch (loadType) {
            case -1:
                pullToRefreshListView.onPullDownRefreshComplete();
                break;
            case 1:
                pullToRefreshListView.onPullUpRefreshComplete();
                break;
        }
    }

    /**
     * The pop window is built once, with the circle's id and name as they are at that moment. The
     * caller must make sure circleDetail is not null.
     */
    private void showMoreWindow(View v) {
        if (morePopWindow == null) {
            morePopWindow = new JUJUPopWindow("CircleActivity", circleDetail.getId(), circleDetail.getName(), CircleActivity.this);
            morePopWindow.init();
        }
        morePopWindow.showMoreWindow(v, 0x64);
    }

    /**
     * Prepares the list's header and footer and starts the circle detail request. The header is
     * added hidden and is shown only by a successful loadTopics, so it stays hidden while the
     * initial load fails or comes back empty.
     */
    private void initHeader() {
        activiyGatherCircleZuijintextview.setSelected(true);

        listView = pullToRefreshListView.getRefreshableView();
        UIHelper.setupListView(CircleActivity.this, listView, 0);
        // Inflated without a parent so it can be passed to addHeaderView further down.
        headerView = LayoutInflater.from(CircleActivity.this).inflate(R.layout.adapter_party_detail_header, null);

        TextView titleView = (TextView) headerView.findViewById(R.id.title_tv);
        TextView tagView = (TextView) headerView.findViewById(R.id.tag_tv);
        RoundImageView groupImageView = (RoundImageView) headerView.findViewById(R.id.party_icon_iv);
        // Inflated here but added to the list only by loadTopics, when a page returns fewer than
        // 10 topics.
        footerView = LayoutInflater.from(CircleActivity.this).inflate(R.layout.adapter_error, null);

        // Must be set before bindCircleHeader and initAdapter run, because both send circleId in
        // their requests.
        circleId = getIntent().getLongExtra("circleId", 0);

        HttpPartyHelper.getInstance().getGroup("CircleActivity", CircleActivity.this, circleId, new HttpUICallback() {
            @Override
            public void dataEmpty(int code) {

            }

            @Override
            public void success(String result, int code) {
                // Title, tag and image are filled in asynchronously. dataEmpty, failure and
                // exception leave them blank and circleDetail null, which keeps the party_iv
                // button from doing anything.
                circleDetail = new Gson().fromJson(result, GatherCircleDetailBean.class);

                titleView.setText(circleDetail.getName());
                tagView.setText(circleDetail.getTag());
                ImageLoader.getInstance().displayImage(circleDetail.getGroupImg(), groupImageView, imageOptions);
            }

            @Override
            public void failure(int httpcode, String message, String error) {

            }

            @Override
            public void exception(String exception) {

            }

            // As in every request callback in this class, an emergency response opens
            // EmergencyActivity with the code and message as extras.
            @Override
            public void emergency(String code, String message) {
                Intent intent = new Intent(CircleActivity.this, EmergencyActivity.class);
                intent.putExtra("emergencyCode", code);

                intent.putExtra("emergencyMessage", message);
                startActivity(intent);
            }
        });

        // Wires the header's news list and starts its request before the header is attached to the
        // list.
        bindCircleHeader(headerView, circleId);
        listView.addHeaderView(headerView);
        headerView.setVisibility(View.GONE);
    }

    View headerView = null;
    View footerView = null;

    /**
     * Needs listView, which initHeader sets. The first load uses loadType 0, so it is the only one
     * that shows the progress dialog.
     */
    private void initAdapter() {
        adapter = new TopicListAdapter("CircleActivity", topicList, CircleActivity.this);
        listView.setAdapter(adapter);

        loadTopics(0, pageIndex, essenceFilter, hotFilter);
    }

    /**
     * Registered at runtime, so updates are received only between the end of onCreate and
     * onDestroy.
     */
    private void registerRefreshReceiver() {
        refreshReceiver = new RefreshDataBroadcastReceiver();
        IntentFilter filter = new IntentFilter("CIRCLE_ACTIVITY_UPDATE_DATA_ACTION");
        this.registerReceiver(refreshReceiver, filter);
    }

    private void unregisterRefreshReceiver() {
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
    }

    /**
     * The order matters: bind must come before initHeader, which uses the bound fields, and
     * initHeader must come before initAdapter, which uses listView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gather_circle);
        ButterKnife.bind(this);

        imageOptions = ImageLoaderHelper.getDisplayOptions(R.drawable.tonpager);

        initHeader();
        initAdapter();

        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadTopics(-1, 0, essenceFilter, hotFilter);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });

        registerRefreshReceiver();
    }

    @Override
    protected void onDestroy() {
        // Cancels the requests sent with this tag, which include the topic, detail and news
        // requests.
        OkHttpUtils.getInstance().cancel("CircleActivity");
        super.onDestroy();
        unregisterRefreshReceiver();
    }

    /**
     * Requests the next page only when some topics are loaded. With an empty list it just closes
     * the pull-up indicator. For example, pageIndex 0 with 10 topics loaded becomes 1, and page 1
     * is then requested.
     */
    public void loadMore() {
        if (topicList != null && topicList.size() > 0) {
            pageIndex++;
            loadTopics(1, pageIndex, essenceFilter, hotFilter);
        } else {
            onRefreshComplete(1);
        }
    }

    // loadType: 0 initial load, -1 pull-down refresh, 1 load more
    public void loadTopics(final int loadType, int pageIndex, int essenceFilter, int hotFilter) {
        if (loadType == 0) {
            showProgress(CircleActivity.this);
        }

        HttpPartyHelper.getInstance().getTopicList("CircleActivity", CircleActivity.this, pageIndex, 10, circleId, essenceFilter, hotFilter, new HttpUICallback() {
            @Override
            public void dataEmpty(int code) {
                if (loadType == 0) {
                    dismissProgress();
                    showErrorView(listView);
                }
                onRefreshComplete(loadType);
            }

            @Override
            public void success(String result, int code) {
                if (loadType == 0) {
                    dismissProgress();
                }
                // The header becomes visible on the first successful topic load of any kind.
                if (headerView != null) {
                    headerView.setVisibility(View.VISIBLE);
                }

                dismissErrorView();
                TopicListBean topicListBean = new Gson().fromJson(result, TopicListBean.class);
                // When the bean or its item list is null, topicList is left untouched, but the
                // indicator is still completed below.
                if (topicListBean != null && topicListBean.getItem_list() != null) {
                    switch (loadType) {
                        // A pull-down refresh replaces the whole list and copies the requested
                        // page back into the field (every caller passes 0). A full page of 10
                        // removes the footer.
                        case -1:
                            topicList.removeAll(topicList);
                            topicList.addAll(topicListBean.getItem_list());
                            CircleActivity.this.pageIndex = pageIndex;
                            if (topicListBean.getItem_list().size() == 10) {
                                listView.removeFooterView(footerView);
                            }
                            break;

                        // For load more, a page shorter than 10 is treated as the last page and
                        // the footer is added. An empty page also shows a toast.
                        case 1:
                            if (topicListBean.getItem_list().isEmpty()) {
                                Toast.makeText(CircleActivity.this, "没有更多话题", Toast.LENGTH_SHORT).show();
                            }
                            if (topicListBean.getItem_list().size() < 10) {
                                listView.addFooterView(footerView);
                            }

                            topicList.addAll(topicListBean.getItem_list());
                            break;

                        // An initial load appends to the list, which is empty at that point. A
                        // short page adds the footer.
                        default:
                            topicList.addAll(topicListBean.getItem_list());
                            if (topicListBean.getItem_list().size() < 10) {
                                listView.addFooterView(footerView);
                            }
                            break;
                    }

                    adapter.notifyDataSetChanged();

                    // The size of the returned page lets the list widget decide whether further
                    // pages may follow.
                    pullToRefreshListView.setNeedLoadMore(topicListBean.getItem_list().size());
                }
                onRefreshComplete(loadType);
            }

            @Override
            public void failure(int httpcode, String message, String error) {
                // Undoes loadMore's increment when this request still owns the page. For example,
                // pageIndex 1 becomes 2 in loadMore; if page 2 fails while the field is still 2,
                // it drops back to 1 so the next pull-up asks for page 2 again.
                if (loadType == 1 && CircleActivity.this.pageIndex == pageIndex) {
                    CircleActivity.this.pageIndex--;
                }
                // A failed initial load shows the error view in place of the list. A failed
                // refresh or load more keeps the current rows.
                if (loadType == 0) {
                    dismissProgress();
                    showErrorView(listView);
                }

                onRefreshComplete(loadType);
            }

            @Override
            public void exception(String exception) {
                if (loadType == 1 && CircleActivity.this.pageIndex == pageIndex) {
                    CircleActivity.this.pageIndex--;
                }
                if (loadType == 0) {
                    dismissProgress();
                    showErrorView(listView);
                }

                onRefreshComplete(loadType);
            }

            // Rolls the page back the same way but shows no error view, because the app moves on
            // to EmergencyActivity.
            @Override
            public void emergency(String code, String message) {
                if (loadType == 1 && CircleActivity.this.pageIndex == pageIndex) {
                    CircleActivity.this.pageIndex--;
                }
                if (loadType == 0) {
                    dismissProgress();
                }
                onRefreshComplete(loadType);
                Intent intent = new Intent(CircleActivity.this, EmergencyActivity.class);
                intent.putExtra("emergencyCode", code);

                intent.putExtra("emergencyMessage", message);
                startActivity(intent);
            }
        });
    }

    /**
     * The left button closes the screen. Each tab selects its own label, shows its own indicator
     * view, resets the page to 0, sets the filters and reloads as a pull-down refresh, so the new
     * results replace the old list. party_iv responds only once the circle details have loaded.
     */
    @OnClick({R.id.hather_circle_left_button, R.id.activiy_gather_circle_zuixinlayout, R.id.activiy_gather_circle_hotlayout, R.id.activiy_gather_circle_jinghualayout, R.id.party_iv, R.id.hather_circle_right_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hather_circle_left_button:
                finish();
                break;
            case R.id.activiy_gather_circle_zuixinlayout:
                activiyGatherCircleZuijintextview.setSelected(true);
                activiyGatherCircleHottextview.setSelected(false);
                activiyGatherCircleJinghuatview.setSelected(false);

                activiyGatherCircleZuijinView.setVisibility(View.VISIBLE);
                sactiviyGatherCircleHotView.setVisibility(View.GONE);
                activiyGatherCircleJinghuaView.setVisibility(View.GONE);

                // The -1 branch of loadTopics also copies the page parameter back into this field
                // on success.
                pageIndex = 0;
                essenceFilter = 0;
                hotFilter = 0;
                loadTopics(-1, pageIndex, essenceFilter, hotFilter);
                break;
            case R.id.activiy_gather_circle_hotlayout:
                activiyGatherCircleZuijintextview.setSelected(false);
                activiyGatherCircleHottextview.setSelected(true);
                activiyGatherCircleJinghuatview.setSelected(false);

                activiyGatherCircleZuijinView.setVisibility(View.GONE);
                sactiviyGatherCircleHotView.setVisibility(View.VISIBLE);
                activiyGatherCircleJinghuaView.setVisibility(View.GONE);

                pageIndex = 0;
                essenceFilter = 0;
                hotFilter = 1;
                loadTopics(-1, pageIndex, essenceFilter, hotFilter);
                break;
            case R.id.activiy_gather_circle_jinghualayout:
                activiyGatherCircleZuijintextview.setSelected(false);
                activiyGatherCircleHottextview.setSelected(false);
                activiyGatherCircleJinghuatview.setSelected(true);
                activiyGatherCircleZuijinView.setVisibility(View.GONE);
                sactiviyGatherCircleHotView.setVisibility(View.GONE);
                activiyGatherCircleJinghuaView.setVisibility(View.VISIBLE);

                pageIndex = 0;
                essenceFilter = 1;
                hotFilter = 0;

                loadTopics(-1, pageIndex, essenceFilter, hotFilter);
                break;
            case R.id.party_iv:
                if (circleDetail != null) {
                    showMoreWindow(view);
                }
                break;
        }
    }

    /**
     * The initial request asks for the first 4 news items and shows at most three; a fourth item
     * reveals the expand control. Each expand click fetches the full news list again and switches
     * between showing all of it and showing the first three.
     */
    public void bindCircleHeader(View convertView, final Long CircleId) {
        final ListViewForScrollView mListView = (ListViewForScrollView) convertView.findViewById(R.id.listview);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on rows past the end of the current newsList are ignored.
                if (position <= (newsList.size() - 1)) {
                    Intent intent = new Intent(CircleActivity.this, WebViewActivity.class);
                    intent.putExtra("type", 1000);
                    intent.putExtra("url", newsList.get(position).getUrl());
                    intent.putExtra("shareTitle", newsList.get(position).getTitle());
                    intent.putExtra("sharePic", "");
                    startActivity(intent);
                }
            }
        });

        final View loadingView = convertView.findViewById(R.id.loading_layout);

        final RelativeLayout expandLayout = (RelativeLayout) convertView.findViewById(R.id.expand_layout);

        final TextView titleView = (TextView) convertView.findViewById(R.id.expand_tv);
        final ImageView groupImageView = (ImageView) convertView.findViewById(R.id.groupimg_iv);

        expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HttpPartyHelper.getInstance().getGroupNewsList("CircleActivity", CircleActivity.this, CircleId, new HttpUICallback() {
                    @Override
                    public void dataEmpty(int code) {

                    }

                    @Override
                    public void success(String result, int code) {
                        GatherCircleNewsListBean newsList = new Gson().fromJson(result, GatherCircleNewsListBean.class);

                        // The toggle happens only on success, so a failed request leaves the state
                        // and label as they were. An empty response still flips the label but
                        // keeps the previous adapter.
                        if (showingAllNews) {
                            showingAllNews = false;
                            titleView.setText("查看更多");
                            groupImageView.setImageResource(R.drawable.expand);

                            if (newsList.getItem_list() != null && newsList.getItem_list().size() > 0) {
                                // The local newsList shadows the field. Assigning
                                // CircleActivity.this.newsList updates the list that the item
                                // click listener reads.
                                CircleActivity.this.newsList = limitToThree(newsList.getItem_list());
                                TopicNewsAllAdapter mAdapter = new TopicNewsAllAdapter(CircleActivity.this.newsList, CircleActivity.this);
                                mListView.setAdapter(mAdapter);
                            }
                        } else {
                            showingAllNews = true;
                            titleView.setText("收起");
                            groupImageView.setImageResource(R.drawable.up);

                            if (newsList.getItem_list() != null && newsList.getItem_list().size() > 0) {
                                CircleActivity.this.newsList = newsList.getItem_list();
                                TopicNewsAllAdapter mAdapter = new TopicNewsAllAdapter(CircleActivity.this.newsList, CircleActivity.this);
                                mListView.setAdapter(mAdapter);
                            }
                        }
                    }

                    @Override
                    public void failure(int httpcode, String message, String error) {

                    }

                    @Override
                    public void exception(String exception) {

                    }

                    @Override
                    public void emergency(String code, String message) {
                        Intent intent = new Intent(CircleActivity.this, EmergencyActivity.class);
                        intent.putExtra("emergencyCode", code);

                        intent.putExtra("emergencyMessage", message);
                        startActivity(intent);
                    }
                });
            }
        });

        HttpPartyHelper.getInstance().getGroupNewsPage("CircleActivity", CircleActivity.this, 0, 4, CircleId, new HttpUICallback() {
            @Override
            public void dataEmpty(int code) {

            }

            @Override
            public void success(String result, int code) {
                GatherCircleNewsListBean newsList = new Gson().fromJson(result, GatherCircleNewsListBean.class);
                if (newsList.getItem_list() != null && newsList.getItem_list().size() > 0) {
                    CircleActivity.this.newsList = limitToThree(newsList.getItem_list());
                    TopicNewsAllAdapter mAdapter = new TopicNewsAllAdapter(CircleActivity.this.newsList, CircleActivity.this);
                    mListView.setAdapter(mAdapter);

                    // Since 4 items were requested, more than three means the circle has more
                    // news, so the loading and expand views are shown.
                    if (newsList.getItem_list().size() > 3) {
                        loadingView.setVisibility(View.VISIBLE);
                        expandLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void failure(int httpcode, String message, String error) {

            }

            @Override
            public void exception(String exception) {

            }

            @Override
            public void emergency(String code, String message) {
                Intent intent = new Intent(CircleActivity.this, EmergencyActivity.class);
                intent.putExtra("emergencyCode", code);

                intent.putExtra("emergencyMessage", message);
                startActivity(intent);
            }
        });
    }

    /**
     * Rows currently shown in the header's news list. Each successful news request replaces it
     * with a new list rather than changing it in place.
     */
    ArrayList<GatherCircleNewsListBean.ItemListBean> newsList = new ArrayList<>();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
