/*
 * Handler that applies each auto-scroll tick on the looper of the thread that created it, because
 * the timer task runs on the timer's own thread.
 */
package cn.norvibex.snowonline.fragments;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HomeFragment$16 extends Handler {
    final HomeFragment fragment;

    HomeFragment$16(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            fragment.nextWordView.setVisibility(View.VISIBLE);
            fragment.currentWordView.setText(fragment.currentRegion.getAList().get(msg.arg1).getWord());
            // The next-word view shows the following item and wraps to item 0. For example, with
            // three items, arg1 2 shows item 2 and then item 0.
            if (msg.arg1 + 1 <= fragment.currentRegion.getAList().size() - 1) {
                fragment.nextWordView.setText(fragment.currentRegion.getAList().get(msg.arg1 + 1).getWord());
            } else {
                fragment.nextWordView.setText(fragment.currentRegion.getAList().get(0).getWord());
            }
        }
        super.handleMessage(msg);
    }
}
