/*
 * Issues GET requests to the mall API for order lists, order details, comments, coupons, invoice
 * options, checkout and payment, and hands each result back through an HttpUICallback. Every
 * public request method follows the same path. It concatenates APIContacts.mallApiUrl, an endpoint
 * path and a query string, adds the auth header when BaseApplication.userLoginBean is set, tags
 * the request and executes it asynchronously with a StringCallback. Transport failures become
 * callback.exception, non-success statuses become callback.failure or, for status 591, a handoff
 * to HttpApplicationHelper.fetchEmergencyNote, and successful bodies go to
 * HttpResponseParser.parseResponse. The only shared state is the lazily created singleton and the
 * login data, which is read from BaseApplication each time a request is built.
 */
package cn.norvibex.snowonline.http;

import android.content.Context;
import android.net.Uri;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.common.APIContacts;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

import com.http.okhttp.OkHttpUtils;
import com.http.okhttp.builder.GetBuilder;
import com.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class HttpIndentHelper {
	/**
	 * Holds the one helper handed out by getInstance; it stays null until the first call and
	 * nothing in this class clears it afterwards.
	 */
	private static HttpIndentHelper instance = null;

	/**
	 * Private so that getInstance is the only way to obtain a helper; the class has no
	 * per-instance fields, so every caller shares the same object with no state of its own.
	 */
	private HttpIndentHelper() {
	}

	/**
	 * Creates the helper on the first call and returns that same object on every later call.
	 */
	public static HttpIndentHelper getInstance() {
		if (instance == null) {
			instance = new HttpIndentHelper();
		}

		return instance;
	}

	/**
	 * Requests one page of order products still awaiting a comment. The page and rows ints are
	 * rendered with String.valueOf, so page 1 with 20 rows produces mallApiUrl +
	 * "/queryNoCommentOrderProductList?page=1&rows=20". No range check is made here, so zero or
	 * negative values are sent unchanged.
	 */
	public void queryNoCommentOrderProductList(String tag,
			final Context context, int page, int rows,
			final HttpUICallback callback) {
		String url = APIContacts.mallApiUrl + "/queryNoCommentOrderProductList"
				+ "?page=" + String.valueOf(page) + "&rows="
				+ String.valueOf(rows);

		GetBuilder requestBuilder = OkHttpUtils.get().url(url);
		// The login bean is read when the request is built. A request made while logged out goes
		// without the header, and one made after login carries the token current at that moment.
		// The header value is tokenPrefix followed directly by the token, with nothing inserted
		// between them here.
		if (BaseApplication.userLoginBean != null) {
			requestBuilder.addHeader(BaseApplication.authHeaderName,
					BaseApplication.tokenPrefix
							+ BaseApplication.userLoginBean.getAuthtoken());
		}

		// The tag is attached before build, and execute hands the request to the library with an
		// anonymous StringCallback. The method itself returns at once, and every result arrives
		// later through the three overrides below.
		requestBuilder
				.tag(tag)
				.build()
				.execute(new StringCallback() {

					// Reached when no HTTP response is obtained. The exception object is not
					// passed on; the UI only receives the localized http_throw_exception text, and
					// a null callback makes the failure silent.
					@Override
					public void onFailure(Call call, Exception e) {
						if (callback != null) {
							callback.exception(context.getResources()
									.getString(R.string.http_throw_exception));
						}
					}

					@Override
					public void onErrorResponse(int statusCode, String reason,
							String errorBody) {
						if (callback != null) {
							// Status 591 is not reported as a failure. The same context and
							// callback are handed to HttpApplicationHelper.fetchEmergencyNote, and
							// this request reports nothing further itself.
							if (statusCode == 591) {
								HttpApplicationHelper.getInstance()
										.fetchEmergencyNote(context, callback);
							} else {
								// Any other status goes to callback.failure with the code, the
								// fixed http_failed_response text and the errorBody received here.
								callback.failure(
										statusCode,
										context.getResources().getString(
												R.string.http_failed_response),
										errorBody);
							}
						}
					}

					@Override
					public void onResponse(int statusCode, String body) {
						// The callback is passed on without a null check, so handling of a null
						// callback on success rests with HttpResponseParser. Context, status and
						// body are forwarded unchanged.
						HttpResponseParser.getInstance().parseResponse(
								context, statusCode, body, callback);
					}

				});
	}

	/**
	 * Requests one page of the member's orders filtered by orderStateId. With page 2, rows 10 and
	 * orderStateId "3", the URL ends in "/queryMemberOrderList?page=2&rows=10&orderStateId=3".
	 * orderStateId is appended as given, and a null value becomes the text "null" through string
	 * concatenation.
	 */
	public void queryMemberOrderList(String tag, final Context context,
			int page, int rows, String orderStateId,
			final HttpUICallback callback) {
		String url = APIContacts.mallApiUrl + "/queryMemberOrderList" + "?page="
				+ String.valueOf(page) + "&rows=" + String.valueOf(rows)
				+ "&orderStateId=" + orderStateId;

		GetBuilder requestBuilder = OkHttpUtils.get().url(url);
		if (BaseApplication.userLoginBean != null) {
			requestBuilder.addHeader(BaseApplication.authHeaderName,
					BaseApplication.tokenPrefix
							+ BaseApplication.userLoginBean.getAuthtoken());
		}

		requestBuilder
				.tag(tag)
				.build()
				.execute(new StringCallback() {

					@Override
					public void onFailure(Call call, Exception e) {
						if (callback != null) {
							callback.exception(context.getResources()
									.getString(R.string.http_throw_exception));
						}
					}

					@Override
					public void onErrorResponse(int statusCode, String reason,
							String errorBody) {
						// As in the first request, a null callback drops the error entirely, and
						// the reason text supplied with the error is not forwarded to the UI.
						if (callback != null) {
							if (statusCode == 591) {
								HttpApplicationHelper.getInstance()
										.fetchEmergencyNote(context, callback);
							} else {
								callback.failure(
										statusCode,
										context.getResources().getString(
												R.string.http_failed_response),
										errorBody);
							}
						}
					}

					@Override
					public void onResponse(int statusCode, String body) {
						HttpResponseParser.getInstance().parseResponse(
								context, statusCode, body, callback);
					}
				});
	}

	/**
	 * Fetches the member's order counts. The URL has no query string, so the only per-user input
	 * is the auth header, and when no user is logged in the request goes out without it.
	 */
	public void queryMemberOrderCount(String tag, final Context context,
			final HttpUICallback callback) {
		String url = APIContacts.mallApiUrl + "/queryMemberOrderCount";

		GetBuilder requestBuilder = OkHttpUtils.get().url(url);
		if (BaseApplication.userLoginBean != null) {
			requestBuilder.addHeader(BaseApplication.authHeaderName,
					BaseApplication.tokenPrefix
							+ BaseApplication.userLoginBean.getAuthtoken());
		}

		requestBuilder
				.tag(tag)
				.build()
				.execute(new StringCallback() {

					@Override
					public void onFailure(Call call, Exception e) {
						if (callback != null) {
							callback.exception(context.getResources()
									.getString(R.string.http_throw_exception));
						}
					}

					@Override
					public void onErrorResponse(int statusCode, String reason,
							String errorBody) {
						if (callback != null) {
							if (statusCode == 591) {
								HttpApplicationHelper.getInstance()
										.fetchEmergencyNote(context, callback);
							} else {
								callback.failure(
										statusCode,
										context.getResources().getString(
												R.string.http_failed_response),
										errorBody);
							}
						}
					}

					@Override
					public void onResponse(int statusCode, String body) {
						// Status code and body arrive here only when StringCallback has classed
						// the response as successful. The split between onResponse and
						// onErrorResponse is made by that library class, not in this file.
						HttpResponseParser.getInstance().parseResponse(
								context, statusCode, body, callback);
					}

				});
	}

	/**
	 * Loads a single order by orderId, which is appended as given; for orderId "1001" the URL ends
	 * in "/queryMemberOrderDetail?orderId=1001".
	 */
	public void queryMemberOrderDetail(String tag, final Context context,
			String orderId, final HttpUICallback callback) {
		String url = APIContacts.mallApiUrl + "/queryMemberOrderDetail"
				+ "?orderId=" + orderId;

		GetBuilder requestBuilder = OkHttpUtils.get().url(url);
		if (BaseApplication.userLoginBean != null) {
			requestBuilder.addHeader(BaseApplication.authHeaderName,
					BaseApplication.tokenPrefix
							+ BaseApplication.userLoginBean.getAuthtoken());
		}

		requestBuilder
				.tag(tag)
				.build()
				.execute(new StringCallback() {

					@Override
					public void onFailure(Call call, Exception e) {
						if (callback != null) {
							callback.exception(context.getResources()
									.getString(R.string.http_throw_exception));
						}
					}

					@Override
					public void onErrorResponse(int statusCode, String reason,
							String errorBody) {
						if (callback != null) {
							if (statusCode == 591) {
								HttpApplicationHelper.getInstance()
										.fetchEmergencyNote(context, callback);
							} else {
								callback.failure(
										statusCode,
										context.getResources().getString(
												R.string.http_failed_response),
										errorBody);
							}
						}
					}

					@Override
					public void onResponse(int statusCode, String body) {
						HttpResponseParser.getInstance().parseResponse(
								context, statusCode, body, callback);
					}

				});
	}

	/**
	 * Prices a buy-now selection. products, couponId and marketingChannelCode are concatenated as
	 * given, so the caller must supply the products string already in the form the endpoint
	 * expects and already escaped where needed.
	 */
	public void getBuyNowProductInfo(String tag, final Context context,
			String products, String couponId, String marketingChannelCode,
			final HttpUICallback callback) {
		String url = APIContacts.mallApiUrl + "/getBuyNowProductInfo"
				+ "?products=" + products + "&couponId=" + couponId
				+ "&marketingChannelCode=" + marketingChannelCode;

		GetBuilder requestBuilder = OkHttpUtils.get().url(url);
		if (BaseApplication.userLoginBean != null) {
			requestBuilder.addHeader(BaseApplication.authHeaderName,
					BaseApplication.tokenPrefix
							+ BaseApplication.userLoginBean.getAuthtoken());
		}

		requestBuilder
				.tag(tag)
				.build()
				.execute(new StringCallback() {

					@Override
					public void onFailure(Call call, Exception e) {
						if (callback != null) {
							// The message is resolved from the context captured when the request
							// was made, at the moment the failure is delivered.
							callback.exception(context.getResources()
									.getString(R.string.http_throw_exception));
						}
					}

					@Override
					public void onErrorResponse(int statusCode, String reason,
							String errorBody) {
						if (callback != null) {
							if (statusCode == 591) {
								HttpApplicationHelper.getInstance()
										.fetchEmergencyNote(context, callback);
							} else {
								callback.failure(
										statusCode,
										context.getResources().getString(
												R.string.http_failed_response),
										errorBody);
							}
						}
					}

					@Override
					public void onResponse(int statusCode, String body) {
						HttpResponseParser.getInstance().parseResponse(
								context, statusCode, body, callback);
					}

				});
	}

	/**
	 * Submits a rating for one product of one order. Apart from commentText, the ids and
	 * commentLevel are appended as given; a commentText of "very good" is sent as "very%20good".
	 */
	public void commitProductComment(String tag, final Context context,
			String orderId, String productId, String commentText,
			String commentLevel, final HttpUICallback callback) {
		// The comment text is percent-encoded and goes in the query string, next to orderId,
		// productId and commentLevel, in a GET like every other request here.
		String url = APIContacts.mallApiUrl + "/commitProductComment"
				+ "?orderId=" + orderId + "&productId=" + productId
				+ "&commentText=" + Uri.encode(commentText) + "&commentLevel="
				+ commentLevel;

		GetBuilder requestBuilder = OkHttpUtils.get().url(url);
		if (BaseApplication.userLoginBean != null) {
			requestBuilder.addHeader(BaseApplication.authHeaderName,
					BaseApplication.tokenPrefix
							+ BaseApplication.userLoginBean.getAuthtoken());
		}

		requestBuilder
				.tag(tag)
				.build()
				.execute(new StringCallback() {

					@Override
					public void onFailure(Call call, Exception e) {
						if (callback != null) {
							callback.exception(context.getResources()
									.getString(R.string.http_throw_exception));
						}
					}

					@Override
					public void onErrorResponse(int statusCode, String reason,
							String errorBody) {
						if (callback != null) {
							if (statusCode == 591) {
								HttpApplicationHelper.getInstance()
										.fetchEmergencyNote(context, callback);
							} else {
								callback.failure(
										statusCode,
										context.getResources().getString(
												R.string.http_failed_response),
										errorBody);
							}
						}
					}

					@Override
					public void onResponse(int statusCode, String body) {
						HttpResponseParser.getInstance().parseResponse(
								context, statusCode, body, callback);
					}
				});
	}

	/**
	 * Commits an order built from the current cart, with seven values in a fixed order in the
	 * query string. Only invoiceTitle passes through Uri.encode, so a title such as "A & B"
	 * becomes "A%20%26%20B" and its ampersand cannot split the query. The other six values are
	 * appended exactly as the caller supplies them.
	 */
	public void commitOrderForCartBalance(String tag, final Context context,
			String couponId, String couponKey, String marketingChannelCode,
			String memberAddressId, String invoiceType, String invoiceTitle,
			String invoiceContentId, final HttpUICallback callback) {
		String url = APIContacts.mallApiUrl + "/commitOrderForCartBalance"
				+ "?couponId=" + couponId + "&couponKey=" + couponKey
				+ "&marketingChannelCode=" + marketingChannelCode
				+ "&memberAddressId=" + memberAddressId + "&invoiceType="
				+ invoiceType + "&invoiceTitle=" + Uri.encode(invoiceTitle)
				+ "&invoiceContentId=" + invoiceContentId;

		GetBuilder requestBuilder = OkHttpUtils.get().url(url);
		if (BaseApplication.userLoginBean != null) {
			requestBuilder.addHeader(BaseApplication.authHeaderName,
					BaseApplication.tokenPrefix
							+ BaseApplication.userLoginBean.getAuthtoken());
		}

		requestBuilder
				.tag(tag)
				.build()
				.execute(new StringCallback() {

					@Override
					public void onFailure(Call call, Exception e) {
						if (callback != null) {
							callback.exception(context.getResources()
									.getString(R.string.http_throw_exception));
						}
					}

					@Override
					public void onErrorResponse(int statusCode, String reason,
							String errorBody) {
						if (callback != null) {
							if (statusCode == 591) {
								HttpApplicationHelper.getInstance()
										.fetchEmergencyNote(context, callback);
							} else {
								callback.failure(
										statusCode,
										context.getResources().getString(
												R.string.http_failed_response),
										errorBody);
							}
						}
					}

					@Override
					public void onResponse(int statusCode, String body) {
						HttpResponseParser.getInstance().parseResponse(
								context, statusCode, body, callback);
					}

				});
	}

	/**
	 * Commits an order for items bought directly rather than from the cart. It takes the same
	 * parameters as commitOrderForCartBalance plus products, which is placed first. As there, only
	 * invoiceTitle is encoded, and the response takes the same parser path.
	 */
	public void commitOrderForBuyNow(String tag, final Context context,
			String products, String couponId, String couponKey,
			String marketingChannelCode, String memberAddressId,
			String invoiceType, String invoiceTitle, String invoiceContentId,
			final HttpUICallback callback) {
		String url = APIContacts.mallApiUrl + "/commitOrderForBuyNow"
				+ "?products=" + products + "&couponId=" + couponId
				+ "&couponKey=" + couponKey + "&marketingChannelCode="
				+ marketingChannelCode + "&memberAddressId=" + memberAddressId
				+ "&invoiceType=" + invoiceType + "&invoiceTitle="
				+ Uri.encode(invoiceTitle) + "&invoiceContentId=" + invoiceContentId;

		GetBuilder requestBuilder = OkHttpUtils.get().url(url);
		if (BaseApplication.userLoginBean != null) {
			requestBuilder.addHeader(BaseApplication.authHeaderName,
					BaseApplication.tokenPrefix
							+ BaseApplication.userLoginBean.getAuthtoken());
		}

		requestBuilder
				.tag(tag)
				.build()
				.execute(new StringCallback() {

					@Override
					public void onFailure(Call call, Exception e) {
						if (callback != null) {
							callback.exception(context.getResources()
									.getString(R.string.http_throw_exception));
						}
					}

					@Override
					public void onErrorResponse(int statusCode, String reason,
							String errorBody) {
						if (callback != null) {
							if (statusCode == 591) {
								HttpApplicationHelper.getInstance()
										.fetchEmergencyNote(context, callback);
							} else {
								callback.failure(
										statusCode,
										context.getResources().getString(
												R.string.http_failed_response),
										errorBody);
							}
						}
					}

					@Override
					public void onResponse(int statusCode, String body) {
						HttpResponseParser.getInstance().parseResponse(
								context, statusCode, body, callback);
					}

				});
	}

	/**
	 * Counterpart of queryNoCommentOrderProductList for products already commented on. It uses the
	 * same page and rows parameters, turned into text the same way with String.valueOf.
	 */
	public void queryCommentedOrderProductList(String tag,
			final Context context, int page, int rows,
			final HttpUICallback callback) {
		String url = APIContacts.mallApiUrl
				+ "/queryCommentedOrderProductList" + "?page="
				+ String.valueOf(page) + "&rows=" + String.valueOf(rows);

		GetBuilder requestBuilder = OkHttpUtils.get().url(url);
		if (BaseApplication.userLoginBean != null) {
			requestBuilder.addHeader(BaseApplication.authHeaderName,
					BaseApplication.tokenPrefix
							+ BaseApplication.userLoginBean.getAuthtoken());
		}

		requestBuilder
				.tag(tag)
				.build()
				.execute(new StringCallback() {

					@Override
					public void onFailure(Call call, Exception e) {
						if (callback != null) {
							callback.exception(context.getResources()
									.getString(R.string.http_throw_exception));
						}
					}

					@Override
					public void onErrorResponse(int statusCode, String reason,
							String errorBody) {
						if (callback != null) {
							if (statusCode == 591) {
								HttpApplicationHelper.getInstance()
										.fetchEmergencyNote(context, callback);
							} else {
								callback.failure(
										statusCode,
										context.getResources().getString(
												R.string.http_failed_response),
										errorBody);
							}
						}
					}

					@Override
					public void onResponse(int statusCode, String body) {
						HttpResponseParser.getInstance().parseResponse(
								context, statusCode, body, callback);
					}

				});
	}

	/**
	 * Lists coupons usable with the current cart. No cart contents are sent; the request carries
	 * only the auth header, and only when a user is logged in.
	 */
	public void getValidCouponByCart(String tag, final Context context,
			final HttpUICallback callback) {
		String url = APIContacts.mallApiUrl + "/getValidCouponByCart";

		GetBuilder requestBuilder = OkHttpUtils.get().url(url);
		if (BaseApplication.userLoginBean != null) {
			requestBuilder.addHeader(BaseApplication.authHeaderName,
					BaseApplication.tokenPrefix
							+ BaseApplication.userLoginBean.getAuthtoken());
		}

		requestBuilder
				.tag(tag)
				.build()
				.execute(new StringCallback() {

					@Override
					public void onFailure(Call call, Exception e) {
						if (callback != null) {
							callback.exception(context.getResources()
									.getString(R.string.http_throw_exception));
						}
					}

					@Override
					public void onErrorResponse(int statusCode, String reason,
							String errorBody) {
						if (callback != null) {
							if (statusCode == 591) {
								HttpApplicationHelper.getInstance()
										.fetchEmergencyNote(context, callback);
							} else {
								callback.failure(
										statusCode,
										context.getResources().getString(
												R.string.http_failed_response),
										errorBody);
							}
						}
					}

					@Override
					public void onResponse(int statusCode, String body) {
						HttpResponseParser.getInstance().parseResponse(
								context, statusCode, body, callback);
					}

				});
	}

	/**
	 * Buy-now counterpart of getValidCouponByCart. The selection is sent as the products string,
	 * appended as given, and it is the only query parameter.
	 */
	public void getValidCouponForBuyNow(String tag, final Context context,
			String products, final HttpUICallback callback) {
		String url = APIContacts.mallApiUrl + "/getValidCouponForBuyNow"
				+ "?products=" + products;

		GetBuilder requestBuilder = OkHttpUtils.get().url(url);
		if (BaseApplication.userLoginBean != null) {
			requestBuilder.addHeader(BaseApplication.authHeaderName,
					BaseApplication.tokenPrefix
							+ BaseApplication.userLoginBean.getAuthtoken());
		}

		requestBuilder
				.tag(tag)
				.build()
				.execute(new StringCallback() {

					@Override
					public void onFailure(Call call, Exception e) {
						if (callback != null) {
							callback.exception(context.getResources()
									.getString(R.string.http_throw_exception));
						}
					}

					@Override
					public void onErrorResponse(int statusCode, String reason,
							String errorBody) {
						if (callback != null) {
							if (statusCode == 591) {
								HttpApplicationHelper.getInstance()
										.fetchEmergencyNote(context, callback);
							} else {
								callback.failure(
										statusCode,
										context.getResources().getString(
												R.string.http_failed_response),
										errorBody);
							}
						}
					}

					@Override
					public void onResponse(int statusCode, String body) {
						HttpResponseParser.getInstance().parseResponse(
								context, statusCode, body, callback);
					}

				});
	}

	/**
	 * Fetches the invoice content options; this endpoint takes no parameters. Like every method
	 * here, it sends the auth header only when a user is logged in.
	 */
	public void getInvoiceContentDict(String tag, final Context context,
			final HttpUICallback callback) {
		String url = APIContacts.mallApiUrl + "/getInvoiceContentDict";

		GetBuilder requestBuilder = OkHttpUtils.get().url(url);
		if (BaseApplication.userLoginBean != null) {
			requestBuilder.addHeader(BaseApplication.authHeaderName,
					BaseApplication.tokenPrefix
							+ BaseApplication.userLoginBean.getAuthtoken());
		}

		requestBuilder
				.tag(tag)
				.build()
				.execute(new StringCallback() {

					@Override
					public void onFailure(Call call, Exception e) {
						if (callback != null) {
							callback.exception(context.getResources()
									.getString(R.string.http_throw_exception));
						}
					}

					@Override
					public void onErrorResponse(int statusCode, String reason,
							String errorBody) {
						if (callback != null) {
							if (statusCode == 591) {
								HttpApplicationHelper.getInstance()
										.fetchEmergencyNote(context, callback);
							} else {
								callback.failure(
										statusCode,
										context.getResources().getString(
												R.string.http_failed_response),
										errorBody);
							}
						}
					}

					@Override
					public void onResponse(int statusCode, String body) {
						HttpResponseParser.getInstance().parseResponse(
								context, statusCode, body, callback);
					}
				});
	}

	/**
	 * Prices the cart for checkout with the chosen couponId, which is the sole query parameter and
	 * is appended as given.
	 */
	public void getCartBalanceProductInfo(String tag, final Context context,
			final String couponId, final HttpUICallback callback) {
		String url = APIContacts.mallApiUrl + "/getCartBalanceProductInfo"
				+ "?couponId=" + couponId;

		GetBuilder requestBuilder = OkHttpUtils.get().url(url);
		if (BaseApplication.userLoginBean != null) {
			requestBuilder.addHeader(BaseApplication.authHeaderName,
					BaseApplication.tokenPrefix
							+ BaseApplication.userLoginBean.getAuthtoken());
		}

		requestBuilder
				.tag(tag)
				.build()
				.execute(new StringCallback() {

					@Override
					public void onFailure(Call call, Exception e) {
						if (callback != null) {
							callback.exception(context.getResources()
									.getString(R.string.http_throw_exception));
						}
					}

					@Override
					public void onErrorResponse(int statusCode, String reason,
							String errorBody) {
						if (callback != null) {
							if (statusCode == 591) {
								HttpApplicationHelper.getInstance()
										.fetchEmergencyNote(context, callback);
							} else {
								callback.failure(
										statusCode,
										context.getResources().getString(
												R.string.http_failed_response),
										errorBody);
							}
						}
					}

					@Override
					public void onResponse(int statusCode, String body) {
						HttpResponseParser.getInstance().parseResponse(
								context, statusCode, body, callback);
					}

				});
	}

	/**
	 * Cancels the given order through the member endpoint. The outcome arrives asynchronously
	 * through the same three callbacks as the queries.
	 */
	public void cancelOrderByMember(String tag, final Context context,
			String orderId, final HttpUICallback callback) {
		String url = APIContacts.mallApiUrl + "/cancelOrderByMember"
				+ "?orderId=" + orderId;

		GetBuilder requestBuilder = OkHttpUtils.get().url(url);
		if (BaseApplication.userLoginBean != null) {
			requestBuilder.addHeader(BaseApplication.authHeaderName,
					BaseApplication.tokenPrefix
							+ BaseApplication.userLoginBean.getAuthtoken());
		}

		requestBuilder
				.tag(tag)
				.build()
				.execute(new StringCallback() {

					@Override
					public void onFailure(Call call, Exception e) {
						if (callback != null) {
							callback.exception(context.getResources()
									.getString(R.string.http_throw_exception));
						}
					}

					@Override
					public void onErrorResponse(int statusCode, String reason,
							String errorBody) {
						if (callback != null) {
							if (statusCode == 591) {
								HttpApplicationHelper.getInstance()
										.fetchEmergencyNote(context, callback);
							} else {
								callback.failure(
										statusCode,
										context.getResources().getString(
												R.string.http_failed_response),
										errorBody);
							}
						}
					}

					@Override
					public void onResponse(int statusCode, String body) {
						HttpResponseParser.getInstance().parseResponse(
								context, statusCode, body, callback);
					}

				});
	}

	/**
	 * Marks the given order finished. Only orderId is sent, and the request is a plain GET like
	 * the queries.
	 */
	public void finishOrderByMember(String tag, final Context context,
			String orderId, final HttpUICallback callback) {
		String url = APIContacts.mallApiUrl + "/finishOrderByMember"
				+ "?orderId=" + orderId;

		GetBuilder requestBuilder = OkHttpUtils.get().url(url);
		if (BaseApplication.userLoginBean != null) {
			requestBuilder.addHeader(BaseApplication.authHeaderName,
					BaseApplication.tokenPrefix
							+ BaseApplication.userLoginBean.getAuthtoken());
		}

		requestBuilder
				.tag(tag)
				.build()
				.execute(new StringCallback() {

					@Override
					public void onFailure(Call call, Exception e) {
						if (callback != null) {
							callback.exception(context.getResources()
									.getString(R.string.http_throw_exception));
						}
					}

					@Override
					public void onErrorResponse(int statusCode, String reason,
							String errorBody) {
						if (callback != null) {
							if (statusCode == 591) {
								HttpApplicationHelper.getInstance()
										.fetchEmergencyNote(context, callback);
							} else {
								callback.failure(
										statusCode,
										context.getResources().getString(
												R.string.http_failed_response),
										errorBody);
							}
						}
					}

					@Override
					public void onResponse(int statusCode, String body) {
						HttpResponseParser.getInstance().parseResponse(
								context, statusCode, body, callback);
					}

				});
	}

	/**
	 * Requests a refund for the given order, sending orderId alone, with the same header, tag and
	 * callback handling as every other request here.
	 */
	public void refundOrderByMember(String tag, final Context context,
			String orderId, final HttpUICallback callback) {
		String url = APIContacts.mallApiUrl + "/refundOrderByMember"
				+ "?orderId=" + orderId;

		GetBuilder requestBuilder = OkHttpUtils.get().url(url);
		if (BaseApplication.userLoginBean != null) {
			requestBuilder.addHeader(BaseApplication.authHeaderName,
					BaseApplication.tokenPrefix
							+ BaseApplication.userLoginBean.getAuthtoken());
		}

		requestBuilder
				.tag(tag)
				.build()
				.execute(new StringCallback() {

					@Override
					public void onFailure(Call call, Exception e) {
						if (callback != null) {
							callback.exception(context.getResources()
									.getString(R.string.http_throw_exception));
						}
					}

					@Override
					public void onErrorResponse(int statusCode, String reason,
							String errorBody) {
						if (callback != null) {
							if (statusCode == 591) {
								HttpApplicationHelper.getInstance()
										.fetchEmergencyNote(context, callback);
							} else {
								callback.failure(
										statusCode,
										context.getResources().getString(
												R.string.http_failed_response),
										errorBody);
							}
						}
					}

					@Override
					public void onResponse(int statusCode, String body) {
						HttpResponseParser.getInstance().parseResponse(
								context, statusCode, body, callback);
					}

				});
	}

	/**
	 * Sends orderId to the payOrderByAlipay endpoint. The body of a successful response is handed
	 * to HttpResponseParser unchanged, and this class does no payment handling of its own.
	 */
	public void payOrderByAlipay(String tag, final Context context,
			String orderId, final HttpUICallback callback) {
		String url = APIContacts.mallApiUrl + "/payOrderByAlipay" + "?orderId="
				+ orderId;

		GetBuilder requestBuilder = OkHttpUtils.get().url(url);
		if (BaseApplication.userLoginBean != null) {
			requestBuilder.addHeader(BaseApplication.authHeaderName,
					BaseApplication.tokenPrefix
							+ BaseApplication.userLoginBean.getAuthtoken());
		}

		requestBuilder
				.tag(tag)
				.build()
				.execute(new StringCallback() {

					@Override
					public void onFailure(Call call, Exception e) {
						if (callback != null) {
							callback.exception(context.getResources()
									.getString(R.string.http_throw_exception));
						}
					}

					@Override
					public void onErrorResponse(int statusCode, String reason,
							String errorBody) {
						if (callback != null) {
							if (statusCode == 591) {
								HttpApplicationHelper.getInstance()
										.fetchEmergencyNote(context, callback);
							} else {
								callback.failure(
										statusCode,
										context.getResources().getString(
												R.string.http_failed_response),
										errorBody);
							}
						}
					}

					@Override
					public void onResponse(int statusCode, String body) {
						HttpResponseParser.getInstance().parseResponse(
								context, statusCode, body, callback);
					}

				});
	}

	/**
	 * Same as payOrderByAlipay but for the payOrderByWXPay endpoint; only the path differs, and
	 * the error routing, including the 591 handoff, is identical.
	 */
	public void payOrderByWXPay(String tag, final Context context,
			String orderId, final HttpUICallback callback) {
		String url = APIContacts.mallApiUrl + "/payOrderByWXPay" + "?orderId="
				+ orderId;

		GetBuilder requestBuilder = OkHttpUtils.get().url(url);
		if (BaseApplication.userLoginBean != null) {
			requestBuilder.addHeader(BaseApplication.authHeaderName,
					BaseApplication.tokenPrefix
							+ BaseApplication.userLoginBean.getAuthtoken());
		}

		requestBuilder
				.tag(tag)
				.build()
				.execute(new StringCallback() {

					@Override
					public void onFailure(Call call, Exception e) {
						if (callback != null) {
							callback.exception(context.getResources()
									.getString(R.string.http_throw_exception));
						}
					}

					@Override
					public void onErrorResponse(int statusCode, String reason,
							String errorBody) {
						if (callback != null) {
							if (statusCode == 591) {
								HttpApplicationHelper.getInstance()
										.fetchEmergencyNote(context, callback);
							} else {
								callback.failure(
										statusCode,
										context.getResources().getString(
												R.string.http_failed_response),
										errorBody);
							}
						}
					}

					@Override
					public void onResponse(int statusCode, String body) {
						HttpResponseParser.getInstance().parseResponse(
								context, statusCode, body, callback);
					}

				});
	}

}
