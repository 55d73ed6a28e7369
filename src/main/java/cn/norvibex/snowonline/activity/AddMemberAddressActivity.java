/*
 * Screen where the user enters a receiver's name, phone and detail address, picks a province, city
 * and district from a bottom popup, and then posts the new address. The popup's three lists load
 * in a chain: the province list is fetched when the popup is built, a province click fetches its
 * cities, and a city click fetches its districts. A district click stores the chosen names and ids
 * in shared fields and writes the joined names into the address view. The title bar's save button
 * checks the inputs and sends districtId along with them. Every request carries the class's simple
 * name as its tag, so onDestroy can cancel them all.
 */
package cn.norvibex.snowonline.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.CreateAddressCityListAdapter;
import cn.norvibex.snowonline.adapters.CreateAddressDistrictListAdapter;
import cn.norvibex.snowonline.adapters.CreateAddressProvinceListAdapter;
import cn.norvibex.snowonline.beans.CityBean;
import cn.norvibex.snowonline.beans.DistrictBean;
import cn.norvibex.snowonline.beans.ProvinceBean;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.http.HttpMallHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.UiUtils;

import com.google.gson.Gson;
import com.http.okhttp.OkHttpUtils;

public class AddMemberAddressActivity extends BaseActivity implements PopupWindow.OnDismissListener {

    /**
     * Selection state written by the popup's list callbacks and read by save and togglePopup.
     * provinceName, provinceId and cityName start empty, so the joined address and the provinceId
     * comparison work before any choice is made. cityId, districtId and districtName start null
     * until a city or district is picked.
     */
    String provinceName = "", provinceId = "", cityId, cityName = "", districtId, districtName;
    CreateAddressProvinceListAdapter provinceAdapter;
    CreateAddressCityListAdapter cityAdapter;
    CreateAddressDistrictListAdapter districtAdapter;
    /**
     * Parsed responses are kept so that later list clicks can map a list position back to a row's
     * name and id.
     */
    ProvinceBean provinceBean;
    CityBean cityBean;
    DistrictBean districtBean;
    /**
     * Replaced by a fresh inflation on every togglePopup call; showAddressPopup builds its window
     * around whichever view is current.
     */
    private View popupView;
    /**
     * Kept between openings so that a finished selection can be shown again without reloading.
     * When it is null, the next toggle builds a new popup.
     */
    PopupWindow popupWindow;

    @BindView(R.id.receiver_name_edittext)
    EditText receiverNameEditText;
    @BindView(R.id.receiver_phone_edittext)
    EditText receiverPhoneEditText;
    @BindView(R.id.receiver_postcode_edittext)
    TextView receiverAddressEditText;
    @BindView(R.id.receiver_detail_address_edittext)
    EditText receiverDetailAddressEditText;


    /**
     * Sets up the shared title bar: the back arrow finishes the activity, the centre view gets the
     * title, and the right text view becomes the save button.
     */
    private void initTitleBar() {
        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.common_title_bar);
        ImageView backImageView = (ImageView) titleBar.findViewById(R.id.common_back_imageview);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView center = (TextView) titleBar.findViewById(R.id.common_title_textview);
        center.setText("收货地址");

