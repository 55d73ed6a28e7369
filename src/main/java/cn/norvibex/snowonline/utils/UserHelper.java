/*
 * Tells whether either of two social apps is on the device by asking the PackageManager for the
 * package info of its fixed package name.
 */
package cn.norvibex.snowonline.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the social apps that sign-in and sharing hand over to are installed. */
public class UserHelper {
    /**
     * Only a NameNotFoundException means false; any other exception from the lookup reaches the
     * caller.
     */
    private static boolean installed(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeixinInstalled(Context context) {
        return installed(context, "com.tencent.mm");
    }

    public static boolean isQqInstalled(Context context) {
        return installed(context, "com.tencent.mobileqq");
    }
}
