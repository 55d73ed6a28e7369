/*
 * Address management screen. onCreate reads "isFromFillIndent", builds the views and calls
 * loadAddresses(0), which shows a loading dialog and asks HttpMallHelper for the postal address
 * list. MemberAddressManageActivity$1 then fills addresses; when nothing comes back it shows the
 * empty layout and an add-address dialog. A pull-down and each later resume reload in mode -1,
 * which replaces the list. Requests are tagged with the class's simple name, and onDestroy cancels
 * that tag.
 */
package cn.norvibex.snowonline.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.UserAddressManagerAdapter;
import cn.norvibex.snowonline.beans.UserAddressManagerBean;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.http.HttpMallHelper;
import cn.norvibex.snowonline.utils.UIHelper;
import cn.norvibex.snowonline.widgets.TextDialog;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import com.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class MemberAddressManageActivity extends BaseActivity {
    PullToRefreshListView refreshView;
    LinearLayout emptyLayout;
    ListView listView;
    UserAddressManagerAdapter adapter;
    /**
     * The callback changes this list in place and then calls notifyDataSetChanged on the adapter
     * that initViews built from it.
     */
    ArrayList<UserAddressManagerBean.RowsBean> addresses = new ArrayList<>();
    /**
     * Read from the "isFromFillIndent" extra; when true, tapping a row returns that address to the
     * caller.
     */
    boolean fromFillIndent = false;
    /**
     * Stays false until the first onResume, which follows onCreate's own load, so that first
     * resume sends no second request.
     */
    private boolean hasResumed = false;
    /**
     * Holds the most recent no-address dialog so that its confirm handler can dismiss it.
     */
    TextDialog dialog;

    private void initTitleBar() {
        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.title_pane_member_address);
        ImageView left = (ImageView) titleBar.findViewById(R.id.left);
        left.setOnClickListener(new MemberAddressManageActivity$2(this));
        TextView content = (TextView) titleBar.findViewById(R.id.content);
        content.setText("地址管理");
        TextView tvRight = (TextView) titleBar.findViewById(R.id.right);
        tvRight.setText("添加");
        tvRight.setOnClickListener(new MemberAddressManageActivity$3(this));
    }

    /**
     * 加载地址
     *
     * @param mode -1:刷新;1:加载  0:加载提示框
     */
    private void loadAddresses(final int mode) {
        // Only mode 0 shows a dialog; the refresh modes rely on the pull-to-refresh header or
        // footer instead.
        if (mode == 0) {
            showLoadingDialog(this);
        }

        HttpMallHelper.getInstance().getPostalAddressList(MemberAddressManageActivity.class.getSimpleName(), this,
                new MemberAddressManageActivity$1(this, mode));
    }

    private void initViews() {
        initTitleBar();
        emptyLayout = (LinearLayout) findViewById(R.id.no_content);
        refreshView = (PullToRefreshListView) findViewById(R.id.address_list);
        // The adapter and item clicks go to this inner ListView, while the refresh listener goes
        // to the wrapping PullToRefreshListView.
        listView = refreshView.getRefreshableView();
        UIHelper.setupListView(this, listView, 0);
        // With pull loading off, the pull-up gesture never starts a mode-1 load.
        refreshView.setPullLoadEnabled(false);
        adapter = new UserAddressManagerAdapter(addresses, this);
        listView.setAdapter(adapter);
        refreshView.setOnRefreshListener(new MemberAddressManageActivity$4(this));
        listView.setOnItemClickListener(new MemberAddressManageActivity$5(this));
    }

    private void finishRefresh(final int mode) {
        // Mode 0 matches no case, because a first load has no refresh indicator to close.
        switch (mode) {
            // 刷新
            case -1:
                refreshView.onPullDownRefreshComplete();
                break;
            // 加载更多
            case 1:
                refreshView.onPullUpRefreshComplete();
                break;
        }
    }

    // Lets the separate listener classes reach the private methods
    static void finishRefreshFor(MemberAddressManageActivity activity, int mode) {
        activity.finishRefresh(mode);
    }

    /**
     * Public, unlike finishRefreshFor; MemberAddressManageActivity$4 uses it to start a refresh.
     */
    public static void loadAddressesFor(MemberAddressManageActivity activity, int mode) {
        activity.loadAddresses(mode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_address_manage);
        // 接受来自填写订单页的意图
        fromFillIndent = getIntent().getBooleanExtra("isFromFillIndent", false);
        // Must come before loadAddresses, because the callback uses adapter, refreshView,
        // emptyLayout and listView.
        initViews();
        loadAddresses(0);
    }

    @Override
    protected void onDestroy() {
        // This tag must match the first argument passed to getPostalAddressList.
        OkHttpUtils.getInstance().cancelTag(MemberAddressManageActivity.class.getSimpleName());
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For example, onCreate loads with mode 0 and the first onResume only sets the flag.
        // Returning from AddMemberAddressActivity calls onResume again, which reloads in mode -1.
        if (hasResumed) {
            loadAddresses(-1);
        }
        hasResumed = true;
    }
}
