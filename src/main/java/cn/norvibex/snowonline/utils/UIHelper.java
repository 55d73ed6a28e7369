/*
 * UI helpers: the status bar height read by reflection, cache clearing on a worker thread whose
 * result is toasted through a handler made on the calling thread, list view styling, and hiding
 * the soft keyboard.
 */
package cn.norvibex.snowonline.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.common.BaseApplication;

import java.lang.reflect.Field;

public class UIHelper {

    public static int getStatusBarHeight(Context context) {
        int statusHeight = 0;

        try {
            // Reads the internal status_bar_height resource id by reflection and converts it to
            // pixels; any failure is logged and 0 is returned.
            Class<?> c = Class.forName("com.android.internal.R$dimen");

            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int id = Integer.parseInt(field.get(o).toString());

            statusHeight = context.getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return statusHeight;
    }

    public static void clearCache(Activity activity) {
        BaseApplication application = (BaseApplication) activity.getApplication();
        // The handler is created here on the calling thread, so the result toast runs on that
        // thread's looper; a thread without a looper would make this throw.
        Handler cacheClearHandler = new CacheClearHandler(application);
        Thread cacheClearThread = new CacheClearThread(application, cacheClearHandler);
        cacheClearThread.start();
    }

    public static void setupListView(Context context, ListView listView, int separatorHeight) {
        listView.setSelector(R.color.transparent);
        listView.setCacheColorHint(context.getResources().getColor(R.color.transparent));
        // setDivider(null) sets the divider height to 0, so the requested height is applied
        // afterwards; separatorHeight is in dp and converted by dip2px.
        listView.setDivider(null);
        listView.setDividerHeight(UiUtils.dip2px(context, separatorHeight));
        listView.setVerticalScrollBarEnabled(false);
    }

    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Hides only when the input method is active; HIDE_NOT_ALWAYS leaves a keyboard that was
        // explicitly forced open.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
