/*
 * Shows a fixed full-screen splash image, then opens MainActivity after a delay or when the skip
 * button is tapped. onCreate records whether the installed version code changed and builds a
 * main-thread handler. initFirstIn then starts a timer whose background thread posts a message to
 * that handler, which opens MainActivity and finishes. The timer task and onDestroy share the
 * inherited handler field, and onDestroy nulls it so that a timer firing late sends nothing.
 */
package cn.norvibex.snowonline.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;
import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.db.DbUtils;
import cn.norvibex.snowonline.utils.AppHelper;
import cn.norvibex.snowonline.utils.UiUtils;

import com.http.okhttp.OkHttpUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class SnowSplashActivity extends BaseActivity {

	private ImageView splashImage = null;
	private Timer timer = null;
	private String link = "";

	// 3秒后跳转
	private long duration = 3000;

	private Button skipButton = null;
	/**
	 * Read from the AppFirstIn preferences in initFirstIn; it only chooses which message code is
	 * sent, and both codes lead to MainActivity here.
	 */
	boolean firstIn = false;
	private DbUtils dbUtils = null;

	private Bitmap bitmap = null;

	/**
	 * Skip goes through the same handler path as the timer, so the activity finishes once the
	 * message is handled; the timer keeps running until onDestroy cancels it.
	 */
	private OnClickListener clickListener = new OnClickListener() {
		public void onClick(View v) {
			if (!firstIn) {
				handler.sendEmptyMessage(1000);
			} else {
				handler.sendEmptyMessage(1001);
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.snowsplash);
		setStatusBarTint(false);
		splashImage = (ImageView) findViewById(R.id.splashImage);
		splashImage.setImageResource(R.mipmap.startchun2);
		skipButton = (Button) findViewById(R.id.skip_button);
		skipButton.setOnClickListener(clickListener);
		UiUtils.initScreenSize(this);
		dbUtils = DbUtils.create(this);

		// Must run before initFirstIn reads isFirstIn, so a version change is already stored as a
		// first launch when the flag is read.
		updateVersionInfo();
		// Created on the main thread, so messages posted from the timer thread are handled there;
		// every message, including an unknown code, ends with finish().
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1000:
					openActivity(MainActivity.class);
					break;
				case 1001:
					openActivity(MainActivity.class);
					break;

				default:
					break;
				}
				finish();
			}
		};
		// firstIn is read after the timer is started, relying on the delay so that it is set
		// before the task runs.
		initFirstIn();
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);
		AnalyticsConfig.enableEncrypt(true);
	}

	protected void onDestroy() {
		// Cancels any HTTP calls tagged with this activity's name.
		OkHttpUtils.getInstance().cancel("SnowSplashActivity");
		super.onDestroy();
		if (bitmap != null && !bitmap.isRecycled()) {

			bitmap.recycle();
		}
		if (link != null) {
			link = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// With the handler nulled, a timer task that still runs skips sending.
		if (handler != null) {
			handler = null;
		}
		if (splashImage != null) {
			splashImage.setBackgroundResource(0);
			splashImage = null;
		}
		if (skipButton != null) {
			skipButton = null;
		}
		if (dbUtils != null) {
			dbUtils = null;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key keeps the user on the splash until the timer or the skip button
		// moves on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	private void updateVersionInfo() {
		PackageInfo pm = AppHelper.getPackageInfo(this);
		SharedPreferences versionPre = getSharedPreferences("versionInfo", Context.MODE_PRIVATE);
		int versionCode = versionPre.getInt("versionCode", 0);
		// Any change of version code marks the next start as a first launch and stores the new
		// code; for example, a stored 5 against an installed 6 sets isFirstIn to true and stores
		// 6, and a fresh install compares against the default 0.
		if (pm.versionCode != versionCode) {
			SharedPreferences preferences = getSharedPreferences("AppFirstIn", Activity.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putBoolean("isFirstIn", true);
			editor.commit();
			Editor versionEditor = versionPre.edit();
			versionEditor.putInt("versionCode", pm.versionCode);
			versionEditor.commit();
		}
	}

	private void startTimer() {
		// A previous timer is cancelled so that only one pending task can post a message.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (handler != null) {

					if (!firstIn) { // 不是第一次启动直接跳转到首页
						handler.sendEmptyMessage(1000);
					} else {
						handler.sendEmptyMessage(1001);
					}

				}
			}
		}, duration);
	}

	protected void initFirstIn() {
		startTimer();
		SharedPreferences preferences = getSharedPreferences("AppFirstIn", Activity.MODE_PRIVATE);
		firstIn = preferences.getBoolean("isFirstIn", true);
	}
}
