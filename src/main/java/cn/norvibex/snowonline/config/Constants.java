package cn.norvibex.snowonline.config;

import android.os.Environment;

public class Constants {
    /** Sent as the device id when the device registers. */
    public static String appId = "cn.norvibex.snowonline";
    /** The bind_device value sent with a login. */
    public static final String CLIENT_TYPE = "android";

    public static int screenWidth;
    public static int screenHeight;
    public static float screenDensity;

    public static final String AVATAR_DIR = Environment.getExternalStorageDirectory() + "/norvibex/avatar/";
    public static final String TEMP_IMAGE_DIR = Environment.getExternalStorageDirectory() + "/norvibex/temp/";

    /** The page links from the config endpoint, kept in the "linkInfo" preferences. */
    public static class ConfigInfo {
        public static String agreementLink;
        public static String useHelpLink;
        public static String termServiceLink;
        public static String aboutLink;
        public static String couponDesLink;
    }

    public static class BroadcastConstantsInfo {
        public static final String UNAUTHORIZED_ACTION = "UNAUTHORIZED_ACTION";
    }
}
