package cn.norvibex.snowonline.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import cn.norvibex.snowonline.config.Constants;

public class UiUtils {

    // dp to px, rounded to the nearest pixel.
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // Stores the screen size and density in Constants.
    public static void initScreenSize(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Constants.screenWidth = dm.widthPixels;
        Constants.screenHeight = dm.heightPixels;
        Constants.screenDensity = dm.density;
    }
}
