package cn.norvibex.snowonline.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The WeChat app opens this with a share's result; a successful share (error code 0) is handed on
 * as the "WXShareChangeReceiver" broadcast that ShareActivity listens for.
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra("_wxapi_baseresp_errcode", -1) == 0) {
            sendBroadcast(new Intent("WXShareChangeReceiver"));
        }
        finish();
    }
}
