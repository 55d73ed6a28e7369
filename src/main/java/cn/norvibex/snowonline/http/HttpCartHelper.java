/*
 * Sends the shopping-cart requests to the mall API as GET calls and hands each outcome to the
 * caller's HttpUICallback. Each public method builds a URL from APIContacts.mallApiUrl, adds the
 * authorization header only while BaseApplication.userLoginBean is set, tags the request and
 * executes it asynchronously. Replies with a normal status go to HttpResponseParser, which picks
 * success or failure from the JSON body. Status 591 is passed to
 * HttpApplicationHelper.fetchEmergencyNote, other error statuses become a failure with a generic
 * network message, and transport failures become an exception callback.
 */
package cn.norvibex.snowonline.http;

import android.content.Context;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.common.APIContacts;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

import com.http.okhttp.OkHttpUtils;
import com.http.okhttp.builder.GetBuilder;
import com.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class HttpCartHelper {

	/**
	 * Shared instance, created by the first getInstance call that finds it null and returned as is
	 * after that.
	 */
	private static HttpCartHelper instance = null;

	private HttpCartHelper() {
		super();
	}

	public static HttpCartHelper getInstance() {
		if (instance == null) {
			instance = new HttpCartHelper();
		}

		return instance;
	}

	public void queryCart(String tag, final Context context,
                          final HttpUICallback callback) {
		String url = APIContacts.mallApiUrl + "/queryCart";
		GetBuilder builder = OkHttpUtils.get().url(url);
		// With no login bean the request goes out without the header, and the server's reply alone
		// decides whether the call fails.
		if (BaseApplication.userLoginBean != null) {
			// The header value is tokenPrefix followed directly by the user's auth token; no
			// separator is added here.
			builder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
		}
		// The caller's tag is attached before the request is built; results arrive on the
		// StringCallback below.
		builder.tag(tag).build().execute(new StringCallback() {
			@Override
			public void onResponse(int status, String content) {
				HttpResponseParser.getInstance().parseResponse(context, status,
						content, callback);
			}
			
			@Override
			public void onErrorResponse(int status, String reason, String errorBody) {
				if (callback != null) {
					// Status 591 is not reported as a failure: the same callback is handed to
					// fetchEmergencyNote, so the caller hears from that request instead.
					if (status == 591) {
						HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
					} else {
						// The localized generic message replaces the server's reason text; the raw
						// error body is still passed on for callers that need details.
						callback.failure(status, context.getResources().getString(R.string.network_error_tip),
								errorBody);
					}
				}
			}

			@Override
			public void onFailure(Call call, Exception e) {
				if (callback != null) {
					// Connection-level problems carry no status, so only the generic exception
					// message reaches the caller.
					callback.exception(context.getResources().getString(
							R.string.network_exception));
				}
			}
		});
	}


	public void updateCart(String tag, final Context context, String productId, String action, final HttpUICallback callback) {
		// Both values are joined into the query string as given, so they must already be fit for a
		// URL; productId "12" and action "a" give mallApiUrl + "/updCart?productId=12&action=a".
		String url = APIContacts.mallApiUrl + "/updCart?productId=" + productId + "&action=" + action;
		GetBuilder builder = OkHttpUtils.get().url(url);
		if (BaseApplication.userLoginBean != null) {
			builder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
		}
		builder.tag(tag).build().execute(new StringCallback() {
			@Override
			public void onResponse(int status, String content) {
				HttpResponseParser.getInstance().parseResponse(context, status,
						content, callback);
			}

			@Override
			public void onErrorResponse(int status, String reason, String errorBody) {
				if (callback != null) {
					if (status == 591) {
						HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
					} else {
						callback.failure(status, context.getResources().getString(R.string.network_error_tip),
								errorBody);
					}
				}
			}

			@Override
			public void onFailure(Call call, Exception e) {
				if (callback != null) {
					callback.exception(context.getResources().getString(
							R.string.network_exception));
				}
			}
		});
	}


	public void getCartProductNum(String tag, final Context context,
                                  final HttpUICallback callback) {
		// Takes no parameters; the login header alone tells the server whose cart to count.
		String url = APIContacts.mallApiUrl + "/getCartProductNum";
		GetBuilder builder = OkHttpUtils.get().url(url);
		if (BaseApplication.userLoginBean != null) {
			builder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
		}
		builder.tag(tag).build().execute(new StringCallback() {
			@Override
			public void onResponse(int status, String content) {
				HttpResponseParser.getInstance().parseResponse(context, status,
						content, callback);
			}
			
			@Override
			public void onErrorResponse(int status, String reason, String errorBody) {
				if (callback != null) {
					if (status == 591) {
						HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
					} else {
						callback.failure(status, context.getResources().getString(R.string.network_error_tip),
								errorBody);
					}
				}
			}

			@Override
			public void onFailure(Call call, Exception e) {
				if (callback != null) {
					callback.exception(context.getResources().getString(
							R.string.network_exception));
				}
			}
		});
	}


}
