/*
 * Issues the product-related mall API calls: comments, feature details, feature-to-product lookup,
 * search, marking a comment useful, adding to the cart, price calculation and comment reports.
 * Each method builds its URL from APIContacts.mallApiUrl and request parameters, sends it
 * asynchronously under the caller's tag, and routes the outcome to the given HttpUICallback.
 * Replies with a normal status go through HttpResponseParser. Status 591 is forwarded to
 * HttpApplicationHelper.fetchEmergencyNote, and other errors become a failure or exception
 * callback with a localized generic message. The four read-only lookups send no login header. The
 * remaining methods add it whenever BaseApplication.userLoginBean is set.
 */
package cn.norvibex.snowonline.http;

import android.content.Context;
import android.net.Uri;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.common.APIContacts;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.LocationHelper;

import com.http.okhttp.OkHttpUtils;
import com.http.okhttp.builder.GetBuilder;
import com.http.okhttp.builder.PostFormBuilder;
import com.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class HttpCommodityHelper {

	/**
	 * Shared instance, created by the first getInstance call that finds it null and reused
	 * afterwards.
	 */
	private static HttpCommodityHelper instance = null;

	private HttpCommodityHelper() {
		super();
	}

	public static HttpCommodityHelper getInstance() {
		if (instance == null) {
			instance = new HttpCommodityHelper();
		}

		return instance;
	}

	public void getProductComments(String tag, final Context context, String productId, int page, int rows, final HttpUICallback callback) {
		// page and rows are appended as decimal text; productId "7", page 1, rows 20 give
		// "/getProComments?productId=7&page=1&rows=20".
		String url = APIContacts.mallApiUrl + "/getProComments?productId=" + productId + "&page=" + page + "&rows=" + rows;
		// No authorization header is attached, so comments are requested the same way whether or
		// not a user is logged in.
		OkHttpUtils.get().url(url).tag(tag).build().execute(new StringCallback() {
			@Override
			public void onResponse(int status, String content) {
				HttpResponseParser.getInstance().parseResponse(context, status,
						content, callback);
			}
			
			@Override
			public void onErrorResponse(int status, String reason, String errorBody) {
				if (callback != null) {
					// Status 591 does not reach failure; the callback is passed on to
					// fetchEmergencyNote, which then reports to it.
					if (status == 591) {
						HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
					} else {
						// The server's reason text is dropped in favour of the localized generic
						// message, while errorBody is kept for callers that parse it.
						callback.failure(status, context.getResources().getString(R.string.network_error_tip),
								errorBody);
					}
				}
			}

			@Override
			public void onFailure(Call call, Exception e) {
				if (callback != null) {
					// No status exists for transport failures, so only the generic exception text
					// is delivered.
					callback.exception(context.getResources().getString(
							R.string.network_exception));
				}
			}
		});
	}


	public void getProductFeatureDetail(String tag, final Context context, String productId, final HttpUICallback callback) {
		// productId is concatenated unencoded, so it must already be valid inside a query string.
		String url = APIContacts.mallApiUrl + "/getProductFeatureDetail?productId=" + productId;
		OkHttpUtils.get().url(url).tag(tag).build().execute(new StringCallback() {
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


	public void getProductIdByFeature(String tag, final Context context, String feature, String productId, final HttpUICallback callback) {
		// Both feature and productId go into the query as given; a feature value with spaces or
		// ampersands must be encoded by the caller.
		String url = APIContacts.mallApiUrl + "/getProductIdByFeature?feature=" + feature + "&productId=" + productId;
		OkHttpUtils.get().url(url).tag(tag).build().execute(new StringCallback() {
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


	public void searchProduct(String tag, final Context context, String category, String filter, String orderBy, String sort, int page, int rows, final HttpUICallback callback) {
		// Only filter is run through Uri.encode, so free text like "red hat" becomes "red%20hat";
		// category, orderBy and sort are appended unchanged and must already be URL-safe.
		String url = APIContacts.mallApiUrl + "/searchProduct?category=" + category + "&filter=" + Uri.encode(filter) + "&orderby=" + orderBy + "&sort=" + sort + "&page=" + page + "&rows=" + rows;
		// The region comes from LocationHelper's current city code at call time, so search results
		// follow the device location rather than a parameter.
		url += "&region=" + LocationHelper.getInstance().getCityCode();
		// Search is sent without the login header, like the other lookups above.
		OkHttpUtils.get().url(url).tag(tag).build().execute(new StringCallback() {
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

	public void addProductCommentUsefulCount(String tag, final Context context, String commentId, final HttpUICallback callback) {
		// This call and the ones below carry the login header when a user bean exists, because
		// they act on behalf of a user.
		String url = APIContacts.mallApiUrl + "/addProductCommentUsefulCount?commentId=" + commentId;
		GetBuilder builder = OkHttpUtils.get().url(url);
		if (BaseApplication.userLoginBean != null) {
			// Header value is tokenPrefix immediately followed by the stored auth token.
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


	public void addProductToCart(String tag, final Context context, String productId, String productCount, final HttpUICallback callback) {
		// productCount is a String and is appended as given; productId "7" and count "2" give
		// "/addProductToCart?productId=7&productCount=2".
		String url = APIContacts.mallApiUrl + "/addProductToCart?productId=" + productId + "&productCount=" + productCount;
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


	public void calculateProductPrice(String tag, final Context context, String products, final HttpUICallback callback) {
		// The products argument is placed in the query unencoded, so whatever list format the
		// server expects must already be URL-safe text.
		String url = APIContacts.mallApiUrl + "/calculateProductPrice?products=" + products;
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


	public void addProductCommentReport(String tag, final Context context, String commentId, String reportContent, final HttpUICallback callback) {
		String url = APIContacts.mallApiUrl + "/addProductCommentReport";
		// Unlike the other methods this is a form POST: commentId and reportContent travel as body
		// parameters rather than in the URL, and the tag is set on the builder before the header
		// is added.
		PostFormBuilder builder = OkHttpUtils.post().addParams("commentId", commentId).addParams("reportContent", reportContent).url(url).tag(tag);
		if (BaseApplication.userLoginBean != null) {
			builder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
		}
		// The builder already carries its tag, so it is built and executed directly.
		builder.build().execute(new StringCallback() {
			@Override
			public void onResponse(int status, String content) {
				HttpResponseParser.getInstance().parseResponse(context, status,
						content, callback);
			}

			@Override
			public void onErrorResponse(int status, String reason, String errorBody) {
				if (callback != null) {
					if (status == 591) {
						// Error handling matches the GET methods, so a report rejected with 591
						// also leads to fetchEmergencyNote.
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
					// A failed report reaches the caller only as the generic exception message;
					// the exception itself is not passed on.
					callback.exception(context.getResources().getString(
							R.string.network_exception));
				}
			}
		});
	}


}
