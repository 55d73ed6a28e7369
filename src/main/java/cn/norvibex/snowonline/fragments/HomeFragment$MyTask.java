/*
 * Timer task for the scrolling words. Each run advances currentIndex, wraps it past the last item,
 * and posts it to autoScrollHandler as message 1.
 */
package cn.norvibex.snowonline.fragments;

import android.os.Message;

import java.util.TimerTask;

class HomeFragment$MyTask extends TimerTask {
    final HomeFragment fragment;

    HomeFragment$MyTask(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.currentIndex++;
        // With three items, index 2 becomes 3 and wraps to 0; starting from -1, the first run
        // yields 0.
        if (fragment.currentIndex > (fragment.currentRegion.getAList().size() - 1)) {
            fragment.currentIndex = 0;
        }

        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = fragment.currentIndex;
        fragment.autoScrollHandler.sendMessage(msg);
    }
}
