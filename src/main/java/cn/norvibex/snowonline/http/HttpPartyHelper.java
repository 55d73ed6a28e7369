/*
 * Turns each community action into a request on the bbs API. The public methods only build a path
 * and, for POSTs, a JSON body, then hand off to get, post or send. send adds the headers and URL
 * and executes with the caller's tag, so a screen can cancel its own requests by that tag. reply
 * then maps the outcome onto the caller's HttpUICallback.
 */
package cn.norvibex.snowonline.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.common.APIContacts;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

import com.http.okhttp.OkHttpUtils;
import com.http.okhttp.builder.OtherRequestBuilder;
import com.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聚聚（社区）数据获取协助类：话题、圈子、评论、聚会，走 bbs 接口。
 * Every call sends the session id header, and the user token once logged in. A 2xx reply with a
 * body goes to success, an empty one (204) to dataEmpty; 591 goes to fetchEmergencyNote; 401 also
 * broadcasts UNAUTHORIZED_ACTION.
 */
public class HttpPartyHelper {

    /**
     * Content type for every body that post builds, including the empty one.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static HttpPartyHelper instance = null;

    private HttpPartyHelper() {
    }

    /**
     * Created on first use; later calls return the same instance.
     */
    public static HttpPartyHelper getInstance() {
        if (instance == null) {
            instance = new HttpPartyHelper();
        }
        return instance;
    }

    /** 话题列表；page 从 0 开始，groupId 不大于 0 时不限圈子 */
    public void getTopicList(String tag, Context context, int page, int rows, long groupId, int essence, int hot, HttpUICallback callback) {
        get(tag, context, "/topics?page=" + page + "&rows=" + rows + "&group_id=" + groupId + "&essence=" + essence + "&hot=" + hot, callback);
    }

    /**
     * Example: topicId 12 requests bbsApiUrl + "/topics/12".
     */
    public void getTopic(String tag, Context context, long topicId, HttpUICallback callback) {
        get(tag, context, "/topics/" + topicId, callback);
    }

    /** filterType "1" 只看楼主，"" 全部 */
    public void getCommentList(String tag, Context context, int page, int rows, long topicId, String filterType, HttpUICallback callback) {
        get(tag, context, "/topics/" + topicId + "/comments?page=" + page + "&rows=" + rows + "&filter=" + filterType, callback);
    }

    /**
     * Example: page 0 and rows 20 give "/groups?page=0&rows=20".
     */
    public void getGroupList(String tag, Context context, int page, int rows, HttpUICallback callback) {
        get(tag, context, "/groups?page=" + page + "&rows=" + rows, callback);
    }

    public void getGroup(String tag, Context context, long groupId, HttpUICallback callback) {
        get(tag, context, "/groups/" + groupId, callback);
    }

    /**
     * Paged form of getGroupNewsList; groupId 5, page 1 and rows 10 give
     * "/groups/5/news?page=1&rows=10".
     */
    public void getGroupNewsPage(String tag, Context context, int page, int rows, long groupId, HttpUICallback callback) {
        get(tag, context, "/groups/" + groupId + "/news?page=" + page + "&rows=" + rows, callback);
    }

    /** 圈子的全部资讯 */
    public void getGroupNewsList(String tag, Context context, long groupId, HttpUICallback callback) {
        get(tag, context, "/groups/" + groupId + "/news", callback);
    }

    /** 赞或取消赞（服务器切换状态） */
    public void praiseTopic(String tag, Context context, long topicId, HttpUICallback callback) {
        // A null body makes post send an empty JSON-typed body; the path alone names the topic.
        post(tag, context, "/topics/" + topicId + "/praise", null, callback);
    }

    public void reportTopic(String tag, Context context, long topicId, String reason, HttpUICallback callback) {
        // The body is {"reason": reason}.
        post(tag, context, "/topics/" + topicId + "/reports", json("reason", reason), callback);
    }

    public void deleteTopic(String tag, Context context, long topicId, HttpUICallback callback) {
        // DELETE goes straight to send, with no body and the same headers.
        send(tag, context, OkHttpUtils.delete(), "/topics/" + topicId, callback);
    }

    /** 分享成功后计一次转发 */
    public void shareTopic(String tag, Context context, long topicId, HttpUICallback callback) {
        post(tag, context, "/topics/" + topicId + "/share", null, callback);
    }

    /** 把 targetUserId 加入 userId 的黑名单 */
    public void blackUser(String tag, Context context, String userId, String targetUserId, HttpUICallback callback) {
        // The target goes in the body as user_id, and the list owner goes in the path.
        post(tag, context, "/users/" + userId + "/blacklist", json("user_id", targetUserId), callback);
    }

    /** 评论话题；commentId 大于 0 时是回复这条评论 */
    public void publishComment(String tag, Context context, long topicId, long commentId, String content, HttpUICallback callback) {
        // For commentId 0 or below the value is null, and JSONObject.put with null drops the key,
        // so a plain comment sends only content.
        post(tag, context, "/topics/" + topicId + "/comments", json("content", content, "reply_comment_id", commentId > 0 ? commentId : null), callback);
    }

