/*
 * Runs the launch splash: it shows a default image or a server-provided splash chosen per launch,
 * then opens MainActivity, or on a first launch clears user data and opens GuideActivity.
 * handleLaunch keeps a per-day launch counter in preferences and picks a stored SplashesInfoBean
 * by that counter, falling back to requestSplashes when nothing usable is stored. When
 * BaseApplication.splashesUpdating is set, initSplash starts a polling loop that gives up after
 * five seconds. A DownloadManager completion broadcast stops that loop, reruns handleLaunch and
 * starts the plain timer. Timer threads and the main thread share running, handler and firstIn.
 */
package cn.norvibex.snowonline.activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;
import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.SplashesInfoBean;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.db.DbException;
import cn.norvibex.snowonline.db.DbUtils;
import cn.norvibex.snowonline.http.HttpApplicationHelper;
import cn.norvibex.snowonline.utils.AppHelper;
import cn.norvibex.snowonline.utils.BitmapHelper;
import cn.norvibex.snowonline.utils.DataBaseHelper;
import cn.norvibex.snowonline.utils.FileUtils;
import cn.norvibex.snowonline.utils.UiUtils;

import com.http.okhttp.OkHttpUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动页
 * 
 */
public class SplashActivity extends BaseActivity {

	ImageView splashImage = null;
	Timer timer = null;
	String link = "";
	// default 3s skip
	private long duration = 3000;

	private Button skipButton = null;
	boolean firstIn = false;
	private DbUtils dbUtils = null;

	private Bitmap bitmap = null;

	long startTime = 0;
	long currentTime = 0;
	/**
	 * Shared between the polling loop's timer thread and the main thread; clearing it ends the
	 * loop and stops it from sending its message.
	 */
	volatile boolean running = true;

	private SplashDownloadCompleteReceiver downloadReceiver = null;
	/**
	 * Lets the receiver act on only the first completion broadcast.
	 */
	boolean downloadPending = true;

