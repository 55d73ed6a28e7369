/*
 * Title bar menu button; it passes itself to showMenu so the popup drops down beneath it.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

class TopicDetailActivity$8 implements View.OnClickListener {
    final TopicDetailActivity activity;

    TopicDetailActivity$8(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showMenu(view);
    }
}
