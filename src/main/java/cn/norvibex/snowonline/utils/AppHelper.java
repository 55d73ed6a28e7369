/*
 * Reads this app's own PackageInfo, turning the checked NameNotFoundException into an unchecked
 * IllegalStateException; getVersionCode gives versionCode as a decimal string.
 */
package cn.norvibex.snowonline.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppHelper {
    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 ask for no extra sections.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionCode(Context context) {
        return String.valueOf(getPackageInfo(context).versionCode);
    }
}
