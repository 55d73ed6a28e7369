/*
 * Shows a paged list of system messages, lets the user open a message's detail page and mark one
 * or all messages as read. Every fetch goes through loadMessages, whose pageType argument decides
 * three things: whether a blocking loading dialog appears, whether the page replaces or extends
 * the shared messages list, and which pull indicator is stopped afterwards. The adapter reads the
 * same list object, so each change is made in place and followed by notifyDataSetChanged. The
 * field pageIndex tracks the last page requested; load-more advances it first and steps it back if
 * the request does not succeed.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.SystemMessageListAdapter;
import cn.norvibex.snowonline.beans.SystemMessageBean;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.http.HttpMallHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.UIHelper;
import cn.norvibex.snowonline.utils.UiUtils;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshBase;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import com.google.gson.Gson;
import com.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class SystemMessageActivity extends BaseActivity {

    /**
     * The adapter is built on this exact list instance, so it must be cleared and refilled, never
     * reassigned, or the list view would keep showing the old list.
     */
    ArrayList<SystemMessageBean.RowsBean> messages = new ArrayList<>();
    SystemMessageListAdapter adapter;
    ListView listView;
    /**
     * Page numbers start at 1. Every reload sets this back to 1 once its page replaces the list.
     */
    int pageIndex = 1;
    @BindView(R.id.pull_refresh_list_view)
    PullToRefreshListView pullToRefreshListView;


    /**
     * Created on the first tap of the title-bar icon and reused afterwards; until then
     * dismissPopup does nothing.
     */
    private PopupWindow popupWindow = null;
    private ImageView markAllReadIcon = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        ButterKnife.bind(this);
        initTitleBar();
        initListView();
        pullToRefreshListView.setPullLoadEnabled(false);
        // A tap can do two independent things: mark an unread message as read, and open its detail
        // page. The detail page opens at once, without waiting for the read request.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A status of "0" counts as unread. Only a successful server reply flips it to "1"
                // locally. Failure, empty data or an exception leave the item unread, so a later
                // tap retries.
                if (messages.get(position).getMessageReadStatus().equals("0")) {
                    HttpMallHelper.getInstance().setMemberMessageAlreadyRead("SystemMessageActivity", SystemMessageActivity.this, messages.get(position).getMessageId(), new HttpUICallback() {
                        @Override
                        public void success(String json, int code) {
                            messages.get(position).setMessageReadStatus("1");
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void failure(int code, String msg, String detail) {

                        }

                        @Override
                        public void dataEmpty(int code) {

                        }

                        @Override
                        public void exception(String error_msg) {

                        }

                        @Override
                        public void emergency(String emergencyCode, String emergencyMessage) {
                            Intent intent = new Intent(SystemMessageActivity.this, EmergencyActivity.class);
                            intent.putExtra("emergencyCode", emergencyCode);
                            intent.putExtra("emergencyMessage", emergencyMessage);
                            startActivity(intent);
                        }
                    });
                }
                // The detail opens in the web view only when both flags are "1", with detailOpenId
                // sent as the URL.
                if (messages.get(position).getHasDetail().equals("1") && messages.get(position).getDetailOpenType().equals("1")) {
                    Intent intent = new Intent(SystemMessageActivity.this, WebViewActivity.class);
                    intent.putExtra("type", 1009);
                    intent.putExtra("url", messages.get(position).getDetailOpenId());
                    startActivity(intent);
                }
            }
        });
        // Returning false leaves the touch unconsumed, so scrolling and item clicks still work
        // after the popup is dismissed.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopup();
                return false;
            }
        });
        // First load: page 1, ten rows, pageType 0, so the loading dialog is shown.
        loadMessages(pageIndex, 10, 0);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests by the tag string this class passes to every HttpMallHelper
        // call.
        OkHttpUtils.getInstance().cancelTag("SystemMessageActivity");
        super.onDestroy();
    }

    /**
     * Lets onResume skip its first call, since onCreate has already started the initial load.
     */
    private boolean resumed = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (resumed) {
            // Each later return to the screen reloads page 1 as a pull-down refresh, replacing the
            // list and resetting pageIndex to 1.
            loadMessages(1, 10, -1);
        }
        resumed = true;
        dismissPopup();
    }

    private void initListView() {
        listView = pullToRefreshListView.getRefreshableView();
        UIHelper.setupListView(this, listView, 0);
        adapter = new SystemMessageListAdapter(messages, SystemMessageActivity.this);
        listView.setAdapter(adapter);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Refresh always asks for page 1 with ten rows, whatever page the user had
                // reached.
                loadMessages(1, 10, -1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadNextPage();
            }
        });
    }

    private void initTitleBar() {
        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        ImageView back = (ImageView) titleBar.findViewById(R.id.ib_back_icon);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) titleBar.findViewById(R.id.tv_title);
        title.setText("系统消息");
        markAllReadIcon = (ImageView) titleBar.findViewById(R.id.ib_share_icon);
        markAllReadIcon.setImageResource(R.mipmap.marker_menu_icon);
        markAllReadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMarkAllReadPopup(view);
            }
        });
    }

    /**
     * pageType 0 matches neither case, so a first load stops no indicator; no pull gesture started
     * it.
     */
    private void finishRefresh(int pageType) {
        switch (pageType) {
            case -1:
                pullToRefreshListView.onPullDownRefreshComplete();
                break;
            case 1:
                pullToRefreshListView.onPullUpRefreshComplete();
                break;
        }
    }

    final void dismissPopup() {
        if (popupWindow != null &&
                popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Example: with ten messages loaded and pageIndex 1, this sets pageIndex to 2 and requests
     * page 2. With nothing loaded there is no page to continue from, so only the pull-up indicator
     * is stopped.
     */
    public void loadNextPage() {
        if (messages != null && messages.size() > 0) {
            pageIndex = pageIndex + 1;
            loadMessages(pageIndex, 10, 1);
        } else {
            finishRefresh(1);
        }
    }


    // pageType: 0 first load, -1 pull-down refresh, 1 load more
    final void loadMessages(int pageIndex, int pageSize, final int pageType) {
        if (pageType == 0) {
            showLoadingDialog(SystemMessageActivity.this);
        }
        // The same "1" argument is passed to setAllMemberMessageAlreadyRead, so listing and
        // mark-all-read use one category value.
        HttpMallHelper.getInstance().getMemberMessage("SystemMessageActivity", SystemMessageActivity.this, "1", pageIndex, pageSize, new HttpUICallback() {
            @Override
            public void success(String json, int code) {
                if (pageType == 0) {
                    dismissLoadingDialog();
                }
                // Any successful load closes the mark-all-read popup.
                dismissPopup();
                SystemMessageBean systemMessageBean = new Gson().fromJson(json, SystemMessageBean.class);
                try {
                    // If the body parsed to null or has no rows, the list is left untouched, but
                    // the indicator is still stopped and the unread check still runs.
                    if (systemMessageBean != null && systemMessageBean.getRows() != null) {
                        switch (pageType) {
                            case -1:
                                if (messages != null) {
                                    // Cleared in place so the adapter's list reference stays
                                    // valid; the refreshed page then becomes the whole list.
                                    messages.removeAll(messages);
                                }
                                messages.addAll(systemMessageBean.getRows());
                                // Records the page that was just loaded, which is always 1 from
                                // the refresh callers here, so the next load-more asks for page 2.
                                SystemMessageActivity.this.pageIndex = pageIndex;
                                break;
                            case 1:
                                // An empty page on load-more only shows the "no more messages"
                                // toast; pageIndex keeps its advanced value.
                                if (systemMessageBean.getRows().isEmpty()) {
                                    showToast("没有更多消息");
                                }
                                messages.addAll(systemMessageBean.getRows());
                                break;
                            default:
                                messages.addAll(systemMessageBean.getRows());
                                break;
                        }
                        adapter.notifyDataSetChanged();
                        // Passes the number of rows in this page, not the total loaded, to the
                        // list view.
                        pullToRefreshListView.setNeedLoadMore(systemMessageBean.getRows().size());
                    }
                    finishRefresh(pageType);
                    updateUnreadIndicator();
                } catch (Exception e) {
                    finishRefresh(pageType);
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(int code, String msg, String detail) {
                // Only the first load has a dialog to close and swaps in the error view; a failed
                // refresh or load-more keeps the current list.
                if (pageType == 0) {
                    dismissLoadingDialog();
                    SystemMessageActivity.this.showErrorView(listView);
                }
                // Undoes loadNextPage's increment. Example: pageIndex went 1 to 2, the request
                // failed, it returns to 1, and the next pull asks for page 2 again.
                if (pageType == 1) SystemMessageActivity.this.pageIndex--;
                finishRefresh(pageType);
            }

            @Override
            public void dataEmpty(int code) {
                if (pageType == 0) {
                    dismissLoadingDialog();
                }
                if (pageType == 1) SystemMessageActivity.this.pageIndex--;
                finishRefresh(pageType);
            }

            @Override
            public void exception(String error_msg) {
                if (pageType == 0) {
                    dismissLoadingDialog();
                    SystemMessageActivity.this.showErrorView(listView);
                }
                if (pageType == 1) SystemMessageActivity.this.pageIndex--;
                finishRefresh(pageType);
            }

            @Override
            public void emergency(String emergencyCode, String emergencyMessage) {
                // Emergency replies are handled like failures, then the emergency screen is opened
                // with the code and message.
                if (pageType == 1) SystemMessageActivity.this.pageIndex--;
                if (pageType == 0) {
                    dismissLoadingDialog();
                }
                finishRefresh(pageType);
                Intent intent = new Intent(SystemMessageActivity.this, EmergencyActivity.class);
                intent.putExtra("emergencyCode", emergencyCode);
                intent.putExtra("emergencyMessage", emergencyMessage);
                startActivity(intent);
            }
        });
    }

    /**
     * Stops at the first unread message and makes the icon visible. If none is unread, the icon
     * keeps whatever visibility it already had.
     */
    final void updateUnreadIndicator() {
        if (messages != null && messages.size() > 0) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getMessageReadStatus().equals("0")) {
                    markAllReadIcon.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }
    }

    private void showMarkAllReadPopup(View view) {
        // The content view is inflated again on every call, but the popup is built only once, from
        // the view inflated on the first call.
        View contentView = this.getLayoutInflater().inflate(R.layout.web_view_popup_menu_content_view, null);
        ImageView imageView = (ImageView) contentView.findViewById(R.id.icon);
        imageView.setImageResource(R.mipmap.marker_all_read);
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        imageParams.setMargins(UiUtils.dip2px(this, 10), 0, 0, 0);
        imageView.setLayoutParams(imageParams);
        TextView textView = (TextView) contentView.findViewById(R.id.title);
        textView.setText("全部标记已读");

        // 160 by 60 dp. Outside touches and focus are enabled, so taps elsewhere and the back key
        // can close it.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, UiUtils.dip2px(this, 160), UiUtils.dip2px(this, 60));
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }
        // The icon works as a toggle: a second tap while the popup shows closes it instead of
        // showing it again.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Anchored below the icon, shifted 10 dp left and 6 dp up.
            popupWindow.showAsDropDown(view, -UiUtils.dip2px(this, 10), -UiUtils.dip2px(this, 6));
        }

        RelativeLayout markme = (RelativeLayout) contentView.findViewById(R.id.mark_me);
        markme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes and a progress indicator stays up until one of the five
                // callbacks below dismisses it.
                dismissPopup();
                showNormalProgress(SystemMessageActivity.this);
                HttpMallHelper.getInstance().setAllMemberMessageAlreadyRead("SystemMessageActivity", SystemMessageActivity.this, "1", new HttpUICallback() {
                    @Override
                    public void success(String json, int code) {
                        dismissNormalProgress();
                        // Only messages already loaded are flipped to "1" locally. Later pages
                        // come from the server with whatever status it reports.
                        if (messages != null && messages.size() > 0) {
                            for (int i = 0; i < messages.size(); i++) {
                                messages.get(i).setMessageReadStatus("1");
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void failure(int code, String msg, String detail) {
                        dismissNormalProgress();
                        showToast(msg);
                    }

                    @Override
                    public void dataEmpty(int code) {
                        dismissNormalProgress();
                    }

                    @Override
                    public void exception(String error_msg) {
                        dismissNormalProgress();
                        showToast(error_msg);
                    }

                    @Override
                    public void emergency(String emergencyCode, String emergencyMessage) {
                        dismissNormalProgress();
                        Intent intent = new Intent(SystemMessageActivity.this, EmergencyActivity.class);
                        intent.putExtra("emergencyCode", emergencyCode);
                        intent.putExtra("emergencyMessage", emergencyMessage);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * Touches that reach the activity itself, outside any consuming view, also close the popup
     * before the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        dismissPopup();
        return super.onTouchEvent(motionEvent);
    }
}
