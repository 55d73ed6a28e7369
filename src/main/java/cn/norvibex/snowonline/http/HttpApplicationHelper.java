/*
 * Issues the app-level HTTP calls through OkHttpUtils, mostly against APIContacts.bbsApiUrl:
 * configuration links, version config, popup ads, job codes, today's splash images, device
 * registration and the emergency note. Results are either stored (ConfigInfo, BaseApplication.sid
 * and jobInfoList, SharedPreferences, the splash table) or handed to an HttpUICallback. Each
 * endpoint sends the basic auth header, the sid header, or both. The sid comes from
 * registerDevice, which then calls fetchJobCodes with the same tag. A 591 error from version
 * config or popup ads is redirected to fetchEmergencyNote, which reports through the caller's
 * callback.
 */
package cn.norvibex.snowonline.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.ConfigBean;
import cn.norvibex.snowonline.beans.DeviceInfoBean;
import cn.norvibex.snowonline.beans.EmergencyNoteBean;
import cn.norvibex.snowonline.beans.JobInfoListBean;
import cn.norvibex.snowonline.beans.SplashesInfoBean;
import cn.norvibex.snowonline.beans.SplashesListInfoBean;
import cn.norvibex.snowonline.common.APIContacts;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.config.Constants.ConfigInfo;
import cn.norvibex.snowonline.db.DbUtils;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.DownloadUtils;
import cn.norvibex.snowonline.utils.FileUtils;
import cn.norvibex.snowonline.utils.json.JSONConvertException;
import cn.norvibex.snowonline.utils.json.JSONConvertHelper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.http.okhttp.OkHttpUtils;
import com.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpApplicationHelper {
    private static HttpApplicationHelper instance = null;

    /**
     * Creates the single instance on the first call; the private constructor makes this the only
     * way to get one.
     */
    public static HttpApplicationHelper getInstance() {
        if (instance == null) {
            instance = new HttpApplicationHelper();
        }
        return instance;
    }

    private HttpApplicationHelper() {
    }

    /**
     * GETs /config with basic auth, copies five links into ConfigInfo, and saves them in the
     * "linkInfo" preferences under the same key names. Transport failures and error responses do
     * nothing, so earlier values stay in place.
     */
    public void fetchConfig(final Context context) {
        String url = APIContacts.bbsApiUrl+"/config";
        OkHttpUtils.get().url(url).addHeader(BaseApplication.authHeaderName, BaseApplication.basicAuthToken).build().execute(new StringCallback() {
            @Override
            public void onResponse(int code, String rawJsonData) {
                if (!TextUtils.isEmpty(rawJsonData)) {
                    ConfigBean entity = null;
                    try {
                        entity = JSONConvertHelper.fromJson(rawJsonData, ConfigBean.class);
                    } catch (JSONConvertException e) {
                        e.printStackTrace();
                    }
                    // A parse failure leaves entity null, so neither ConfigInfo nor the
                    // preferences are overwritten.
                    if (entity != null) {
                        ConfigInfo.agreementLink = entity.getAgreementLink();
                        ConfigInfo.useHelpLink = entity.getUseHelpLink();
                        ConfigInfo.termServiceLink = entity.getTermServiceLink();
                        ConfigInfo.aboutLink = entity.getAboutLink();
                        ConfigInfo.couponDesLink = entity.getCouponDesLink();

                        SharedPreferences preferences = context.getSharedPreferences("linkInfo",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("agreementLink", ConfigInfo.agreementLink);
                        editor.putString("useHelpLink", ConfigInfo.useHelpLink);
                        editor.putString("termServiceLink", ConfigInfo.termServiceLink);
                        editor.putString("aboutLink", ConfigInfo.aboutLink);
                        editor.putString("couponDesLink", ConfigInfo.couponDesLink);

                        // commit writes the preferences synchronously before returning.
                        editor.commit();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onErrorResponse(int code, String reason, String errorBody) {

            }
        });
    }

    public void fetchVersionConfig(final Context context, int versionCode, final HttpUICallback callback) {
        // The version code goes into the path; for example, 12 gives ".../config/version/12".
        String url = APIContacts.bbsApiUrl+"/config/version/"+versionCode;
        OkHttpUtils.get().url(url).addHeader(BaseApplication.authHeaderName, BaseApplication.basicAuthToken).build().execute(new StringCallback() {
            @Override
            public void onResponse(int code, String rawJsonData) {
                // An empty body produces no callback at all.
                if (!TextUtils.isEmpty(rawJsonData) && callback != null) {
                    callback.success(rawJsonData, code);
                }
            }

            @Override
            public void onErrorResponse(int code, String reason, String errorBody) {
                if (callback != null) {
                    // 591: 服务端维护中，改为读取紧急通知
                    if (code == 591) {
                        HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                    } else {
                        // Any other error code becomes failure with the localized network message
                        // and the raw error body.
                        callback.failure(code, context.getResources().getString(R.string.network_request_failure_message), errorBody);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (callback != null) {
                    // Transport failures map to exception with the localized message.
                    callback.exception(context.getResources().getString(R.string.network_request_exception_message));
                }
            }
        });
    }

    public void fetchPopupAds(final Context context, final HttpUICallback callback) {
        String url = APIContacts.bbsApiUrl+"/ads/popup";
        // Popup ads send only the sid header; error codes other than 591, and transport failures,
        // give the caller no callback.
        OkHttpUtils.get().url(url).addHeader(BaseApplication.sidHeaderName, BaseApplication.sid).build().execute(new StringCallback() {
            @Override
            public void onResponse(int code, String rawJsonData) {
                if (callback != null && !TextUtils.isEmpty(rawJsonData)) {
                    callback.success(rawJsonData, code);
                }
            }

            @Override
            public void onErrorResponse(int code, String reason, String errorBody) {
                if (callback != null && code == 591) {
                    HttpApplicationHelper.getInstance().fetchEmergencyNote(context, callback);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }
        });
    }

    public void fetchJobCodes(String tag) {
        String url = APIContacts.bbsApiUrl+"/config/code/job";
        // Sends both headers and stores the parsed list in BaseApplication.jobInfoList; an empty
        // or unparsable body keeps the previous value.
        OkHttpUtils.get().url(url).addHeader(BaseApplication.sidHeaderName, BaseApplication.sid)
                .addHeader(BaseApplication.authHeaderName, BaseApplication.basicAuthToken).tag(tag).build().execute(new StringCallback() {
            @Override
            public void onResponse(int code, String rawJsonData) {
                if (!TextUtils.isEmpty(rawJsonData)) {
                    try {
                        BaseApplication.jobInfoList = JSONConvertHelper.fromJson(rawJsonData, JobInfoListBean.class);
                    } catch (JSONConvertException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onErrorResponse(int code, String reason, String errorBody) {

            }
        });
    }

    /**
     * Stores today's splash entries in the SplashesInfoBean table and downloads each image that is
     * not already on disk. Any exception in this handling is caught and printed.
     */
    public void fetchSplashes(String tag, final Context context) {
        String url = APIContacts.bbsApiUrl+"/splashes/today";
        OkHttpUtils.get().url(url).addHeader(BaseApplication.sidHeaderName, BaseApplication.sid).tag(tag).build().execute(new StringCallback() {
            @Override
            public void onResponse(int code, String rawJsonData) {
                try {
                    if (!TextUtils.isEmpty(rawJsonData)) {
                        SplashesListInfoBean entity = JSONConvertHelper.fromJson(rawJsonData, SplashesListInfoBean.class);
                        if (entity != null) {
                            DbUtils db = DbUtils.create(context);
                            db.createTableIfNotExist(SplashesInfoBean.class);
                            List<SplashesInfoBean> splashesInfoList = db.findAll(SplashesInfoBean.class);
                            // Entries are stored only while the table is empty, so once any splash
                            // row exists, later responses are ignored.
                            if (splashesInfoList.size() <= 0) {
                                // Loops up to getItemCount and indexes getItemList, so the two are
                                // expected to agree in size.
                                for (int i = 0; i < entity.getItemCount(); i++) {
                                    SplashesInfoBean splashesInfo = entity.getItemList().get(i);
                                    if (splashesInfo != null) {
                                        if ("image".equals(splashesInfo.getType()) && !TextUtils.isEmpty(splashesInfo.getSrc())) {
                                            // The path is recorded before any download, and the
                                            // file is named by id, so id 7 maps to
                                            // ".../norvibex/splashesImage/7.png".
                                            splashesInfo.setPath(android.os.Environment.getExternalStorageDirectory().getPath() + "/norvibex/splashesImage/" + splashesInfo.getId() + ".png");
                                            FileUtils.createDirectory(android.os.Environment.getExternalStorageDirectory() + "/norvibex/splashesImage/");
                                            // If the file already exists, the download is skipped,
                                            // but the path set above is still saved.
                                            if (!FileUtils.isFileExists(android.os.Environment.getExternalStorageDirectory() + "/norvibex/splashesImage/" + splashesInfo.getId() + ".png")) {
                                                if (!TextUtils.isEmpty(splashesInfo.getSrc())) {
                                                    DownloadUtils.getInstance().download(context, splashesInfo.getSrc(),
                                                            "splashesImage", splashesInfo.getId() + ".png");
                                                }
                                            }
                                        }
                                        // Every non-null entry is saved, whether it is an image or
                                        // not; non-image entries have no path set here.
                                        db.save(splashesInfo);
                                    }
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onErrorResponse(int code, String reason, String errorBody) {

            }
        });
    }

    public void registerDevice(final String tag, final Context context,String deviceId,String device,
                               String resolutions,String platform,String osVersion) {
        String url = APIContacts.bbsApiUrl+"/devices";
        // Builds the JSON body with device_id, model, resolutions, platform and os_version, then
        // POSTs it with basic auth. A JSONException leaves out the remaining fields.
        JSONObject object = new JSONObject();
        try {
            object.put("device_id",deviceId);
            object.put("model",device);
            object.put("resolutions",resolutions);
            object.put("platform",platform);
            object.put("os_version",osVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString().content(object.toString()).addHeader(BaseApplication.authHeaderName, BaseApplication.basicAuthToken).url(url).mediaType(MediaType.parse("application/json; charset=utf-8")).tag(tag).build().execute(new StringCallback() {
            @Override
            public void onResponse(int code, String rawJsonData) {
                try {
                    DeviceInfoBean deviceInfoBean = JSONConvertHelper.fromJson(rawJsonData,DeviceInfoBean.class);
                    // A non-empty SID replaces BaseApplication.sid and is saved in the
                    // "deviceInfo" preferences, so the fetchJobCodes call below already sends the
                    // new sid.
                    if (deviceInfoBean!=null&&!TextUtils.isEmpty(deviceInfoBean.getSID())){
                        BaseApplication.sid = deviceInfoBean.getSID();
                        SharedPreferences preferences = context.getSharedPreferences("deviceInfo",Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("sid",deviceInfoBean.getSID());
                        editor.commit();
                    }
                    // Job codes are fetched even when no SID came back; a parse exception skips
                    // this call.
                    fetchJobCodes(tag);
                } catch (JSONConvertException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onErrorResponse(int code, String reason, String errorBody) {

            }
        });
    }
    public void fetchEmergencyNote(final Context context, final HttpUICallback callback) {
        // Its own address outside bbsApiUrl (a setting), requested with no headers.
        String url = APIContacts.emergencyNoteUrl;
        // All three outcomes report back, with the same maintenance message for exception and
        // failure.
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onResponse(int code, String rawJsonData) {
                Gson gson = new Gson();
                EmergencyNoteBean bean;
                try {
                    bean = gson.fromJson(rawJsonData, EmergencyNoteBean.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.exception("系统正在维护，请稍候重试");
                    }
                    return;
                }
                if (bean != null) {
                    // callback is not null-checked here; both callers in this class only reach
                    // this method with a non-null callback.
                    callback.emergency(bean.getEmergencyCode(), bean.getEmergencyMessage());
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (callback != null) {
                    callback.exception("系统正在维护，请稍候重试");
                }
            }

            @Override
            public void onErrorResponse(int code, String reason, String errorBody) {
                if (callback != null) {
                    callback.failure(code, "系统正在维护，请稍候重试", errorBody);
                }
            }
        });
    }
}
