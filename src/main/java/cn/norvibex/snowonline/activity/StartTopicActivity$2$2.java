package cn.norvibex.snowonline.activity;

import android.os.Environment;

import cn.norvibex.snowonline.http.HttpPartyHelper;
import cn.norvibex.snowonline.utils.BitmapHelper;
import cn.norvibex.snowonline.utils.FileUtils;

import java.io.File;

/**
 * Background thread that compresses and uploads each selected image. compressedPaths is filled
 * here and read by the upload callbacks to delete the files.
 */
class StartTopicActivity$2$2 extends Thread {
    final String[] compressedPaths;
    final StartTopicActivity$2 publishListener;

    StartTopicActivity$2$2(StartTopicActivity$2 listener, String[] paths) {
        this.publishListener = listener;
        this.compressedPaths = paths;
    }

    @Override
    public void run() {
        super.run();

        // compress each selected image into a temporary file and upload it
        for(publishListener.activity.uploadIndex = 0; publishListener.activity.uploadIndex < publishListener.activity.uploadTotal; ++publishListener.activity.uploadIndex) {
            FileUtils.createDirectory(Environment.getExternalStorageDirectory() + "/norvibex/saveImage/");
            // File names come from the current time in milliseconds and the image index under a
            // fixed folder on external storage.
            String imgPath = Environment.getExternalStorageDirectory() + "/norvibex/saveImage/" + System.currentTimeMillis() + "_" + publishListener.activity.uploadIndex + ".jpg";
            BitmapHelper.compressAndSave(publishListener.activity.imagePaths.get(publishListener.activity.uploadIndex), imgPath, 2000, 2000, 75);
            // Recorded by index so that every callback can delete all compressed files.
            this.compressedPaths[publishListener.activity.uploadIndex] = imgPath;
            File file = new File(imgPath);
            HttpPartyHelper.getInstance().uploadTopicImage("StartTopicActivity", publishListener.activity, file, new StartTopicActivity$2$2$1(this));
        }

    }
}
