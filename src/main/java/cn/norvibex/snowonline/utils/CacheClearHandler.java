/*
 * Turns the result message from the cache-clearing worker into a long toast: what equal to 1 shows
 * the success text, and any other value shows the failure text.
 */
package cn.norvibex.snowonline.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.norvibex.snowonline.common.BaseApplication;

final class CacheClearHandler extends Handler {
    final BaseApplication application;

    /**
     * The no-argument Handler constructor binds to the creating thread's looper, so this must be
     * built on a looper thread, and handleMessage runs there.
     */
    CacheClearHandler(BaseApplication application) {
        super();
        this.application = application;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            Toast.makeText(application.getApplicationContext(), "清除缓存成功", Toast.LENGTH_LONG)
                    .show();
        } else {
            Toast.makeText(application.getApplicationContext(), "清除缓存失败", Toast.LENGTH_LONG)
                    .show();
        }
    }
}
