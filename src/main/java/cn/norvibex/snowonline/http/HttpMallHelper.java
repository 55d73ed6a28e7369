/*
 * Wraps the mall backend's HTTP endpoints as asynchronous calls. Each call builds a request
 * against APIContacts.mallApiUrl, sends it through OkHttpUtils and reports the outcome to an
 * HttpUICallback. Every method takes the same path: compose the URL or form body, attach the
 * caller's tag, and, in all but four methods, add an auth header from BaseApplication's static
 * login state when a user is logged in. It then executes the request and routes the outcome. A
 * normal response goes to HttpResponseParser, status 591 goes to
 * HttpApplicationHelper.fetchEmergencyNote, and other HTTP errors and transport failures become
 * callback.failure or callback.exception with texts read from the context's resources.
 */
package cn.norvibex.snowonline.http;

import android.content.Context;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.common.APIContacts;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

import com.http.okhttp.OkHttpUtils;
import com.http.okhttp.builder.GetBuilder;
import com.http.okhttp.builder.PostFormBuilder;
import com.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Holds no instance fields, only the static singleton reference. Login state is read from
 * BaseApplication each time a request is built, so a login or logout between two calls changes
 * which header the next request carries, without any call on this object.
 */
public class HttpMallHelper {
    /**
     * Stays null until the first getInstance call; no code here sets it back to null.
     */
    private static HttpMallHelper instance = null;

