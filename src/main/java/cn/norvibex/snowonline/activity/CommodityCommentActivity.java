/*
 * Shows a screen whose ViewPager holds two fragments, titled as not yet commented and already
 * commented. onCreate inflates the layout, binds the annotated views, fills the pager and sets up
 * the title bar. Tapping a tab's label or icon jumps to its page through onClick, and
 * MyOnPageChangeListener shows the icon under the selected tab. Page index 0 or 1 is shared by the
 * fragment list, the title list, onClick and the listener, so all four must keep the same order.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.CommonViewPagerAdapter;
import cn.norvibex.snowonline.fragments.CommentedOrderProductFragment;
import cn.norvibex.snowonline.fragments.UnCommentOrderProductFragment;

import com.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class CommodityCommentActivity extends FragmentActivity {
    private CommonViewPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;
    @BindView(R.id.activiti_myorder_uncomment_tv)
    TextView activitiMyorderUncommentTv;
    @BindView(R.id.activiti_myorder_uncomment_iv)
    ImageView activitiMyorderUncommentIv;
    @BindView(R.id.activiti_myorder_havecomment_tv)
    TextView activitiMyorderHavecommentTv;
    @BindView(R.id.activiti_myorder_havecomment_iv)
    ImageView activitiMyorderHavecommentIv;
    @BindView(R.id.activiti_myorder_viewpager)
    ViewPager activitiMyorderViewpager;
    /**
     * Looks up the back icon and name text inside the title layout rather than the whole window;
     * the back icon finishes the activity after setting result code 10 with an empty Intent, and
     * the gray view is hidden.
     */
    private void initTitleBar(){
        RelativeLayout titleLay = (RelativeLayout) findViewById(R.id.activiti_certify_title_layout);
        ImageView black=(ImageView) titleLay.findViewById(R.id.cmnt_titlebar_back_iv);
        black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                setResult(10,intent);
                finish();
            }
        });
        TextView namme=(TextView) titleLay.findViewById(R.id.cmnt_titlebar_name_tv);
        namme.setText("商品评论");
        ImageView grayV=(ImageView) titleLay.findViewById(R.id.cmnt_titlebar_gray_v);
        grayV.setVisibility(View.GONE);
    }

    /**
     * 初始化viewpager,为viewpager添加布局
     */
    private void initViewPager() {
        // Each fragment's position in this list is its page number: UnCommentOrderProductFragment
        // is page 0 and CommentedOrderProductFragment page 1, matching the titles below and the
        // ids in onClick.
        titles = new ArrayList<String>();
        fragments = new ArrayList<Fragment>();
        fragments.add(new UnCommentOrderProductFragment());
        fragments.add(new CommentedOrderProductFragment());

        titles.add("待评论");
        titles.add("已评论");

        pagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        activitiMyorderViewpager.setAdapter(pagerAdapter);
        activitiMyorderViewpager.setOnPageChangeListener(new MyOnPageChangeListener(CommodityCommentActivity.this));
    }
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        final CommodityCommentActivity activity;

        public MyOnPageChangeListener(CommodityCommentActivity a) {

            activity = a;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /***
         * 这是ViewPager滑动的时候调用
         */
        @Override
        public void onPageSelected(int position) {
            // Position 0 shows only the first tab's icon; any other position, which with two pages
            // means 1, shows only the second's. INVISIBLE keeps the hidden icon's space, so the
            // tab row does not shift.
            switch (position) {
                case 0:
                    activity.activitiMyorderHavecommentIv.setVisibility(View.INVISIBLE);
                    activity.activitiMyorderUncommentIv.setVisibility(View.VISIBLE);
                    break;
                default:
                    activity.activitiMyorderHavecommentIv.setVisibility(View.VISIBLE);
                    activity.activitiMyorderUncommentIv.setVisibility(View.INVISIBLE);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
    @OnClick({R.id.activiti_myorder_uncomment_tv, R.id.activiti_myorder_uncomment_iv, R.id.activiti_myorder_havecomment_tv, R.id.activiti_myorder_havecomment_iv})
    public void onClick(View v){
        // A tab's label and icon lead to the same page, so tapping either part of the first tab
        // selects page 0; if the page actually changes, onPageSelected then updates the icons.
        switch (v.getId()){
            case R.id.activiti_myorder_uncomment_tv:
                activitiMyorderViewpager.setCurrentItem(0);
                break;
            case R.id.activiti_myorder_uncomment_iv:
                activitiMyorderViewpager.setCurrentItem(0);
                break;
            case R.id.activiti_myorder_havecomment_tv:
                activitiMyorderViewpager.setCurrentItem(1);
                break;
            case R.id.activiti_myorder_havecomment_iv:
                activitiMyorderViewpager.setCurrentItem(1);
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycomment);
        // Must follow setContentView, because binding finds the views in the inflated layout, and
        // precede initViewPager, which uses the bound ViewPager.
        ButterKnife.bind(this);
        //初始化viewpager
        initViewPager();
        initTitleBar();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkHttpUtils requests registered under this tag string; requests under any other
        // tag are left running.
        OkHttpUtils.getInstance().cancelTag("CommodityCommentActivity");
    }
}
