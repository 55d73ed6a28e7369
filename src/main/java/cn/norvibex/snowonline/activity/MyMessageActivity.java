/*
 * Shows the message categories with the unread count of system messages, fetched again each time
 * the screen resumes. The count comes from the row whose message type is "1", and the badge is
 * hidden when it is zero. Tapping the system row opens SystemMessageActivity; onDestroy cancels
 * requests by the same tag used in onResume.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.MyMessageNoReadBean;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.http.HttpMallHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

import com.google.gson.Gson;
import com.http.okhttp.OkHttpUtils;

/**
 * Message categories with their unread counts; system messages (type "1") open SystemMessageActivity.
 */
public class MyMessageActivity extends BaseActivity {
    private TextView systemCountText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        findViewById(R.id.ib_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        systemCountText = (TextView) findViewById(R.id.my_message_system_count);
        findViewById(R.id.my_message_system_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyMessageActivity.this, SystemMessageActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are reloaded on every return, so messages read in SystemMessageActivity drop off.
        HttpMallHelper.getInstance().getNoReadMemberMessageCount("MyMessageActivity", this, new HttpUICallback() {
            @Override
            public void success(String json, int code) {
                MyMessageNoReadBean bean = new Gson().fromJson(json, MyMessageNoReadBean.class);
                // Stays 0 when the body or its rows are missing, which hides the badge.
                int count = 0;
                if (bean != null && bean.getRows() != null) {
                    for (MyMessageNoReadBean.RowsBean row : bean.getRows()) {
                        // If several rows have type "1", the last one's count is kept.
                        if ("1".equals(row.getMessageType())) {
                            try {
                                // The count arrives as a string: "12" gives 12, while text that is
                                // not a number gives 0 and hides the badge.
                                count = Integer.parseInt(row.getCount());
                            } catch (NumberFormatException e) {
                                count = 0;
                            }
                        }
                    }
                }
                systemCountText.setText(String.valueOf(count));
                systemCountText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }

            // Failure, empty and exception answers leave the badge as it was.
            @Override
            public void failure(int code, String msg, String detail) {
            }

            @Override
            public void dataEmpty(int code) {
            }

            @Override
            public void exception(String msg) {
            }

            @Override
            public void emergency(String code, String message) {
                Intent intent = new Intent(MyMessageActivity.this, EmergencyActivity.class);
                intent.putExtra("emergencyCode", code);
                intent.putExtra("emergencyMessage", message);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Same tag as the request sent in onResume.
        OkHttpUtils.getInstance().cancelTag("MyMessageActivity");
        super.onDestroy();
    }
}
