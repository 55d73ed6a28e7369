/*
 * Lets the user enter a coupon code and claim it through HttpMallHelper.receiveCoupon, pre-filling
 * the field from the "id" intent extra when the activity is opened with one. The title bar's
 * action button reads the field, strips spaces and either warns about an empty code or sends the
 * request with a progress indicator shown. The result callbacks close the indicator in every
 * branch, then show a toast, open EmergencyActivity, or close the page on success. In onDestroy,
 * OkHttpUtils cancels the tag "AddCouponActivity", the same string the request passes as its first
 * argument.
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
import android.widget.Toast;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.http.HttpMallHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

import com.http.okhttp.OkHttpUtils;

public class AddCouponActivity extends BaseActivity {

    /**
     * Code taken from the "id" extra. It starts as an empty string, but getStringExtra may replace
     * it with null when the extra is absent.
     */
    private String couponId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_coupon);
        // Runs before couponInput is assigned. This works only because the click listener reads
        // couponInput later, when the button is tapped.
        setupTitleBar();
        couponInput=(EditText) findViewById(R.id.coupon_input);
        couponId=getIntent().getStringExtra("id");
        // TextUtils.isEmpty treats null and "" alike, so an activity opened without the extra
        // leaves the field blank.
        if(!TextUtils.isEmpty(couponId)){
            couponInput.setText(couponId);
            // Puts the cursor after the last character. For example, a six-character code gives
            // selection index 6.
            couponInput.setSelection(couponId.length());
        }
    }

    EditText couponInput;

    private void setupTitleBar() {
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.add_coupon_title);
        ImageView backButton = (ImageView) titleLayout.findViewById(R.id.title_back_iv);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) titleLayout.findViewById(R.id.title_tv);
        title.setText("添加优惠券");

        TextView settingsButton = (TextView) titleLayout.findViewById(R.id.title_action_button_tv);
        settingsButton.setText("确定");
        settingsButton.setBackgroundResource(R.drawable.base_button_selector);
        settingsButton.setTextColor(getResources().getColor(R.color.white));
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes only plain space characters, so "AB 12 CD" is sent as "AB12CD". Other
                // whitespace stays in the code.
                String coupon=couponInput.getText().toString().replaceAll(" ","");
                if (!TextUtils.isEmpty(coupon)){
                            showNormalProgress(AddCouponActivity.this);
                            HttpMallHelper.getInstance().receiveCoupon("AddCouponActivity", AddCouponActivity.this, coupon,new HttpUICallback() {

                                @Override
                                public void dataEmpty(int ret) {
                                    dismissNormalProgress();
                                }

                                @Override
                                public void emergency(String errorCode, String msg) {
                                    dismissNormalProgress();
                                    Intent intent = new Intent(AddCouponActivity.this, EmergencyActivity.class);
                                    intent.putExtra("emergencyCode", errorCode);
                                    intent.putExtra("emergencyMessage", msg);
                                    startActivity(intent);
                                }

                                @Override
                                public void exception(String msg) {
                                    dismissNormalProgress();
                                    showToast(msg);
                                }

                                @Override
                                public void failure(int code, String msg, String jsonString) {
                                    dismissNormalProgress();
                                    // Server failures without a message close the progress
                                    // indicator silently.
                                    if(!TextUtils.isEmpty(msg)){
                                        showToast(msg);
                                    }
                                }

                                @Override
                                public void success(String response, int resultCode) {
                                    dismissNormalProgress();
                                    showToast("添加成功");
                                    // Closes the page only after a successful claim; every other
                                    // outcome leaves the user on the form to retry.
                                    finish();
                                }
                            });
                }else {
                    Toast.makeText(AddCouponActivity.this, "请输入优惠券码", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        OkHttpUtils.getInstance().cancelTag("AddCouponActivity");
        super.onDestroy();
    }


}
