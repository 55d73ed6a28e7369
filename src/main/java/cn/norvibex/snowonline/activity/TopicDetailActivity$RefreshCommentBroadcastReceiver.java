/*
 * Reloads the first comment page, replacing the list, whenever a PARTY_DETAIL_UPDATE_DATA_ACTION
 * broadcast arrives while the activity has it registered.
 */
package cn.norvibex.snowonline.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TopicDetailActivity$RefreshCommentBroadcastReceiver extends BroadcastReceiver
{
	final TopicDetailActivity activity;

	TopicDetailActivity$RefreshCommentBroadcastReceiver(TopicDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent != null)
		{
			activity.loadComments(0, -1);
		}
	}
}
