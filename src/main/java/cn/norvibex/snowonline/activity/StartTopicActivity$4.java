/*
 * Handles taps on the image grid: the add-photo marker cell opens the multi-select picker, and any
 * photo cell opens the preview at that position. onActivityResult reads each result back by its
 * request code, 10 for the picker or 20 for the preview.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.norvibex.snowonline.photopicker.SelectModel;
import cn.norvibex.snowonline.photopicker.intent.PhotoPickerIntent;
import cn.norvibex.snowonline.photopicker.intent.PhotoPreviewIntent;

class StartTopicActivity$4 implements AdapterView.OnItemClickListener {
    final StartTopicActivity activity;

    StartTopicActivity$4(StartTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if("000000".equals(parent.getItemAtPosition(position))) {
            PhotoPickerIntent intent = new PhotoPickerIntent(activity);
            intent.setSelectModel(SelectModel.MULTI);
            intent.setShowCamera(true);
            intent.setMaxTotal(9);
            // The list is handed over with its marker; setSelectedImages strips a marker from the
            // returned list and appends one again.
            intent.setSelectedPaths(activity.imagePaths);
            activity.startActivityForResult(intent, 10);
        } else {
            PhotoPreviewIntent previewIntent = new PhotoPreviewIntent(activity);
            previewIntent.setCurrentItem(position);
            previewIntent.setPhotoPaths(activity.imagePaths);
            activity.startActivityForResult(previewIntent, 20);
        }

    }
}
