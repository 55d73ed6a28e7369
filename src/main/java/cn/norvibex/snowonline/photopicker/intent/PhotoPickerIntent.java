/*
 * An Intent aimed at PhotoPickerActivity whose setters store each option under that activity's own
 * extra keys, so the keys stay matched. Setters can be called in any order before the intent is
 * started, and calling one again replaces the earlier value.
 */
package cn.norvibex.snowonline.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import cn.norvibex.snowonline.photopicker.PhotoPickerActivity;
import cn.norvibex.snowonline.photopicker.SelectModel;

import java.util.ArrayList;

/**
 * Starts PhotoPickerActivity; the chosen paths come back under "select_result".
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    public void setSelectModel(SelectModel model) {
        // An enum is Serializable, so it goes in as a Serializable extra.
        putExtra(PhotoPickerActivity.EXTRA_SELECT_MODE, model);
    }

    public void setShowCamera(boolean showCamera) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }

    public void setMaxTotal(int maxTotal) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_TOTAL, maxTotal);
    }

    public void setSelectedPaths(ArrayList<String> paths) {
        putStringArrayListExtra(PhotoPickerActivity.EXTRA_SELECTED, paths);
    }
}
