/*
 * Runs the phone registration screen. The user enters a phone number, an SMS code and a password,
 * and the activity chains server calls through HttpUserHelper until the account is created and
 * logged in. When the screen was opened with a social userType (1–3), it links that social
 * identity to the phone and password instead. The chain runs from the register button to
 * requestCaptcha (phone check), verifyCaptcha (code check), checkPhoneRegistered, verifySmsCode
 * (account creation) and register (login), each step started from the previous step's success
 * callback. smsInfo, filled when a code is requested, must exist before the chain can pass
 * verifyCaptcha, and a worker thread counts down the resend delay through countdownHandler,
 * sharing countDownSeconds and counting with the UI thread.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.CommonResultBean;
import cn.norvibex.snowonline.beans.HttpFailureInfo;
import cn.norvibex.snowonline.beans.SMSInfo;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.common.UIDefine;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.http.HttpUserHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.interfaces.ListenerManager;
import cn.norvibex.snowonline.utils.NumberUtils;
import cn.norvibex.snowonline.utils.json.JSONConvertException;
import cn.norvibex.snowonline.utils.json.JSONConvertHelper;

import com.http.okhttp.OkHttpUtils;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

/**
 * Every HTTP call in this class passes the tag "RegisterActivity", so onDestroy can cancel all
 * pending calls with one cancelTag call.
 */
public class RegisterActivity extends BaseActivity {

	EditText phoneEdit;
	EditText codeEdit;
	EditText passwordEdit;

	private View captchaView;
	private LinearLayout extraLayout;

	Button getCodeButton;
	Button registerButton;
	private TextView agreementText;

	/**
	 * The thread stops itself when counting turns false or countDownSeconds reaches zero; setting
	 * this field to null only drops the reference.
	 */
	Thread countDownThread;
	
	/**
	 * Created in onCreate; onActivityResult uses it to hand authorization results back to the SSO
	 * handler registered for the request code.
	 */
	private UMSocialService socialService;

	// 用户类型 0：手机号注册， 1：微信注册，2：QQ注册 3：微博注册
	int userType = 0;

	// 微信相关登陆信息
	String wxUid = "";
	String wxOpenid = "";
	String wxUnionid = "";
	String wxAccessToken = "";

	// QQ相关登陆信息
	String qqUid = "";
	String qqOpenid = "";
	String qqAccessToken = "";

	// 微博相关登陆信息
	String wbUid = "";
	String wbAccessToken = "";

	int countDownSeconds = 60;// 成功发送验证码后开始倒计时

	/**
	 * Set when a code request is issued and cleared when the count-down ends, the request throws,
	 * or a code is accepted. The phone watcher keeps the get-code button disabled while it is
	 * true, and the worker thread reads it as its loop condition.
	 */
	boolean counting = false;

	/**
	 * Reply to the last SMS request. verifyCaptcha needs its captcha token, so pressing register
	 * before any code was requested stops at the "验证失败" toast.
	 */
	SMSInfo smsInfo = null;

	/**
	 * Validity flags kept by the three text watchers. The register button is enabled only while
	 * all three are true, and each watcher re-tests all three after updating its own flag.
	 */
	boolean phoneValid = false;
	boolean codeValid = false;
	boolean passwordValid = false;

	/**
	 * Sets the title from a string resource and makes the left icon close the screen.
	 */
	private void initTitleBar() {
		RelativeLayout titlebar = (RelativeLayout) findViewById(R.id.stop_login_titlebar);

		ImageView leftImageView = (ImageView) titlebar
				.findViewById(R.id.stop_titlebar_left_imageview);
		leftImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView titleText = (TextView) titlebar
				.findViewById(R.id.stop_titlebar_title_textview);
		titleText
				.setText(getResources().getString(R.string.title_page_regist));
	}