        TextView right = (TextView) titleBar.findViewById(R.id.common_right_textview);
        right.setText("保存");
        right.setBackgroundResource(R.drawable.address_edit_save_bg);
        right.setTextColor(getResources().getColor(R.color.snow_white));
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four fields must be non-empty. In the shown code the address view is written
                // only by a district click, which also sets districtId.
                if (receiverNameEditText.getText().length() > 0 && receiverPhoneEditText.getText().length() > 0 && receiverAddressEditText.getText().length() > 0 && receiverDetailAddressEditText.getText().length() > 0) {
                    // A phone shorter than 6 characters is rejected: "12345" (5) shows a toast,
                    // while "123456" (6) passes. No other format check is made.
                    if (receiverPhoneEditText.getText().length()<6){
                        showToast("联系电话不合理");
                    }else {
                        // The progress dialog opened here is dismissed in each of the five
                        // callbacks below, so any new callback branch must dismiss it too.
                        showNormalProgress(AddMemberAddressActivity.this);
                        // Tagged with the class's simple name so that onDestroy's cancelTag covers
                        // it. districtId is the only location value sent; the province and city
                        // choices go only into the displayed text.
                        HttpMallHelper.getInstance().addPostalAddress(AddMemberAddressActivity.class.getSimpleName(), AddMemberAddressActivity.this, receiverNameEditText.getText().toString(), districtId, receiverDetailAddressEditText.getText().toString(), receiverPhoneEditText.getText().toString(), "false", new HttpUICallback() {
                            @Override
                            public void dataEmpty(int code) {
                                dismissNormalProgress();
                            }

                            @Override
                            public void emergency(String code, String msg) {
                                // The progress dialog is closed here; this path opens
                                // EmergencyActivity with the server code and message.
                                dismissNormalProgress();
                                Intent intent = new Intent(AddMemberAddressActivity.this, EmergencyActivity.class);
                                intent.putExtra("emergencyCode", code);
                                intent.putExtra("emergencyMessage", msg);
                                startActivity(intent);
                            }

                            @Override
                            public void exception(String error) {
                                dismissNormalProgress();
                                showToast(error);
                            }

                            @Override
                            public void failure(int code, String errMsg, String detail) {
                                dismissNormalProgress();
                                // An empty server message gives no toast, so the user sees only
                                // the dialog close.
                                if (!TextUtils.isEmpty(errMsg)) {
                                    showToast(errMsg);
                                }
                            }

                            @Override
                            public void success(String result, int code) {
                                // On success the screen closes right after the toast.
                                dismissNormalProgress();
                                showToast("添加成功");
                                finish();
                            }
                        });
                    }
                } else {
                    Toast.makeText(AddMemberAddressActivity.this, "请输入完整信息", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind and initTitleBar, because both look up
        // views in the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member_address);
        ButterKnife.bind(this);
        initTitleBar();
        initListeners();
        initData();
    }

    /**
     * 事件监听，主要写按钮的点击监听.
     */
    private void initListeners() {

    }

    private void initData() {

    }

    @Override
    protected void onDestroy() {
        // Cancels the requests tagged with this class's simple name before teardown; the save
        // request and the province, city and district lookups all use that tag.
        OkHttpUtils.getInstance().cancelTag(AddMemberAddressActivity.class.getSimpleName());
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Chooses between hiding, re-showing and rebuilding the popup. A showing window is dismissed.
     * A hidden window with a district already chosen is shown again with its old lists. A hidden
     * window with no district chosen is dropped and rebuilt, which fetches the province list
     * again. With no window yet, one is built.
     */
    final void togglePopup() {
        // Inflated on each call before any branch, so showAddressPopup always builds around a
        // fresh layout.
        popupView = getLayoutInflater().inflate(R.layout.layout_popup_window_auto_location, null, false);

        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                // districtName stays null until a district row is clicked, so it marks whether the
                // old popup holds a finished selection.
                if (!(districtName == null)) {
                    setWindowAlpha(0.5f);
                    popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                } else {
                    popupWindow = null;
                    showAddressPopup();
                }
            }
        } else {
            showAddressPopup();
        }
    }

    /**
     * Builds the focusable bottom popup with province, city and district lists, tab labels and
     * arrows that switch which list is visible, and the chained list requests. In the shown code
     * it is called only from togglePopup, which must inflate popupView first.
     */
    protected void showAddressPopup() {
        // The height is 250 dp converted to pixels for this screen, and the final true makes the
        // window focusable.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                UiUtils.dip2px(AddMemberAddressActivity.this, 250),
                true);

        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        // Dismissal by any route, whether an outside touch, the close button or a district click,
        // runs onDismiss and restores full window alpha.
        popupWindow.setOnDismissListener(this);
        //添加弹出、弹入的动画
        popupWindow.setAnimationStyle(R.style.popWindow_animation_bottom);

        //设置屏幕透明度
        setWindowAlpha(0.5f);

        final ListView province = (ListView) popupView.findViewById(R.id.lv_province);
        final ListView city = (ListView) popupView.findViewById(R.id.lv_city);
        final ListView district = (ListView) popupView.findViewById(R.id.lv_district);

