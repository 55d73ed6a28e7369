/*
 * Click handler for the customer-service button. It opens a service chat through QiYuHelper,
 * passing the activity, its fully qualified class name, the page title "物流信息" and the button label
 * "联系客服".
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import cn.norvibex.snowonline.utils.QiYuHelper;

class LogisticsMessageActivity$1 implements View.OnClickListener {
    final LogisticsMessageActivity activity;

    LogisticsMessageActivity$1(LogisticsMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        QiYuHelper.openServiceChat(this.activity, "cn.norvibex.snowonline.activity.LogisticsMessageActivity", "物流信息", "联系客服");
    }
}
