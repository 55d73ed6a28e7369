/*
 * Queues a download with DownloadManager, titled by the file name, to a file under a norvibex
 * folder on shared external storage.
 */
package cn.norvibex.snowonline.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Downloads through the system DownloadManager to <external storage>/norvibex/<subDir>/<fileName>.
 */
public class DownloadUtils {

    private static DownloadUtils instance = null;

    /**
     * Made lazily; later calls return the same instance.
     */
    public static DownloadUtils getInstance() {
        if (instance == null) {
            instance = new DownloadUtils();
        }
        return instance;
    }

    public void download(Context context, String url, String subDir, String fileName) {
        // The path is built with plain string joins, so subDir may itself hold several levels,
        // such as "a/b".
        File file = new File(Environment.getExternalStorageDirectory(), "norvibex/" + subDir + "/" + fileName);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setDestinationUri(Uri.fromFile(file));
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }
}