    /** 评论有用或取消（服务器切换状态） */
    public void changeCommentUseful(String tag, Context context, long commentId, HttpUICallback callback) {
        // Posts an empty body, as praiseTopic does.
        post(tag, context, "/comments/" + commentId + "/useful", null, callback);
    }

    public void reportComment(String tag, Context context, long commentId, String reason, HttpUICallback callback) {
        // Same body shape as reportTopic.
        post(tag, context, "/comments/" + commentId + "/reports", json("reason", reason), callback);
    }

    public void deleteComment(String tag, Context context, long commentId, HttpUICallback callback) {
        send(tag, context, OkHttpUtils.delete(), "/comments/" + commentId, callback);
    }

    /** 上传一张话题图片（multipart 的 "file" 部分），返回 img_url 与 sm_img_url */
    public void uploadTopicImage(String tag, Context context, File file, HttpUICallback callback) {
        // The part is always labelled image/jpeg and named after the file; okhttp reads the file
        // when the request is written.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file)).build();
        // Goes through send directly because post would wrap the body as JSON.
        send(tag, context, new OtherRequestBuilder("POST").requestBody(body), "/topics/images", callback);
    }

    /** 发布话题；imgs 为 [{"imgurl","smimgurl"}] 的 JSON 文本或 "" */
    public void publishTopic(String tag, Context context, long groupId, String content, String imgs, String city, String address,
                             String cityCode, String lat, String lng, HttpUICallback callback) {
        // imgs is parsed into a real JSON array, so the server gets nested objects rather than a
        // string. groupId is sent as a number, and lat and lng as strings.
        post(tag, context, "/topics", json("group_id", groupId, "content", content, "imgs", array(imgs), "city", city,
                "address", address, "city_code", cityCode, "lat", lat, "lng", lng), callback);
    }

    /** 发起聚会；products 为 [{"productId","productCount"}] 的 JSON 文本或空 */
    public void addMemberParty(String tag, Context context, String content, String time, String location, String detailAddress,
                               String peopleNumber, String food, String liquor, String products, HttpUICallback callback) {
        // products becomes an array the same way, and every other field is sent as the string
        // given.
        post(tag, context, "/parties", json("content", content, "time", time, "location", location, "detail_address", detailAddress,
                "people_number", peopleNumber, "food", food, "liquor", liquor, "products", array(products)), callback);
    }

    /**
     * Takes keys and values alternately: json("a", 1, "b", x) gives {"a":1,"b":x}. On
     * JSONException the stack trace is printed and the pairs put before it are still returned.
     */
    private static JSONObject json(Object... pairs) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                object.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    private static JSONArray array(String text) {
        try {
            // Empty or null text becomes an empty array.
            return new JSONArray(TextUtils.isEmpty(text) ? "[]" : text);
        } catch (JSONException e) {
            // Malformed text also gives an empty array, so the request is still sent.
            return new JSONArray();
        }
    }

    private void get(String tag, Context context, String path, HttpUICallback callback) {
        send(tag, context, new OtherRequestBuilder("GET"), path, callback);
    }

    private void post(String tag, Context context, String path, JSONObject body, HttpUICallback callback) {
        // A null body is sent as an empty string rather than left out, so every POST has a body.
        send(tag, context, new OtherRequestBuilder("POST").requestBody(RequestBody.create(JSON, body == null ? "" : body.toString())), path, callback);
    }

    private void send(String tag, Context context, OtherRequestBuilder builder, String path, HttpUICallback callback) {
        // The session header goes on every request, logged in or not.
        builder.addHeader(BaseApplication.sidHeaderName, BaseApplication.sid);
        if (BaseApplication.userLoginBean != null) {
            // The token header is added only once a login bean exists; its value is tokenPrefix
            // followed by the auth token.
            builder.addHeader(BaseApplication.authHeaderName, BaseApplication.tokenPrefix + BaseApplication.userLoginBean.getAuthtoken());
        }
        // The tag is what OkHttpUtils cancelTag matches when a screen cancels its requests.
        builder.url(APIContacts.bbsApiUrl + path).tag(tag).build().execute(reply(context, callback));
    }

    private StringCallback reply(final Context context, final HttpUICallback callback) {
        return new StringCallback() {
            @Override
            public void onResponse(int code, String body) {
                // With no callback the reply is dropped.
                if (callback == null) {
                    return;
                }
                if (TextUtils.isEmpty(body)) {
                    callback.dataEmpty(code);
                } else {
                    callback.success(body, code);
                }
            }

            @Override
            public void onErrorResponse(int code, String reason, String errorBody) {
                if (callback != null) {
                    // The caller's callback is handed on, and failure is not called for 591.
                    if (code == 591) {
                        HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                    } else {
                        callback.failure(code, reason, errorBody);
                    }
                }
                // Sent outside the callback check, so the 401 broadcast goes out even when no
                // callback was given.
                if (code == 401) {
                    context.sendBroadcast(new Intent(Constants.BroadcastConstantsInfo.UNAUTHORIZED_ACTION));
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (callback != null) {
                    // The Exception itself is not passed on; the callback gets only the localized
                    // network-error text.
                    callback.exception(context.getString(R.string.network_exception));
                }
            }
        };
    }
}
