/*
 * Shows one topic with its comments in a pull-to-refresh list whose header holds the topic itself.
 * onCreate binds views, reads topicId, builds the header, sends the detail and first comment
 * requests, and registers for refresh broadcasts. Comment replies merge into the comments list
 * using pageIndex, filterType and a refreshType code. The detail reply fills topicDetail and
 * praiseState, which the share, praise and menu actions use. Requests tagged with the class name
 * are cancelled in onDestroy.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.TopicCommentListAdapter;
import cn.norvibex.snowonline.beans.TopicCommentListBean;
import cn.norvibex.snowonline.beans.TopicDetailBean;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.http.HttpPartyHelper;
import cn.norvibex.snowonline.utils.ImageLoaderHelper;
import cn.norvibex.snowonline.utils.PicturePreviewIntent;
import cn.norvibex.snowonline.utils.UIHelper;
import cn.norvibex.snowonline.utils.UiUtils;
import cn.norvibex.snowonline.widgets.CircleImageView;
import cn.norvibex.snowonline.widgets.EditDialog;
import cn.norvibex.snowonline.widgets.GridViewForScrollView;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import com.http.okhttp.OkHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class TopicDetailActivity extends BaseActivity {
    @BindView(R.id.pull_refresh_scrollview)
    PullToRefreshListView pullToRefreshScrollView;
    @BindView(R.id.zan_layout)
    RelativeLayout zanLayout;

    @BindView(R.id.repeat_layout)
    RelativeLayout repeatLayout;
    @BindView(R.id.share_layout)
    LinearLayout shareLayout;
    @BindView(R.id.zan_tv)
    TextView zanTv;
    @BindView(R.id.zan_image)
    ImageView zanimage;
    @BindView(R.id.scrollTotop_image)
    ImageView scrollToTopImageView;

    /**
     * Comes from the topicId extra, with 0 as the default; while it is 0 or below, loadTopicDetail
     * sends nothing.
     */
    private long topicId = 0;
    /**
     * 0 when the user has not praised the topic and 1 when they have. It is set by the detail
     * reply and by the praise handlers, and onClick reads it to choose which handler to send.
     */
    int praiseState;
    /**
     * The same list object is handed to the comment adapter; reply handlers change it in place and
     * then notify the adapter.
     */
    ArrayList<TopicCommentListBean.ItemListBean> comments = new ArrayList<>();
    /**
     * Zero-based index of the comment page last requested. A reload of the first page sets it back
     * to 0 once that page replaces the list; a filter switch also resets it before the request.
     */
    int pageIndex = 0;
    /**
     * Empty for all comments and "1" while the filter is on; it is sent with every comment
     * request.
     */
    String filterType = "";

    TopicDetailBean topicDetail = null;
    /**
     * Non-null only while the report dialog is open; the submit handler dismisses the dialog and
     * clears this field.
     */
    EditDialog reportDialog = null;

    ListView listView;
    CircleImageView avatarView;

    TextView userNameView;
    TextView createTimeView;
    TextView groupNameView;
    TextView contentView;
    GridViewForScrollView imageGrid;
    LinearLayout commentsLayout;
    ImageView filterIcon;
    private TextView filterLabel;
    TopicCommentListAdapter commentAdapter;
    ImageView menuButton;

    private TopicDetailActivity$RefreshCommentBroadcastReceiver refreshReceiver = null;
    private int pendingAction = 0;

    DisplayImageOptions avatarOptions;

    /**
     * Inflated in initListView, and footerView is one of its children. The header stays hidden
     * until a comment page loads.
     */
    View headerView = null;
    View footerView = null;

    // -1 ends a pull-down refresh, 1 ends a load of the next page
    private void finishRefresh(int pendingAction) {
        switch (pendingAction) {
            case 1:
                pullToRefreshScrollView.onPullUpRefreshComplete();
                break;
            case -1:
                pullToRefreshScrollView.onPullDownRefreshComplete();
                break;
            // The first load (refreshType 0) started with no pull gesture, so there is nothing to
            // end.
            default:
                break;
        }

    }

    // Lets the comment list callback end the refresh state
    static void completeRefresh(TopicDetailActivity activity, int refreshType) {
        activity.finishRefresh(refreshType);
    }

    private void showPicturePreview(ArrayList<String> uriList, int index) {
        final PicturePreviewIntent picturePreviewIntent = new PicturePreviewIntent(this);

        picturePreviewIntent.setCurrentItem(index);
        picturePreviewIntent.setPictureList(uriList);
        startActivity(picturePreviewIntent);

    }

    // Lets the image grid listener open the preview
    static void openPicturePreview(TopicDetailActivity activity, ArrayList<String> uriList, int index) {
        activity.showPicturePreview(uriList, index);
    }

    private void initListView() {
        // The pull-to-refresh widget wraps a ListView; the header, scroll listener and adapter all
        // go on that inner list.
        listView = pullToRefreshScrollView.getRefreshableView();

        UIHelper.setupListView(this, listView, 0);

        listView.setOnScrollListener(new TopicDetailActivity$1(this));

        pullToRefreshScrollView.setOnRefreshListener(new TopicDetailActivity$2(this));

        headerView = LayoutInflater.from(this).inflate(R.layout.listview_party_detail_header, null);

        avatarView = (CircleImageView) headerView.findViewById(R.id.avatar_image);
        userNameView = (TextView) headerView.findViewById(R.id.username_text);
        createTimeView = (TextView) headerView.findViewById(R.id.create_time_text);
        groupNameView = (TextView) headerView.findViewById(R.id.group_name_text);
        contentView = (TextView) headerView.findViewById(R.id.content_text);
        commentsLayout = (LinearLayout) headerView.findViewById(R.id.comments_container);
        filterIcon = (ImageView) headerView.findViewById(R.id.filter_image);
        filterLabel = (TextView) headerView.findViewById(R.id.filter_text);
        // headerClickListener is a field initializer, so it is already set when onCreate reaches
        // this line. A tap on either the icon or the label toggles the filter.
        filterIcon.setOnClickListener(headerClickListener);
        filterLabel.setOnClickListener(headerClickListener);

        imageGrid = (GridViewForScrollView) headerView.findViewById(R.id.images_grid);

        imageGrid.setOnItemClickListener(new TopicDetailActivity$3(this));

        footerView = headerView.findViewById(R.id.party_comments_footer);

        // The header is added before initAdapter calls setAdapter, an order that older Android
        // versions require.
        listView.addHeaderView(headerView);

        // The detail reply does not show the header; only a successful comment page makes it
        // visible.
        headerView.setVisibility(View.GONE);

        loadTopicDetail();
        initAdapter();
    }

    private void initTitleBar() {
        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.live_detail_header_title_layout);

        ImageView navButton = (ImageView) titleBar.findViewById(R.id.title_bar_nav_image);

        navButton.setOnClickListener(new TopicDetailActivity$7(this));

        TextView titleText = (TextView) titleBar.findViewById(R.id.title_bar_title_text);

        titleText.setText("话题");

        menuButton = (ImageView) titleBar.findViewById(R.id.title_bar_icon_image);

        menuButton.setImageResource(R.drawable.title_bar_add_menu_button_icon);

        // Kept hidden until the detail reply parses a topic, because showMenu reads topicDetail
        // without checking it.
        menuButton.setVisibility(View.GONE);

        menuButton.setOnClickListener(new TopicDetailActivity$8(this));
    }

    // Toggles the comment filter and reloads the first page
    private View.OnClickListener headerClickListener = new TopicDetailActivity$4(this);

    private void registerRefreshReceiver() {
        refreshReceiver = new TopicDetailActivity$RefreshCommentBroadcastReceiver(this);

        IntentFilter filter = new IntentFilter("PARTY_DETAIL_UPDATE_DATA_ACTION");

        registerReceiver(refreshReceiver, filter);

    }

    private void unregisterRefreshReceiver() {
        // The guard keeps a second call, or a call made before registration, from making
        // unregisterReceiver throw.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);

            refreshReceiver = null;
        }

    }

    public void loadNextPage() {
        // A next page is requested only when at least one comment is loaded; otherwise the pull-up
        // indicator is simply stopped.
        if (comments != null && comments.size() > 0) {
            // Raised before sending, and the reply handler lowers it again on failure. For
            // example, with page 0 loaded, this asks for page 1.
            pageIndex++;
            loadComments(pageIndex, 1);
        } else {
            // 如果数据为空，直接提示完成刷新
            finishRefresh(1);
        }
    }

    /**
     * The pageIndex parameter shadows the field and is only sent; updating the field is left to
     * callers and the reply handler. refreshType travels to the reply handler, where 0 also opens
     * the loading dialog.
     */
    public void loadComments(int pageIndex, final int refreshType) {
        if (refreshType == 0) {
            showLoadingDialog(this);
        }

        // Tagged with the class name so that onDestroy's cancelTag stops the request if the screen
        // closes first.
        HttpPartyHelper.getInstance().getCommentList("TopicDetailActivity", this, pageIndex,
                10, topicId, filterType, new TopicDetailActivity$5(this, refreshType));
    }

    public void initAdapter() {
        // Runs after listView is set in initListView, and gets the same comments list that the
        // reply handler fills.
        commentAdapter = new TopicCommentListAdapter("TopicDetailActivity", this, topicId, comments);

        listView.setAdapter(commentAdapter);

        // pageIndex is still 0 here, so this requests the first page with refreshType 0.
        loadComments(pageIndex, 0);
    }

    public void loadTopicDetail() {
        // getLongExtra returns the default 0 when no topicId extra was given, and then no request
        // is sent.
        if (topicId > 0) {
            HttpPartyHelper.getInstance().getTopic("TopicDetailActivity", this, topicId, new TopicDetailActivity$6(this));
        }
    }

    @OnClick({R.id.zan_layout, R.id.repeat_layout, R.id.share_layout, R.id.scrollTotop_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.repeat_layout:

                // Writing a comment requires a login. The comment screen gets the topic id, the
                // update type and this view's name.
                if (BaseApplication.userLoginBean == null) {
                    Intent intent = new Intent(TopicDetailActivity.this, LoginActivity.class);
                    this.startActivity(intent);
                } else {

                    Intent commentIntent = new Intent(TopicDetailActivity.this, WriteTopicCommentActivity.class);

                    commentIntent.putExtra("topicId", topicId);
                    commentIntent.putExtra("updateType", 101);
                    commentIntent.putExtra("updateView", "TopicDetailActivity");

                    // fromView is copied only when it is one of the two known values; any other
                    // value is dropped.
                    if ("CircleActivity".equals(getIntent().getStringExtra("fromView"))) {
                        commentIntent.putExtra("fromView", "CircleActivity");
                    } else if ("PartyFragment".equals(getIntent().getStringExtra("fromView"))) {
                        commentIntent.putExtra("fromView", "PartyFragment");
                    }

                    startActivity(commentIntent);
                    TopicDetailActivity.this.overridePendingTransition(R.anim.up_in, R.anim.hold);

                }


                break;
            case R.id.share_layout:

                // Sharing needs the loaded topic for its content and URL, so a tap before the
                // detail reply does nothing.
                if (topicDetail != null) {
                    Intent shareIntent = new Intent(TopicDetailActivity.this, ShareActivity.class);

                    shareIntent.putExtra("topicId", topicId);
                    shareIntent.putExtra("updateType", 100);
                    shareIntent.putExtra("updateView", "TopicDetailActivity");
                    shareIntent.putExtra("shareType", "all");
                    shareIntent.putExtra("shareTitle", getResources().getString(R.string.default_share_title));
                    shareIntent.putExtra("shareContent", topicDetail.getContent());
                    shareIntent.putExtra("shareUrl", topicDetail.getShareUrl());
                    shareIntent.putExtra("sharePic", "");

                    if ("CircleActivity".equals(getIntent().getStringExtra("fromView"))) {
                        shareIntent.putExtra("fromView", "CircleActivity");
                    } else if ("PartyFragment".equals(getIntent().getStringExtra("fromView"))) {
                        shareIntent.putExtra("fromView", "PartyFragment");
                    }

                    startActivity(shareIntent);
                    TopicDetailActivity.this.overridePendingTransition(R.anim.up_in, R.anim.hold);

                }
                break;
            case R.id.zan_layout:

                // Both praise states send the same praiseTopic request, and only the reply handler
                // differs: $9 marks the topic praised and $10 marks it unpraised. Any other
                // praiseState ignores the tap, and both states require a login.
                if (praiseState == 0) {

                    if (BaseApplication.userLoginBean == null) {
                        Intent intent = new Intent(TopicDetailActivity.this, LoginActivity.class);
                        this.startActivity(intent);
                    } else {
                        HttpPartyHelper.getInstance().praiseTopic("PartyFragment", TopicDetailActivity.this, topicId, new TopicDetailActivity$9(this));
                    }

                } else if (praiseState == 1) {

                    if (BaseApplication.userLoginBean == null) {
                        Intent intent = new Intent(TopicDetailActivity.this, LoginActivity.class);
                        this.startActivity(intent);
                    } else {
                        HttpPartyHelper.getInstance().praiseTopic("PartyFragment", TopicDetailActivity.this, topicId, new TopicDetailActivity$10(this));
                    }
                }


                break;
            case R.id.scrollTotop_image:

                // Jumps to position 0, the header, and hides the button at once instead of waiting
                // for the next scroll callback.
                listView.setSelection(0);

                scrollToTopImageView.setVisibility(View.GONE);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_topic_detail);

        avatarOptions = ImageLoaderHelper.getDisplayOptions(R.drawable.holder_image);

        // Must run before initListView, which reads the bound pullToRefreshScrollView.
        ButterKnife.bind(this);
        initTitleBar();

        // Must be read before initListView, whose detail and comment requests use topicId.
        topicId = getIntent().getLongExtra("topicId", 0);

        initListView();

        registerRefreshReceiver();
    }

    @Override
    protected void onDestroy() {
        // Only requests tagged with the class name are cancelled, so their callbacks do not touch
        // a destroyed activity.
        OkHttpUtils.getInstance().cancelTag("TopicDetailActivity");

        super.onDestroy();

        // Without this the registered receiver outlives the activity and Android reports it as
        // leaked.
        unregisterRefreshReceiver();
    }

    /**
     * Builds the topic menu popup and shows it under the tapped view. Report and block always
     * show, while delete shows only when canDelete is 1. Each button's listener gets the window so
     * it can close the popup before acting. topicDetail must be non-null here.
     */
    public void showMenu(View view) {
        View popupView = LayoutInflater.from(TopicDetailActivity.this).inflate(R.layout.popup_window_topic_menu, null);

        RelativeLayout reportButton = (RelativeLayout) popupView.findViewById(R.id.report_container);

        ImageView reportIcon = (ImageView) popupView.findViewById(R.id.report_image);

        reportIcon.setImageResource(R.drawable.report_icon);

        TextView reportLabel = (TextView) popupView.findViewById(R.id.report_text);

        reportLabel.setText("举报");

        View reportDivider = popupView.findViewById(R.id.report_divider);

        reportDivider.setVisibility(View.VISIBLE);

        RelativeLayout blockButton = (RelativeLayout) popupView.findViewById(R.id.block_container);

        ImageView blockIcon = (ImageView) popupView.findViewById(R.id.block_image);

        blockIcon.setImageResource(R.drawable.block_icon);

        TextView blockLabel = (TextView) popupView.findViewById(R.id.block_text);

        blockLabel.setText("拉黑");

        blockButton.setVisibility(View.VISIBLE);

        View deleteDivider = popupView.findViewById(R.id.delete_divider);

        RelativeLayout deleteButton = (RelativeLayout) popupView.findViewById(R.id.delete_container);

        if (topicDetail.getCanDelete() == 1) {
            deleteDivider.setVisibility(View.VISIBLE);

            ImageView deleteIcon = (ImageView) popupView.findViewById(R.id.delete_image);

            deleteIcon.setImageResource(R.drawable.delete_icon);

            TextView deleteLabel = (TextView) popupView.findViewById(R.id.delete_text);

            deleteLabel.setText("删除");

            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteDivider.setVisibility(View.GONE);

            deleteButton.setVisibility(View.GONE);

        }

        // 140 dp wide, converted to pixels, with the height fitting the content.
        final PopupWindow window = new PopupWindow(popupView, UiUtils
                .dip2px(TopicDetailActivity.this, 140.0F),
                FrameLayout.LayoutParams.WRAP_CONTENT);

        // A background drawable lets outside touches and the back key dismiss the popup on older
        // Android versions.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.setFocusable(true);

        window.showAsDropDown(view);

        reportButton.setOnClickListener(new TopicDetailActivity$11(this, window));

        blockButton.setOnClickListener(new TopicDetailActivity$12(this, window));

        deleteButton.setOnClickListener(new TopicDetailActivity$13(this, window));
    }
}