        /*设置顶部选项栏文字点击事件*/
        final TextView provinceTab = (TextView) popupView.findViewById(R.id.tv_province);
        final ImageView provinceArrow = (ImageView) popupView.findViewById(R.id.iv_province);
        final TextView cityTab = (TextView) popupView.findViewById(R.id.tv_city);
        final ImageView cityArrow = (ImageView) popupView.findViewById(R.id.iv_city);
        final TextView districtTab = (TextView) popupView.findViewById(R.id.tv_district);
        final ImageView districtArrow = (ImageView) popupView.findViewById(R.id.iv_district);
        // Each tab and its arrow share identical handlers: the pair highlights its own tab, shows
        // its own arrow and list, and hides the other two. The city and province pairs below
        // follow the same pattern.
        districtTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityTab.setTextColor(getResources().getColor(R.color.casual_grey));
                provinceTab.setTextColor(getResources().getColor(R.color.casual_grey));
                districtTab.setTextColor(getResources().getColor(R.color.common_blue));
                districtArrow.setVisibility(View.VISIBLE);
                provinceArrow.setVisibility(View.INVISIBLE);
                cityArrow.setVisibility(View.INVISIBLE);
                city.setVisibility(View.GONE);
                province.setVisibility(View.GONE);
                district.setVisibility(View.VISIBLE);
            }
        });

        districtArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityTab.setTextColor(getResources().getColor(R.color.casual_grey));
                provinceTab.setTextColor(getResources().getColor(R.color.casual_grey));
                districtTab.setTextColor(getResources().getColor(R.color.common_blue));
                districtArrow.setVisibility(View.VISIBLE);
                provinceArrow.setVisibility(View.INVISIBLE);
                cityArrow.setVisibility(View.INVISIBLE);
                city.setVisibility(View.GONE);
                province.setVisibility(View.GONE);
                district.setVisibility(View.VISIBLE);
            }
        });

        cityTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityTab.setTextColor(getResources().getColor(R.color.common_blue));
                provinceTab.setTextColor(getResources().getColor(R.color.casual_grey));
                districtTab.setTextColor(getResources().getColor(R.color.casual_grey));
                cityArrow.setVisibility(View.VISIBLE);
                districtArrow.setVisibility(View.INVISIBLE);
                provinceArrow.setVisibility(View.INVISIBLE);
                city.setVisibility(View.VISIBLE);
                province.setVisibility(View.GONE);
                district.setVisibility(View.GONE);
            }
        });

        cityArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityTab.setTextColor(getResources().getColor(R.color.common_blue));
                provinceTab.setTextColor(getResources().getColor(R.color.casual_grey));
                districtTab.setTextColor(getResources().getColor(R.color.casual_grey));
                cityArrow.setVisibility(View.VISIBLE);
                districtArrow.setVisibility(View.INVISIBLE);
                provinceArrow.setVisibility(View.INVISIBLE);
                city.setVisibility(View.VISIBLE);
                province.setVisibility(View.GONE);
                district.setVisibility(View.GONE);
            }
        });

        provinceTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityTab.setTextColor(getResources().getColor(R.color.casual_grey));
                provinceTab.setTextColor(getResources().getColor(R.color.common_blue));
                districtTab.setTextColor(getResources().getColor(R.color.casual_grey));
                cityArrow.setVisibility(View.INVISIBLE);
                districtArrow.setVisibility(View.INVISIBLE);
                provinceArrow.setVisibility(View.VISIBLE);
                city.setVisibility(View.GONE);
                province.setVisibility(View.VISIBLE);
                district.setVisibility(View.GONE);
            }
        });

        provinceArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityTab.setTextColor(getResources().getColor(R.color.casual_grey));
                provinceTab.setTextColor(getResources().getColor(R.color.common_blue));
                districtTab.setTextColor(getResources().getColor(R.color.casual_grey));
                cityArrow.setVisibility(View.INVISIBLE);
                districtArrow.setVisibility(View.INVISIBLE);
                provinceArrow.setVisibility(View.VISIBLE);
                city.setVisibility(View.GONE);
                province.setVisibility(View.VISIBLE);
                district.setVisibility(View.GONE);
            }
        });
        ImageView closePopUpWindow = (ImageView) popupView.findViewById(R.id.close_popupwindow);
        closePopUpWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button can be tapped only while the popup shows, so togglePopup takes its
                // dismiss branch here.
                togglePopup();
            }
        });
        //获取省
        HttpMallHelper.getInstance().getProvince(AddMemberAddressActivity.class.getSimpleName(), AddMemberAddressActivity.this, new HttpUICallback() {
            @Override
            public void dataEmpty(int code) {

            }

            @Override
            public void emergency(String code, String msg) {
                // Emergency responses open EmergencyActivity with the code and message; unlike the
                // save request, no progress dialog is open on this path.
                Intent intent = new Intent(AddMemberAddressActivity.this, EmergencyActivity.class);
                intent.putExtra("emergencyCode", code);
                intent.putExtra("emergencyMessage", msg);
                startActivity(intent);
            }

            @Override
            public void exception(String error) {
                showToast(error);
            }

            @Override
            public void failure(int code, String errMsg, String detail) {
                if (!TextUtils.isEmpty(errMsg)) {
                    showToast(errMsg);
                }
            }

            @Override
            public void success(String result, int code) {
                // The bean is kept in a field because later province clicks index into
                // provinceBean.getRows() by list position.
                provinceBean = new Gson().fromJson(result, ProvinceBean.class);
                provinceAdapter = new CreateAddressProvinceListAdapter(provinceBean, 500, "");
                province.setAdapter(provinceAdapter);
                provinceAdapter.notifyDataSetChanged();
                provinceTab.setTextColor(getResources().getColor(R.color.common_blue));

            }
        });
        province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Each click builds a new adapter with the clicked position, reattaches it and
                // scrolls to that row. The city request then uses the id from the same row.
                provinceAdapter = new CreateAddressProvinceListAdapter(provinceBean, position, "");
                provinceAdapter.notifyDataSetChanged();
                province.setAdapter(provinceAdapter);
                province.setSelection(position);
                //通过position获取省的id
                HttpMallHelper.getInstance().getCityByProvince(AddMemberAddressActivity.class.getSimpleName(), AddMemberAddressActivity.this, provinceBean.getRows().get(position).getProvinceId(), new HttpUICallback() {
                    @Override
                    public void dataEmpty(int code) {

                    }

                    @Override
                    public void emergency(String code, String msg) {
                        Intent intent = new Intent(AddMemberAddressActivity.this, EmergencyActivity.class);
                        intent.putExtra("emergencyCode", code);
                        intent.putExtra("emergencyMessage", msg);
                        startActivity(intent);
                    }

                    @Override
                    public void exception(String error) {
                        showToast(error);
                    }

                    @Override
                    public void failure(int code, String errMsg, String detail) {
                        if (!TextUtils.isEmpty(errMsg)) {
                            showToast(errMsg);
                        }
                    }

                    @Override
                    public void success(String result, int code) {
                        cityBean = new Gson().fromJson(result, CityBean.class);
                        cityAdapter = new CreateAddressCityListAdapter(cityBean, 1000, "");
                        // provinceName and provinceId are stored only on success, so a failed city
                        // request leaves the earlier province selection in the fields.
                        provinceName = provinceBean.getRows().get(position).getProvinceName();
                        provinceId = provinceBean.getRows().get(position).getProvinceId();
                        provinceTab.setText(provinceName);
                        city.setAdapter(cityAdapter);
                        provinceTab.setTextColor(getResources().getColor(R.color.casual_grey));
                        // Moves the header to the city stage: the province tab is greyed with its
                        // arrow hidden, the city tab shows the prompt text, and the district tab
                        // and arrow stay hidden until a city is chosen.
                        provinceArrow.setVisibility(View.GONE);
                        cityTab.setVisibility(View.VISIBLE);
                        cityTab.setTextColor(getResources().getColor(R.color.common_blue));
                        cityTab.setText("请选择");
                        districtTab.setVisibility(View.GONE);
                        districtArrow.setVisibility(View.GONE);
                        cityArrow.setVisibility(View.VISIBLE);
                        city.setVisibility(View.VISIBLE);
                        province.setVisibility(View.GONE);
                        district.setVisibility(View.GONE);
                    }
                });
            }
        });
        city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Rebuilds the city adapter with the clicked position and scrolls to that row
                // before requesting that city's districts.
                cityAdapter = new CreateAddressCityListAdapter(cityBean, position, "");
                city.setAdapter(cityAdapter);
                provinceAdapter.notifyDataSetChanged();
                city.setSelection(position);
                HttpMallHelper.getInstance().getDistrictByCity(AddMemberAddressActivity.class.getSimpleName(), AddMemberAddressActivity.this, cityBean.getRows().get(position).getCityId(), new HttpUICallback() {
                    @Override
                    public void dataEmpty(int code) {

                    }

                    @Override
                    public void emergency(String code, String msg) {
                        Intent intent = new Intent(AddMemberAddressActivity.this, EmergencyActivity.class);
                        intent.putExtra("emergencyCode", code);
                        intent.putExtra("emergencyMessage", msg);
                        startActivity(intent);
                    }

                    @Override
                    public void exception(String error) {
                        showToast(error);
                    }

                    @Override
                    public void failure(int code, String errMsg, String detail) {
                        if (!TextUtils.isEmpty(errMsg)) {
                            showToast(errMsg);
                        }
                    }

                    @Override
                    public void success(String result, int code) {
                        // The city name and id are taken from the clicked row only when the
                        // district response succeeds, as in the province step.
                        cityName = cityBean.getRows().get(position).getCityName();
                        cityId = cityBean.getRows().get(position).getCityId();
                        cityTab.setText(cityName);
                        cityTab.setTextColor(Color.parseColor("#333333"));
                        cityArrow.setVisibility(View.GONE);
                        districtTab.setVisibility(View.VISIBLE);
                        districtArrow.setVisibility(View.GONE);
                        districtTab.setText("请选择");
                        districtTab.setTextColor(getResources().getColor(R.color.common_blue));
                        districtArrow.setVisibility(View.VISIBLE);

                        // The district list replaces the city list once parsed. districtName and
                        // districtId keep any earlier value until a district row is clicked.
                        districtBean = new Gson().fromJson(result, DistrictBean.class);
                        districtAdapter = new CreateAddressDistrictListAdapter(districtBean, 666, "666");
                        district.setAdapter(districtAdapter);
                        city.setVisibility(View.GONE);
                        province.setVisibility(View.GONE);
                        district.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        district.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Final step: stores the clicked district's name and id, and save later sends that
                // id as districtId.
                districtAdapter = new CreateAddressDistrictListAdapter(districtBean, position, "666");
                districtAdapter.notifyDataSetChanged();
                district.setAdapter(districtAdapter);
                district.setSelection(position);
                districtTab.setTextColor(getResources().getColor(R.color.common_blue));
                districtTab.setText(districtBean.getRows().get(position).getDistrictName());
                districtName = districtBean.getRows().get(position).getDistrictName();
                districtId = districtBean.getRows().get(position).getDistrictId();
                // Scrolls the province list to the stored province by comparing provinceId with
                // each row; if several rows match, the last one wins.
                for (int i = 0; i < provinceBean.getRows().size(); i++) {
                    if (provinceId.equals(provinceBean.getRows().get(i).getProvinceId())) {
                        province.setSelection(i);
                    }
                }
                city.setVisibility(View.GONE);
                province.setVisibility(View.GONE);
                district.setVisibility(View.VISIBLE);
                // Dismissing here triggers onDismiss and restores window alpha. Because
                // districtName is now set, the next toggle shows this same popup again.
                popupWindow.dismiss();

                // The three names are joined with no separator: a province "A", city "B" and
                // district "C" give "ABC".
                receiverAddressEditText.setText(provinceName + "" + cityName + "" + districtName);
                receiverAddressEditText.setTextColor(getResources().getColor(R.color.casual_grey));

            }
        });
    }

    @Override
    public void onDismiss() {
        // Undoes the 0.5 dimming applied whenever the popup is shown.
        setWindowAlpha(1.0f);
    }

    /**
     * Sets the alpha of the whole activity window through its layout params: 0.5 while the popup
     * is up and 1.0 after it closes.
     */
    public void setWindowAlpha(float alpha) {
        //获取当前Activity的属性
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //修改透明度
        lp.alpha = alpha;
        //保存属性到Activity中
        getWindow().setAttributes(lp);
    }


    public void hideSoftInput() {
        //获取InputMethodManager对象
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Passes the name field's window token, which the screen's other fields share, to close
        // the keyboard for this window.
        inputMethodManager.hideSoftInputFromWindow(receiverNameEditText.getWindowToken(), 0);
    }

    /**
     * Reached through the generated binder's debouncing listener. It hides the keyboard before the
     * popup opens at the bottom of the screen.
     */
    @OnClick(R.id.receiver_address_textview)
    public void onClick() {
        hideSoftInput();
        togglePopup();
    }
}
