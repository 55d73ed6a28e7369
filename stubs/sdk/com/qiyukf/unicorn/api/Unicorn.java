// Stand-in for the QiYu customer-service SDK: always available; keeps the user info set and records
// each chat it is asked to open (readable by tests) without starting a screen.
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {
    private static volatile YSFUserInfo userInfo;
    private static volatile String lastTitle;
    private static volatile ConsultSource lastSource;

    public static boolean isServiceAvailable() {
        return true;
    }

    public static void updateOptions(YSFOptions options) {
    }

    public static void setUserInfo(YSFUserInfo info) {
        userInfo = info;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        lastTitle = title;
        lastSource = source;
    }

    /** Test hooks: the user info set and the last chat opened. */
    public static YSFUserInfo userInfo() {
        return userInfo;
    }

    public static String lastTitle() {
        return lastTitle;
    }

    public static ConsultSource lastSource() {
        return lastSource;
    }
}
