/*
 * Handles alarm broadcasts in two modes. When the intent carries needNotifyFlag, it posts a
 * notification from the title, info and activityAction extras, deletes the stored program record
 * with the matching alarm id, then broadcasts "AlarmReceiveBroadcastReceiver". Otherwise it
 * forwards a "getTommorowPrograms" or "refreshPlayingProgram" type to
 * "InterationAlarmBroadcastReceiver".
 */
package cn.norvibex.snowonline.utils.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.norvibex.snowonline.beans.InteractonProgramDataBaseInfo;
import cn.norvibex.snowonline.db.DbException;
import cn.norvibex.snowonline.db.DbUtils;
import cn.norvibex.snowonline.utils.NotificationUtils;

import java.util.ArrayList;
import java.util.List;

public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getBooleanExtra("needNotifyFlag", false)) {
			String contentTitle = intent.getStringExtra("title");
			String contentText = intent.getStringExtra("info");
			String activityAction = intent.getStringExtra("activityAction");
			NotificationUtils.getInstance().showNotification(context,
					contentTitle, contentText, activityAction);
			// Defaults to 0 when the extra is absent, which would match a stored record whose
			// alarm id is 0.
			int alarmId = intent.getIntExtra("alarmId", 0);
			DbUtils dbUtils = DbUtils.create(context);
			List<InteractonProgramDataBaseInfo> list = new ArrayList<InteractonProgramDataBaseInfo>();
			try {
				dbUtils.createTableIfNotExist(InteractonProgramDataBaseInfo.class);
				list = dbUtils.findAll(InteractonProgramDataBaseInfo.class);
			} catch (DbException e1) {
				e1.printStackTrace();
			}
			// Guards against a null result from findAll; if the query threw, the initial empty
			// list is kept and nothing is deleted.
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).getAlarmId() == alarmId) {
						try {
							dbUtils.delete(list.get(i));
						} catch (DbException e) {
							e.printStackTrace();
						}
						// Only the first matching record is deleted.
						break;
					}
				}
			}
			Intent alarmBroadcast = new Intent("AlarmReceiveBroadcastReceiver");
			context.sendBroadcast(alarmBroadcast);
		} else {
			// Any other type value is ignored.
			if (intent.hasExtra("type")) {
				if (intent.getStringExtra("type").equals("getTommorowPrograms")
						|| intent.getStringExtra("type").equals(
						"refreshPlayingProgram")) {
					Intent forwardBroadcast = new Intent(
							"InterationAlarmBroadcastReceiver");
					forwardBroadcast.putExtra("type", intent.getStringExtra("type"));
					context.sendBroadcast(forwardBroadcast);
				}
			}
		}
	}
}
