/*
 * Runs the application's cache clearing off the calling thread and reports the outcome to the
 * given handler as a message whose what is 1 on success or -1 when clearAppCache throws.
 */
package cn.norvibex.snowonline.utils;

import android.os.Handler;
import android.os.Message;

import cn.norvibex.snowonline.common.BaseApplication;

final class CacheClearThread extends Thread {
    final BaseApplication application;
    final Handler handler;

    CacheClearThread(BaseApplication application, Handler handler) {
        super();
        this.application = application;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message message = new Message();
        try {
            application.clearAppCache();
            message.what = 1;
        } catch (Exception e) {
            message.what = -1;
            e.printStackTrace();
        }
        // Sent after either branch, so the handler hears back once per run, whether or not
        // clearing failed.
        handler.sendMessage(message);
    }
}
