/*
 * Lets the user pay an existing order with Alipay or WeChat Pay, given an order id and an amount
 * passed in the launching intent. onCreate reads both extras, builds the screen and registers a
 * receiver for WeChat results. Each payment row asks the backend for signed parameters through
 * HttpIndentHelper and hands them to the payment SDK. Alipay results come back on a worker thread
 * and reach payHandler as a message. WeChat results come back as a "WXPayFinish" broadcast, and
 * success in either path closes the activity.
 */
package cn.norvibex.snowonline.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.AliPayBean;
import cn.norvibex.snowonline.beans.WXPayBean;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.http.HttpIndentHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.PayResult;
import com.google.gson.Gson;
import com.http.okhttp.OkHttpUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class SelectPaymentActivity extends BaseActivity {
	private TextView totalAmountText;
	private RelativeLayout alipayLayout;
	private View wechatHint;
	private RelativeLayout wechatLayout;
	/**
	 * Read from the "totalAmountPayable" extra, defaulting to 0, and only used to fill the total
	 * label.
	 */
	private double amountPayable;
	/**
	 * Created when the activity is constructed; it is registered in onCreate and again before
	 * every WeChat send.
	 */
	private final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
	/**
	 * Overwritten in onCreate by the "orderId" extra, which is null if the extra is absent, and
	 * sent unchanged with both payment requests.
	 */
	String orderId = "";
	/**
	 * Created lazily, registered in onCreate and unregistered in onDestroy, so one instance lives
	 * for the activity's lifetime.
	 */
	private WXPayResultBroadcastReceiver wxPayResultReceiver = null;
	/**
	 * Only the WeChat row creates this dialog, so the broadcast receiver must allow for it still
	 * being null.
	 */
	ProgressDialog progressDialog = null;

	/**
	 * The back button finishes the activity, and the right-hand menu button is hidden on this
	 * screen.
	 */
	private void initTitleBar() {
		RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.public_title_layout);
		ImageView buttonLeft = (ImageView) titleLayout.findViewById(R.id.left_title_button);
		buttonLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView title = (TextView) titleLayout.findViewById(R.id.top_title_text);
		title.setText("支付订单");
		ImageView menu = (ImageView) titleLayout.findViewById(R.id.right_title_button);
		menu.setVisibility(View.GONE);
	}

	private void initViews() {
		this.initTitleBar();
		totalAmountText = (TextView) findViewById(R.id.totalAmountText);
		String str = getResources().getString(R.string.total_amount);
		// The format string from resources receives the double amount as its argument.
		totalAmountText.setText(String.format(str, amountPayable));
		alipayLayout = (RelativeLayout) findViewById(R.id.alipayLayout);
		wechatHint = findViewById(R.id.wechatHint);
		wechatLayout = (RelativeLayout) findViewById(R.id.wechatLayout);

		// The WeChat row and its hint are shown only when the app is installed and supports the
		// API; otherwise Alipay is the only choice.
		if (isWeChatAvailable()) {
			wechatHint.setVisibility(View.VISIBLE);
			wechatLayout.setVisibility(View.VISIBLE);
		} else {
			wechatHint.setVisibility(View.GONE);
			wechatLayout.setVisibility(View.GONE);
		}

		alipayLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This tag must match the one passed to cancelTag in onDestroy so that pending
				// requests are cancelled with the activity.
				HttpIndentHelper.getInstance().payOrderByAlipay("SelectPaymentActivity",
																SelectPaymentActivity.this, orderId, new HttpUICallback() {
																	@Override
																	public void success(String result, int status) {
																		Gson gson = new Gson();
																		AliPayBean path = gson
																						.fromJson(result, AliPayBean.class);
																		// A null parse result does nothing at all: no toast
																		// and no SDK call.
																		if (path != null) {
																			startAliPay(path.getData());
																		}
																	}

																	@Override
																	public void failure(int status, String msg, String detail) {
																		showToast(msg);
																	}

																	@Override
																	public void exception(String msg) {
																		showToast(msg);
																	}

																	@Override
																	public void emergency(String emergencyCode, String emergencyMessage) {
																		Intent intent = new Intent(SelectPaymentActivity.this,
																									EmergencyActivity.class);
																		intent.putExtra("emergencyCode", emergencyCode);
																		intent.putExtra("emergencyMessage", emergencyMessage);
																		startActivity(intent);
																	}

																	// Empty data on the Alipay path is left silent.
																	@Override
																	public void dataEmpty(int status) {

																	}
																});

			}

		});
		wechatLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each click makes a new dialog and replaces the field; every callback below
				// dismisses it.
				progressDialog = new ProgressDialog(SelectPaymentActivity.this);
				progressDialog.setMessage("微信支付...");
				progressDialog.show();
				HttpIndentHelper.getInstance()
								.payOrderByWXPay(	"SelectPaymentActivity",
													SelectPaymentActivity.this,
													orderId,
													new HttpUICallback() {

														@Override
														public void success(String result, int status) {
															progressDialog.dismiss();
															try {

																Gson gson = new Gson();
																wxPayBean = gson.fromJson(result, WXPayBean.class);

																// A non-empty prepay id is needed before a request
																// is built; without one the user sees a failure
																// toast instead of a half-filled SDK call.
																if (wxPayBean != null && wxPayBean.getData() != null
																		&& !TextUtils.isEmpty(wxPayBean.getData().getPrepayid())) {
																	fillPayReq();
																	sendPayRequest();

																} else {
																	showToast("支付失败");
																}
															} catch (Exception e) {
																// Covers JSON parse errors and any exception thrown
																// while filling or sending the request.
																progressDialog.dismiss();
																e.printStackTrace();
																showToast("支付失败");
															}
														}

														@Override
														public void failure(int status, String msg, String detail) {
															progressDialog.dismiss();
															showToast(msg);
														}

														@Override
														public void exception(String msg) {
															progressDialog.dismiss();
															showToast(msg);
														}

														@Override
														public void emergency(String emergencyCode, String emergencyMessage) {
															progressDialog.dismiss();
															Intent intent = new Intent(SelectPaymentActivity.this,
																						EmergencyActivity.class);
															intent.putExtra("emergencyCode", emergencyCode);
															intent.putExtra("emergencyMessage", emergencyMessage);
															startActivity(intent);
														}

														@Override
														public void dataEmpty(int status) {
															progressDialog.dismiss();
														}
													});
			}

		});
	}

	/**
	 * Uses its own API instance, registered first, and returns true only when WeChat is both
	 * installed and supports the API.
	 */
	private boolean isWeChatAvailable() {
		final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
		msgApi.registerApp("YOUR_WECHAT_APP_ID");
		boolean isAvailable = false;
		if (msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI()) {
			isAvailable = true;
		}
		return isAvailable;
	}

	WXPayBean wxPayBean = null;
	private PayReq payReq;

	/**
	 * Copies the server-signed fields one to one into the SDK request; the caller has already
	 * checked that getData() is non-null.
	 */
	final void fillPayReq() {
		payReq = new PayReq();
		payReq.appId = wxPayBean.getData().getAppid();
		payReq.partnerId = wxPayBean.getData().getPartnerid();
		payReq.prepayId = wxPayBean.getData().getPrepayid();
		payReq.packageValue = wxPayBean.getData().getPackageValue();
		payReq.nonceStr = wxPayBean.getData().getNoncestr();
		payReq.timeStamp = wxPayBean.getData().getTimestamp();
		payReq.sign = wxPayBean.getData().getSign();
	}

	/**
	 * sendReq only launches WeChat; the outcome arrives later through the "WXPayFinish" broadcast,
	 * not through a return value.
	 */
	final void sendPayRequest() {
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		wxApi.sendReq(payReq);
	}

	private void registerPayReceiver() {
		if (wxPayResultReceiver == null) {
			wxPayResultReceiver = new WXPayResultBroadcastReceiver();
		}
		// The broadcast sender must use this exact action string and put the result in the
		// "errorCode" int extra.
		registerReceiver(wxPayResultReceiver, new IntentFilter("WXPayFinish"));
	}

	private void unregisterPayReceiver() {
		if (wxPayResultReceiver != null) {
			unregisterReceiver(wxPayResultReceiver);
		}
	}

	private class WXPayResultBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra defaults to -1 and is reported as a failure; a code other than 0, -1
			// or -2 only dismisses the dialog.
			int errorCode = intent.getIntExtra("errorCode", -1);
			if (progressDialog != null)
				progressDialog.dismiss();
			switch (errorCode) {
				// Only code 0 closes the activity; failure and cancellation leave it open so the
				// user can pick again.
				case 0: {
					Toast.makeText(SelectPaymentActivity.this, "支付成功", Toast.LENGTH_LONG).show();
					finish();
				}

					break;
				case -1:
					Toast.makeText(SelectPaymentActivity.this, "支付失败", Toast.LENGTH_LONG).show();
					break;
				case -2:
					Toast.makeText(SelectPaymentActivity.this, "支付取消", Toast.LENGTH_LONG).show();
					break;
			}
		}
	}

	/**
	 * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and its raw result
	 * string is posted to payHandler.
	 */
	public void startAliPay(final String payParams) {
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(SelectPaymentActivity.this);
				String result = alipay.pay(payParams, true);

				Message msg = new Message();
				// The what value lets handleMessage tell a pay result from any other message.
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				payHandler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	private static final int SDK_PAY_FLAG = 1;

	/**
	 * Built while the activity is constructed, so this Handler is bound to the main looper and its
	 * toasts and finish run on the UI thread.
	 */
	Handler payHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					@SuppressWarnings("unchecked")
					PayResult payResult = new PayResult((String) msg.obj);
					payResult.getResult();

					String resultStatus = payResult.getResultStatus();

					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						showToast("支付成功");
						finish();
					} else {
						// "8000"代表支付结果确认中
						if (TextUtils.equals(resultStatus, "8000")) {
							showToast("支付结果确认中");

						} else if (TextUtils.equals(resultStatus, "6001")) {
							// "6001"代表取消支付
							showToast("取消支付");
						} else {
							// 其他值判断为支付失败
							showToast("支付失败");
						}
					}
					break;
				}
				default:
					break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_payment);
		this.orderId = this.getIntent().getStringExtra("orderId");
		this.amountPayable = this.getIntent().getDoubleExtra("totalAmountPayable", 0);
		this.initViews();
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		registerPayReceiver();
	}

	@Override
	protected void onDestroy() {
		// Cancels every request tagged "SelectPaymentActivity", so no callback touches the
		// destroyed activity.
		OkHttpUtils.getInstance().cancelTag("SelectPaymentActivity");
		super.onDestroy();
		// Unregisters only if a receiver was created, matching the registration in onCreate.
		unregisterPayReceiver();
	}
}
