/*
 * Turns a raw response body into one success or failure call on HttpUICallback, driven by the
 * authPassed, success and errorMessage fields of the shared JSON envelope.
 */
package cn.norvibex.snowonline.http;

import android.content.Context;
import android.text.TextUtils;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.HttpCommonBean;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.json.JSONConvertException;
import cn.norvibex.snowonline.utils.json.JSONConvertHelper;

public class HttpResponseParser {

	private static HttpResponseParser instance = null;

	private HttpResponseParser() {
		super();
	}

	public static HttpResponseParser getInstance() {
		if (instance == null) {
			instance = new HttpResponseParser();
		}

		return instance;
	}

	public void parseResponse(Context context, int httpResponseCode, String responseMessage, HttpUICallback callback) {
		// A null or empty body returns without notifying the callback.
		if (!TextUtils.isEmpty(responseMessage)) {
			HttpCommonBean jsonObjectMeta = null;

			try {
				jsonObjectMeta = JSONConvertHelper.fromJson(responseMessage, HttpCommonBean.class);
			} catch (JSONConvertException e) {
				if (callback != null) {
					callback.exception(context.getResources().getString(R.string.network_exception));
				}
				e.printStackTrace();
			}

			if ((jsonObjectMeta != null)) {
				if (callback != null) {
					// When authPassed is present only the exact text "true" continues; "false" or
					// "TRUE" yields the user_not_login failure.
					if (!TextUtils.isEmpty(jsonObjectMeta.getAuthPassed())) {
						if (jsonObjectMeta.getAuthPassed().equals("true")) {
							if (jsonObjectMeta.getSuccess().equals("true")) {
								callback.success(responseMessage, httpResponseCode);
							} else {
								callback.failure(httpResponseCode,
										jsonObjectMeta.getErrorMessage(), responseMessage);
							}
						} else {
							callback.failure(httpResponseCode,
									context.getResources().getString(R.string.user_not_login), responseMessage);
						}
					} else {
						// Without authPassed, the success field alone decides, again matching only
						// "true".
						if (jsonObjectMeta.getSuccess().equals("true")) {
							callback.success(responseMessage, httpResponseCode);
						} else {
							callback.failure(httpResponseCode,
									jsonObjectMeta.getErrorMessage(), responseMessage);
						}
					}
				}
			}
		}
	}

}
