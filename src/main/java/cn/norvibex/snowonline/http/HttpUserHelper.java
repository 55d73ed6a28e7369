package cn.norvibex.snowonline.http;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.norvibex.snowonline.beans.JobInfoBean;
import cn.norvibex.snowonline.beans.UserBean;
import cn.norvibex.snowonline.beans.UserLoginBean;
import cn.norvibex.snowonline.common.APIContacts;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.DataBaseHelper;
import cn.norvibex.snowonline.utils.JPushHelper;
import cn.norvibex.snowonline.utils.QiYuHelper;
import cn.norvibex.snowonline.utils.WebViewHelper;
import cn.norvibex.snowonline.utils.json.JSONConvertException;
import cn.norvibex.snowonline.utils.json.JSONConvertHelper;

import com.http.okhttp.OkHttpUtils;
import com.http.okhttp.builder.GetBuilder;
import com.http.okhttp.builder.OtherRequestBuilder;
import com.http.okhttp.builder.PostStringBuilder;
import com.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户数据获取协助类。
 */

public class HttpUserHelper {

    /**
     * Holds the single shared helper. The class keeps no other fields, so all per-request data
     * lives in the method calls themselves and in the static fields of BaseApplication.
     */
    private static HttpUserHelper instance = null;

    /**
     * Private so that getInstance is the only way to obtain the helper.
     */
    private HttpUserHelper() {
    }

    /**
     * Returns the shared helper: the first call finds the field null and builds the instance, and
     * later calls return that same object.
     */
    public static HttpUserHelper getInstance() {
        if (instance == null) {
            instance = new HttpUserHelper();
        }
        return instance;
    }

