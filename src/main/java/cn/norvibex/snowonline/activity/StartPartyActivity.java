/*
 * Screen for starting a party: the user picks a time from a date picker, a location and address
 * from a selection screen, and optional goods from a commodity screen, and fills in text fields
 * before the title bar's right button submits. Views are bound in onCreate before any listener or
 * initial text is set. Results from the two selection screens arrive in onActivityResult and are
 * kept in fields that submitParty later sends to HttpPartyHelper.addMemberParty. Its callback
 * opens the shared party page on success. Requests carry the tag "StartPartyActivity", which
 * onDestroy cancels.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.AddMemberPartyResultBean;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.http.HttpPartyHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.LocationHelper;
import cn.norvibex.snowonline.utils.NumberUtils;
import cn.norvibex.snowonline.widgets.datetimepicker.TimeSelector;
import cn.norvibex.snowonline.widgets.datetimepicker.utils.TextUtil;

import com.google.gson.Gson;
import com.http.okhttp.OkHttpUtils;

public class StartPartyActivity extends BaseActivity {

    @BindView(R.id.start_party_time)
    TextView startPartyTime;
    @BindView(R.id.party_location)
    TextView partyLocation;
    @BindView(R.id.start_party_selectaddress_layout)
    RelativeLayout startPartySelectaddressLayout;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.start_party_deatails_address)
    EditText startPartyDeatailsAddress;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.start_party_peoplenumber)
    EditText startPartyPeoplenumber;
    @BindView(R.id.start_party_food)
    EditText startPartyFood;
    @BindView(R.id.start_party_jiushui)
    EditText startPartyJiushui;
    @BindView(R.id.party_juink_arrowiv)
    TextView partyJuinkArrowiv;

    /**
     * These start empty. submitParty overwrites them from the inputs each time, and request 100
     * also sets detailedAddress.
     */
    String detailedAddress = "";
    String food = "";
    String liquor = "";
    /**
     * Holds the goods JSON returned by request 101; submitParty sends it as is, so it stays empty
     * if no goods were picked.
     */
    String productsJson = "";
    String productsName = "";
    /**
     * Created on the first tap of the time field and reused afterwards, so its range is fixed at
     * that first tap.
     */
    TimeSelector timeSelector = null;

    @BindView(R.id.startparty_content)
    EditText startpartyContent;
    @BindView(R.id.party_location_selectcontent)
    TextView partyLocationSelectcontent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_party);
        // Binding must come before the init methods and the listener below, because they all use
        // the bound fields.
        ButterKnife.bind(this);
        initLocationAndProducts();
        initTitleBar();
        startPartyTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker range runs from the current date and time to the last minute of the
                // year 50 years ahead; a current year Y gives an end of "(Y+50)-12-31 23:59".
                int currentYear = Integer.valueOf(NumberUtils.currentYear());
                currentYear += 50;
                String strCurrentYear = String.valueOf(currentYear);
                if (timeSelector == null) {
                    timeSelector = new TimeSelector(StartPartyActivity.this, new TimeSelector.ResultHandler() {
                        @Override
                        public void handle(String time) {
                            startPartyTime.setText(time);
                            startPartyTime.setTextColor(getResources().getColor(R.color.textBlackColor));
                        }
                    }, NumberUtils.currentDateTime(), strCurrentYear + "-12-31 23:59");
                    timeSelector.setIsLoop(true);
                }

                String showTime = startPartyTime.getText().toString();
                // With no time chosen yet, the picker opens at the current date and time;
                // otherwise it reopens at the previous choice.
                if (TextUtil.isEmpty(showTime)) {
                    showTime = NumberUtils.currentDateTime();
                }
                timeSelector.show(showTime, 0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels any in-flight submission that submitParty sent under this same tag before the
        // activity goes away.
        OkHttpUtils.getInstance().cancelTag("StartPartyActivity");
        super.onDestroy();
    }

    /**
     * Reads the optional fields into detailedAddress, food and liquor, checks the required ones,
     * and only then sends the request. A missing content, time, location or people number shows a
     * toast and sends nothing.
     */
    final void submitParty() {
        if (startPartyDeatailsAddress.getText().toString().length() > 0) {
            detailedAddress = startPartyDeatailsAddress.getText().toString();
        } else {
            detailedAddress = "";
        }
        if (startPartyFood.getText().toString().length() > 0) {
            food = startPartyFood.getText().toString();
        } else {
            food = "";
        }
        // The liquor field may hold product names put there by request 101, which are then sent as
        // liquor alongside productsJson.
        if (startPartyJiushui.getText().toString().length() > 0) {
            liquor = startPartyJiushui.getText().toString();
        } else {
            liquor = "";
        }

        if (startpartyContent.getText().toString().length() > 0 &&
                startPartyTime.getText().toString().length() > 0 &&
                partyLocationSelectcontent.getText().toString().length() > 0 &&
                startPartyPeoplenumber.getText().toString().length() > 0) {
            // The people number is sent as raw text; nothing here checks that it is numeric.
            HttpPartyHelper.getInstance().addMemberParty("StartPartyActivity", this, startpartyContent.getText().toString(), startPartyTime.getText().toString(), partyLocationSelectcontent.getText().toString(), detailedAddress, startPartyPeoplenumber.getText().toString(), food, liquor, productsJson, new HttpUICallback() {
                @Override
                public void emergency(String emergencyCode, String emergencyMessage) {
                    Intent intent = new Intent(StartPartyActivity.this, EmergencyActivity.class);
                    intent.putExtra("emergencyCode", emergencyCode);
                    intent.putExtra("emergencyMessage", emergencyMessage);
                    startActivity(intent);
                }

                @Override
                public void success(String data, int code) {
                    AddMemberPartyResultBean bean = new Gson().fromJson(data, AddMemberPartyResultBean.class);
                    // Only a parsed result with a non-empty share URL gives a toast and opens the
                    // web view with type 1010. Any other success reply does nothing on screen.
                    if (bean != null && !TextUtils.isEmpty(bean.getPartySharedUrl())) {
                        showToast("发起聚会成功");
                        Intent intent = new Intent(StartPartyActivity.this, WebViewActivity.class);
                        intent.putExtra("type", 1010);
                        intent.putExtra("url", bean.getPartySharedUrl());
                        startActivity(intent);
                    }
                }

                @Override
                public void failure(int code, String errMsg, String data) {
                    StartPartyActivity.this.showToast(errMsg);
                }

                @Override
                public void exception(String msg) {
                    StartPartyActivity.this.showToast(msg);
                }

                @Override
                public void dataEmpty(int code) {

                }
            });
        } else {
            showToast("请完善聚会信息");
        }

    }

    private void initLocationAndProducts() {

        // The location field starts with the address LocationHelper holds, so a user who never
        // opens the address screen submits that address.
        partyLocationSelectcontent.setText(LocationHelper.getInstance().getAddress());
        partyJuinkArrowiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartPartyActivity.this, SelectCommodityActivity.class);
                // Request code 101 routes the result to the goods branch of onActivityResult.
                startActivityForResult(intent, 101);

            }
        });
    }

    private void initTitleBar() {
        // The title bar views are looked up inside the bar_title layout rather than bound by
        // ButterKnife.
        RelativeLayout myTitleRl = (RelativeLayout) findViewById(R.id.bar_title);
        ImageView backImg = (ImageView) myTitleRl.findViewById(R.id.back_img);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView titleTv = (TextView) myTitleRl.findViewById(R.id.bar_title_tv);
        titleTv.setText("发起聚会");


        TextView tv = (TextView) myTitleRl.findViewById(R.id.right_btn);
        tv.setText("发起");
        tv.setBackgroundResource(R.drawable.appbutton);
        tv.setTextColor(getResources().getColor(R.color.white));
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a logged-in user the tap only opens LoginActivity, and nothing is
                // submitted by this tap.
                if (BaseApplication.userLoginBean == null) {
                    // 未登录去登录
                    Intent intent = new Intent(StartPartyActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    submitParty();
                }

            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, or results without data, leave every field unchanged.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    partyLocationSelectcontent.setText(data.getStringExtra("selectName"));

                    // Also saved to the field, though submitParty replaces it with whatever the
                    // address edit text holds at submit time.
                    detailedAddress = data.getStringExtra("selectAddress");
                    startPartyDeatailsAddress.setText(detailedAddress);
                    break;
                case 101:
                    productsJson = data.getStringExtra("jsonStrings");
                    productsName = data.getStringExtra("partyproductsName");

                    // A non-empty goods name replaces the liquor text and removes its key
                    // listener, so the field can no longer be typed into. An empty name leaves the
                    // field as it was.
                    if (!productsName.equals("")) {
                        startPartyJiushui.setText(productsName);
                        startPartyJiushui.setKeyListener(null);
                    }

                    break;
            }


        }
    }

    @OnClick(R.id.start_party_selectaddress_layout)
    public void onClick() {
        Intent intent = new Intent(StartPartyActivity.this, SelectPartyAddressActivity.class);
        startActivityForResult(intent, 100);
    }

}
