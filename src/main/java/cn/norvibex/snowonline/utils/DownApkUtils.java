package cn.norvibex.snowonline.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * Downloads an update apk through the system DownloadManager into the app's external download
 * folder and opens the installer when it is complete.
 */
public class DownApkUtils {

    private static DownApkUtils instance = null;

    public static DownApkUtils getInstance() {
        if (instance == null) {
            instance = new DownApkUtils();
        }
        return instance;
    }

    public void downloadApk(Context context, String url, String title, String fileName, boolean showNotification) {
        final Context appContext = context.getApplicationContext();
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
        final DownloadManager manager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        final long downloadId = manager.enqueue(request);
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                appContext.unregisterReceiver(this);
                Uri apkUri = manager.getUriForDownloadedFile(downloadId);
                if (apkUri != null) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    appContext.startActivity(install);
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
