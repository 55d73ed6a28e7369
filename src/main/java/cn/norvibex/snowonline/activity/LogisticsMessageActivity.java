/*
 * Shows logistics information for one order. onCreate binds views through ButterKnife, sets up the
 * title bar and the service button, and reads the "orderid" and "shopNumber" extras. When an order
 * ID is present it starts the query, and LogisticsMessageActivity$2 fills the views from the
 * response. Requests are sent with the string "LogisticsMessageActivity", which onDestroy passes
 * to cancelTag when the screen closes.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.LogisticsMessageAdapter;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.http.HttpMallHelper;

import com.http.okhttp.OkHttpUtils;

public class LogisticsMessageActivity extends BaseActivity {
    @BindView(R.id.logisticMessageNumber)
    TextView logisticMessageNumber;
    @BindView(R.id.logisticMessageAddress)
    TextView logisticMessageAddress;
    @BindView(R.id.logisticMessageListView)
    ListView logisticMessageListView;
    @BindView(R.id.logisticMessageContextkefu)
    Button logisticMessageContextkefu;

    /**
     * Assigned by the success callback only when the query returns at least one operation; until
     * then it is null.
     */
    LogisticsMessageAdapter logisticsAdapter;

    private String orderId;
    private String shopNumber;

    private void initListeners() {
        logisticMessageContextkefu.setOnClickListener(new LogisticsMessageActivity$1(this));
    }

    /**
     * 获取物流信息
     *
     * @param UUID    请求标识
     * @param orderNo 订单编号
     */
    public void loadLogistics(String UUID, String orderNo) {
        // Every branch of the callback dismisses this dialog.
        LogisticsMessageActivity.this.showLoadingDialog(LogisticsMessageActivity.this);
        // onCreate passes "LogisticsMessageActivity" as UUID, the same string that onDestroy hands
        // to cancelTag.
        HttpMallHelper.getInstance().queryOrderOperationFlow(UUID, this, orderNo, new LogisticsMessageActivity$2(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_message);
        // Must run after setContentView, because ButterKnife looks up the views in the layout just
        // inflated; the setText calls below depend on these fields.
        ButterKnife.bind(this);
        initTitleBar();
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderid");
        shopNumber = intent.getStringExtra("shopNumber");

        // The shop number is shown first; a successful query later replaces it with the order
        // number from the response.
        if (shopNumber != null) {
            logisticMessageNumber.setText(shopNumber);
        }
        initListeners();
        // Without an "orderid" extra no request is sent and no loading dialog appears.
        if (orderId != null) {
            loadLogistics("LogisticsMessageActivity", orderId);
        }

    }

    private void initTitleBar() {
        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.title_pane);
        ImageView left = (ImageView) titleBar.findViewById(R.id.left);
        left.setOnClickListener(new LogisticsMessageActivity$3(this));

        TextView title = (TextView) titleBar.findViewById(R.id.content);
        title.setText("物流信息");
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops pending requests with that tag when the screen is destroyed.
        OkHttpUtils.getInstance().cancelTag("LogisticsMessageActivity");
        super.onDestroy();
    }
}
