package cn.norvibex.snowonline.utils.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;
import cn.norvibex.snowonline.activity.MainActivity;

/**
 * A tapped push notification: starts MainActivity with the push's "infotype" and "infovalue"
 * extras, which it opens as the system messages or a web page.
 */
public class PushReceiver extends BroadcastReceiver {

    /** MainActivity already running takes the extras through onNewIntent. */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            return;
        }
        try {
            JSONObject extras = new JSONObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            Intent main = new Intent(context, MainActivity.class);
            main.putExtra("infotype", extras.optString("infotype"));
            main.putExtra("infovalue", extras.optString("infovalue"));
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(main);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
