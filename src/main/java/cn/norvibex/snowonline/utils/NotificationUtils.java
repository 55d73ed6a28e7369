/*
 * Posts one system notification from an eagerly created singleton. Tapping it starts an activity
 * matched by the given action string, with a fragmentLabel extra naming the interaction fragment.
 * Sound, lights and vibration use system defaults, and every call uses notification id 110, so a
 * new one replaces the one shown before.
 */
package cn.norvibex.snowonline.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.norvibex.snowonline.R;

/**
 * 消息通知
 */
public class NotificationUtils {
    private static NotificationUtils instance = new NotificationUtils();

    private NotificationUtils() {
    }

    public static NotificationUtils getInstance() {
        return instance;
    }

    public void showNotification(Context context, String ticker, String description, String action) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(action);
        notificationIntent.putExtra("fragmentLabel", "InteractionFragment");

        // Request code 0 with no flags returns an existing matching PendingIntent unchanged;
        // extras do not take part in that matching.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        Notification notification = new Notification();
        notification.icon = R.drawable.app_icon_small;
        notification.tickerText = ticker;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        // Auto-cancel removes the notification when tapped, while the no-clear flag keeps it
        // through a clear-all.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.setLatestEventInfo(context, ticker, description, contentIntent);

        if (null != notification) {
            notificationManager.notify(110, notification);
        }
    }
}
