/*
 * Screen for editing a saved delivery address. It fills the name, phone and detail fields and the
 * region text from intent extras, and the save button sends them with the stored address ID and
 * the chosen districtId. Tapping the region row opens a bottom popup with province, city and
 * district tabs. showPopupWindow wires the tab listeners, requests districts, provinces and cities
 * for the current selection, and registers the row-tap listeners that refine the choice level by
 * level. The selection lives in package-private fields that the listener and callback classes read
 * and write. A district tap closes the popup and writes the region text.
 */
package cn.norvibex.snowonline.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import cn.norvibex.snowonline.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class EditMemberAddressActivity extends BaseActivity implements PopupWindow.OnDismissListener {

    /**
     * Filled by the view binder in onCreate; the listener and callback classes read these fields
     * directly.
     */
    @BindView(R.id.editaddress_people_name)
    EditText editaddressPeopleName;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.editaddress_people_number)
    EditText editaddressPeopleNumber;
    @BindView(R.id.editaddress_people_address)
    TextView editaddressPeopleAddress;
    @BindView(R.id.receiver_address_textview)
    RelativeLayout layout3;
    @BindView(R.id.xiangxiaddress)
    TextView xiangxiaddress;
    @BindView(R.id.editaddress_people_deatils_address)
    EditText editaddressPeopleDeatilsAddress;

    /**
     * Prefill values copied from the intent. Each is null when its extra is absent, and the
     * matching field then keeps its layout text.
     */
    private String receiver;
    private String number;
    private String detailsAddress;


    //三级联动中的省市县的ID
    String provinceId, cityId, districtId;
    //三级联动中的省市县的名字
    String provinceName, cityName, districtName;

    /**
     * Read only from the intent and sent unchanged with every save, together with defaultAddress.
     */
    String addressId;
    String defaultAddress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        // Binding must come before initIntentData, which writes into the bound fields that would
        // still be null without it.
        ButterKnife.bind(this);
        initTitleBar();
        initIntentData();
    }

    private void initTitleBar() {
        RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.common_title_bar);
        ImageView back = (ImageView) toolbar.findViewById(R.id.common_back_imageview);
        back.setOnClickListener(new EditMemberAddressActivity$1(this));

        TextView tv_title = (TextView) toolbar.findViewById(R.id.common_title_textview);
        tv_title.setText("收货地址");

        TextView rightBtn = (TextView) toolbar.findViewById(R.id.common_right_textview);
        rightBtn.setText("保存");
        rightBtn.setBackgroundResource(R.drawable.arc_bg_orange);
        rightBtn.setTextColor(getResources().getColor(R.color.white));
        rightBtn.setOnClickListener(new EditMemberAddressActivity$2(this));
    }

    private void initIntentData() {

        Intent intent =getIntent();
        provinceId=intent.getStringExtra("provinceId");
        cityId=intent.getStringExtra("cityId");
        // The district extras use the keys districId and districName, so callers must send exactly
        // those keys.
        districtId=intent.getStringExtra("districId");
        provinceName=intent.getStringExtra("provinceName");
        cityName=intent.getStringExtra("cityName");
        districtName=intent.getStringExtra("districName");
        receiver=intent.getStringExtra("receiver");
        number=intent.getStringExtra("number");
        detailsAddress=intent.getStringExtra("detailsAddress");

        addressId=intent.getStringExtra("addressid");
        defaultAddress=intent.getStringExtra("defaultaddress");

        if (receiver!=null){
            editaddressPeopleName.setText(receiver);
        }
        if (number!=null){
            editaddressPeopleNumber.setText(number);
        }
        if (detailsAddress!=null){
            editaddressPeopleDeatilsAddress.setText(detailsAddress);
        }
        // The region text is set only when all three names came in. Otherwise the row keeps its
        // layout text and colour until a district is tapped.
        if(provinceName!=null&&cityName!=null&&districtName!=null){
            editaddressPeopleAddress.setText(provinceName+cityName+districtName);
            editaddressPeopleAddress.setTextColor(getResources().getColor(R.color.textBlackColor));
        }

    }

    /**
     * Replaced by a fresh inflation on every togglePopupWindow call. showPopupWindow builds its
     * popup and looks up its lists and titles in whatever view is current.
     */
    View popupView;
    /**
     * Null until the first toggle, then kept across dismissals so that a later toggle can reshow
     * it.
     */
    PopupWindow popupWindow;

    /**
     * Last parsed server replies. Row taps index into these, and each list gets rows only after
     * its reply has filled the matching bean.
     */
    DistrictBean districtBean;
    ProvinceBean provinceBean;
    CityBean cityBean;

    /**
     * Current list adapters. Each tap replaces its list's adapter with a new one built for the
     * tapped position.
     */
    CreateAddressDistrictListAdapter districtAdapter;
    CreateAddressCityListAdapter cityAdapter;
    CreateAddressProvinceListAdapter provinceAdapter;

    /**
     * Opens or closes the region popup. A showing popup is dismissed. A hidden one is rebuilt from
     * scratch while districtName is still null, and otherwise reshown as it was, keeping the lists
     * and titles of the last session. The first call always builds a new popup.
     */
    final void togglePopupWindow() {
        popupView = getLayoutInflater().inflate(R.layout.add_adress_popwindow, null, false);
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                // Example: with no district in the intent, opening the popup and closing it
                // without picking leaves districtName null, so the next open builds a new popup
                // and sends fresh requests.
                if (districtName==null) {
                    popupWindow = null;
                    showPopupWindow();
                }else{
                    popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                    // Dims the activity window to half opacity; onDismiss restores it to 1.0.
                    setBackgroundAlpha(0.5f);
                }
            }
        } else {
            showPopupWindow();
        }
    }

    /**
     * Builds a new focusable popup over the freshly inflated view, full width and with a height
     * from UiUtils.dip2px(this, 250), shows it at the bottom, then wires its tabs, requests and
     * row listeners.
     */
    protected void showPopupWindow() {
        popupWindow = null;
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                UiUtils.dip2px(this, 250.0f), true);
        // A background together with setOutsideTouchable lets a touch outside the popup dismiss
        // it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        // Every dismissal, whether by an outside touch, the close icon or a district pick, runs
        // onDismiss and so undims the window.
        popupWindow.setOnDismissListener(this);
        popupWindow.setAnimationStyle(R.anim.push_bottom_in);
        setBackgroundAlpha(0.5f);

        List<String> districts = new ArrayList<>();

        ListView provinceList = (ListView) popupView.findViewById(R.id.lv_province);
        ListView cityList = (ListView) popupView.findViewById(R.id.lv_city);
        ListView districtList = (ListView) popupView.findViewById(R.id.lv_district);


        TextView provinceTitle = (TextView) popupView.findViewById(R.id.tv_province);
        ImageView provinceArrow = (ImageView) popupView.findViewById(R.id.iv_province);

        TextView cityTitle = (TextView) popupView.findViewById(R.id.tv_city);
        ImageView cityArrow = (ImageView) popupView.findViewById(R.id.iv_city);

        TextView districtTitle = (TextView) popupView.findViewById(R.id.tv_district);
        ImageView districtArrow = (ImageView) popupView.findViewById(R.id.iv_district);

        // Each tab title and its arrow share one behaviour.
        districtTitle.setOnClickListener(new EditMemberAddressActivity$3(this, cityTitle, provinceTitle, districtTitle,
                districtArrow, provinceArrow, cityArrow, cityList, provinceList, districtList));
        cityTitle.setOnClickListener(new EditMemberAddressActivity$4(this, cityTitle, provinceTitle, districtTitle,
                cityArrow, districtArrow, provinceArrow, cityList, provinceList, districtList));
        provinceTitle.setOnClickListener(new EditMemberAddressActivity$5(this, cityTitle, provinceTitle, districtTitle,
                cityArrow, districtArrow, provinceArrow, cityList, provinceList, districtList));

        districtArrow.setOnClickListener(new EditMemberAddressActivity$6(this, cityTitle, provinceTitle, districtTitle,
                districtArrow, provinceArrow, cityArrow, cityList, provinceList, districtList));
        cityArrow.setOnClickListener(new EditMemberAddressActivity$7(this, cityTitle, provinceTitle, districtTitle,
                cityArrow, districtArrow, provinceArrow, cityList, provinceList, districtList));
        provinceArrow.setOnClickListener(new EditMemberAddressActivity$8(this, cityTitle, provinceTitle, districtTitle,
                cityArrow, districtArrow, provinceArrow, cityList, provinceList, districtList));

        ImageView exitIcon = (ImageView) popupView.findViewById(R.id.close_popupwindow);

        //取这个三级联动区县
        HttpMallHelper.getInstance().getDistrictByCity("EditMemberAddressActivity",
                this, cityId, new EditMemberAddressActivity$9(this, districtList, provinceTitle, provinceArrow, cityTitle,
                        districtTitle, districtArrow, cityArrow, cityList, provinceList));

        //获取这个到省级
        HttpMallHelper.getInstance().getProvince("EditMemberAddressActivity",
                this, new EditMemberAddressActivity$10(this, provinceList, cityArrow));

        //取这个三级联动城市
        if (provinceId != null && provinceName != null) {
            // The city request needs both a province ID and a name, while the district request
            // above goes out unconditionally with cityId as read from the intent. The three
            // requests are issued back to back without waiting for each other.
            HttpMallHelper.getInstance().getCityByProvince("EditMemberAddressActivity",
                    this, provinceId, new EditMemberAddressActivity$11(this, provinceTitle, cityList, provinceArrow,
                            cityTitle, districtTitle, districtArrow, cityArrow, provinceList, districtList));
        }

        // The close icon goes through togglePopupWindow, which dismisses the popup because it is
        // showing.
        exitIcon.setOnClickListener(new EditMemberAddressActivity$12(this));



        //省级的点击事件
        provinceList.setOnItemClickListener(new EditMemberAddressActivity$13(this, provinceList, provinceTitle,
                cityList, provinceArrow, cityTitle, districtTitle, districtArrow, cityArrow, districtList));

        //市级的点击事件
        cityList.setOnItemClickListener(new EditMemberAddressActivity$14(this, cityList, cityTitle, cityArrow,
                districtTitle, districtArrow, districtList, provinceList));

        //县级的点击事件
        districtList.setOnItemClickListener(new EditMemberAddressActivity$15(this, districtList, districtTitle,
                provinceList, cityList));
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5 while the popup shows and 1.0 after
        // it is dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 收起键盘
     */
    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editaddressPeopleName.getWindowToken(), 0);
    }

    /**
     * The address row opens or closes the popup and hides any soft keyboard left over from the
     * text fields.
     */
    @OnClick(R.id.receiver_address_textview)
    public void onClick() {
        togglePopupWindow();
        hideKeyboard();
    }

    @Override
    public void onDismiss() {
        // Undoes the 0.5 dimming applied when the popup was shown.
        setBackgroundAlpha(1.0f);
    }
}
