/*
 * Lists the user's valid coupons and returns the chosen one to the caller. onCreate binds and
 * wires the views, then reads the buy-now flag and item ids, which choose between the per-item
 * request and the cart request for every load. Each request carries a load type: 0 for the initial
 * load, -1 for pull-down and 1 for load-more. Its callback hands that type to parseCoupons and
 * finishRefresh, which decide whether rows are replaced or appended and which gesture ends.
 */
package cn.norvibex.snowonline.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.UserCouponListAdapter;
import cn.norvibex.snowonline.beans.UserCouPonBean;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.http.HttpIndentHelper;
import cn.norvibex.snowonline.utils.UIHelper;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import com.google.gson.Gson;
import com.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

/**
 * 类描述：选择优惠券界面
 */
public class SelectCouponActivity extends BaseActivity {
    //优惠券列表
    ArrayList<UserCouPonBean.RowsBean> coupons = new ArrayList<>();
    ListView listView;
    private UserCouponListAdapter adapter;
    /**
     * Item ids for the buy-now request, overwritten in onCreate from the launching intent and null
     * when that extra is absent.
     */
    String commitIds="";
    boolean fromBuyNow=false;
    //listview
    @BindView(R.id.pull_to_refresh_list)
    PullToRefreshListView pullToRefreshListView;
    //没有数据是显示的图片
    @BindView(R.id.layout_no_date)
    LinearLayout noDataLayout;
    //请求优惠券列表
    void requestCoupons(final int loadType){
        // Only the initial load (type 0) shows the loading dialog, and the callbacks dismiss it
        // only for that same type.
        if (loadType == 0) {
            showLoadingDialog(this);
        }
        HttpIndentHelper.getInstance().getValidCouponByCart("SelectCouponActivity", this, new SelectCouponActivity$5(this, loadType));
    }

    //按商品ID请求优惠券列表(立即购买)
    void requestCouponsByCommitIds(final int loadType,String commitIDS){
        if (loadType == 0) {
            showLoadingDialog(this);
        }
        HttpIndentHelper.getInstance().getValidCouponForBuyNow("SelectCouponActivity", this,commitIDS, new SelectCouponActivity$4(this, loadType));
    }
    //解析优惠券
    void parseCoupons(String hintMessage, int loadType) {
        UserCouPonBean couPonBean = new Gson().fromJson(hintMessage, UserCouPonBean.class);
        try {
            // With no body or no rows, the list and the empty-state view stay as they were, but
            // the pull gesture is still ended below.
            if (couPonBean == null || couPonBean.getRows() == null) {
            } else {
                switch (loadType) {
                    case -1:
                        if (coupons != null){
                            // Pull-down refresh (-1) empties the list before adding the new rows,
                            // so a refresh replaces coupons rather than duplicating them.
                            coupons.removeAll(coupons);
                        }
                        coupons.addAll(couPonBean.getRows());
                        break;
                    case 1:
                        // A load-more that returns zero rows tells the user there are no more
                        // coupons, and nothing is appended.
                        if (couPonBean.getRows().isEmpty()) {
                            showToast("没有更多优惠券");
                        }
                        coupons.addAll(couPonBean.getRows());
                        break;
                    default:
                        coupons.addAll(couPonBean.getRows());
                        break;
                }
                adapter.notifyDataSetChanged();
                //上拉加载判断是否是最底部没有更多数据了
                pullToRefreshListView.setNeedLoadMore(couPonBean.getRows().size());
                // Empty-state visibility follows the whole list, not this page, so an empty
                // load-more page keeps the earlier rows shown.
                if (coupons.isEmpty()) {
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                }
            }
            // This runs after the rows are handled and again in the handler below, so a pull
            // gesture is ended even when updating the list throws.
            finishRefresh(loadType);
        } catch (Exception e) {
            finishRefresh(loadType);
            e.printStackTrace();
        }
    }


    private void initTitleBar() {
        //titleBar
        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.title_bar_layout_main);
        //返回按钮
        ImageView backImg = (ImageView) titleBar.findViewById(R.id.back_img_icon_title_bar_res);
        backImg.setOnClickListener(new SelectCouponActivity$1(this));
        //标题
        TextView titleName = (TextView) titleBar.findViewById(R.id.title_name_title_bar_res);
        titleName.setText("选择优惠券");
        //隐藏右边的文字按钮
        TextView txtRight = (TextView) titleBar.findViewById(R.id.txt_tittle_bar_right);
        txtRight.setVisibility(View.GONE);

    }
    /**
     * 刷新结束，释放pullwidget
     */
    void finishRefresh(int loadType) {
        // Load type 0 has no pull gesture in progress, so only -1 and 1 end one.
        switch (loadType) {
            case -1:
                pullToRefreshListView.onPullDownRefreshComplete();
                break;
            case 1:
                pullToRefreshListView.onPullUpRefreshComplete();
                break;
            default:
                break;
        }
    }

    private void initView() {
        initTitleBar();
        listView = pullToRefreshListView.getRefreshableView();
        UIHelper.setupListView(this,listView,0);
        pullToRefreshListView.setPullLoadEnabled(false);
        adapter = new UserCouponListAdapter(coupons, this, "unUse");
        listView.setAdapter(adapter);
        pullToRefreshListView.setOnRefreshListener(new SelectCouponActivity$2(this));
        listView.setOnItemClickListener(new SelectCouponActivity$3(this));
    }


    public void loadMore() {
        // With no coupons yet there is nothing to extend, so the pull-up gesture is just ended.
        // Otherwise load type 1 appends the next results.
        if (coupons != null && coupons.size() > 0) {
            if (fromBuyNow){
                requestCouponsByCommitIds(1,commitIds);
            }else {
                requestCoupons(1);
            }
        }else {
            finishRefresh(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons);
        ButterKnife.bind(this);
        initView();
        // The extras are read after initView, but the listeners read fromBuyNow and commitIds only
        // when they fire, so they see these values.
        fromBuyNow = getIntent().getBooleanExtra("isFromBuyNow",false);
        commitIds = getIntent().getStringExtra("commitIDS");
        if (fromBuyNow){
            requestCouponsByCommitIds(0,commitIds);
        }else {
            requestCoupons(0);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels in-flight requests sent with this tag, which both request methods use.
        OkHttpUtils.getInstance().cancelTag("SelectCouponActivity");
        super.onDestroy();
    }
}
