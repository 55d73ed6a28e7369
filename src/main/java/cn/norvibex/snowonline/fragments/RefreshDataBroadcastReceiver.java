/*
 * Receives "PARTY_FRAGMENT_UPDATE_DATA_ACTION" broadcasts for PartyFragment and applies them to
 * the fragment's shared topics list. Update type 104 reloads the circles and the first topic page
 * in the same way as a pull-down. Any other type changes the topic named by topicId in place and
 * then refreshes the adapter.
 */
package cn.norvibex.snowonline.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 刷新话题的广播接收器
 */
class RefreshDataBroadcastReceiver extends BroadcastReceiver {
    /**
     * Held directly, because the receiver reads the fragment's package-private topics and adapter.
     */
    final PartyFragment fragment;

    RefreshDataBroadcastReceiver(PartyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        int updateType = intent.getIntExtra("updateType", -1);
        if(updateType == 104) {
            fragment.loadCircles();
            fragment.loadTopics(-1, 0);

        } else {
            // A missing or unknown id makes findTopicIndex return -1, so nothing changes.
            long topicId = intent.getLongExtra("topicId", -1L);
            int index = fragment.findTopicIndex(topicId);
            if(index > -1 && index < fragment.topics.size()) {
                switch (updateType) {
                    case 100:
                        fragment.topics.get(index).setForwardCount(fragment.topics.get(index).getForwardCount() + 1);
                        break;

                    case 101:
                        fragment.topics.get(index).setCommentCount(fragment.topics.get(index).getCommentCount() + 1);
                        break;

                    case 102:
                        int isPraise = intent.getIntExtra("updateValue", -1);
                        fragment.topics.get(index).setIsPraise(isPraise);

                        // updateValue 0 lowers the praise count but never below zero (0 stays 0),
                        // 1 raises it, and any other value only stores isPraise.
                        if(isPraise == 0) {
                            if (fragment.topics.get(index).getPraiseCount()-1 < 0) {
                                fragment.topics.get(index).setPraiseCount(0);
                            } else {
                                fragment.topics.get(index).setPraiseCount(fragment.topics.get(index).getPraiseCount() - 1);
                            }
                        } else if (isPraise == 1) {
                            fragment.topics.get(index).setPraiseCount(fragment.topics.get(index).getPraiseCount() + 1);
                        }
                        break;

                    case 103:
                        fragment.topics.remove(index);
                        break;
                }

                // Runs for any type whose topic was found, including types that match no case.
                if(fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
