package cn.norvibex.snowonline.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The WeChat app opens this with the pay result; it hands the error code (0 paid, -1 failed,
 * -2 cancelled) on as the "WXPayFinish" broadcast that SelectPaymentActivity listens for.
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent("WXPayFinish");
        result.putExtra("errorCode", getIntent().getIntExtra("_wxapi_baseresp_errcode", -1));
        sendBroadcast(result);
        finish();
    }
}
