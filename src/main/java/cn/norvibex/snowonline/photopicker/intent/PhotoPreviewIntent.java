/*
 * An Intent aimed at PhotoPreviewActivity; the paths and the start page are stored under the
 * activity's own extra keys.
 */
package cn.norvibex.snowonline.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import cn.norvibex.snowonline.photopicker.PhotoPreviewActivity;

import java.util.ArrayList;

/**
 * Starts PhotoPreviewActivity; the paths left after deleting come back under "preview_result".
 */
public class PhotoPreviewIntent extends Intent {

    public PhotoPreviewIntent(Context packageContext) {
        super(packageContext, PhotoPreviewActivity.class);
    }

    public void setPhotoPaths(ArrayList<String> paths) {
        putStringArrayListExtra(PhotoPreviewActivity.EXTRA_PHOTOS, paths);
    }

    public void setCurrentItem(int currentItem) {
        // If this is never set, the activity starts at page 0.
        putExtra(PhotoPreviewActivity.EXTRA_CURRENT_ITEM, currentItem);
    }
}
