/*
 * Runs the party screen: a pull-to-refresh list of topics fetched ten per page, under a header
 * with up to five circle tiles and a sixth tile that opens the full circle list. onActivityCreated
 * builds the title bar and the list with its header, starts the first topic and circle requests,
 * and then registers a broadcast receiver that edits or reloads the data. Each topic request
 * carries a type that sets its behaviour: 0 is the first load, with a loading dialog and an error
 * view, -1 is a pull-down that replaces the list, and 1 is a pull-up that appends the next page.
 * The topics list is shared with the adapter and the receiver, and each change to it is followed
 * by notifyDataSetChanged. Both kinds of request are tagged "PartyFragment" and are cancelled in
 * onDestroyView.
 */
package cn.norvibex.snowonline.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.activity.CircleActivity;
import cn.norvibex.snowonline.activity.CircleListActivity;
import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.adapters.TopicListAdapter;
import cn.norvibex.snowonline.beans.GatherCircleListBean;
import cn.norvibex.snowonline.beans.TopicListBean;
import cn.norvibex.snowonline.common.BaseFragment;
import cn.norvibex.snowonline.http.HttpPartyHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.ImageLoaderHelper;
import cn.norvibex.snowonline.utils.UIHelper;
import cn.norvibex.snowonline.widgets.RoundImageView;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshBase;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import com.google.gson.Gson;
import com.http.okhttp.OkHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PartyFragment extends BaseFragment {

    RelativeLayout sixthCircleLayout;
    RelativeLayout row1Layout;
    RelativeLayout row2Layout;
    RelativeLayout row3Layout;
    DisplayImageOptions imageOptions;
    PullToRefreshListView refreshListView;
    ListView listView;
    TopicListAdapter adapter;
    RelativeLayout topicsLayout;
    RelativeLayout circle1Layout;
    RoundImageView circle1Image;
    TextView circle1Name;
    TextView circle1Count;
    RelativeLayout circle2Layout;
    RoundImageView circle2Image;
    TextView circle2Name;
    TextView circle2Count;
    RelativeLayout circle3Layout;
    RoundImageView circle3Image;
    TextView circle3Name;
    TextView circle3Count;
    RelativeLayout circle4Layout;
    RoundImageView circle4Image;
    TextView circle4Name;
    TextView circle4Count;
    RelativeLayout circle5Layout;
    RoundImageView circle5Image;
    TextView circle5Name;
    TextView circle5Count;
    /**
     * Last requested topic page, counted from 0. loadMore advances it before asking, a failed
     * pull-up steps it back, and a successful pull-down sets it to the page it loaded.
     */
    int pageIndex = 0;
    /**
     * Handed to TopicListAdapter when the adapter is built, and edited in place by loadTopics and
     * by RefreshDataBroadcastReceiver.
     */
    ArrayList<TopicListBean.ItemListBean> topics = new ArrayList<>();
    /**
     * Circles from the latest successful loadCircles, in tile order; the tile click handlers index
     * into it when tapped.
     */
    ArrayList<GatherCircleListBean.ItemListBean> circles = new ArrayList<>();
    /**
     * Null until initListAndHeader inflates it; loadTopics checks for null before making it
     * visible.
     */
    View headerView = null;
    /**
     * Non-null only while registered, so a second unregister call does nothing.
     */
    private RefreshDataBroadcastReceiver refreshReceiver = null;

    /**
     * Linear search that returns the position of the first topic with this id, or -1 when the id
     * is absent or the list is empty; for ids [7, 9, 9] and id 9 it returns 1.
     */
    int findTopicIndex(long id) {
        int repeat = -1;

        if (topics.size() > 0) {
            for (int i = 0; i < topics.size(); i++) {
                if (topics.get(i).getId() == id) {
                    return i;
                }
            }
        }

        return repeat;
    }

    /**
     * Stops the animation that matches the request type: 1 ends the pull-up, -1 ends the
     * pull-down, and 0 (the first load) has no animation, so it falls through.
     */
    private void finishRefresh(int type) {
        switch (type) {
            case 1:
                refreshListView.onPullUpRefreshComplete();
                break;

            case -1:
                refreshListView.onPullDownRefreshComplete();
                break;
        }
    }

    /**
     * Installs the pull handlers first, then requests the first topic page as type 0 with the
     * loading dialog, and the circles next to it.
     */
    private void loadInitialData() {
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads the circles too, and asks for page 0 as a replacement list;
                // paging goes back to page 0 only when that list arrives.
                loadCircles();

                loadTopics(-1, 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }

        });

        // pageIndex is still 0 here, so this fetches the first page.
        loadTopics(0, pageIndex);
        loadCircles();
    }

    /**
     * Finds the list, inflates the header (five circle tiles, the sixth tile, three rows and the
     * topics caption), wires the tile clicks, then attaches the header and the adapter.
     */
    private void initListAndHeader() {
        //list view
        refreshListView = (PullToRefreshListView) getView().findViewById(R.id.topic_pull_refresh_list);
        listView = refreshListView.getRefreshableView();
        UIHelper.setupListView(getActivity(), listView, 0);

        //list view header view
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.topic_group_layout, null);

        // The five tiles share one child layout with the same ids, so each tile's avatar, name and
        // badge are looked up inside that tile rather than in the whole header.
        circle1Layout = (RelativeLayout) headerView.findViewById(R.id.party_circle_first_layout);
        circle1Image = (RoundImageView) circle1Layout.findViewById(R.id.topic_circle_avatar);
        circle1Name = (TextView) circle1Layout.findViewById(R.id.topic_circle_name);
        circle1Count = (TextView) circle1Layout.findViewById(R.id.topic_circle_count);

        circle2Layout = (RelativeLayout) headerView.findViewById(R.id.party_circle_second_layout);
        circle2Image = (RoundImageView) circle2Layout.findViewById(R.id.topic_circle_avatar);
        circle2Name = (TextView) circle2Layout.findViewById(R.id.topic_circle_name);
        circle2Count = (TextView) circle2Layout.findViewById(R.id.topic_circle_count);

        circle3Layout = (RelativeLayout) headerView.findViewById(R.id.party_circle_third_layout);
        circle3Image = (RoundImageView) circle3Layout.findViewById(R.id.topic_circle_avatar);
        circle3Name = (TextView) circle3Layout.findViewById(R.id.topic_circle_name);
        circle3Count = (TextView) circle3Layout.findViewById(R.id.topic_circle_count);

        circle4Layout = (RelativeLayout) headerView.findViewById(R.id.party_circle_fourth_layout);
        circle4Image = (RoundImageView) circle4Layout.findViewById(R.id.topic_circle_avatar);
        circle4Name = (TextView) circle4Layout.findViewById(R.id.topic_circle_name);
        circle4Count = (TextView) circle4Layout.findViewById(R.id.topic_circle_count);

        circle5Layout = (RelativeLayout) headerView.findViewById(R.id.party_circle_fifth_layout);
        circle5Image = (RoundImageView) circle5Layout.findViewById(R.id.topic_circle_avatar);
        circle5Name = (TextView) circle5Layout.findViewById(R.id.topic_circle_name);
        circle5Count = (TextView) circle5Layout.findViewById(R.id.topic_circle_count);

        sixthCircleLayout = (RelativeLayout) headerView.findViewById(R.id.party_circle_sixth_layout);

        row1Layout = (RelativeLayout) headerView.findViewById(R.id.party_circle_row1);
        row2Layout = (RelativeLayout) headerView.findViewById(R.id.party_circle_row2);
        row3Layout = (RelativeLayout) headerView.findViewById(R.id.party_circle_row3);

        topicsLayout = (RelativeLayout) headerView.findViewById(R.id.party_involve_in_topics_layout);

        // Each tile reads the circle at its own position from circles at tap time, so the mapping
        // follows the latest loadCircles result; loadCircles makes a tile visible only when that
        // position exists.
        circle1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CircleActivity.class);
                intent.putExtra("circleId", circles.get(0).getId());
                startActivity(intent);
            }
        });

        circle2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CircleActivity.class);
                intent.putExtra("circleId", circles.get(1).getId());
                startActivity(intent);
            }
        });

        circle3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CircleActivity.class);
                intent.putExtra("circleId", circles.get(2).getId());
                startActivity(intent);
            }
        });

        circle4Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CircleActivity.class);
                intent.putExtra("circleId", circles.get(3).getId());
                startActivity(intent);
            }
        });

        circle5Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CircleActivity.class);
                intent.putExtra("circleId", circles.get(4).getId());
                startActivity(intent);
            }
        });

        // The sixth tile opens the list of all circles instead of a single circle, so it needs no
        // circle id.
        sixthCircleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CircleListActivity.class);
                getActivity().startActivity(intent);
            }
        });

        //list view adapter
        adapter = new TopicListAdapter("PartyFragment", topics, getActivity());
        // The header is added before setAdapter, as older ListView versions require.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);

        // Stays hidden until a topic request succeeds, so a failed first load shows only the error
        // view.
        headerView.setVisibility(View.GONE);
    }

    private void initTitleBar() {
        RelativeLayout titleLayout = (RelativeLayout) getView().findViewById(R.id.party_title_layout);

        ImageView moreButton = (ImageView) titleLayout.findViewById(R.id.party_more);
        moreButton.setVisibility(View.GONE);

        TextView title = (TextView) titleLayout.findViewById(R.id.party_title);
        title.setText("聚聚");
    }

    /**
     * 注册刷新话题的广播接收机
     */
    private void registerRefreshReceiver() {
        // Registered on the hosting activity, so it has to be unregistered through the activity,
        // which onDestroyView does.
        refreshReceiver = new RefreshDataBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter("PARTY_FRAGMENT_UPDATE_DATA_ACTION");
        getActivity().registerReceiver(refreshReceiver, filter);
    }

    /**
     * 注销刷新话题的广播接收机
     */
    private void unregisterRefreshReceiver() {
        if (refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
    }

    /**
     * 从服务器加载话题
     */
    public void loadTopics(final int requestType, int pageIndex) {
        // Requests ten topics of the given page. The parameter pageIndex shadows the field, so
        // PartyFragment.this.pageIndex is the shared page counter and the bare name is the page
        // this request asked for.
        final Context context = getActivity();

        if(requestType == 0) {
            showLoadingDialog(context);
        }

        long publishDivisionTime = -1;
        int requestModel = 1;
        int userId = 0;

        HttpPartyHelper.getInstance().getTopicList("PartyFragment", context, pageIndex, 10, publishDivisionTime, requestModel, userId, new HttpUICallback() {
            @Override
            public void exception(String errorDetail) {
                // Steps the counter back only if it still names the failed page; if a later
                // loadMore or pull-down has moved it, it is left alone. Example: loadMore sets 3,
                // page 3 fails, the counter returns to 2, and the next pull-up asks for 3 again.
                if (requestType == 1 && PartyFragment.this.pageIndex == pageIndex) {
                    PartyFragment.this.pageIndex--;
                }
                if (requestType == 0) {
                    dismissLoadingDialog();
                    showErrorView(listView);
                }

                finishRefresh(requestType);
            }

            @Override
            public void failure(int code, String msg, String errorDetail) {
                if (requestType == 1 && PartyFragment.this.pageIndex == pageIndex) {
                    PartyFragment.this.pageIndex--;
                }
                if (requestType == 0) {
                    dismissLoadingDialog();
                    showErrorView(listView);
                }

                finishRefresh(requestType);
            }

            @Override
            public void dataEmpty(int code) {
                // Only the first load reacts visibly here; for pull requests this just stops the
                // animation.
                if (requestType == 0) {
                    dismissLoadingDialog();
                    showErrorView(listView);
                }

                finishRefresh(requestType);
            }

            // The emergency code and message go to EmergencyActivity whatever the request type,
            // and the refresh is finished here too.
            @Override
            public void emergency(String code, String errorDetail) {
                if (requestType == 1 && PartyFragment.this.pageIndex == pageIndex) {
                    PartyFragment.this.pageIndex--;
                }
                if (requestType == 0) {
                    dismissLoadingDialog();
                }
                finishRefresh(requestType);
                Intent intent = new Intent(getActivity(), EmergencyActivity.class);
                intent.putExtra("emergencyCode", code);
                intent.putExtra("emergencyMessage", errorDetail);
                getActivity().startActivity(intent);
            }

            @Override
            public void success(String responseBody, int code) {
                if (requestType == 0) {
                    dismissLoadingDialog();
                }

                // The header appears on any successful reply, whatever the request type.
                if(headerView != null) {
                    headerView.setVisibility(View.VISIBLE);
                }

                // Clears an error view left by an earlier failed first load.
                dismissErrorView();

                TopicListBean responseObj = new Gson().fromJson(responseBody, TopicListBean.class);

                // A null parse result or a missing item_list stops the refresh and leaves the list
                // as it was.
                if (responseObj == null || responseObj.getItem_list() == null) {
                    finishRefresh(requestType);
                    return;
                }

                // The topics caption is shown only here, once a reply carries items; nothing here
                // hides it again.
                if(!responseObj.getItem_list().isEmpty()) {
                    topicsLayout.setVisibility(View.VISIBLE);
                }

                switch (requestType) {
                    case -1:
                        // Empties the list in place by removing it from itself, so the adapter
                        // keeps the same list object. Then page 0 fills it and the counter is
                        // reset to that page.
                        topics.removeAll(topics);
                        topics.addAll(responseObj.getItem_list());
                        PartyFragment.this.pageIndex = pageIndex;
                        break;

                    case 1:
                        // An empty page still counts as loaded: the counter stays advanced and the
                        // toast says there are no more topics.
                        if (responseObj.getItem_list().isEmpty()) {
                            Toast.makeText(getActivity(), "没有更多话题", Toast.LENGTH_SHORT).show();
                        }
                        topics.addAll(responseObj.getItem_list());
                        break;

                    default:
                        topics.addAll(responseObj.getItem_list());
                        break;
                }

                adapter.notifyDataSetChanged();

                // Passes the size of this reply's page, not the size of the whole list.
                refreshListView.setNeedLoadMore(responseObj.getItem_list().size());

                // Finishing last stops the animation only after the list and adapter are updated.
                finishRefresh(requestType);
            }
        });
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // The page number moves forward only when some topics are already loaded; with none, the
        // pull-up animation just stops. A failed page is stepped back in its callback.
        if (topics != null && topics.size() > 0) {
            pageIndex++;
            loadTopics(1, pageIndex);
        } else {
            finishRefresh(1);
        }
    }

    /**
     * 加载圈子，聚圈1-6
     */
    public void loadCircles() {
        // Requests the circles with circleId 0 and a count of 6. Exceptions, failures and empty
        // replies are ignored, so the tiles shown before stay as they were; an emergency opens
        // EmergencyActivity.
        final Context context = getActivity();
        int circleId = 0;

        HttpPartyHelper.getInstance().getGroupList("PartyFragment", context, circleId, 6, new HttpUICallback() {
            @Override
            public void exception(String errorDetail) {

            }

            @Override
            public void failure(int code, String msg, String errorDetail) {

            }

            @Override
            public void dataEmpty(int code) {

            }

            @Override
            public void emergency(String code, String errorDetail) {
                Intent intent = new Intent(getActivity(), EmergencyActivity.class);
                intent.putExtra("emergencyCode", code);
                intent.putExtra("emergencyMessage", errorDetail);
                getActivity().startActivity(intent);
            }

            @Override
            public void success(String responseBody, int code) {
                // A null body is ignored in the same way as a failure.
                if (responseBody != null) {
                    GatherCircleListBean responseObj = new Gson().fromJson(responseBody, GatherCircleListBean.class);
                    if (responseObj == null || responseObj.getItem_list() == null) {
                        return;
                    }
                    // Replaced in place, so the click handlers, which read this list, see the new
                    // order.
                    if (!circles.isEmpty()) {
                        circles.removeAll(circles);
                    }
                    circles.addAll(responseObj.getItem_list());

                    // Everything is hidden first and then revealed by count, so a reply shorter
                    // than the last one leaves no stale tiles or rows.
                    row1Layout.setVisibility(View.GONE);
                    row2Layout.setVisibility(View.GONE);
                    row3Layout.setVisibility(View.GONE);

                    circle1Layout.setVisibility(View.GONE);
                    circle2Layout.setVisibility(View.GONE);
                    circle3Layout.setVisibility(View.GONE);
                    circle4Layout.setVisibility(View.GONE);
                    circle5Layout.setVisibility(View.GONE);
                    sixthCircleLayout.setVisibility(View.GONE);

                    int size = circles.size();

                    // Rows hold the tiles in pairs: row 1 appears with tile 1, row 2 with tile 3
                    // and row 3 with tile 5. A badge count of 0 hides the badge, 1 to 99 shows the
                    // number on the arc background, and anything above 99 shows "99+" on the
                    // rectangle, so 150 gives "99+".
                    if(size > 0) {
                        row1Layout.setVisibility(View.VISIBLE);
                        circle1Layout.setVisibility(View.VISIBLE);

                        ImageLoader.getInstance().displayImage(circles.get(0).getGroupImg(), circle1Image, imageOptions);
                        circle1Name.setText(circles.get(0).getName());

                        if(circles.get(0).getTopiccount() > 0) {
                            circle1Count.setVisibility(View.VISIBLE);
                            if(circles.get(0).getTopiccount() > 99) {
                                circle1Count.setText("99+");
                                circle1Count.setBackgroundResource(R.drawable.circle_indicator_rectangle);
                            } else {
                                circle1Count.setText(String.valueOf(circles.get(0).getTopiccount()));
                                circle1Count.setBackgroundResource(R.drawable.circle_indicator_arc);
                            }
                        } else {
                            circle1Count.setVisibility(View.GONE);
                        }
                    }

                    if(size > 1) {
                        circle2Layout.setVisibility(View.VISIBLE);

                        ImageLoader.getInstance().displayImage(circles.get(1).getGroupImg(), circle2Image, imageOptions);
                        circle2Name.setText(circles.get(1).getName());

                        if(circles.get(1).getTopiccount() > 0) {
                            circle2Count.setVisibility(View.VISIBLE);
                            if(circles.get(1).getTopiccount() > 99) {
                                circle2Count.setText("99+");
                                circle2Count.setBackgroundResource(R.drawable.circle_indicator_rectangle);
                            } else {
                                circle2Count.setText(String.valueOf(circles.get(1).getTopiccount()));
                                circle2Count.setBackgroundResource(R.drawable.circle_indicator_arc);
                            }
                        } else {
                            circle2Count.setVisibility(View.GONE);
                        }
                    }

                    if(size > 2) {
                        row2Layout.setVisibility(View.VISIBLE);
                        circle3Layout.setVisibility(View.VISIBLE);

                        ImageLoader.getInstance().displayImage(circles.get(2).getGroupImg(), circle3Image, imageOptions);
                        circle3Name.setText(circles.get(2).getName());

                        if(circles.get(2).getTopiccount() > 0) {
                            circle3Count.setVisibility(View.VISIBLE);
                            if(circles.get(2).getTopiccount() > 99) {
                                circle3Count.setText("99+");
                                circle3Count.setBackgroundResource(R.drawable.circle_indicator_rectangle);
                            } else {
                                circle3Count.setText(String.valueOf(circles.get(2).getTopiccount()));
                                circle3Count.setBackgroundResource(R.drawable.circle_indicator_arc);
                            }
                        } else {
                            circle3Count.setVisibility(View.GONE);
                        }
                    }

                    if(size > 3) {
                        circle4Layout.setVisibility(View.VISIBLE);

                        ImageLoader.getInstance().displayImage(circles.get(3).getGroupImg(), circle4Image, imageOptions);
                        circle4Name.setText(circles.get(3).getName());

                        if(circles.get(3).getTopiccount() > 0) {
                            circle4Count.setVisibility(View.VISIBLE);
                            if(circles.get(3).getTopiccount() > 99) {
                                circle4Count.setText("99+");
                                circle4Count.setBackgroundResource(R.drawable.circle_indicator_rectangle);
                            } else {
                                circle4Count.setText(String.valueOf(circles.get(3).getTopiccount()));
                                circle4Count.setBackgroundResource(R.drawable.circle_indicator_arc);
                            }
                        } else {
                            circle4Count.setVisibility(View.GONE);
                        }
                    }

                    if(size > 4) {
                        row3Layout.setVisibility(View.VISIBLE);
                        circle5Layout.setVisibility(View.VISIBLE);

                        ImageLoader.getInstance().displayImage(circles.get(4).getGroupImg(), circle5Image, imageOptions);
                        circle5Name.setText(circles.get(4).getName());
                        circle5Count.setText(String.valueOf(circles.get(4).getTopiccount()));

                        if(circles.get(4).getTopiccount() > 0) {
                            circle5Count.setVisibility(View.VISIBLE);
                            if(circles.get(4).getTopiccount() > 99) {
                                circle5Count.setText("99+");
                                circle5Count.setBackgroundResource(R.drawable.circle_indicator_rectangle);
                            } else {
                                circle5Count.setText(String.valueOf(circles.get(4).getTopiccount()));
                                circle5Count.setBackgroundResource(R.drawable.circle_indicator_arc);
                            }
                        } else {
                            circle5Count.setVisibility(View.GONE);
                        }
                    }

                    // A sixth circle only reveals the sixth tile; that circle's name and image are
                    // not shown.
                    if(size > 5) {
                        sixthCircleLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Built before the loads start, because loadCircles uses it for every avatar it displays.
        imageOptions = ImageLoaderHelper.getDisplayOptions(R.drawable.icon_default_image);

        initTitleBar();
        // Must run before loadInitialData, which sets the listener on refreshListView and triggers
        // callbacks that use the header views.
        initListAndHeader();
        loadInitialData();
        registerRefreshReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; onActivityCreated then finds the views
        // through getView().
        View view = inflater.inflate(R.layout.fragment_party, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels pending requests carrying the tag that both HttpPartyHelper calls use, before
        // the views are torn down.
        OkHttpUtils.getInstance().cancelTag("PartyFragment");

        super.onDestroyView();
        // Matches registerRefreshReceiver in onActivityCreated; the null check in that method
        // makes a repeated call do nothing.
        unregisterRefreshReceiver();
    }

}
