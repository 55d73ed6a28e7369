/*
 * Queues an apk download with DownloadManager and saves it as fileName in the app's external
 * Downloads folder. It is titled by the given title, or by the file name when that is empty. The
 * apk MIME type is set, and the notification is either shown during and after the download or
 * hidden, as the flag asks.
 */
package cn.norvibex.snowonline.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * Downloads an update apk through the system DownloadManager into the app's external download
 * folder.
 */
public class DownApkUtils {

    /**
     * Created lazily by getInstance; the object holds no state of its own.
     */
    private static DownApkUtils instance = null;

    public static DownApkUtils getInstance() {
        if (instance == null) {
            instance = new DownApkUtils();
        }
        return instance;
    }

    public void downloadApk(Context context, String url, String title, String fileName, boolean showNotification) {
        // The application context is used for the folder, the destination and the system service.
        Context appContext = context.getApplicationContext();
        // An earlier file of the same name would make DownloadManager pick another name.
        File old = new File(appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        old.delete();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(TextUtils.isEmpty(title) ? fileName : title);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(showNotification
                ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                : DownloadManager.Request.VISIBILITY_HIDDEN);
        request.setDestinationInExternalFilesDir(appContext, Environment.DIRECTORY_DOWNLOADS, fileName);
        ((DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
