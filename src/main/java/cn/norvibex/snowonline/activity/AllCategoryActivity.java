/*
 * Shows every category in a grid, using two requests in a row. The "CATALOG_LIST" request returns
 * a page data id. That id, with the current city code from LocationHelper, fetches the page
 * details. The first region's list becomes both the adapter data and the categories field that the
 * grid's click handler indexes into. onCreate wires the title bar and grid before starting the
 * load, and onDestroy cancels the "AllCategoryActivity" tag that both requests pass.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.CategoryGridAdapter;
import cn.norvibex.snowonline.beans.PageDataIdBean;
import cn.norvibex.snowonline.beans.PageDetailInfoBean;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.http.HttpMallHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.HomeHelper;
import cn.norvibex.snowonline.utils.LocationHelper;

import com.google.gson.Gson;
import com.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class AllCategoryActivity extends BaseActivity {

    private RelativeLayout titleLayout;
    private ImageView backButton;
    private TextView titleText;
    CategoryGridAdapter categoryAdapter;
    /**
     * Filled only by the second request's success callback. It is the same list given to the
     * adapter, so click positions line up with its entries.
     */
    ArrayList<PageDetailInfoBean.DataBean.RegionBean.AListBean> categories;
    GridView categoryGrid;

    private void loadCategories() {

        // The loading dialog covers only the first request. It is dismissed in each of its
        // callbacks, and the second request runs without one.
        showLoadingDialog(this);
        HttpMallHelper.getInstance().getPageDataId("AllCategoryActivity", this, "CATALOG_LIST", new HttpUICallback() {
            @Override
            public void dataEmpty(int ret) {
                dismissLoadingDialog();
            }
            @Override
            public void emergency(String errorCode, String msg) {
                dismissLoadingDialog();
                Intent intent = new Intent(AllCategoryActivity.this, EmergencyActivity.class);
                intent.putExtra("emergencyCode", errorCode);
                intent.putExtra("emergencyMessage", msg);
                startActivity(intent);
            }
            @Override
            public void exception(String msg) {
                dismissLoadingDialog();
            }
            @Override
            public void failure(int code, String msg, String jsonString) {
                dismissLoadingDialog();
            }
            @Override
            public void success(String response, int ret) {
                dismissLoadingDialog();
                if(response!=null){
                    Gson gson=new Gson();
                    PageDataIdBean bean=gson.fromJson(response,PageDataIdBean.class);
                    if(bean!=null){
                        // Goes on only when the parsed success field equals the string "true". Any
                        // other value ends the load with the grid left empty.
                        if(bean.getSuccess().equals("true")){
                            // The page id from the first response and the city code are the inputs
                            // to the detail request. The category list therefore depends on the
                            // user's current city.
                            HttpMallHelper.getInstance().getPageDetailInfo("AllCategoryActivity", AllCategoryActivity.this, bean.getPageDataId(), LocationHelper.getInstance().getCityCode(),new HttpUICallback() {
                                @Override
                                public void dataEmpty(int ret) {
                                }
                                @Override
                                public void emergency(String errorCode, String msg) {
                                    Intent intent = new Intent(AllCategoryActivity.this, EmergencyActivity.class);
                                    intent.putExtra("emergencyCode", errorCode);
                                    intent.putExtra("emergencyMessage", msg);
                                    startActivity(intent);
                                }
                                @Override
                                public void exception(String msg) {
                                }
                                @Override
                                public void failure(int code, String msg, String jsonString) {
                                }
                                @Override
                                public void success(String response, int ret) {
                                    if(response!=null){
                                        Gson gson=new Gson();
                                        PageDetailInfoBean bean=gson.fromJson(response,PageDetailInfoBean.class);
                                        // Only the first region of the page is used. Any later
                                        // regions in the response are ignored.
                                        categories=bean.getData().getRegion().get(0).getAList();
                                        categoryAdapter = new CategoryGridAdapter(categories);
                                        // Replaces the adapter on each successful load rather than
                                        // updating an existing one.
                                        categoryGrid.setAdapter(categoryAdapter);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Must run before loadCategories, because the detail success callback calls setAdapter on
     * categoryGrid.
     */
    private void setupGridView() {
        categoryGrid = (GridView) findViewById(R.id.my_grid);
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // open the target configured for the clicked category
                HomeHelper.openTarget(AllCategoryActivity.this,categories.get(position).getOpenType(),categories.get(position).getOpenId(),categories.get(position).getWord(),categories.get(position).getPic());
            }
        });
    }

    /**
     * Keeps the title views in fields, though they are used only within this method.
     */
    private void setupTitleBar() {
        titleLayout = (RelativeLayout) findViewById(R.id.all_category_title);
        backButton = (ImageView) titleLayout.findViewById(R.id.title_back_iv);
        titleText = (TextView) titleLayout.findViewById(R.id.title_tv);
        titleText.setText("全部分类");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_category);
        setupTitleBar();
        setupGridView();

        loadCategories();
    }

    @Override
    protected void onDestroy() {
        OkHttpUtils.getInstance().cancelTag("AllCategoryActivity");
        super.onDestroy();
    }
}
