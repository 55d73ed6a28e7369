/*
 * Shows a server-sent emergency message in a dialog-styled screen and waits for the service to
 * recover. startPolling starts a timer that first fires one minute after opening and then every
 * minute. Each tick posts a message to a handler, which requests the INDEX page data; tapping the
 * layout makes the same request at once. A successful response cancels the timer and closes this
 * screen. Pressing back instead cancels the timer and finishes the screen, and shortly afterwards
 * closes every activity through BaseActivity.finishAllActivities.
 */
package cn.norvibex.snowonline.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.http.HttpMallHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

import com.http.okhttp.OkHttpUtils;

import java.util.Timer;
import java.util.TimerTask;

public class EmergencyActivity extends BaseActivity {
    private RelativeLayout emergencyLayout;

    private TextView messageView;

    private String message;
    Timer refreshTimer;


    /**
     * Handles the delayed what=0 message sent from onKeyDown by closing every activity tracked by
     * BaseActivity.
     */
    private Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                BaseActivity.finishAllActivities();
            }
        };
    };
    /**
     * 启动定时轮询，请求成功后关闭本页
     */
    private void startPolling(){
        // The TimerTask runs on the Timer's own thread, so each tick is relayed through this
        // handler to the thread that created it.
        final Handler mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch(msg.what){
                    case 1:
                        HttpMallHelper.getInstance().getPageDataId("EmergencyActivity", EmergencyActivity.this,"INDEX", new HttpUICallback() {

                            // Emergency and empty-data replies are ignored, which leaves the timer
                            // running so the next tick tries again.
                            @Override
                            public void dataEmpty(int code) {

                            }

                            @Override
                            public void emergency(String emergencyCode, String emergencyMessage) {

                            }

                            @Override
                            public void exception(String message) {
                                showToast(message);
                            }

                            @Override
                            public void failure(int code, String result, String detail) {
                                showToast(result);
                            }

                            @Override
                            public void success(String data,int code) {
                                // Stops further ticks before finishing; onDestroy cancels again,
                                // and Timer.cancel has no effect after its first call.
                                if(refreshTimer!=null){
                                    refreshTimer.cancel();
                                }
                                finish();
                            }
                        });
                        break;
                }
                super.handleMessage(msg);
            }
        };
        // 每隔一分钟请求一次
        TimerTask task = new TimerTask(){
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        };
        refreshTimer = new Timer();
        // The first run comes after 60000 ms and later runs every 60000 ms, so the first automatic
        // check happens a full minute after opening.
        refreshTimer.schedule(task,60000, 60000);
        // Tapping the message starts the same check immediately, without waiting for the timer.
        emergencyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HttpMallHelper.getInstance().getPageDataId("EmergencyActivity", EmergencyActivity.this,"INDEX", new HttpUICallback() {

                    @Override
                    public void dataEmpty(int code) {

                    }

                    @Override
                    public void emergency(String emergencyCode, String emergencyMessage) {

                    }

                    @Override
                    public void exception(String message) {
                        showToast(message);
                    }

                    @Override
                    public void failure(int code, String result, String detail) {
                        showToast(result);
                    }

                    @Override
                    public void success(String data,int code) {
                        if(refreshTimer!=null){
                            refreshTimer.cancel();
                        }
                        finish();
                    }
                });
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency);
        setTheme(R.style.dialog);
        // Only the message extra is read; the emergencyCode extra sent alongside it is not used
        // here.
        message = getIntent().getStringExtra("emergencyMessage");

        messageView = (TextView) findViewById(R.id.emergency_message);
        messageView.setText(message);
        emergencyLayout = (RelativeLayout) findViewById(R.id.emergency_layout);
        // Must come after emergencyLayout is found, because startPolling attaches its click
        // listener to it.
        startPolling();

    }

    @Override
    protected void onDestroy() {
        OkHttpUtils.getInstance().cancelTag("EmergencyActivity");
        // Cancelling here means no more ticks reach the handler after the screen is gone.
        if(refreshTimer!=null){
            refreshTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_BACK||keyCode == KeyEvent.KEYCODE_BACK){
            if(refreshTimer!=null){
                refreshTimer.cancel();
            }
            finish();
            // finishAllActivities runs 10 ms later from the class-level handler, after this
            // screen's own finish call.
            handler.sendEmptyMessageDelayed(0, 10);
        }
        // The key event still goes to the superclass, which may apply its own back handling as
        // well.
        return super.onKeyDown(keyCode, event);
    }

}
