/*
 * Sets up app-wide state when the process starts and keeps it in static fields that any code can
 * read. onCreate starts the image loader, then makes the location service and registers activity
 * callbacks that keep BaseActivity's list of live activities. It then loads the saved links and
 * asks for the remote config. Last, it registers a receiver that, on the unauthorized broadcast,
 * clears the stored login and opens the login screen once. clearAppCache empties the image caches
 * and the cache folders.
 */
package cn.norvibex.snowonline.common;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import cn.norvibex.snowonline.beans.FaceListInfo;
import cn.norvibex.snowonline.beans.JobInfoListBean;
import cn.norvibex.snowonline.beans.UserLoginBean;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.config.Constants.ConfigInfo;
import cn.norvibex.snowonline.http.HttpApplicationHelper;
import cn.norvibex.snowonline.utils.DataBaseHelper;
import cn.norvibex.snowonline.utils.FileUtils;
import cn.norvibex.snowonline.utils.LocationService;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BaseApplication extends Application {
    /**
     * Header names and values are static and shared, so every request built elsewhere sees any
     * change to them.
     */
    public static String authHeaderName = "Authorization";
    /** The full Authorization value sent before login. */
    public static String basicAuthToken = "Basic c25vd29ubGluZTphbmRyb2lk";
    /** Put straight before the login token. */
    public static String tokenPrefix = "Bearer ";
    /**
     * sid starts as an empty string, not null.
     */
    public static String sidHeaderName = "X-Sid";
    public static String sid = "";

    /**
     * null means no member is logged in; the unauthorized receiver sets it back to null.
     */
    public static UserLoginBean userLoginBean;
    /**
     * Guards against opening several login screens. It is set true here but never cleared here, so
     * until other code resets it, later refusals do not reopen login.
     */
    public static boolean isLoginShowing;
    public static JobInfoListBean jobInfoList;
    public static FaceListInfo faceListInfo;
    /**
     * These flags start false.
     */
    public static boolean splashesUpdating;
    public static boolean debugFlag;
    public static LocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        // The image loader needs this init before any display call, because the library rejects
        // use of an uninitialised ImageLoader; doing it first in onCreate covers every activity.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        locationService = new LocationService(this);
        // Adds each activity when created and removes it when destroyed, so the list stays oldest
        // first. For example, with A, B and C open, BaseActivity.finishActivitiesAbove(A's class)
        // finishes C and then B.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                BaseActivity.activities.add(activity);
            }

            public void onActivityDestroyed(Activity activity) {
                BaseActivity.activities.remove(activity);
            }

            // The other callbacks have empty bodies because the interface requires them; only
            // creation and destruction change the list.
            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        // Loads the saved links from "linkInfo" at start; any link never saved stays null.
        SharedPreferences links = getSharedPreferences("linkInfo", Context.MODE_PRIVATE);
        ConfigInfo.agreementLink = links.getString("agreementLink", null);
        ConfigInfo.useHelpLink = links.getString("useHelpLink", null);
        ConfigInfo.termServiceLink = links.getString("termServiceLink", null);
        ConfigInfo.aboutLink = links.getString("aboutLink", null);
        ConfigInfo.couponDesLink = links.getString("couponDesLink", null);
        // Asks for the remote config on every start, after the saved links are in place.
        HttpApplicationHelper.getInstance().fetchConfig(this);
        // A token the backend refused (HTTP 401) ends the session and asks for login once.
        BroadcastReceiver unauthorizedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Clears the stored user data, the in-memory login and the saved login info (blank
                // string, userType 0) before opening login. commit() writes synchronously, so the
                // blank values are saved before the screen starts.
                DataBaseHelper.clearUserData(context);
                userLoginBean = null;
                getSharedPreferences("userLoginInfo", 0).edit().putString("loginInfo", "").putInt("userType", 0).commit();
                // Only the first refusal opens the login screen; later ones still clear the data
                // but open nothing while the flag is set.
                if (!isLoginShowing) {
                    isLoginShowing = true;
                    // FLAG_ACTIVITY_NEW_TASK is required because this starts an activity from a
                    // non-activity context.
                    startActivity(new Intent().setClassName(context, "cn.norvibex.snowonline.activity.LoginActivity")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        };
        // Only broadcasts with UNAUTHORIZED_ACTION reach the receiver.
        IntentFilter unauthorizedFilter = new IntentFilter(Constants.BroadcastConstantsInfo.UNAUTHORIZED_ACTION);
        // RECEIVER_NOT_EXPORTED exists from API 33, so older devices use the two-argument form;
        // not exported means only this app's own broadcasts are delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(unauthorizedReceiver, unauthorizedFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(unauthorizedReceiver, unauthorizedFilter);
        }
    }

    /** Empties the app's cache folders and the image caches. */
    public void clearAppCache() {
        // Clears the image loader's memory and disk caches before deleting the app's own cache
        // folder.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        FileUtils.deleteDirectory(getCacheDir().getPath());
        // getExternalCacheDir returns null when external storage is unavailable, so that folder is
        // deleted only when it exists.
        if (getExternalCacheDir() != null) {
            FileUtils.deleteDirectory(getExternalCacheDir().getPath());
        }
    }
}
