/*
 * Opens the customer-service chat from the QiYu SDK when the service is available, first handing
 * it the logged-in user's avatar and profile. The profile is a JSON array of key/value items: the
 * account id, nickname, a hidden email item, and, when a matching row exists in the local user
 * table, mobile number and sex. clearSession resets the avatar and user info that openServiceChat
 * sets.
 */
package cn.norvibex.snowonline.utils;

import android.content.Context;

import cn.norvibex.snowonline.beans.UserBean;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.db.DbUtils;
import cn.norvibex.snowonline.db.sqlite.Selector;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.SavePowerConfig;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 七鱼接入
 */
public class QiYuHelper {

    public static void openServiceChat(Context context, String shopName, String commodityName,String photoURL) {
        if (Unicorn.isServiceAvailable()) {
            // Guests skip the profile step and still reach the chat; this method does not reset
            // any user info set earlier.
            if (BaseApplication.userLoginBean != null) {
                // Each call builds a new options object with default notification, power and UI
                // configs, customizing only the right-side avatar with the user's head image.
                YSFOptions options = new YSFOptions();
                options.statusBarNotificationConfig = new StatusBarNotificationConfig();
                options.savePowerConfig = new SavePowerConfig();
                options.uiCustomization = new UICustomization();
                options.uiCustomization.rightAvatar = BaseApplication.userLoginBean.getHeadImg();
                Unicorn.updateOptions(options);

                YSFUserInfo userInfo = new YSFUserInfo();
                userInfo.userId = BaseApplication.userLoginBean.getUserId();
                try {
                    JSONArray array = new JSONArray();
                    JSONObject json = new JSONObject();
                    // Each item is an object with a key, an optional label and a value; the
                    // account item carries the user id.
                    json.put("key", "account");
                    json.put("label", "账号ID");
                    json.put("value", BaseApplication.userLoginBean.getUserId());
                    array.put(json);

                    JSONObject nameJson = new JSONObject();
                    nameJson.put("key", "real_name");
                    nameJson.put("value", BaseApplication.userLoginBean.getNickName());
                    array.put(nameJson);

                    JSONObject emailJson = new JSONObject();
                    emailJson.put("key", "email");
                    // The email item is sent hidden and without a value.
                    emailJson.put("hidden", true);
                    array.put(emailJson);

                    DbUtils dbUtils = DbUtils.create(context);
                    // The table is created first so the lookup below has a table to query,
                    // matching userDataBaseId against the login user's id.
                    dbUtils.createTableIfNotExist(UserBean.class);
                    UserBean userInDatabase = dbUtils.findFirst(Selector.from(UserBean.class).where("userDataBaseId", "=", BaseApplication.userLoginBean.getUserId()));
                    if (userInDatabase != null) {
                        JSONObject phoneJson = new JSONObject();
                        phoneJson.put("key", "mobile_phone");
                        phoneJson.put("value", userInDatabase.getMobile());
                        array.put(phoneJson);

                        JSONObject sexJson = new JSONObject();
                        sexJson.put("key", "sex");
                        sexJson.put("label", "性别");
                        // Sex 1 and 2 map to the male and female forms of address and 0 to not
                        // set; any other value still adds the sex item, but without a value.
                        switch (userInDatabase.getSex()) {
                            case 1:
                                sexJson.put("value", "先生");
                                break;
                            case 2:
                                sexJson.put("value", "女士");
                                break;
                            case 0:
                                sexJson.put("value", "未设置");
                                break;
                        }
                        array.put(sexJson);
                    }
                    // If any JSON or database step throws, data is left unset, yet the user id is
                    // still passed on below.
                    userInfo.data = array.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Unicorn.setUserInfo(userInfo);
            }

            ConsultSource consultSource = new ConsultSource(shopName, commodityName, photoURL);

            Unicorn.openServiceActivity(context, "示例商城客服", consultSource);
        }
    }

    /**
     * Builds fresh options with an empty avatar and passes null user info, undoing what
     * openServiceChat set.
     */
    public static void clearSession() {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.savePowerConfig = new SavePowerConfig();
        options.uiCustomization = new UICustomization();
        options.uiCustomization.rightAvatar = "";
        Unicorn.updateOptions(options);

        Unicorn.setUserInfo(null);
    }
}