	/**
	 * Tapping the splash opens its link only when the chosen splash supplied one; stopping the
	 * timer and the loop first keeps them from also routing to MainActivity or GuideActivity.
	 */
	private OnClickListener imageClickListener = new OnClickListener() {
		public void onClick(View v) {
			if (!TextUtils.isEmpty(link)) {
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
				running = false;
				Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
				intent.putExtra("type", 1006);
				intent.putExtra("url", link);
				startActivity(intent);
				finish();
			}
		}
	};
	private OnClickListener skipClickListener = new OnClickListener() {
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
		setContentView(R.layout.splash);
		setStatusBarTint(false);
		// Start of the five-second limit checked by the polling loop.
		startTime = System.currentTimeMillis();
		splashImage = (ImageView) findViewById(R.id.splashImage);
		splashImage.setImageResource(R.mipmap.startchun2);
		splashImage.setOnClickListener(imageClickListener);
		skipButton = (Button) findViewById(R.id.skip_button);
		skipButton.setOnClickListener(skipClickListener);
		UiUtils.initScreenSize(this);
		dbUtils = DbUtils.create(this);

		updateVersionInfo();
		// Code 1000 opens MainActivity; code 1001, sent on a first launch, clears user data and
		// opens GuideActivity; every message then finishes the activity.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1000:
					openActivity(MainActivity.class);
					break;
				case 1001:
					DataBaseHelper.clearUserData(SplashActivity.this);
					openActivity(GuideActivity.class);
					break;

				default:
					break;
				}
				finish();
			}
		};
		initSplash();
		IntentFilter filter = new IntentFilter();
		downloadReceiver = new SplashDownloadCompleteReceiver(this);
		filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		// Registered for every download-complete broadcast, not filtered by download id.
		registerReceiver(downloadReceiver, filter);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);
		AnalyticsConfig.enableEncrypt(true);
	}

	protected void onDestroy() {
		OkHttpUtils.getInstance().cancel("SplashActivity");
		super.onDestroy();
		if (bitmap != null && !bitmap.isRecycled()) {

			bitmap.recycle();
		}
		if (link != null) {
			link = null;
		}
		running = false;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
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
		// Paired with the registration in onCreate.
		unregisterReceiver(downloadReceiver);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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

	/**
	 * Called from initSplash and from the receiver; cancelling an existing timer also clears
	 * running, which ends a polling loop that runs on that timer.
	 */
	final void startTimer() {
		if (timer != null) {
			timer.cancel();
			running = false;
			timer = null;
		}
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Copying the field once keeps a null set by onDestroy from landing between the
				// check and the send.
				Handler h = handler;
				if (h != null) {

					if (!firstIn) { // 不是第一次启动直接跳转到首页
						h.sendEmptyMessage(1000);
						// 首次进入跳转到引导页面
					} else {
						h.sendEmptyMessage(1001);
					}

				}
			}
		}, duration);
	}

	final void handleLaunch() {
		SharedPreferences sharedPreferences = getSharedPreferences("launchApplicaton", 0);

		// Counts starts since the stored date; 0 means nothing has been stored yet.
		int launch = sharedPreferences.getInt("launch", 0);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		if (launch == 0) {
			splashImage.setBackgroundResource(0);
			editor.putString("date", new SimpleDateFormat("yyMMdd").format(new Date()));
			BaseApplication.splashesUpdating = true;
			requestSplashes();
		} else {
			// 判断是否为同一天
			if (sharedPreferences.getString("date", "").equals(new SimpleDateFormat("yyMMdd").format(new Date()))) {
				// 不做任何处理，从存起来的列表数据中读取即可
				try {
					dbUtils.createTableIfNotExist(SplashesInfoBean.class);
					List<SplashesInfoBean> list = dbUtils.findAll(SplashesInfoBean.class);

					if (list.size() != 0) {
						// The counter rotates through the stored splashes: with 3 rows, launch 1
						// picks index 0, launch 3 picks index 2 and launch 4 picks index 0 again.
						int index = (launch - 1) % list.size();
						SplashesInfoBean itemInfo = list.get(index);
						link = itemInfo.getLink();
						String sDuration = itemInfo.getDuration();

						if (!TextUtils.isEmpty(sDuration)) {
							try {
								// Used as the timer delay in milliseconds; text that fails to
								// parse falls back to 1000.
								duration = Long.parseLong(sDuration);
							} catch (Exception e) {
								duration = 1000;
							}

						}

						// A null type throws here and is caught below, which leaves the default
						// image while the counter still advances.
						if (itemInfo.getType().equals("image")) {
							// 则从本地磁盘中读取
							String path = itemInfo.getPath();
							File file = new File(path);

							if (file.exists()) {
								// 加载到界面中
								bitmap = BitmapHelper.decodeScaledFile(path, Constants.screenWidth, Constants.screenHeight);
								splashImage.setImageBitmap(bitmap);
							} else {
								// 无图片，删除数据库中相关内容，从服务器上获取数据
								splashImage.setBackgroundResource(0);
								// Dropping every row makes the next start fetch a fresh list
								// instead of pointing at missing files again.
								try {
									dbUtils.deleteAll(SplashesInfoBean.class);
								} catch (DbException e) {
									e.printStackTrace();
								}
								BaseApplication.splashesUpdating = true;
								requestSplashes();

							}
						} else {
							// 非图片类型不显示
							splashImage.setBackgroundResource(0);
						}
					} else {
						// An empty table is handled like a missing image.
						splashImage.setBackgroundResource(0);
						BaseApplication.splashesUpdating = true;
						requestSplashes();
					}
				} catch (DbException e) {

					e.printStackTrace();
				} catch (Exception e) {

					e.printStackTrace();
				}

			} else {
				// 新的一天：清空数据库，启动次数从头计
				splashImage.setBackgroundResource(0);
				try {
					dbUtils.deleteAll(SplashesInfoBean.class);
				} catch (DbException e) {
					e.printStackTrace();
				}
				// 设置date和splashesUpdating的值
				editor.putString("date", new SimpleDateFormat("yyMMdd").format(new Date()));
				BaseApplication.splashesUpdating = true;
				// Reset to 0 so that the increment below stores 1 for the first start of the new
				// day.
				launch = 0;
			}
		}
		// 每次开机自增
		launch++;
		// Each call advances the counter, so the receiver's second call also counts: a first start
		// stores 1, then the rerun after the download reads index 0 and stores 2.
		editor.putInt("launch", launch);
		editor.commit();
	}

	private void requestSplashes() {
		// 先删除下载目录下的内容
		String dirLocation = Environment.getExternalStorageDirectory() + "/norvibex/splashesImage/";
		// Old images are removed before a new fetch so that files from an earlier list do not
		// remain.
		FileUtils.deleteDirectory(dirLocation);
		// 从服务器请求启动页数据
		HttpApplicationHelper.getInstance().fetchSplashes("SplashActivity", this);
	}

	protected void initSplash() {

		handleLaunch();
		// handleLaunch sets splashesUpdating whenever a new list is needed; nothing in this class
		// sets it back to false.
		if (BaseApplication.splashesUpdating) {
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					// Checks the elapsed time once a second; the task holds the timer's thread
					// until running is cleared, and the five seconds count from onCreate, not from
					// this task.
					while (running) {
						try {
							currentTime = System.currentTimeMillis();
							// 如果达到5000，则跳转到首页或引导页面中
							if (currentTime - startTime >= 5 * 1000) {
								Handler h = handler;
								if (h != null) {

									if (!firstIn) { // 不是第一次启动直接跳转到首页
										if (running) {
											h.sendEmptyMessage(1000);
										}
										// 首次进入跳转到引导页面
									} else {
										if (running) {
											h.sendEmptyMessage(1001);
										}
									}

								}
								// Cleared after sending so that the loop ends and the message goes
								// out only once.
								running = false;
							}
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

				}
			}, 0);
			requestSplashes();
		} else {
			// With no update pending, the plain timer uses the duration taken from the stored
			// splash, or the 3000 ms default.
			startTimer();

		}

		// Read after the timers start; both send only after a delay, by which time firstIn is set.
		SharedPreferences preferences = getSharedPreferences("AppFirstIn", Activity.MODE_PRIVATE);
		firstIn = preferences.getBoolean("isFirstIn", true);
	}

	public static class SplashDownloadCompleteReceiver extends BroadcastReceiver {
		final SplashActivity activity;

		public SplashDownloadCompleteReceiver(SplashActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {

			// splashImage is nulled in onDestroy, so a broadcast reaching a destroyed activity is
			// ignored; downloadPending limits this to one run.
			if (activity.splashImage != null && activity.downloadPending) {
				activity.downloadPending = false;
				// Ending the polling loop first keeps it from routing away while handleLaunch
				// loads the new splash and startTimer waits out its duration.
				activity.running = false;
				activity.handleLaunch();
				activity.startTimer();
			}

		}

	}
}