	/**
	 * Checks run in order and stop at the first failure: empty phone, malformed phone, empty code,
	 * empty password. The length rules for code and password are not rechecked here; they only
	 * gate the button through the watchers. When all checks pass, the server chain starts at
	 * requestCaptcha, and later steps read the phone and password from the edit fields again
	 * rather than from these strings.
	 */
	private View.OnClickListener registerListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String phoneString = phoneEdit.getText().toString();
			if (TextUtils.isEmpty(phoneString)) {
				showToast(getResources().getString(R.string.tip_phone_null));
				return;
			}

			if (!NumberUtils.isPhoneNumber(phoneString)) {
				showToast(getResources().getString(R.string.tip_phone_illegal));
				return;
			}

			String codeString = codeEdit.getText().toString();
			if (TextUtils.isEmpty(codeString)) {
				showToast("请输入短信验证码");
				return;
			}

			String pswString = passwordEdit.getText().toString();
			if (TextUtils.isEmpty(pswString)) {
				showToast(getResources().getString(
						R.string.tip_phone_password_null));
				return;
			}

			requestCaptcha(phoneString, pswString);
		}
	};

	/**
	 * Opens the agreement page in WebViewActivity, passing the type value 1002 and the configured
	 * agreement link as extras.
	 */
	private View.OnClickListener agreementListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(RegisterActivity.this,
					WebViewActivity.class);
			intent.putExtra("type", 1002);
			intent.putExtra("url", Constants.ConfigInfo.agreementLink);
			startActivity(intent);
		}
	};

	/**
	 * Requests an SMS code for the phone. Each successful reply replaces smsInfo, so after two
	 * requests verifyCaptcha sends the newer token.
	 */
	private void sendSmsCode(String phone) {
		HttpUserHelper.getInstance().sendSmsCaptcha("RegisterActivity",
				RegisterActivity.this, phone, new HttpUICallback() {
					@Override
					public void dataEmpty(int code) {

					}

					@Override
					public void success(String result, int code) {
						try {
							// A parse error is only logged; smsInfo keeps its previous value and
							// no toast appears.
							smsInfo = JSONConvertHelper.fromJson(
									result, SMSInfo.class);
							showToast(getResources().getString(
									R.string.sms_sent));

						} catch (JSONConvertException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void failure(int statusCode, String failureInfo,
							String result) {
						// Only a status of 500 with a body shows the server's message. Other
						// failures show nothing, and the count-down already started keeps running.
						if (!TextUtils.isEmpty(result)) {
							if (statusCode == 500) {
								try {
									HttpFailureInfo info = JSONConvertHelper
											.fromJson(result,
													HttpFailureInfo.class);
									showToast(info.getMessage());
								} catch (JSONConvertException e) {
									e.printStackTrace();
								}
							}
						}
					}

					@Override
					public void exception(String exceptionInfo) {
						// Clearing counting ends the count-down loop after its current sleep. The
						// worker then posts 1000, which restores the label and re-enables the
						// button.
						counting = false;
						showToast(getResources().getString(R.string.captcha_send_failure));
					}

					@Override
					public void emergency(String code, String res) {
						// Each callback set in this class handles emergency replies the same way,
						// opening EmergencyActivity with the code and message as extras.
						Intent intent = new Intent(RegisterActivity.this,
								EmergencyActivity.class);
						intent.putExtra("emergencyCode", code);
						intent.putExtra("emergencyMessage", res);
						startActivity(intent);
					}
				});

		// The count-down starts as soon as the request is issued, without waiting for the reply,
		// so the button stays locked even if the server refuses the request; a network exception
		// ends the count-down. The first label uses countDownSeconds,
		// e.g. "60s后" followed by the resource string.
		getCodeButton.setEnabled(false);
		getCodeButton.setText(countDownSeconds
				+ "s后"
				+ getResources()
						.getString(R.string.re_get_captcha_after_60_s));
		counting = true;
		startCountDown();
	}

	// 检查手机号是否可用，成功后校验短信验证码
	private void requestCaptcha(String phone, String password) {
		// The progress indicator opened here is closed on every outcome before anything else runs;
		// verifyCaptcha then opens its own.
		showNormalProgress(RegisterActivity.this);
		// The reply is parsed as CommonResultBean. isResult true lets the chain continue, and
		// false shows the server's message. Empty bodies, parse errors, failures and exceptions
		// all end with the fail_query_string toast.
		HttpUserHelper.getInstance().checkMobileRegistered("RegisterActivity",
				RegisterActivity.this, phone, new HttpUICallback() {

					@Override
					public void dataEmpty(int code) {
						dismissNormalProgress();
						showToast(getResources().getString(
								R.string.fail_query_string));
					}

					@Override
					public void emergency(String code, String res) {
						dismissNormalProgress();
						Intent intent = new Intent(RegisterActivity.this,
								EmergencyActivity.class);
						intent.putExtra("emergencyCode", code);
						intent.putExtra("emergencyMessage", res);
						startActivity(intent);
					}

					@Override
					public void exception(String msg) {
						dismissNormalProgress();
						showToast(getResources().getString(
								R.string.fail_query_string));
					}

					@Override
					public void failure(int code, String reason, String result) {
						dismissNormalProgress();
						showToast(getResources().getString(
								R.string.fail_query_string));
					}

					@Override
					public void success(String result, int code) {
						if (!TextUtils.isEmpty(result)) {
							try {
								CommonResultBean r = JSONConvertHelper
										.fromJson(result,
												CommonResultBean.class);
								if (r.isResult()) {
									dismissNormalProgress();
									verifyCaptcha();
								} else {
									dismissNormalProgress();
									showToast(r.getMessage());
								}
							} catch (JSONConvertException e) {

								e.printStackTrace();
								dismissNormalProgress();
								showToast(getResources().getString(
										R.string.fail_query_string));
							}
						} else {
							dismissNormalProgress();
							showToast(getResources().getString(
									R.string.fail_query_string));
						}
					}

				});
	}

	/**
	 * Binds the views and wires the click handlers and text watchers. onCreate calls it before
	 * reading the intent, so none of the wiring depends on userType.
	 */
	private void initViews() {
		initTitleBar();

		phoneEdit = (EditText) findViewById(R.id.stop_register_editPhone);
		codeEdit = (EditText) findViewById(R.id.stop_register_editCode);
		passwordEdit = (EditText) findViewById(R.id.stop_register_editPassword);

		captchaView = findViewById(R.id.captchaView);
		extraLayout = (LinearLayout) findViewById(R.id.ExtraLayout);

		getCodeButton = (Button) findViewById(R.id.stop_register_getCaptcha);
		registerButton = (Button) findViewById(R.id.stop_register_button);
		agreementText = (TextView) findViewById(R.id.stop_register_agreement_text);

		registerButton.setOnClickListener(registerListener);
		agreementText.setOnClickListener(agreementListener);

		getCodeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String phoneString = phoneEdit.getText().toString();
				// Same two phone checks as the register button. Passing both sends the request and
				// starts the count-down at once.
				if ("".equals(phoneString)) {
					showToast(getResources()
							.getString(R.string.tip_phone_null));
					return;
				}

				if (!NumberUtils.isPhoneNumber(phoneString)) {
					showToast(getResources().getString(
							R.string.tip_phone_illegal));
					return;
				}

				sendSmsCode(phoneString);
			}
		});

		phoneEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The text is trimmed before the phone check, so surrounding spaces still count as
				// valid here, while both click handlers test the untrimmed string.
				if (TextUtils.isEmpty(s)
						|| !NumberUtils.isPhoneNumber(s.toString().trim())) {
					phoneValid = false;
				} else {
					phoneValid = true;
				}

				// The enabled state follows phone validity and stays off while counting.
				if (phoneValid && !counting) {
					getCodeButton.setEnabled(true);
				} else {
					getCodeButton.setEnabled(false);
				}

				// Each watcher repeats this all-three test, so editing any field updates the
				// register button.
				if (phoneValid && codeValid && passwordValid) {
					registerButton.setEnabled(true);
				} else {
					registerButton.setEnabled(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		codeEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// A code is valid at four or more characters after trimming; for example, " 123 "
				// trims to "123" (3 characters) and stays invalid. No upper bound or digit check
				// is applied.
				if (TextUtils.isEmpty(s)
						|| s.toString().trim().length() < 4) {
					codeValid = false;
				} else {
					codeValid = true;
				}

				if (phoneValid && codeValid && passwordValid) {
					registerButton.setEnabled(true);
				} else {
					registerButton.setEnabled(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		passwordEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// A password needs six or more characters after trimming. For example, "abc12" (5)
				// keeps the register button disabled, while "abc123" enables it if the other two
				// flags are set.
				if (TextUtils.isEmpty(s)
						|| s.toString().trim().length() < 6) {
					passwordValid = false;
				} else {
					passwordValid = true;
				}

				if (phoneValid && codeValid && passwordValid) {
					registerButton.setEnabled(true);
				} else {
					registerButton.setEnabled(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	// 检查手机号是否已经注册
	final void checkPhoneRegistered(final String phone, final String password) {
		// This runs under the progress indicator opened by verifyCaptcha. Every outcome
		// closes it.
		HttpUserHelper.getInstance().queryUserByAccount("RegisterActivity",
				RegisterActivity.this, 1, phone, password,
				new HttpUICallback() {

					// An empty reply means no account matches the phone, so the chain goes on to
					// verifySmsCode. A reply with a body means the phone is already taken.
					@Override
					public void dataEmpty(int code) {
						dismissNormalProgress();
						// 可以注册
						verifySmsCode(phone, password);
					}

					@Override
					public void success(String result, int code) {
						dismissNormalProgress();
						// 手机号已经注册
						showToast(getResources().getString(R.string.exist));
					}

					@Override
					public void failure(int statusCode, String failureInfo,
							String result) {
						dismissNormalProgress();
						// A 404 is treated like an empty reply, meaning no account was found. Any
						// other failure status closes the indicator with no message.
						if (statusCode == 404) {
							// 手机号可以被注册
							verifySmsCode(phone, password);
						}
					}

					@Override
					public void exception(String exceptionInfo) {
						dismissNormalProgress();
						showToast(getResources().getString(
								R.string.fail_add_string));
					}

					@Override
					public void emergency(String code, String res) {
						dismissNormalProgress();
						Intent intent = new Intent(RegisterActivity.this,
								EmergencyActivity.class);
						intent.putExtra("emergencyCode", code);
						intent.putExtra("emergencyMessage", res);
						startActivity(intent);
					}
				});
	}

	// 验证验证码

	final void verifyCaptcha() {

		// Without a stored token there is nothing to validate against, so the chain stops here
		// before any indicator is shown.
		if (smsInfo == null || TextUtils.isEmpty(smsInfo.getCaptchaToken())) {
			showToast("验证失败");
			return;
		}
		// This indicator stays open through the next calls. The 204 paths hand it on to
		// checkPhoneRegistered or to the linking callbacks, which close it.
		showNormalProgress(this);
		// Sends the stored token with the code as typed. A 204 may arrive through dataEmpty or
		// through success. The dataEmpty path always continues with the phone path, while the
		// success path branches on userType.
		HttpUserHelper.getInstance().validateCaptcha("RegisterActivity",
				RegisterActivity.this, smsInfo.getCaptchaToken(),
				codeEdit.getText().toString(), new HttpUICallback() {

					@Override
					public void dataEmpty(int code) {
						// Any other empty reply just closes the indicator without a message.
						if (204 == code) {
							showToast(getResources().getString(
									R.string.sms_validate_success));
							checkPhoneRegistered(phoneEdit.getText()
									.toString(), passwordEdit.getText()
									.toString());
							// Ending the count-down also clears the code field. That fires the
							// code watcher, which sets codeValid false and disables the register
							// button until a new code is typed.
							counting = false;
							countDownThread = null;
							codeEdit.setText("");
						} else {
							dismissNormalProgress();
						}
					}

					@Override
					public void success(String result, int code) {
						if (204 == code) {
							// userType comes from the intent in onCreate. 0 checks the phone
							// before creating an account, while 1, 2 and 3 send the phone and
							// password with the stored social credentials so the server links
							// them.
							switch (userType) {
							case 0:
								checkPhoneRegistered(phoneEdit.getText()
										.toString(), passwordEdit.getText()
										.toString());
								break;
							case 1:
								// 直接和本地用户进行关联
								HttpUserHelper.getInstance()
										.registerWeixinWithMobile(
												"RegisterActivity",
												RegisterActivity.this,
												phoneEdit.getText().toString(),
												passwordEdit.getText()
														.toString(), wxUid,
												wxOpenid, wxUnionid,
												wxAccessToken, Constants.CLIENT_TYPE,
												new HttpUICallback() {

													@Override
													public void dataEmpty(
															int code) {
														dismissNormalProgress();
													}

													@Override
													public void success(
															String res, int code) {
														dismissNormalProgress();
														// On success this screen closes, then every activity
														// above the login entry class named by
														// UIDefine.ComeToLoginClass. If that class is
														// MainActivity, listeners are notified with event 4.
														finish();

														try {
															// A ClassNotFoundException is only logged; finish()
															// has already run, so this screen still closes.
															BaseActivity.finishActivitiesAbove(Class
																	.forName(UIDefine.ComeToLoginClass
																			.getLoginClassName()));
														} catch (ClassNotFoundException e) {
															e.printStackTrace();
														}
														if (UIDefine.ComeToLoginClass
																.getLoginClassName()
																.equals("cn.norvibex.snowonline.activity.MainActivity")) {
															ListenerManager.instance
																	.notifyListeners(4);
														}
													}

													// Failures, empty replies and exceptions of the
													// linking call only close the indicator; no message
													// is shown.
													@Override
													public void failure(
															int statusCode,
															String failureInfo,
															String res) {
														dismissNormalProgress();
													}

													@Override
													public void exception(
															String exceptionInfo) {
														dismissNormalProgress();
													}

													@Override
													public void emergency(
															String code,
															String res) {
														dismissNormalProgress();
														Intent intent = new Intent(
																RegisterActivity.this,
																EmergencyActivity.class);
														intent.putExtra(
																"emergencyCode",
																code);
														intent.putExtra(
																"emergencyMessage",
																res);
														startActivity(intent);
													}
												});
								break;
							// Type 2 sends its uid, openid and token and ends the same way as type
							// 1.
							case 2:
								// 直接和本地用户进行关联
								HttpUserHelper.getInstance()
										.registerQqWithMobile(
												"RegisterActivity",
												RegisterActivity.this,
												phoneEdit.getText().toString(),
												passwordEdit.getText()
														.toString(), qqUid,
												qqOpenid, qqAccessToken,
												Constants.CLIENT_TYPE,
												new HttpUICallback() {

													@Override
													public void dataEmpty(
															int code) {
														dismissNormalProgress();
													}

													@Override
													public void success(
															String res, int code) {
														dismissNormalProgress();
														finish();

														try {
															BaseActivity.finishActivitiesAbove(Class
																	.forName(UIDefine.ComeToLoginClass
																			.getLoginClassName()));
														} catch (ClassNotFoundException e) {
															e.printStackTrace();
														}
														if (UIDefine.ComeToLoginClass
																.getLoginClassName()
																.equals("cn.norvibex.snowonline.activity.MainActivity")) {
															ListenerManager.instance
																	.notifyListeners(4);
														}
													}

													@Override
													public void failure(
															int statusCode,
															String failureInfo,
															String res) {
														dismissNormalProgress();
													}

													@Override
													public void exception(
															String exceptionInfo) {
														dismissNormalProgress();
													}

													@Override
													public void emergency(
															String code,
															String res) {
														dismissNormalProgress();
														Intent intent = new Intent(
																RegisterActivity.this,
																EmergencyActivity.class);
														intent.putExtra(
																"emergencyCode",
																code);
														intent.putExtra(
																"emergencyMessage",
																res);
														startActivity(intent);
													}
												});
								break;
							// Type 3 calls loginWithWeiboAndPassword with only a uid and a token,
							// and handles its replies the same way as types 1 and 2.
							case 3:
								// 直接和本地用户进行关联
								HttpUserHelper.getInstance()
										.loginWithWeiboAndPassword(
												"RegisterActivity",
												RegisterActivity.this,
												phoneEdit.getText().toString(),
												passwordEdit.getText()
														.toString(), wbUid,
												wbAccessToken, Constants.CLIENT_TYPE,
												new HttpUICallback() {

													@Override
													public void dataEmpty(
															int code) {
														dismissNormalProgress();
													}

													@Override
													public void success(
															String res, int code) {
														dismissNormalProgress();
														finish();

														try {
															BaseActivity.finishActivitiesAbove(Class
																	.forName(UIDefine.ComeToLoginClass
																			.getLoginClassName()));
														} catch (ClassNotFoundException e) {
															e.printStackTrace();
														}
														if (UIDefine.ComeToLoginClass
																.getLoginClassName()
																.equals("cn.norvibex.snowonline.activity.MainActivity")) {
															ListenerManager.instance
																	.notifyListeners(4);
														}
													}

													@Override
													public void failure(
															int statusCode,
															String failureInfo,
															String res) {
														dismissNormalProgress();
													}

													@Override
													public void exception(
															String exceptionInfo) {
														dismissNormalProgress();
													}

													@Override
													public void emergency(
															String code,
															String res) {
														dismissNormalProgress();
														Intent intent = new Intent(
																RegisterActivity.this,
																EmergencyActivity.class);
														intent.putExtra(
																"emergencyCode",
																code);
														intent.putExtra(
																"emergencyMessage",
																res);
														startActivity(intent);
													}
												});
								break;
							default:
								break;
							}

							// These run right after the request for the chosen type is issued, not
							// after its reply. So the count-down stops and the code field clears
							// even if the following step later fails.
							counting = false;
							countDownThread = null;
							codeEdit.setText("");
						} else {
							// A success reply with any code other than 204 only closes the
							// indicator.
							dismissNormalProgress();
						}
					}

					@Override
					public void failure(int statusCode, String failureInfo,
							String result) {
						dismissNormalProgress();
						// A failure body is parsed for the server's message. If that parse fails,
						// only the log records it; an empty body shows fail_query_string.
						if (!TextUtils.isEmpty(result)) {
							try {
								HttpFailureInfo info = JSONConvertHelper
										.fromJson(result, HttpFailureInfo.class);
								showToast(info.getMessage());
							} catch (JSONConvertException e) {
								e.printStackTrace();
							}
						} else {
							showToast(getResources().getString(
									R.string.fail_query_string));
						}
					}

					@Override
					public void exception(String exceptionInfo) {
						// Exceptions close the indicator silently.
						dismissNormalProgress();
					}

					// An emergency reply opens EmergencyActivity with the code and message and
					// closes the progress indicator.
					@Override
					public void emergency(String code, String res) {
						dismissNormalProgress();
						Intent intent = new Intent(RegisterActivity.this,
								EmergencyActivity.class);
						intent.putExtra("emergencyCode", code);
						intent.putExtra("emergencyMessage", res);
						startActivity(intent);
					}
				});
	}

	// 手机号注册，成功后登录
	final void verifySmsCode(final String phone, final String password) {
		// Creates the account through registerByMobile, under a fresh indicator.
		showNormalProgress(RegisterActivity.this);
		HttpUserHelper.getInstance().registerByMobile("RegisterActivity",
				RegisterActivity.this, phone, password, new HttpUICallback() {

					@Override
					public void dataEmpty(int code) {
						dismissNormalProgress();
						showToast(getResources().getString(
								R.string.fail_add_string));
					}

					@Override
					public void success(String result, int code) {
						dismissNormalProgress();
						showToast(getResources().getString(
								R.string.register_success));
						// Login follows with the same phone and password. The indicator above is
						// closed first, because register opens its own.
						register(phone, password);
					}

					@Override
					public void failure(int statusCode, String failureInfo,
							String result) {
						dismissNormalProgress();
						// The server's message is preferred; the generic fail_add_string text is
						// used only when the failure has no body.
						if (!TextUtils.isEmpty(result)) {
							try {
								HttpFailureInfo info = JSONConvertHelper
										.fromJson(result, HttpFailureInfo.class);
								showToast(info.getMessage());
							} catch (JSONConvertException e) {
								e.printStackTrace();
							}
						} else {
							showToast(getResources().getString(
									R.string.fail_add_string));
						}

					}

					@Override
					public void exception(String exceptionInfo) {
						dismissNormalProgress();
						showToast(getResources().getString(
								R.string.fail_add_string));
					}

					@Override
					public void emergency(String code, String res) {
						dismissNormalProgress();
						Intent intent = new Intent(RegisterActivity.this,
								EmergencyActivity.class);
						intent.putExtra("emergencyCode", code);
						intent.putExtra("emergencyMessage", res);
						startActivity(intent);
					}
				});
	}

	// 注册后登录
	final void register(String name, String password) {
		showNormalProgress(RegisterActivity.this);
		// Logs in with the phone as identity, plus CLIENT_TYPE. On success this screen and
		// everything above the configured login entry class finish, the same ending as the social
		// linking calls.
		HttpUserHelper.getInstance().loginWithIdentity("RegisterActivity",
				RegisterActivity.this, name, password, Constants.CLIENT_TYPE,
				new HttpUICallback() {

					@Override
					public void dataEmpty(int code) {
						dismissNormalProgress();
						showToast(getResources()
								.getString(R.string.fail_login));
					}

					@Override
					public void success(String result, int code) {
						dismissNormalProgress();
						finish();

						try {
							// A bad class name is only logged, so the activities above the login
							// screen stay while this screen still closes.
							BaseActivity.finishActivitiesAbove(Class
									.forName(UIDefine.ComeToLoginClass
											.getLoginClassName()));
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
						// Event 4 is sent only when the login entry class is MainActivity; any
						// other entry class gets no notification.
						if (UIDefine.ComeToLoginClass.getLoginClassName()
								.equals("cn.norvibex.snowonline.activity.MainActivity")) {
							ListenerManager.instance.notifyListeners(4);
						}
					}

					@Override
					public void failure(int statusCode, String failureInfo,
							String result) {
						dismissNormalProgress();
						// The server's message is shown when the body parses; an empty body falls
						// back to fail_login.
						if (!TextUtils.isEmpty(result)) {
							try {
								HttpFailureInfo info = JSONConvertHelper
										.fromJson(result, HttpFailureInfo.class);
								showToast(info.getMessage());
							} catch (JSONConvertException e) {
								e.printStackTrace();
							}
						} else {
							showToast(getResources().getString(
									R.string.fail_login));
						}
					}

					@Override
					public void exception(String exceptionInfo) {
						dismissNormalProgress();
						showToast(getResources()
								.getString(R.string.fail_login));
					}

					@Override
					public void emergency(String code, String res) {
						dismissNormalProgress();
						Intent intent = new Intent(RegisterActivity.this,
								EmergencyActivity.class);
						intent.putExtra("emergencyCode", code);
						intent.putExtra("emergencyMessage", res);
						startActivity(intent);
					}
				});
	}

	/**
	 * Built while the activity is constructed on the main thread, so the no-argument Handler binds
	 * to that looper and may update the button. Message 1001 shows the remaining seconds, for
	 * example "59s后" plus the resend string. Message 1000 restores the label, re-enables the
	 * button and resets the count.
	 */
	Handler countdownHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1001) {
				getCodeButton.setText(countDownSeconds
						+ "s后"
						+ getResources().getString(
								R.string.re_get_captcha_after_60_s));
			} else if (msg.what == 1000) {
				getCodeButton.setText(getResources().getString(
						R.string.get_code));
				getCodeButton.setEnabled(true);
				// Resetting to 60 lets the next request count down from 60 again, since the worker
				// only ever decrements this field.
				countDownSeconds = 60;
				counting = false;
				countDownThread = null;
			}
		}
	};

	/**
	 * The loop posts the current count, sleeps one second and decrements. Starting from 60, the
	 * label shows 60, 59, … 1, and about a minute later 1000 is posted. The handler reads
	 * countDownSeconds when it runs, not when the message was sent.
	 */
	private void startCountDown() {
		countDownThread = new Thread(new Runnable() {

			@Override
			public void run() {
				// Clearing counting from the UI thread makes the loop stop at its next check,
				// after at most one sleep.
				while (countDownSeconds > 0 && counting) {
					countdownHandler.sendEmptyMessage(1001);
					if (countDownSeconds <= 0)
						break;
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						// An interrupt cuts the current second short, but the loop keeps going and
						// still decrements.
						e.printStackTrace();
					}

					countDownSeconds--;
				}
				// Posted on both exits, at zero or when counting was cleared, so the get-code
				// button is always restored after a loop ends.
				countdownHandler.sendEmptyMessage(1000);
			}
		});
		countDownThread.start();
	}

	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results for request codes with no registered SSO handler are ignored here after the base
		// class has seen them.
		UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// Views are set up before the extras are read, so the watchers exist before userType is
		// known.
		initViews();

		Intent intent = getIntent();
		// A missing extra keeps the default 0, plain phone registration. For types 1–3 the
		// matching credentials are read, and getStringExtra returns null for a missing key,
		// replacing the empty-string defaults. Any other value reads nothing and later matches no
		// linking case.
		userType = intent.getIntExtra("userType", userType);
		switch (userType) {
		case 1:
			wxUid = intent.getStringExtra("wxUid");
			wxOpenid = intent.getStringExtra("wxOpenid");
			wxUnionid = intent.getStringExtra("wxUnionid");
			wxAccessToken = intent.getStringExtra("wxAccessToken");
			break;
		case 2:
			qqUid = intent.getStringExtra("qqUid");
			qqOpenid = intent.getStringExtra("qqOpenid");
			qqAccessToken = intent.getStringExtra("qqAccessToken");
			break;
		case 3:
			wbUid = intent.getStringExtra("wbUid");
			wbAccessToken = intent.getStringExtra("wbAccessToken");
		}

		// Registers SinaSsoHandler, UMQQSsoHandler and UMWXHandler with the social SDK, so
		// onActivityResult can route their authorization results.
		socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
		socialService.getConfig().setSsoHandler(new SinaSsoHandler());
		socialService.getConfig().setSinaCallbackUrl(
				"http://sns.whalecloud.com/sina2/callback");
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this,
				"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qqSsoHandler.addToSocialSDK();
		UMWXHandler wxHandler = new UMWXHandler(this, "YOUR_WX_APP_ID",
				"YOUR_WX_APP_SECRET");
		wxHandler.addToSocialSDK();
	}

	@Override
	protected void onDestroy() {
		// Cancels pending requests issued with this screen's tag before the base class tears the
		// screen down.
		OkHttpUtils.getInstance().cancelTag("RegisterActivity");
		super.onDestroy();
		// Clearing counting lets the worker loop end after its current sleep; it then posts 1000
		// to countdownHandler.
		counting = false;
		if (countDownThread != null)
			countDownThread = null;
	}
}
