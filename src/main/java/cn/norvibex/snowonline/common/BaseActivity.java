package cn.norvibex.snowonline.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends FragmentActivity {
    /** Every live activity, oldest first (BaseApplication keeps it). */
    static final List<Activity> activities = new ArrayList<>();

    protected Handler handler;
    private final ProgressHelper progress = new ProgressHelper();

    /** Finishes every activity opened after the newest one of the given class; with none open, none. */
    public static void finishActivitiesAbove(Class<?> type) {
        int newest = activities.size() - 1;
        while (newest >= 0 && !type.isInstance(activities.get(newest))) {
            newest--;
        }
        for (int i = activities.size() - 1; newest >= 0 && i > newest; i--) {
            activities.get(i).finish();
        }
    }

    public static void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void openActivity(Class<?> type) {
        startActivity(new Intent(this, type));
    }

    /** With tint the status bar takes the title bar's colour; without, it keeps the theme's. */
    public void setStatusBarTint(boolean tint) {
        if (tint) {
            getWindow().setStatusBarColor(getResources().getColor(cn.norvibex.snowonline.R.color.common_blue));
        }
    }

    /** Screens here have no swipe-back gesture to turn on or off. */
    public void setSwipeBackEnable(boolean enable) {
    }

    public void showNormalProgress(Context context) {
        progress.show(context, true);
    }

    public void dismissNormalProgress() {
        progress.dismiss();
    }

    public void showLoadingDialog(Context context) {
        progress.show(context, false);
    }

    public void dismissLoadingDialog() {
        progress.dismiss();
    }

    public void showErrorView(ListView listView) {
        progress.showError(listView);
    }

    public void dismissErrorView() {
        progress.dismissError();
    }
}