    public static HttpMallHelper getInstance() {
        // Creates the instance on first use. Every later call returns that same object, which is
        // possible because it holds no per-request data.
        if (instance == null) {
            instance = new HttpMallHelper();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private HttpMallHelper() {
    }

    /**
     * Requests one page of news for a news type. It adds no auth header, so the request is
     * identical for logged-in and anonymous users. Worked example: page 2, rows 10 and newsTypeId
     * "7" give mallApiUrl + "/getNewsList?page=2&rows=10&newsTypeId=7". The ints are turned into
     * text by string concatenation, and newsTypeId is inserted as given.
     */
    public void getNewsList(final String tag, final Context context, int page, int rows, String newsTypeId, final HttpUICallback callback) {
        // The request is built and executed in one chain. The tag is set before build() so it is
        // part of the request that execute() sends.
        OkHttpUtils.get()
                .url(APIContacts.mallApiUrl + "/getNewsList" + "?page=" + page + "&rows=" + rows + "&newsTypeId=" + newsTypeId)
                .tag(tag).build()
                .execute(new StringCallback() {
                    // The raw status code and body go to HttpResponseParser, which decides which
                    // callback method fires. Unlike the two error handlers below, this path passes
                    // callback on without checking it for null.
                    @Override
                    public void onResponse(int responseCode, String content) {
                        // Context and callback are passed on unchanged, so the parser reports to
                        // the same callback the caller supplied.
                        HttpResponseParser.getInstance().parseResponse(context, responseCode, content, callback);
                    }

                    // This overload gets the status, the reason phrase and the error body. The
                    // reason is not used here.
                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        // When no callback was given, the error is dropped and nothing else
                        // happens.
                        if (callback != null) {
                            // Status 591 is not reported as a failure. Instead,
                            // HttpApplicationHelper.fetchEmergencyNote receives the same context
                            // and callback, and that call decides what the callback finally gets.
                            if (responseCode == 591) {
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                // The user-facing text comes from resources, so context must be
                                // non-null here. The errorBody from this overload is passed
                                // along unchanged.
                                callback.failure(responseCode, context.getResources().getString(R.string.error_http_request_failed), errorBody);
                            }
                        }
                    }

                    // Reached when no HTTP response arrived, so there is no status code to report.
                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            // Only a fixed resource string reaches the callback, not the
                            // exception, so the caller cannot tell one cause of failure from
                            // another.
                            callback.exception(context.getResources().getString(R.string.error_exception_backend_api));
                        }
                    }
                });
    }


    /**
     * Requests the province list. The URL is the bare endpoint with no query string.
     */
    public void getProvince(final String tag, final Context context, final HttpUICallback callback) {
        // With no query parameters, the only per-user input is the optional auth header added
        // below.
        String url = APIContacts.mallApiUrl + "/getProvince";
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(url);

        // The header is attached only when a login bean exists. With no logged-in user the request
        // still goes out, just without it.
        if (BaseApplication.userLoginBean != null) {
            // The header value is tokenPrefix followed directly by the token, with nothing
            // inserted between them: a prefix "X" and a token "Y" give "XY". Any separator must
            // therefore already be part of tokenPrefix.
            getBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
        }
        // The header is added before build(), and the tag is set on the same builder, so both are
        // part of the executed request.
        getBuilder.tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int responseCode, String content) {
                        // Same routing as every other method: the parser interprets the body and
                        // drives the callback.
                        HttpResponseParser.getInstance().parseResponse(context, responseCode, content, callback);
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            // The 591 branch matches the other methods, so a change to this
                            // special status has to be made in every handler in the class.
                            if (responseCode == 591) {
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                // Ordinary HTTP errors carry the status code, a resource message
                                // and the server's error body.
                                callback.failure(responseCode, context.getResources().getString(R.string.error_http_request_failed), errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            // As with the other methods, a transport failure becomes
                            // callback.exception with a fixed backend-error text.
                            callback.exception(context.getResources().getString(R.string.error_exception_backend_api));
                        }
                    }
                });
    }


    /**
     * Requests one page of the member's coupons filtered by status. Worked example: status "1",
     * page 1 and rows 20 give "/getMemberCoupon?status=1&page=1&rows=20".
     */
    public void getMemberCoupon(final String tag, final Context context, String status, int page, int rows, final HttpUICallback callback) {
        // The parameter order is status, then page, then rows. Status is a String and is inserted
        // into the URL as given.
        String url = APIContacts.mallApiUrl + "/getMemberCoupon" + "?status=" + status + "&page=" + page + "&rows=" + rows;
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(url);

        // Sends the token when a user is logged in. Otherwise the request goes out anonymously and
        // the outcome depends on the server's response.
        if (BaseApplication.userLoginBean != null) {
            getBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
        }
        // Execution starts only here, after the header step, so the header is included whenever it
        // was added.
        getBuilder.tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int responseCode, String content) {
                        HttpResponseParser.getInstance().parseResponse(context, responseCode, content, callback);
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            // Status 591 is again handed to fetchEmergencyNote instead of failure.
                            if (responseCode == 591) {
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                callback.failure(responseCode, context.getResources().getString(R.string.error_http_request_failed), errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            callback.exception(context.getResources().getString(R.string.error_exception_backend_api));
                        }
                    }
                });
    }


    /**
     * Looks up a page data id for a page sequence. No auth header is sent, so the answer does not
     * depend on login state.
     */
    public void getPageDataId(final String tag, final Context context, String pageSequence, final HttpUICallback callback) {
        // Worked example: pageSequence "3" gives "/getPageDataId?pageSequence=3".
        String url = APIContacts.mallApiUrl + "/getPageDataId" + "?pageSequence=" + pageSequence;
        // The chain has no header step, so the whole request is built and executed in one
        // expression.
        OkHttpUtils.get().url(url).tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int responseCode, String content) {
                        // The parser gets the body and status exactly as the library delivered
                        // them.
                        HttpResponseParser.getInstance().parseResponse(context, responseCode, content, callback);
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            if (responseCode == 591) {
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                callback.failure(responseCode, context.getResources().getString(R.string.error_http_request_failed), errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            callback.exception(context.getResources().getString(R.string.error_exception_backend_api));
                        }
                    }
                });
    }

    /**
     * Requests page detail by page data id and city. The endpoint path is
     * /getPageDetailInfoByPageDataId, which differs from the method name. No auth header is sent.
     */
    public void getPageDetailInfo(final String tag, final Context context, String pageDataId, String cityId, final HttpUICallback callback) {
        // Worked example: pageDataId "12" and cityId "5" give "?pageDataId=12&cityId=5". Both
        // values are inserted as given.
        String url = APIContacts.mallApiUrl + "/getPageDetailInfoByPageDataId" + "?pageDataId=" + pageDataId + "&cityId=" + cityId;
        // Like getNewsList, getPageDataId and getFeedbackQuestionTypeList, this request goes out
        // without any login-dependent header.
        OkHttpUtils
                .get()
                .url(url)
                .tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int responseCode, String content) {
                        HttpResponseParser.getInstance().parseResponse(context, responseCode, content, callback);
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            // Status 591 goes to fetchEmergencyNote; any other error status goes
                            // to callback.failure.
                            if (responseCode == 591) {
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                callback.failure(responseCode, context.getResources().getString(R.string.error_http_request_failed), errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            callback.exception(context.getResources().getString(R.string.error_exception_backend_api));
                        }
                    }
                });
    }


    /**
     * Submits feedback as a POST form with the fields content, questionType and contact. The URL
     * carries no query string; all data travels in the form body.
     */
    public void addFeedback(final String tag, final Context context, String content, String questionType, String contact, final HttpUICallback callback) {
        String url = APIContacts.mallApiUrl + "/addFeedback";
        // The form fields, URL and tag are set in one chain. The optional header is added
        // afterward on the same builder, before build().
        PostFormBuilder postFormBuilder = OkHttpUtils
                .post()
                .addParams("content", content)
                .addParams("questionType", questionType)
                .addParams("contact", contact)
                .url(url)
                .tag(tag);
        // The feedback is sent either way: with the token when a user is logged in, anonymously
        // otherwise.
        if (BaseApplication.userLoginBean != null) {
            postFormBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
        }
        // The feedback is submitted only when this build().execute() runs.
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onResponse(int responseCode, String content) {
                // Inside this handler, content is the response body, not the feedback text. The
                // callback parameter shadows the method's own content parameter of the same name.
                HttpResponseParser.getInstance().parseResponse(context, responseCode, content, callback);
            }

            @Override
            public void onErrorResponse(int responseCode, String reason, String errorBody) {
                if (callback != null) {
                    if (responseCode == 591) {
                        // A 591 reply to the feedback post is routed like every other request, to
                        // fetchEmergencyNote.
                        HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                    } else {
                        callback.failure(responseCode, context.getResources().getString(R.string.error_http_request_failed), errorBody);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (callback != null) {
                    callback.exception(context.getResources().getString(R.string.error_exception_backend_api));
                }
            }
        });
    }


    /**
     * Creates a postal address by posting five form fields: receiver, districtId, detailAddress,
     * mobile and setDefaultAddress. setDefaultAddress is a String and is sent as the caller
     * formats it.
     */
    public void addPostalAddress(final String tag, final Context context, String receiver, String districtId, String detailAddress, String mobile, String setDefaultAddress, final HttpUICallback callback) {
        // The endpoint has no query string; every value is in the form body built below.
        String url = APIContacts.mallApiUrl + "/addPostalAddress";
        PostFormBuilder postBuilder = OkHttpUtils
                .post()
                .addParams("receiver", receiver)
                .addParams("districtId", districtId)
                .addParams("detailAddress", detailAddress)
                .addParams("mobile", mobile)
                .addParams("setDefaultAddress", setDefaultAddress)
                .url(url)
                .tag(tag);
        // The token is attached when a login bean exists, so the new address is submitted under
        // the current user's token.
        if (BaseApplication.userLoginBean != null) {
            postBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
        }
        // The post is executed after the header step so the token is part of the request.
        postBuilder.build().execute(new StringCallback() {
            @Override
            public void onResponse(int responseCode, String content) {
                HttpResponseParser.getInstance().parseResponse(context, responseCode, content, callback);
            }

            @Override
            public void onErrorResponse(int responseCode, String reason, String errorBody) {
                if (callback != null) {
                    if (responseCode == 591) {
                        // Status 591 takes the same fetchEmergencyNote route as the other
                        // requests.
                        HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                    } else {
                        callback.failure(responseCode, context.getResources().getString(R.string.error_http_request_failed), errorBody);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (callback != null) {
                    callback.exception(context.getResources().getString(R.string.error_exception_backend_api));
                }
            }
        });
    }


    /**
     * Updates an existing address. It sends the same five fields as addPostalAddress, plus
     * addressId first to name the record being changed.
     */
    public void updateAddress(final String tag, final Context context, String addressId, String receiver, String districtId, String detailAddress, String mobile, String setDefaultAddress, final HttpUICallback callback) {

        // Like addPostalAddress, the URL has no query string and all values go in the form.
        String url = APIContacts.mallApiUrl + "/updateAddress";
        // The field names here match addPostalAddress, so a rename on one endpoint's form must
        // also be made on the other.
        PostFormBuilder postBuilder = OkHttpUtils
                .post()
                .addParams("addressId", addressId)
                .addParams("receiver", receiver)
                .addParams("districtId", districtId)
                .addParams("detailAddress", detailAddress)
                .addParams("mobile", mobile)
                .addParams("setDefaultAddress", setDefaultAddress)
                .url(url)
                .tag(tag);

        // The header step matches the other authenticated methods: it is present only while a
        // login bean exists.
        if (BaseApplication.userLoginBean != null) {
            postBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
        }
        // The update is sent only by this build().execute() call, after the header step.
        postBuilder.build().execute(new StringCallback() {
            @Override
            public void onResponse(int responseCode, String content) {
                // The parser reports the update's result to the callback in the same way as every
                // other call in the class.
                HttpResponseParser.getInstance().parseResponse(context, responseCode, content, callback);
            }

            @Override
            public void onErrorResponse(int responseCode, String reason, String errorBody) {
                if (callback != null) {
                    if (responseCode == 591) {
                        HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                    } else {
                        callback.failure(responseCode, context.getResources().getString(R.string.error_http_request_failed), errorBody);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (callback != null) {
                    callback.exception(context.getResources().getString(R.string.error_exception_backend_api));
                }
            }
        });
    }

    /**
     * Requests one page of products tied to a coupon. Worked example: page 1, rows 10 and couponId
     * "9" give "/getCouponProduct?page=1&rows=10&couponId=9".
     */
    public void getCouponProduct(final String tag, final Context context, int page, int rows, String couponId, final HttpUICallback callback) {
        // Here page and rows come before the id, unlike getMemberCoupon, where status comes first.
        // The server reads them by name, not by position.
        String url = APIContacts.mallApiUrl + "/getCouponProduct" + "?page=" + page + "&rows=" + rows + "&couponId=" + couponId;
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(url);

        // The token is attached only when a login bean exists.
        if (BaseApplication.userLoginBean != null) {
            getBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
        }
        getBuilder.tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int responseCode, String content) {
                        HttpResponseParser.getInstance().parseResponse(context, responseCode, content, callback);
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            // A 591 reply to the coupon-product request goes to
                            // fetchEmergencyNote.
                            if (responseCode == 591) {
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                callback.failure(responseCode, context.getResources().getString(R.string.error_http_request_failed), errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            callback.exception(context.getResources().getString(R.string.error_exception_backend_api));
                        }
                    }
                });
    }


    /**
     * Requests the list of available cities. The URL is the bare endpoint and the only varying
     * part is the optional auth header.
     */
    public void getAvailableCitys(final String tag, final Context context, final HttpUICallback callback) {
        String url = APIContacts.mallApiUrl + "/getAvailableCitys";
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(url);

        // The request goes out anonymously when no user is logged in.
        if (BaseApplication.userLoginBean != null) {
            getBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
        }
        getBuilder.tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int responseCode, String content) {
                        // The parser handles the city list response and reports it to the
                        // callback.
                        HttpResponseParser.getInstance().parseResponse(context, responseCode, content, callback);
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            if (responseCode == 591) {
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                callback.failure(responseCode, context.getResources().getString(R.string.error_http_request_failed), errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            callback.exception(context.getResources().getString(R.string.error_exception_backend_api));
                        }
                    }
                });
    }

    /**
     * Requests one page of member messages of one type. Worked example: messageType "2", page 1
     * and rows 15 give "/getMemberMessage?messageType=2&page=1&rows=15".
     */
    public void getMemberMessage(final String tag, final Context context, String messageType, int page, int rows, final HttpUICallback callback) {
        // messageType is a String inserted as given; page and rows are turned into text by
        // concatenation.
        String url = APIContacts.mallApiUrl + "/getMemberMessage" + "?messageType=" + messageType + "&page=" + page + "&rows=" + rows;
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(url);
        // Adds the token when a user is logged in, as the other member requests do.
        if (BaseApplication.userLoginBean != null) {
            getBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
        }
        getBuilder.tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int responseCode, String content) {
                        HttpResponseParser.getInstance().parseResponse(context, responseCode, content, callback);
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            if (responseCode == 591) {
                                // A 591 reply to the message request goes to fetchEmergencyNote.
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                callback.failure(responseCode, context.getResources().getString(R.string.error_http_request_failed), errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            callback.exception(context.getResources().getString(R.string.error_exception_backend_api));
                        }
                    }
                });
    }


    /**
     * Requests the cities under one province, keyed by provinceId. getDistrictByCity is the
     * matching lookup one level down, keyed by cityId.
     */
    public void getCityByProvince(final String tag, final Context context, String provinceId, final HttpUICallback callback) {
        // Worked example: provinceId "11" gives "/getCityByProvince?provinceId=11".
        String url = APIContacts.mallApiUrl + "/getCityByProvince" + "?provinceId=" + provinceId;
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(url);
        // The token is attached only while a login bean exists.
        if (BaseApplication.userLoginBean != null) {
            getBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
        }
        getBuilder.tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int responseCode, String content) {
                        HttpResponseParser.getInstance().parseResponse(context, responseCode, content, callback);
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            // A 591 reply to the city lookup goes to fetchEmergencyNote.
                            if (responseCode == 591) {
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                callback.failure(responseCode, context.getResources().getString(R.string.error_http_request_failed), errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            callback.exception(context.getResources().getString(R.string.error_exception_backend_api));
                        }
                    }
                });
    }


    /**
     * Requests the logged-in member's postal addresses. There are no parameters, so without the
     * auth header the request carries nothing that names a user.
     */
    public void getPostalAddressList(final String tag, final Context context, final HttpUICallback callback) {
        String url = APIContacts.mallApiUrl + "/getPostalAddressList";
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(url);
        // The token added here is the request's only per-user input.
        if (BaseApplication.userLoginBean != null) {
            getBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
        }
        getBuilder.tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int responseCode, String content) {
                        // The parser turns the address list response into callback calls.
                        HttpResponseParser.getInstance().parseResponse(context, responseCode, content, callback);
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            if (responseCode == 591) {
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                callback.failure(responseCode, context.getResources().getString(R.string.error_http_request_failed), errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            callback.exception(context.getResources().getString(R.string.error_exception_backend_api));
                        }
                    }
                });
    }


    /**
     * Requests the districts of one city, keyed by cityId.
     */
    public void getDistrictByCity(final String tag, final Context context, String cityId, final HttpUICallback callback) {

        // Worked example: cityId "5" gives "/getDistrictByCity?cityId=5".
        String url = APIContacts.mallApiUrl + "/getDistrictByCity" + "?cityId=" + cityId;

        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(url);
        // The token is attached only when a login bean exists.
        if (BaseApplication.userLoginBean != null) {
            getBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
        }
        getBuilder.tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int responseCode, String content) {
                        HttpResponseParser.getInstance().parseResponse(context, responseCode, content, callback);
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            if (responseCode == 591) {
                                // A 591 reply to the district lookup goes to fetchEmergencyNote.
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                callback.failure(responseCode, context.getResources().getString(R.string.error_http_request_failed), errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            callback.exception(context.getResources().getString(R.string.error_exception_backend_api));
                        }
                    }
                });
    }


    /**
     * Requests the member's default postal address. Like getPostalAddressList, it sends no
     * parameters and relies on the optional header to name the user.
     */
    public void getDefaultPostalAddress(final String tag, final Context context, final HttpUICallback callback) {

        String url = APIContacts.mallApiUrl + "/getDefaultPostalAddress";
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(url);
        // Without a login bean the request still goes out, with no user attached.
        if (BaseApplication.userLoginBean != null) {
            getBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
        }
        getBuilder.tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int responseCode, String content) {
                        // The parser reports the default address response to the callback.
                        HttpResponseParser.getInstance().parseResponse(context, responseCode, content, callback);
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            if (responseCode == 591) {
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                callback.failure(responseCode, context.getResources().getString(R.string.error_http_request_failed), errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            callback.exception(context.getResources().getString(R.string.error_exception_backend_api));
                        }
                    }
                });
    }


    /**
     * Marks an address as the default. It uses a GET request, with the address id carried in the
     * query string rather than a form body.
     */
    public void setDefaultPostalAddress(final String tag, final Context context, String addressId, final HttpUICallback callback) {
        // Worked example: addressId "42" gives "/setDefaultPostalAddress?addressId=42".
        String url = APIContacts.mallApiUrl + "/setDefaultPostalAddress" + "?addressId=" + addressId;

        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(url);
        // The token is attached only when a login bean exists.
        if (BaseApplication.userLoginBean != null) {
            getBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
        }
        getBuilder.tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int responseCode, String content) {
                        HttpResponseParser.getInstance().parseResponse(context, responseCode, content, callback);
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            // A 591 reply goes to fetchEmergencyNote, as for the read requests.
                            if (responseCode == 591) {
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                callback.failure(responseCode, context.getResources().getString(R.string.error_http_request_failed), errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            callback.exception(context.getResources().getString(R.string.error_exception_backend_api));
                        }
                    }
                });
    }


    /**
     * Requests the list of feedback question types. It is one of the four methods that never send
     * the auth header, so its request is the same for every user.
     */
    public void getFeedbackQuestionTypeList(final String tag, final Context context, final HttpUICallback callback) {
        String url = APIContacts.mallApiUrl + "/getFeedbackQuestionTypeList";
        // The whole request is built and executed in one chain, since there is no header step.
        OkHttpUtils
                .get()
                .url(url)
                .tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int responseCode, String content) {
                        // The parser reports the question type list to the callback.
                        HttpResponseParser.getInstance().parseResponse(context, responseCode, content, callback);
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            if (responseCode == 591) {
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                callback.failure(responseCode, context.getResources().getString(R.string.error_http_request_failed), errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            callback.exception(context.getResources().getString(R.string.error_exception_backend_api));
                        }
                    }
                });
    }

    /**
     * Removes an address through a GET request that carries the id in the query string, the same
     * way setDefaultPostalAddress does.
     */
    public void deletePostalAddress(final String tag, final Context context, String addressId, final HttpUICallback callback) {

        // Worked example: addressId "42" gives "/deletePostalAddress?addressId=42".
        String url = APIContacts.mallApiUrl + "/deletePostalAddress" + "?addressId=" + addressId;
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(url);
        // The token is attached only when a login bean exists.
        if (BaseApplication.userLoginBean != null) {
            getBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
        }
        getBuilder.tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int responseCode, String content) {
                        HttpResponseParser.getInstance().parseResponse(context, responseCode, content, callback);
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            if (responseCode == 591) {
                                // A 591 reply to the delete request goes to fetchEmergencyNote.
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                callback.failure(responseCode, context.getResources().getString(R.string.error_http_request_failed), errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            callback.exception(context.getResources().getString(R.string.error_exception_backend_api));
                        }
                    }
                });
    }


    /**
     * Requests unread member message counts. The endpoint path ends in CountList, which differs
     * from the method name.
     */
    public void getNoReadMemberMessageCount(final String tag, final Context context, final HttpUICallback callback) {

        // There is no query string, so the counts requested depend only on the optional auth
        // header.
        String url = APIContacts.mallApiUrl + "/getNoReadMemberMessageCountList";
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(url);
        // The token is attached only while a login bean exists.
        if (BaseApplication.userLoginBean != null) {
            getBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
        }
        getBuilder.tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int responseCode, String content) {
                        // The parser reports the count response to the callback.
                        HttpResponseParser.getInstance().parseResponse(context, responseCode, content, callback);
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            if (responseCode == 591) {
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                callback.failure(responseCode, context.getResources().getString(R.string.error_http_request_failed), errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            callback.exception(context.getResources().getString(R.string.error_exception_backend_api));
                        }
                    }
                });
    }

    /**
     * Requests the operation flow of one order, keyed by orderId.
     */
    public void queryOrderOperationFlow(final String tag, final Context context, String orderId, final HttpUICallback callback) {
        // Worked example: orderId "1001" gives "/queryOrderOperationFlow?orderId=1001".
        String url = APIContacts.mallApiUrl + "/queryOrderOperationFlow" + "?orderId=" + orderId;
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(url);
        // The token is attached only when a login bean exists.
        if (BaseApplication.userLoginBean != null) {
            getBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
        }
        getBuilder.tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int responseCode, String content) {
                        HttpResponseParser.getInstance().parseResponse(context, responseCode, content, callback);
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            // A 591 reply to the order query goes to fetchEmergencyNote.
                            if (responseCode == 591) {
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                callback.failure(responseCode, context.getResources().getString(R.string.error_http_request_failed), errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            callback.exception(context.getResources().getString(R.string.error_exception_backend_api));
                        }
                    }
                });
    }


    /**
     * Marks one message as read. It uses GET, with messageId in the query string.
     */
    public void setMemberMessageAlreadyRead(final String tag, final Context context, String messageId, final HttpUICallback callback) {
        // Worked example: messageId "8" gives "/setMemberMessageAlreadyRead?messageId=8".
        String url = APIContacts.mallApiUrl + "/setMemberMessageAlreadyRead" + "?messageId=" + messageId;
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(url);
        // The token is attached only when a login bean exists.
        if (BaseApplication.userLoginBean != null) {
            getBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
        }
        getBuilder.tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int responseCode, String content) {
                        HttpResponseParser.getInstance().parseResponse(context, responseCode, content, callback);
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            // A 591 reply goes to fetchEmergencyNote, as in the other methods.
                            if (responseCode == 591) {
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                callback.failure(responseCode, context.getResources().getString(R.string.error_http_request_failed), errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            callback.exception(context.getResources().getString(R.string.error_exception_backend_api));
                        }
                    }
                });
    }

    /**
     * Marks every message of one message type as read. The scope is chosen by messageType, not by
     * a list of ids.
     */
    public void setAllMemberMessageAlreadyRead(final String tag, final Context context, String messageType, final HttpUICallback callback) {
        // Worked example: messageType "2" gives "/setAllMemberMessageAlreadyRead?messageType=2".
        String url = APIContacts.mallApiUrl + "/setAllMemberMessageAlreadyRead" + "?messageType=" + messageType;
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(url);
        // The token is attached only when a login bean exists.
        if (BaseApplication.userLoginBean != null) {
            getBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
        }
        getBuilder.tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int responseCode, String content) {
                        HttpResponseParser.getInstance().parseResponse(context, responseCode, content, callback);
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            // A 591 reply goes to fetchEmergencyNote.
                            if (responseCode == 591) {
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                callback.failure(responseCode, context.getResources().getString(R.string.error_http_request_failed), errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            callback.exception(context.getResources().getString(R.string.error_exception_backend_api));
                        }
                    }
                });
    }


    /**
     * Claims a coupon identified by key. It uses a GET request, with the key in the query string.
     */
    public void receiveCoupon(final String tag, final Context context, String key, final HttpUICallback callback) {

        // The key is inserted into the URL as given; for example, key "K1" gives
        // "/receiveCoupon?key=K1".
        String url = APIContacts.mallApiUrl + "/receiveCoupon" + "?key=" + key;

        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(url);
        // The token is attached only when a login bean exists.
        if (BaseApplication.userLoginBean != null) {
            getBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
        }
        getBuilder.tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int responseCode, String content) {
                        HttpResponseParser.getInstance().parseResponse(context, responseCode, content, callback);
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            // A 591 reply to the claim goes to fetchEmergencyNote, matching every
                            // other request method in the class.
                            if (responseCode == 591) {
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                callback.failure(responseCode, context.getResources().getString(R.string.error_http_request_failed), errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        // As everywhere else, a transport failure becomes callback.exception with
                        // the fixed backend-error text.
                        if (callback != null) {
                            callback.exception(context.getResources().getString(R.string.error_exception_backend_api));
                        }
                    }
                });
    }


}