    /**
     * Resets the session persisted by saveLoginInfo. It writes to the same "userLoginInfo" file
     * and keys, overwriting them with an empty login string and user type 0 rather than removing
     * them, so a later reader finds an empty loginInfo value.
     */
    private void clearLoginInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userLoginInfo", 0);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString("loginInfo", "");
        ed.putInt("userType", 0);
        // commit writes synchronously, so by the time this method returns the cleared values are
        // already on disk for any following read.
        ed.commit();
    }

    /**
     * Persists the raw login response JSON and the login kind into the "userLoginInfo" preferences
     * file, opened with mode 0 (Context.MODE_PRIVATE). The login methods below pass 0 for account
     * and password, 1 for weixin, 2 for qq and 3 for weibo, the same number they set on the
     * in-memory bean.
     */
    private void saveLoginInfo(Context context, String loginInfo, int userType) {
        SharedPreferences sp = context.getSharedPreferences("userLoginInfo", 0);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString("loginInfo", loginInfo);
        ed.putInt("userType", userType);
        ed.commit();
    }

    /**
     * 更新用户信息
     *
     * @param tag         标签
     * @param context     源上下文
     * @param requestType 修改属性 0 邮箱
     *                    1 手机
     *                    2 密码
     *                    3 姓名
     *                    4 昵称
     *                    5 头像
     *                    6 性别
     *                    7 地址
     *                    8 联系人
     *                    13 生日
     *                    14 职业
     *                    15 城市
     * @param newValues   新的数值
     * @param callback    回调接口
     */
    public void updateUserInfo(String tag, Context context, int requestType, HttpUICallback callback, String... newValues) {
        // The body's fields depend on requestType. A type with no case, such as 9, leaves the
        // object empty, so the PUT is sent with the body "{}".
        JSONObject jsonObject = new JSONObject();
        switch (requestType) {
            case 0:
                try {
                    // Each case reads newValues by position. Case 2 needs two values (old, then
                    // new password) and case 8 needs three (name, contact number, address). A
                    // missing position throws ArrayIndexOutOfBoundsException inside the try; it is
                    // printed and the request still goes out with the fields put before it.
                    jsonObject.put("email", newValues[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    jsonObject.put("mobile", newValues[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    // The current password goes first and the new one second: newValues
                    // {"old1","new2"} yields {"orig_password":"old1","password":"new2"}.
                    jsonObject.put("orig_password", newValues[0]);
                    jsonObject.put("password", newValues[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    jsonObject.put("name", newValues[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    jsonObject.put("nickname", newValues[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    jsonObject.put("sex", newValues[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    jsonObject.put("headimg", newValues[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                try {
                    jsonObject.put("address", newValues[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                try {
                    // Type 8 fills three keys from positions 0, 1 and 2. "name" and "address" are
                    // the same keys that types 3 and 7 send on their own.
                    jsonObject.put("name", newValues[0]);
                    jsonObject.put("contact_number", newValues[1]);
                    jsonObject.put("address", newValues[2]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 13:
                try {
                    jsonObject.put("birthday", newValues[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 14:
                try {
                    // Only position 0 reaches the server for types 14 and 15, while onResponse
                    // stores position 1 locally, so callers pass two values for these types.
                    jsonObject.put("job", newValues[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 15:
                try {
                    jsonObject.put("city", newValues[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // The profile change is sent as a PUT whose JSON body is the object built above, with the
        // UTF-8 JSON media type set on the RequestBody itself.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        OtherRequestBuilder requestBuilder = OkHttpUtils.put();
        requestBuilder.requestBody(body);
        // The session id header is always sent. The user token header is added only while a login
        // bean exists.
        requestBuilder.addHeader(BaseApplication.sidHeaderName, BaseApplication.sid);
        if (BaseApplication.userLoginBean != null) {
            requestBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
        }
        // The target path is the logged-in user's own record, read from
        // BaseApplication.userLoginBean, so a user must be logged in before this method is called.
        requestBuilder.url(APIContacts.bbsApiUrl + "/users/" + BaseApplication.userLoginBean.getUserId());
        requestBuilder.tag(tag).build().execute(new StringCallback() {
            @Override
            public void onResponse(int status, String result) {
                // After the server accepts the change, the local copy is brought in line. Types 0
                // (email) and 2 (password) instead end the local session: the stored user, the
                // in-memory login bean and the persisted login info are all cleared, which leaves
                // the app logged out until the next login.
                if (requestType != 0 && 2 != requestType) {
                    if (14 != requestType && requestType != 15) {
                        // Passes the whole newValues array, so DataBaseHelper receives every value
                        // for multi-field types such as 8.
                        DataBaseHelper.updateUserField(context, requestType, newValues);
                    } else {
                        // Job and city store the second value, not the one sent. For example,
                        // updateUserInfo(tag, ctx, 14, cb, "jobValue", "jobName") sends
                        // {"job":"jobValue"} and records "jobName". For type 14 this keeps the
                        // local record in the form fetchUserInfo writes, since fetchUserInfo also
                        // replaces the job value from the server with its name from jobInfoList.
                        DataBaseHelper.updateUserField(context, requestType, newValues[1]);
                    }
                } else {
                    DataBaseHelper.clearUserData(context);
                    BaseApplication.userLoginBean = null;
                    clearLoginInfo(context);
                }
                // success carries no body, only the HTTP status; the response text is not read.
                if (callback != null) {
                    callback.success("", status);
                }
            }

            @Override
            public void onErrorResponse(int responseCode, String reason, String errorBody) {
                if (callback != null) {
                    // Status 591 is not passed to failure. The same callback is handed to
                    // HttpApplicationHelper.fetchEmergencyNote, which reports through it in place
                    // of this handler.
                    if (responseCode == 591) {
                        HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                    } else {
                        callback.failure(responseCode, reason, errorBody);
                    }
                }
                // The 401 broadcast is sent even when the caller gave no callback, so the app's
                // reaction to an expired session does not depend on the caller.
                if (401 == responseCode) {
                    context.sendBroadcast(new Intent(Constants.BroadcastConstantsInfo.UNAUTHORIZED_ACTION));
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // Requests that end without any HTTP response arrive here. The exception itself is
                // not passed on; the callback only gets an empty message.
                if (callback != null) {
                    callback.exception("");
                }
            }

        });
    }

    /**
     * 解除手机号，微信，QQ，微博的绑定
     *
     * @param tag         标签
     * @param context     源上下文
     * @param requestType 0 解除绑定手机号
     *                    1 解除和微信绑定
     *                    2 解除和QQ绑定
     *                    3 解除和微博绑定
     * @param userId      用户id
     * @param callback    回调接口
     */
    public void deleteBinding(String tag, Context context, int requestType, String userId, HttpUICallback callback) {
        // The unbinding path is /users/{userId}/binds/{kind}. For example, userId "42" with type 2
        // gives .../users/42/binds/qq. A type outside 0 to 3 leaves the bare /binds path. The
        // numbering matches bindSocialAccount's, so the same type binds and unbinds one kind of
        // account.
        String urlStr = APIContacts.bbsApiUrl + "/users/" + userId + "/binds";
        switch (requestType) {
            case 0:
                urlStr = urlStr + "/mobile";
                break;
            case 1:
                urlStr = urlStr + "/weixin";
                break;
            case 2:
                urlStr = urlStr + "/qq";
                break;
            case 3:
                urlStr = urlStr + "/weibo";
                break;
        }
        // A DELETE with no body: the server learns what to unbind from the path alone.
        OtherRequestBuilder requestBuilder = OkHttpUtils.delete();
        requestBuilder.addHeader(BaseApplication.sidHeaderName, BaseApplication.sid);
        if (BaseApplication.userLoginBean != null) {
            requestBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
        }
        requestBuilder.url(urlStr).tag(tag).build().execute(new StringCallback() {
            @Override
            public void onResponse(int status, String result) {
                // No local data is touched on success, unlike updateUserInfo; the callback only
                // gets the status.
                if (callback != null) {
                    callback.success("", status);
                }
            }

            @Override
            public void onErrorResponse(int responseCode, String reason, String errorBody) {
                if (callback != null) {
                    if (responseCode == 591) {
                        HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                    } else {
                        callback.failure(responseCode, reason, errorBody);
                    }
                }
                if (401 == responseCode) {
                    context.sendBroadcast(new Intent(Constants.BroadcastConstantsInfo.UNAUTHORIZED_ACTION));
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (callback != null) {
                    callback.exception("");
                }
            }

        });
    }

    /**
     * 查询用户是否存在
     *
     * @param tag         标签
     * @param context     源上下文
     * @param requestType 1 通过手机号查询
     *                    2 通过邮箱查询
     * @param isOtherId   未使用
     * @param id          手机号或邮箱
     * @param callback    回调接口
     */
    public void queryUserByAccount(String tag, Context context, int requestType, String id, String isOtherId, HttpUICallback callback) {
        // Builds the query from requestType: 1 gives "mobile=" plus id and 2 gives "email=" plus
        // id. Any other value leaves it empty, so the URL ends in "/users?".
        String tempString = "";
        switch (requestType) {
            case 1:
                tempString = "mobile=" + id;
                break;
            case 2:
                tempString = "email=" + id;
                break;
        }
        GetBuilder requestBuilder = OkHttpUtils.get();
        requestBuilder.url(APIContacts.bbsApiUrl + "/users?" + tempString);
        requestBuilder.addHeader(BaseApplication.sidHeaderName, BaseApplication.sid);
        // Authorizes with the app-level basicAuthToken rather than a user token, so the lookup
        // works before anyone has logged in.
        requestBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.basicAuthToken);
        requestBuilder.tag(tag).build().execute(new StringCallback() {
            @Override
            public void onResponse(int status, String result) {
                try {
                    // With no callback or an empty body, nothing is reported. A body that converts
                    // to null counts as no such user (dataEmpty), and a conversion error is
                    // reported through exception.
                    if (callback != null && !TextUtils.isEmpty(result)) {
                        UserBean resultBean = JSONConvertHelper.fromJson(result, UserBean.class);
                        if (resultBean == null) {
                            callback.dataEmpty(status);
                        } else {
                            // Only the fact of a match is reported: the parsed UserBean is
                            // discarded and success carries an empty string.
                            callback.success("", status);
                        }
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.exception("");
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(int responseCode, String reason, String errorBody) {
                // Unlike the token-authenticated calls, a 401 here triggers no UNAUTHORIZED_ACTION
                // broadcast.
                if (callback != null) {
                    if (responseCode == 591) {
                        HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                    } else {
                        callback.failure(responseCode, reason, errorBody);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (callback != null) {
                    callback.exception("");
                }
            }

        });
    }

    /**
     * 绑定手机号，微信，QQ，微博
     *
     * @param tag         标签
     * @param context     源上下文
     * @param requestType 0 绑定手机号
     *                    1 绑定微信
     *                    2 绑定QQ
     *                    3 绑定微博
     * @param userId      用户id
     * @param accountId   需要绑定的手机号
     * @param uid         社交账号的uid
     * @param callback    回调接口
     */
    public void bindSocialAccount(String tag, Context context, int requestType, String userId, String accountId, String uid, String openid, String uninoid, String accessToken, HttpUICallback callback) {
        // userInfo is the request body. For the social types, socialData nests inside socialInfo,
        // which is put under userInfo, giving {"social_identity":{"<kind>":{...}}}.
        JSONObject userInfo = new JSONObject();
        JSONObject socialInfo = new JSONObject();
        JSONObject socialData = new JSONObject();
        String urlStr = APIContacts.bbsApiUrl + "/users/" + userId + "/binds";
        switch (requestType) {
            case 0:
                // Type 0 sends only {"mobile": accountId}; the social parameters are not read in
                // this case.
                urlStr = urlStr + "/mobile";
                try {
                    userInfo.put("mobile", accountId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                urlStr = urlStr + "/weixin";
                try {
                    // Weixin sends all four identity fields, QQ leaves out unionid, and weibo
                    // keeps only uid and access_token. The parameter spelled uninoid fills the
                    // "unionid" key. For example, type 3 with uid "u1" and token "t1" posts
                    // {"social_identity":{"weibo":{"uid":"u1","access_token":"t1"}}} to
                    // /users/{userId}/binds/weibo.
                    socialData.put("uid", uid);
                    socialData.put("openid", openid);
                    socialData.put("unionid", uninoid);
                    socialData.put("access_token", accessToken);
                    socialInfo.put("weixin", socialData);
                    userInfo.put("social_identity", socialInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                urlStr = urlStr + "/qq";
                try {
                    socialData.put("uid", uid);
                    socialData.put("openid", openid);
                    socialData.put("access_token", accessToken);
                    socialInfo.put("qq", socialData);
                    userInfo.put("social_identity", socialInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                urlStr = urlStr + "/weibo";
                try {
                    socialData.put("uid", uid);
                    socialData.put("access_token", accessToken);
                    socialInfo.put("weibo", socialData);
                    userInfo.put("social_identity", socialInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // For a type outside 0 to 3 nothing was put, so "{}" is posted to the bare /binds path.
        PostStringBuilder requestBuilder = OkHttpUtils.postString();
        requestBuilder.content(userInfo.toString());
        requestBuilder.addHeader(BaseApplication.sidHeaderName, BaseApplication.sid);
        if (BaseApplication.userLoginBean != null) {
            requestBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
        }
        // postString content is a plain string, so the JSON media type is declared here for the
        // server to read the body as JSON.
        requestBuilder.url(urlStr).mediaType(MediaType.parse("application/json; charset=utf-8")).tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int status, String result) {
                        // A successful bind changes nothing locally; the callback receives only
                        // the status.
                        if (callback != null) {
                            callback.success("", status);
                        }
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            if (responseCode == 591) {
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                callback.failure(responseCode, reason, errorBody);
                            }
                        }
                        if (401 == responseCode) {
                            context.sendBroadcast(new Intent(Constants.BroadcastConstantsInfo.UNAUTHORIZED_ACTION));
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            callback.exception("");
                        }
                    }

                });
    }

    /**
     * 用户退出登录
     *
     * @param tag      标签
     * @param context  源上下文
     * @param callback 回调接口
     */
    public void logout(String tag, Context context, HttpUICallback callback) {
        // An empty POST to /users/_logout. The token header is read now, while the login bean
        // still exists, because the success handler below nulls it.
        PostStringBuilder requestBuilder = OkHttpUtils.postString();
        requestBuilder.content("");
        requestBuilder.addHeader(BaseApplication.sidHeaderName, BaseApplication.sid);
        if (BaseApplication.userLoginBean != null) {
            requestBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
        }
        requestBuilder.url(APIContacts.bbsApiUrl + "/users/_logout");
        requestBuilder.tag(tag).build().execute(new StringCallback() {
            @Override
            public void onResponse(int status, String result) {
                // Local teardown runs only after the server accepts the logout; after an error or
                // failure the app stays logged in locally. In order, these steps reset the push
                // alias to "" with no tags, clear WebView data, remove the stored user, null the
                // in-memory bean, clear the persisted login and clear the QiYu session.
                JPushHelper.setPushAliasAndTags(context, "", new HashSet<String>());
                WebViewHelper.clearWebViewData(context);
                DataBaseHelper.clearUserData(context);
                BaseApplication.userLoginBean = null;
                clearLoginInfo(context);
                QiYuHelper.clearSession();
                // LOGOUT_SUCCESS_ACTION is broadcast only after every piece of local state is
                // cleared, so receivers that read BaseApplication or the preferences already see
                // the logged-out state.
                Intent intent = new Intent("LOGOUT_SUCCESS_ACTION");
                context.sendBroadcast(intent);
                // The caller is told last, after the broadcast has been sent.
                if (callback != null) {
                    callback.success("", status);
                }
            }

            @Override
            public void onErrorResponse(int responseCode, String reason, String errorBody) {
                if (callback != null) {
                    if (responseCode == 591) {
                        HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                    } else {
                        callback.failure(responseCode, reason, errorBody);
                    }
                }
                if (401 == responseCode) {
                    context.sendBroadcast(new Intent(Constants.BroadcastConstantsInfo.UNAUTHORIZED_ACTION));
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (callback != null) {
                    callback.exception("");
                }
            }

        });
    }

    /**
     * 用户头像上传
     *
     * @param tag           标签
     * @param context       源上下文
     * @param upstrInfoFile 头像文件
     * @param userId        用户id
     * @param callback      回调接口
     */
    public void uploadHeadImage(String tag, final Context context, File upstrInfoFile, String userId, HttpUICallback callback) {
        // A single multipart form part named "file" carries the image under its own file name. The
        // part itself is typed multipart/form-data rather than an image type.
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", upstrInfoFile.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), upstrInfoFile))
                .build();
        // Sent as a PUT to /users/{userId}/headimg with the logged-in user's token.
        OtherRequestBuilder requestBuilder = OkHttpUtils.put();
        requestBuilder.requestBody(requestBody);
        requestBuilder.addHeader(BaseApplication.sidHeaderName, BaseApplication.sid);
        if (BaseApplication.userLoginBean != null) {
            requestBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
        }
        requestBuilder.url(APIContacts.bbsApiUrl + "/users/" + userId + "/headimg");
        requestBuilder.tag(tag).build().execute(new StringCallback() {

            @Override
            public void onResponse(int status, String result) {
                try {
                    // The response is parsed as a UserBean to learn the new image address. Code 5
                    // is the same avatar code that updateUserInfo uses, and refreshHeadImage
                    // receives the whole parsed bean.
                    if (!TextUtils.isEmpty(result)) {
                        UserBean njweResult = JSONConvertHelper.fromJson(result, UserBean.class);
                        if (njweResult != null) {
                            DataBaseHelper.updateUserField(context, 5, njweResult.getHeadImg());
                            DataBaseHelper.refreshHeadImage(context, njweResult);
                        }
                    }
                } catch (JSONConvertException e) {
                    e.printStackTrace();
                }
                // success is reported whenever the server accepted the upload, even when the body
                // was empty or could not be converted and the local image was therefore not
                // updated.
                if (callback != null) {
                    callback.success("", status);
                }
            }

            @Override
            public void onErrorResponse(int responseCode, String reason, String errorBody) {
                if (callback != null) {
                    if (responseCode == 591) {
                        HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                    } else {
                        callback.failure(responseCode, reason, errorBody);
                    }
                }
                if (401 == responseCode) {
                    context.sendBroadcast(new Intent(Constants.BroadcastConstantsInfo.UNAUTHORIZED_ACTION));
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (callback != null) {
                    callback.exception("");
                }
            }

        });
    }

    /**
     * 检查手机是否被注册
     *
     * @param tag      标签
     * @param context  源上下文
     * @param mobile   用户手机号码
     * @param callback 回调接口
     */
    public void checkMobileRegistered(String tag, Context context, String mobile, HttpUICallback callback) {
        GetBuilder requestBuilder = OkHttpUtils.get();
        // The number goes as a query parameter of GET /users/check, authorized with basicAuthToken
        // so it works before login.
        requestBuilder.url(APIContacts.bbsApiUrl + "/users/check?mobile=" + mobile);
        requestBuilder.addHeader(BaseApplication.sidHeaderName, BaseApplication.sid);
        requestBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.basicAuthToken);
        requestBuilder.tag(tag).build().execute(new StringCallback() {
            @Override
            public void onResponse(int status, String result) {
                // The raw response body is handed to success for the caller to interpret; an empty
                // body becomes dataEmpty instead.
                if (callback != null) {
                    if (!TextUtils.isEmpty(result)) {
                        callback.success(result, status);
                    } else {
                        callback.dataEmpty(status);
                    }
                }
            }

            @Override
            public void onErrorResponse(int responseCode, String reason, String errorBody) {
                if (callback != null) {
                    if (responseCode == 591) {
                        HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (callback != null) {
                    callback.exception("");
                }
            }

        });
    }

    /**
     * 手机号码注册
     *
     * @param tag      标签
     * @param context  源上下文
     * @param mobile   用户手机号
     * @param password 用户密码
     * @param callback 回调接口
     */
    public void registerByMobile(String tag, Context context, String mobile, String password, HttpUICallback callback) {
        // Creates an account from mobile and password with a POST to /users, authorized with
        // basicAuthToken. Registration alone does not log the user in; nothing here touches the
        // session state.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostStringBuilder requestBuilder = OkHttpUtils.postString();
        requestBuilder.content(jsonObject.toString());
        requestBuilder.addHeader(BaseApplication.sidHeaderName, BaseApplication.sid);
        requestBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.basicAuthToken);
        requestBuilder.url(APIContacts.bbsApiUrl + "/users").mediaType(MediaType.parse("application/json; charset=utf-8")).tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int status, String result) {
                        try {
                            // When the body converts to a UserBean, success receives the raw JSON
                            // of the created user. A null conversion gives dataEmpty, and an empty
                            // body produces no callback.
                            if (!TextUtils.isEmpty(result)) {
                                UserBean resultBean = JSONConvertHelper.fromJson(result, UserBean.class);
                                if (resultBean != null) {
                                    callback.success(result, status);
                                } else {
                                    callback.dataEmpty(status);
                                }
                            }
                        } catch (Exception e) {
                            callback.exception("");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            if (responseCode == 591) {
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                callback.failure(responseCode, reason, errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            callback.exception("");
                        }
                    }

                });
    }

    /**
     * 微博注册
     *
     * @param tag         标签
     * @param context     源上下文
     * @param uid         用户微博id
     * @param accessToken 授权码
     * @param bindDevice  设备号
     * @param callback    回调接口
     */
    public void registerWeibo(final String tag, final Context context, final String uid, final String accessToken, final String bindDevice, final HttpUICallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject socialInfo = new JSONObject();
            JSONObject weiboInfo = new JSONObject();
            weiboInfo.put("uid", uid);
            weiboInfo.put("access_token", accessToken);
            weiboInfo.put("bind_device", bindDevice);
            socialInfo.put("weibo", weiboInfo);
            jsonObject.put("social_identity", socialInfo);
        } catch (Exception e) {
            if (callback != null) {
                callback.exception("");
            }
            e.printStackTrace();
        }
        GetBuilder requestBuilder = OkHttpUtils.get();
        // Looks up an existing account by weibo uid with GET /users?wbid= followed by the uid.
        requestBuilder.url(APIContacts.bbsApiUrl + "/users?wbid=" + uid);
        requestBuilder.addHeader(BaseApplication.sidHeaderName, BaseApplication.sid);
        requestBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.basicAuthToken);
        requestBuilder.tag(tag).build().execute(new StringCallback() {
            @Override
            public void onResponse(int status, String result) {
                // A successful lookup leads straight into loginWithWeibo with the same uid, token
                // and device, so the caller's callback ends up reporting the login's outcome. The
                // login starts only when a callback was supplied.
                if (callback != null) {
                    loginWithWeibo(tag, context, uid, accessToken, bindDevice, callback);
                }
            }

            @Override
            public void onErrorResponse(int responseCode, String reason, String errorBody) {
                if (callback != null) {
                    if (responseCode == 591) {
                        HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                    } else if (404 == responseCode) {
                        callback.failure(responseCode, reason, errorBody);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (callback != null) {
                    callback.exception("");
                }
            }

        });
    }

    /**
     * QQ注册
     *
     * @param tag         标签
     * @param context     源上下文
     * @param uid         用户QQ登录id
     * @param openid      QQ登录的唯一码
     * @param accessToken 授权码
     * @param bindDevice  设备号
     * @param callback    回调接口
     */
    public void registerQq(final String tag, final Context context, final String uid, final String openid, final String accessToken, final String bindDevice, final HttpUICallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject socialInfo = new JSONObject();
            JSONObject weixinInfo = new JSONObject();
            weixinInfo.put("uid", uid);
            weixinInfo.put("openid", openid);
            weixinInfo.put("access_token", accessToken);
            weixinInfo.put("bind_device", bindDevice);
            socialInfo.put("qq", weixinInfo);
            jsonObject.put("social_identity", socialInfo);
        } catch (Exception e) {
            if (callback != null) {
                callback.exception(e.getMessage());
            }
            e.printStackTrace();
        }
        GetBuilder requestBuilder = OkHttpUtils.get();
        // Same lookup-then-login flow as registerWeibo, keyed by qqid= followed by the uid and
        // continuing in loginWithQq with uid, openid, token and device.
        requestBuilder.url(APIContacts.bbsApiUrl + "/users?qqid=" + uid);
        requestBuilder.addHeader(BaseApplication.sidHeaderName, BaseApplication.sid);
        requestBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.basicAuthToken);
        requestBuilder.tag(tag).build().execute(new StringCallback() {
            @Override
            public void onResponse(int status, String result) {
                if (callback != null) {
                    loginWithQq(tag, context, uid, openid, accessToken, bindDevice, callback);
                }
            }

            @Override
            public void onErrorResponse(int responseCode, String reason, String errorBody) {
                if (callback != null) {
                    if (responseCode == 591) {
                        HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                    } else if (404 == responseCode) {
                        callback.failure(responseCode, reason, errorBody);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (callback != null) {
                    callback.exception("");
                }
            }

        });
    }

    /**
     * 微信注册
     *
     * @param tag         标签
     * @param context     源上下文
     * @param uid         用户微信登录id
     * @param openid      openid
     * @param unionid     微信的唯一码
     * @param accessToken 授权码
     * @param bindDevice  设备号
     * @param callback    回调接口
     */
    public void registerWeixin(final String tag, final Context context, final String uid, final String openid, String unionid, final String accessToken, final String bindDevice, final HttpUICallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject socialInfo = new JSONObject();
            JSONObject weixinInfo = new JSONObject();
            weixinInfo.put("uid", uid);
            weixinInfo.put("openid", openid);
            weixinInfo.put("unionid", unionid);
            weixinInfo.put("access_token", accessToken);
            weixinInfo.put("bind_device", bindDevice);
            socialInfo.put("weixin", weixinInfo);
            jsonObject.put("social_identity", socialInfo);
        } catch (Exception e) {
            if (callback != null) {
                callback.exception("");
            }
            e.printStackTrace();
        }
        GetBuilder requestBuilder = OkHttpUtils.get();
        // The weixin lookup is keyed by unionid, not uid, through wx_unionid=. loginWithWeixin
        // then receives all five identity values.
        requestBuilder.url(APIContacts.bbsApiUrl + "/users?wx_unionid=" + unionid);
        requestBuilder.addHeader(BaseApplication.sidHeaderName, BaseApplication.sid);
        requestBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.basicAuthToken);
        requestBuilder.tag(tag).build().execute(new StringCallback() {

            @Override
            public void onResponse(int status, String result) {
                if (callback != null) {
                    loginWithWeixin(tag, context, uid, openid, unionid, accessToken, bindDevice, callback);
                }
            }

            @Override
            public void onErrorResponse(int responseCode, String reason, String errorBody) {
                if (callback != null) {
                    if (responseCode == 591) {
                        HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                    } else if (404 == responseCode) {
                        callback.failure(responseCode, reason, errorBody);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (callback != null) {
                    callback.exception("");
                }
            }

        });
    }

    /**
     * 使用qq注册并绑定手机号
     *
     * @param tag         标签
     * @param context     源上下文
     * @param mobile      需要绑定的手机号
     * @param password    用户密码
     * @param qqid        QQ登陆上id
     * @param unionid     QQ的openid
     * @param accessToken 授权码
     * @param bindDevice  设备号
     * @param callback    回调接口
     */
    public void registerQqWithMobile(final String tag, final Context context, String mobile, String password, final String qqid, final String unionid, final String accessToken, final String bindDevice, final HttpUICallback callback) {
        // Creates the account and attaches the QQ identity in one POST to /users. The body is
        // {"social_identity":{"qq":{uid, openid, access_token, bind_device}}, "mobile":…,
        // "password":…}, authorized with basicAuthToken.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject socialInfo = new JSONObject();
            JSONObject eqqInfo = new JSONObject();
            eqqInfo.put("uid", qqid);
            // The argument named unionid is sent as the "openid" field, and later passed as
            // loginWithQq's openId.
            eqqInfo.put("openid", unionid);
            eqqInfo.put("access_token", accessToken);
            eqqInfo.put("bind_device", bindDevice);
            socialInfo.put("qq", eqqInfo);
            jsonObject.put("social_identity", socialInfo);
            jsonObject.put("mobile", mobile);
            jsonObject.put("password", password);
        } catch (Exception e) {
            if (callback != null) {
                callback.exception("");
            }
            e.printStackTrace();
        }
        PostStringBuilder requestBuilder = OkHttpUtils.postString();
        requestBuilder.content(jsonObject.toString());
        requestBuilder.addHeader(BaseApplication.sidHeaderName, BaseApplication.sid);
        requestBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.basicAuthToken);
        requestBuilder.url(APIContacts.bbsApiUrl + "/users").mediaType(MediaType.parse("application/json; charset=utf-8")).tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int status, String result) {
                        try {
                            // Once the body converts to a UserBean, the new account is logged in
                            // through loginWithQq with the same QQ values. The caller's callback
                            // therefore reports the login's result rather than the registration's.
                            // A null conversion gives dataEmpty, and an empty body produces no
                            // callback.
                            if (!TextUtils.isEmpty(result)) {
                                UserBean resultBean = JSONConvertHelper.fromJson(result, UserBean.class);
                                if (callback != null) {
                                    if (resultBean != null) {
                                        loginWithQq(tag, context, qqid, unionid, accessToken, bindDevice, callback);
                                    } else {
                                        callback.dataEmpty(status);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.exception("");
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            if (responseCode == 591) {
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                callback.failure(responseCode, reason, errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            callback.exception("");
                        }
                    }

                });
    }

    /**
     * 使用微信注册并绑定手机号
     *
     * @param tag         标签
     * @param context     源上下文
     * @param mobile      需要绑定的手机号
     * @param password    用户密码
     * @param weiXinId    微信id
     * @param openid      openid
     * @param unionid     微信的唯一码
     * @param accessToken 授权码
     * @param bindDevice  设备号
     * @param callback    回调接口
     */
    public void registerWeixinWithMobile(final String tag, final Context context, String mobile, String password, final String weiXinId, final String openid, final String unionid, final String accessToken, final String bindDevice, final HttpUICallback callback) {
        // Weixin counterpart of registerQqWithMobile: the weixin object also carries unionid, and
        // mobile and password sit beside social_identity at the top level.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject socialInfo = new JSONObject();
            JSONObject weixInfo = new JSONObject();
            weixInfo.put("uid", weiXinId);
            weixInfo.put("openid", openid);
            weixInfo.put("unionid", unionid);
            weixInfo.put("access_token", accessToken);
            weixInfo.put("bind_device", bindDevice);
            socialInfo.put("weixin", weixInfo);
            jsonObject.put("social_identity", socialInfo);
            jsonObject.put("mobile", mobile);
            jsonObject.put("password", password);
        } catch (Exception e) {
            if (callback != null) {
                callback.exception("");
            }
            e.printStackTrace();
        }
        PostStringBuilder requestBuilder = OkHttpUtils.postString();
        requestBuilder.content(jsonObject.toString());
        requestBuilder.addHeader(BaseApplication.sidHeaderName, BaseApplication.sid);
        requestBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.basicAuthToken);
        requestBuilder.url(APIContacts.bbsApiUrl + "/users").mediaType(MediaType.parse("application/json; charset=utf-8")).tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int status, String result) {
                        try {
                            if (!TextUtils.isEmpty(result)) {
                                UserBean resultBean = JSONConvertHelper.fromJson(result, UserBean.class);
                                if (callback != null) {
                                    // Chains into loginWithWeixin with weiXinId as the uid. A
                                    // success seen by the caller means the later login succeeded,
                                    // not just the registration.
                                    if (resultBean != null) {
                                        loginWithWeixin(tag, context, weiXinId, openid, unionid, accessToken, bindDevice, callback);
                                    } else {
                                        callback.dataEmpty(status);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.exception("");
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            if (responseCode == 591) {
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                callback.failure(responseCode, reason, errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            callback.exception("");
                        }
                    }

                });
    }

    /**
     * 用戶信息获取
     *
     * @param tag      标签
     * @param context  源上下文
     * @param callback 回调接口
     */
    public void fetchUserInfo(String tag, Context context, HttpUICallback callback) {
        GetBuilder requestBuilder = OkHttpUtils.get();
        // Reads the logged-in user's own record, so BaseApplication.userLoginBean must be set
        // before this is called.
        requestBuilder.url(APIContacts.bbsApiUrl + "/users/" + BaseApplication.userLoginBean.getUserId());
        requestBuilder.addHeader(BaseApplication.sidHeaderName, BaseApplication.sid);
        if (BaseApplication.userLoginBean != null) {
            requestBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
        }
        requestBuilder.tag(tag).build().execute(new StringCallback() {
            @Override
            public void onResponse(int status, String result) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        UserBean resultBean = JSONConvertHelper.fromJson(result, UserBean.class);
                        // The job arrives as a value code and, when the job list is loaded, is
                        // replaced by the matching display name. The first entry whose value
                        // equals the job wins: job "2" with an entry of value "2" and name
                        // "Designer" becomes "Designer". With no match the code is kept. The loop
                        // runs to getItemCount, so the item list must hold at least that many
                        // entries.
                        if (BaseApplication.jobInfoList != null && resultBean != null && resultBean.getJob() != null) {
                            List<JobInfoBean> jobList = BaseApplication.jobInfoList.getItemList();
                            for (int j = 0; j < BaseApplication.jobInfoList.getItemCount(); j++) {
                                if (resultBean.getJob().equals(jobList.get(j).getValue())) {
                                    resultBean.setJob(jobList.get(j).getName());
                                    break;
                                }
                            }
                        }
                        if (resultBean != null) {
                            // The stored user is cleared before saving, so the local database ends
                            // up holding only this freshly fetched user.
                            DataBaseHelper.clearUserData(context);
                            DataBaseHelper.saveUser(context, resultBean);
                            if (callback != null) {
                                // success receives the raw response JSON, not the job-mapped bean;
                                // only the database copy carries the job name.
                                callback.success(result, status);
                            }
                            // Push registration runs after the callback. It uses the user id as a
                            // string for the alias and adds the "dev" tag only when isDeveloper
                            // equals 1. For example, id 42 with isDeveloper 1 gives alias "42" and
                            // tags {"dev"}, while isDeveloper 0 gives an empty tag set.
                            Set<String> extraTags = new HashSet<>();
                            if (resultBean.getIsDeveloper() == 1) {
                                extraTags.add("dev");
                            }
                            JPushHelper.setPushAliasAndTags(context, resultBean.getId() + "", extraTags);
                        } else if (callback != null) {
                            callback.dataEmpty(status);
                        }
                    } catch (JSONConvertException e) {
                        // A conversion error forwards its message here, whereas most other
                        // handlers in this class pass an empty string.
                        if (callback != null) {
                            callback.exception(e.getMessage());
                        }
                        e.printStackTrace();
                    }
                } else {
                    // An empty body is reported as dataEmpty, and the local database keeps
                    // whatever user it held before.
                    if (callback != null) {
                        callback.dataEmpty(status);
                    }
                }
            }

            @Override
            public void onErrorResponse(int responseCode, String reason, String errorBody) {
                if (callback != null) {
                    if (responseCode == 591) {
                        HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                    } else {
                        callback.failure(responseCode, reason, errorBody);
                    }
                }
                if (401 == responseCode) {
                    context.sendBroadcast(new Intent(Constants.BroadcastConstantsInfo.UNAUTHORIZED_ACTION));
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (callback != null) {
                    callback.exception("");
                }
            }

        });
    }

    /**
     * 发送手机验证码
     *
     * @param tag      标签
     * @param context  源上下文
     * @param mobile   用户注册的手机号
     * @param callback 回调接口
     */
    public void sendSmsCaptcha(String tag, final Context context, String mobile, final HttpUICallback callback) {
        // Requests an SMS code for the number with a POST to /captcha/sms. Only the session id
        // header is sent, with no authorization header, so it works whether or not anyone is
        // logged in.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PostStringBuilder requestBuilder = OkHttpUtils.postString();
        requestBuilder.content(jsonObject.toString());
        requestBuilder.addHeader(BaseApplication.sidHeaderName, BaseApplication.sid);
        requestBuilder.url(APIContacts.bbsApiUrl + "/captcha/sms").mediaType(MediaType.parse("application/json; charset=utf-8")).tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int status, String result) {
                        // The raw response is forwarded on success; an empty body produces no
                        // callback at all.
                        if (callback != null && !TextUtils.isEmpty(result)) {
                            callback.success(result, status);
                        }
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            if (responseCode == 591) {
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                callback.failure(responseCode, reason, errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            callback.exception("");
                        }
                    }

                });
    }

    /**
     * 通过手机号重置密码
     *
     * @param tag      标签
     * @param context  源上下文
     * @param mobile   用户手机号
     * @param password 新密码
     * @param callback 回调接口
     */
    public void resetPasswordByMobile(String tag, final Context context, String mobile, String password, HttpUICallback callback) {
        // Only the new password is in the body; the account is named in the path. For example,
        // mobile "123" gives /users/mob_123/password. basicAuthToken is used, so no login is
        // needed.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("password", password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        OtherRequestBuilder requestBuilder = OkHttpUtils.put();
        requestBuilder.requestBody(body);
        requestBuilder.addHeader(BaseApplication.sidHeaderName, BaseApplication.sid);
        requestBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.basicAuthToken);
        requestBuilder.url(APIContacts.bbsApiUrl + "/users/mob_" + mobile + "/password");
        requestBuilder.tag(tag).build().execute(new StringCallback() {
            @Override
            public void onResponse(int status, String result) {
                // No local session state is changed here, unlike a password change made through
                // updateUserInfo type 2.
                if (callback != null) {
                    callback.success("", status);
                }
            }

            @Override
            public void onErrorResponse(int responseCode, String reason, String errorBody) {
                if (callback != null) {
                    if (responseCode == 591) {
                        HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                    } else {
                        callback.failure(responseCode, reason, errorBody);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (callback != null) {
                    callback.exception("");
                }
            }

        });
    }

    /**
     * weibo登录
     *
     * @param tag         标签
     * @param context     源上下文
     * @param uid         微博uid
     * @param accessToken 授权码
     * @param bindDevice  设备号
     * @param callback    回调接口
     */
    public void loginWithWeibo(String tag, final Context context, final String uid, final String accessToken, final String bindDevice, final HttpUICallback callback) {
        // The login body nests the weibo identity as {"social_identity":{"weibo":{uid,
        // access_token, bind_device}}}, posted to /users/login with basicAuthToken.
        JSONObject loginInfoJson = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject thirdxLoginJson = new JSONObject();
            thirdxLoginJson.put("uid", uid);
            thirdxLoginJson.put("access_token", accessToken);
            thirdxLoginJson.put("bind_device", bindDevice);
            jsonObject.put("weibo", thirdxLoginJson);
            loginInfoJson.put("social_identity", jsonObject);
        } catch (Exception e) {
            callback.exception("");
            e.printStackTrace();
        }
        PostStringBuilder requestBuilder = OkHttpUtils.postString();
        requestBuilder.content(loginInfoJson.toString());
        requestBuilder.addHeader(BaseApplication.sidHeaderName, BaseApplication.sid);
        requestBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.basicAuthToken);
        requestBuilder.url(APIContacts.bbsApiUrl + "/users/login").mediaType(MediaType.parse("application/json; charset=utf-8")).tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int status, String result) {
                        try {
                            if (!TextUtils.isEmpty(result)) {
                                UserLoginBean resultBean = JSONConvertHelper.fromJson(result, UserLoginBean.class);
                                if (resultBean != null) {
                                    // With a converted login bean, the session is established. Its
                                    // user type becomes 3 (weibo), it is stored as
                                    // BaseApplication.userLoginBean, and the raw response is
                                    // persisted through saveLoginInfo with the same type. The bean
                                    // is assigned before the broadcast so LOGIN_SUCCESS_ACTION
                                    // receivers read the new session.
                                    resultBean.setUserType(3);
                                    BaseApplication.userLoginBean = resultBean;
                                    saveLoginInfo(context, result, 3);
                                    Intent intent = new Intent("LOGIN_SUCCESS_ACTION");
                                    context.sendBroadcast(intent);
                                    if (callback != null) {
                                        callback.success("", status);
                                    }
                                } else if (callback != null) {
                                    callback.dataEmpty(status);
                                }
                            }
                        } catch (Exception e) {
                            // This catch covers conversion errors and anything thrown while
                            // establishing the session, and reports both through exception.
                            if (callback != null) {
                                callback.exception("");
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            if (responseCode == 591) {
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                // A rejected login leaves any earlier session state untouched;
                                // only the caller is told.
                                callback.failure(responseCode, reason, errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            callback.exception("");
                        }
                    }

                });
    }

    /**
     * qq 登录
     *
     * @param tag         标签
     * @param context     源上下文
     * @param uid         QQ uid
     * @param openId      QQ openid
     * @param accessToken 授权码
     * @param bindDevice  设备号
     * @param callback    回调接口
     */
    public void loginWithQq(String tag, final Context context, final String uid, final String openId, final String accessToken, final String bindDevice, final HttpUICallback callback) {
        // The QQ login adds openid to the identity object; otherwise it has the same shape,
        // endpoint and authorization as the weibo login.
        JSONObject loginInfoJson = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject thirdxLoginJson = new JSONObject();
            thirdxLoginJson.put("uid", uid);
            thirdxLoginJson.put("openid", openId);
            thirdxLoginJson.put("access_token", accessToken);
            thirdxLoginJson.put("bind_device", bindDevice);
            jsonObject.put("qq", thirdxLoginJson);
            loginInfoJson.put("social_identity", jsonObject);
        } catch (Exception e) {
            callback.exception("");
            e.printStackTrace();
        }
        PostStringBuilder requestBuilder = OkHttpUtils.postString();
        requestBuilder.content(loginInfoJson.toString());
        requestBuilder.addHeader(BaseApplication.sidHeaderName, BaseApplication.sid);
        requestBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.basicAuthToken);
        requestBuilder.url(APIContacts.bbsApiUrl + "/users/login").mediaType(MediaType.parse("application/json; charset=utf-8")).tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int status, String result) {
                        try {
                            if (!TextUtils.isEmpty(result)) {
                                UserLoginBean resultBean = JSONConvertHelper.fromJson(result, UserLoginBean.class);
                                if (resultBean != null) {
                                    // User type 2 marks a QQ session, both on the bean and in the
                                    // saved preferences.
                                    resultBean.setUserType(2);
                                    BaseApplication.userLoginBean = resultBean;
                                    saveLoginInfo(context, result, 2);
                                    Intent intent = new Intent("LOGIN_SUCCESS_ACTION");
                                    context.sendBroadcast(intent);
                                    if (callback != null) {
                                        callback.success("", status);
                                    }
                                } else if (callback != null) {
                                    callback.dataEmpty(status);
                                }
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.exception("");
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            if (responseCode == 591) {
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                callback.failure(responseCode, reason, errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            callback.exception("");
                        }
                    }

                });
    }

    /**
     * 使用微博注册并绑定手机号
     *
     * @param tag         标签
     * @param context     源上下文
     * @param mobile      绑定的手机号
     * @param password    密码
     * @param qqid        微博uid
     * @param accessToken 授权码
     * @param bindDevice  设备号
     * @param callback    回调接口
     */
    public void loginWithWeiboAndPassword(final String tag, final Context context, String mobile, String password, final String qqid, final String accessToken, final String bindDevice, final HttpUICallback callback) {
        // Creates an account with the weibo identity plus mobile and password in a POST to /users,
        // then logs it in. The qqid argument carries the weibo uid.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject socialInfo = new JSONObject();
            JSONObject weiboInfo = new JSONObject();
            weiboInfo.put("uid", qqid);
            weiboInfo.put("access_token", accessToken);
            weiboInfo.put("bind_device", bindDevice);
            socialInfo.put("weibo", weiboInfo);
            jsonObject.put("social_identity", socialInfo);
            jsonObject.put("mobile", mobile);
            jsonObject.put("password", password);
        } catch (Exception e) {
            if (callback != null) {
                callback.exception("");
            }
            e.printStackTrace();
        }
        PostStringBuilder requestBuilder = OkHttpUtils.postString();
        requestBuilder.content(jsonObject.toString());
        requestBuilder.addHeader(BaseApplication.sidHeaderName, BaseApplication.sid);
        requestBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.basicAuthToken);
        requestBuilder.url(APIContacts.bbsApiUrl + "/users").mediaType(MediaType.parse("application/json; charset=utf-8")).tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int status, String result) {
                        try {
                            if (!TextUtils.isEmpty(result)) {
                                // After the account is created, the flow continues in
                                // loginWithWeibo with the same uid, token and device, and the
                                // callback reports that login's result.
                                UserBean resultBean = JSONConvertHelper.fromJson(result, UserBean.class);
                                if (callback != null) {
                                    if (resultBean != null) {
                                        loginWithWeibo(tag, context, qqid, accessToken, bindDevice, callback);
                                    } else {
                                        callback.dataEmpty(status);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.exception("");
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            if (responseCode == 591) {
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                callback.failure(responseCode, reason, errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            callback.exception("");
                        }
                    }

                });
    }

    /**
     * 发送忘记密码到手机的验证码
     *
     * @param tag      标签
     * @param context  源上下文
     * @param mobile   用户手机号码
     * @param callback 回调接口
     */
    public void sendPasswordSmsCaptcha(String tag, Context context, String mobile, HttpUICallback callback) {
        // Same request and handling as sendSmsCaptcha, but aimed at /captcha/passwordSms.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PostStringBuilder requestBuilder = OkHttpUtils.postString();
        requestBuilder.content(jsonObject.toString());
        requestBuilder.addHeader(BaseApplication.sidHeaderName, BaseApplication.sid);
        requestBuilder.url(APIContacts.bbsApiUrl + "/captcha/passwordSms").mediaType(MediaType.parse("application/json; charset=utf-8")).tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int status, String result) {
                        // The raw body is forwarded on success; an empty body produces no
                        // callback.
                        if (callback != null && !TextUtils.isEmpty(result)) {
                            callback.success(result, status);
                        }
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            if (responseCode == 591) {
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                callback.failure(responseCode, reason, errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            callback.exception("");
                        }
                    }

                });
    }

    /**
     * 验证输入的验证码
     *
     * @param tag          标签
     * @param context      源上下文
     * @param verifyStr    验证码token
     * @param responseCode 用户输入的验证码
     * @param callback     回调接口
     */
    public void validateCaptcha(String tag, Context context, String verifyStr, String responseCode, HttpUICallback callback) {
        // Sends the captcha token and the code the user typed, as captcha_token and captcha_code,
        // to /captcha/validate with no authorization header.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("captcha_token", verifyStr);
            jsonObject.put("captcha_code", responseCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PostStringBuilder requestBuilder = OkHttpUtils.postString();
        requestBuilder.content(jsonObject.toString());
        requestBuilder.addHeader(BaseApplication.sidHeaderName, BaseApplication.sid);
        requestBuilder.url(APIContacts.bbsApiUrl + "/captcha/validate").mediaType(MediaType.parse("application/json; charset=utf-8")).tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int status, String result) {
                        if (callback != null) {
                            // Only HTTP 204 counts as a valid code and reaches success. Any other
                            // successful status produces no callback, and the response body is
                            // never read.
                            if (204 == status) {
                                callback.success("", status);
                            }
                        }
                    }

                    // Inside this handler, responseCode is the HTTP status parameter; it hides the
                    // enclosing method's captcha-code parameter of the same name.
                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            if (responseCode == 591) {
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                callback.failure(responseCode, reason, errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            callback.exception("");
                        }
                    }

                });
    }

    /**
     * 账号密码登录
     *
     * @param tag         标签
     * @param context     源上下文
     * @param accountId   用户登录的手机号或者邮箱账号
     * @param accountPass 用户输入的密码
     * @param bindDevice  设备号
     * @param callback    回调接口
     */
    public void loginWithIdentity(final String tag, final Context context, String accountId, String accountPass, final String bindDevice, final HttpUICallback callback) {
        // Password login sends the mobile number or email as "identity", together with password
        // and bind_device, to /users/login.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("identity", accountId);
            jsonObject.put("password", accountPass);
            jsonObject.put("bind_device", bindDevice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostStringBuilder requestBuilder = OkHttpUtils.postString();
        requestBuilder.content(jsonObject.toString());
        requestBuilder.addHeader(BaseApplication.sidHeaderName, BaseApplication.sid);
        requestBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.basicAuthToken);
        requestBuilder.url(APIContacts.bbsApiUrl + "/users/login").mediaType(MediaType.parse("application/json; charset=utf-8")).tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int status, String result) {
                        try {
                            if (!TextUtils.isEmpty(result)) {
                                UserLoginBean resultBean = JSONConvertHelper.fromJson(result, UserLoginBean.class);
                                if (resultBean != null) {
                                    // User type 0 marks an account-and-password session; the rest
                                    // of the steps match the social logins.
                                    resultBean.setUserType(0);
                                    BaseApplication.userLoginBean = resultBean;
                                    saveLoginInfo(context, result, 0);
                                    Intent intent = new Intent("LOGIN_SUCCESS_ACTION");
                                    context.sendBroadcast(intent);
                                    if (callback != null) {
                                        callback.success("", status);
                                    }
                                } else if (callback != null) {
                                    callback.dataEmpty(status);
                                }
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.exception("");
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            if (responseCode == 591) {
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                callback.failure(responseCode, reason, errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            callback.exception("");
                        }
                    }

                });
    }

    /**
     * 微信wechat登录
     *
     * @param tag         标签
     * @param context     源上下文
     * @param weiXinId    微信id
     * @param openid      openid
     * @param unionid     微信的唯一码
     * @param accessToken 微信授权码
     * @param bindDevice  设备号
     * @param callback    回调接口
     */
    public void loginWithWeixin(String tag, final Context context, final String weiXinId, final String openid, String unionid, final String accessToken, final String bindDevice, final HttpUICallback callback) {
        // The weixin login sends all five identity values under social_identity.weixin, the same
        // object registerWeixinWithMobile sends when creating the account.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject socialInfo = new JSONObject();
            JSONObject weixInfo = new JSONObject();
            weixInfo.put("uid", weiXinId);
            weixInfo.put("openid", openid);
            weixInfo.put("unionid", unionid);
            weixInfo.put("access_token", accessToken);
            weixInfo.put("bind_device", bindDevice);
            socialInfo.put("weixin", weixInfo);
            jsonObject.put("social_identity", socialInfo);
        } catch (Exception e) {
            callback.exception("");
            e.printStackTrace();
        }
        PostStringBuilder requestBuilder = OkHttpUtils.postString();
        requestBuilder.content(jsonObject.toString());
        requestBuilder.addHeader(BaseApplication.sidHeaderName, BaseApplication.sid);
        requestBuilder.addHeader(BaseApplication.authHeaderName, BaseApplication.basicAuthToken);
        requestBuilder.url(APIContacts.bbsApiUrl + "/users/login").mediaType(MediaType.parse("application/json; charset=utf-8")).tag(tag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(int status, String result) {
                        try {
                            if (!TextUtils.isEmpty(result)) {
                                UserLoginBean resultBean = JSONConvertHelper.fromJson(result, UserLoginBean.class);
                                if (resultBean != null) {
                                    // User type 1 marks a weixin session. Assignment, persistence
                                    // and broadcast follow in the same order as in loginWithWeibo.
                                    resultBean.setUserType(1);
                                    BaseApplication.userLoginBean = resultBean;
                                    saveLoginInfo(context, result, 1);
                                    Intent intent = new Intent("LOGIN_SUCCESS_ACTION");
                                    context.sendBroadcast(intent);
                                    if (callback != null) {
                                        callback.success("", status);
                                    }
                                } else if (callback != null) {
                                    callback.dataEmpty(status);
                                }
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.exception("");
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorResponse(int responseCode, String reason, String errorBody) {
                        if (callback != null) {
                            if (responseCode == 591) {
                                HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                            } else {
                                callback.failure(responseCode, reason, errorBody);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (callback != null) {
                            callback.exception("");
                        }
                    }

                });
    }

}
