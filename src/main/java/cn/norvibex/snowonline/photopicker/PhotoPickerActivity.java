/*
 * Shows device photos in a grid and collects a selection. onCreate reads the mode, limit, camera
 * flag and preselected paths from the intent, loads paths with loadPhotos and asks for read
 * permission, then loads again once the user answers. Taps go through onCellClick, which opens the
 * camera, returns a single pick at once, or toggles a path in selected within maxTotal. photos and
 * selected are shared with PhotoGridAdapter, which ticks each selected path, and onActivityResult
 * adds the camera shot.
 */
package cn.norvibex.snowonline.photopicker;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.common.BaseActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Picks photos from the device's images (MediaStore, newest first), optionally with a camera cell.
 * Returns RESULT_OK with the chosen paths under EXTRA_RESULT.
 */
public class PhotoPickerActivity extends BaseActivity {
    /**
     * Intent keys: callers pass a SelectModel, a boolean, an int and a string list under the first
     * four, and read the result list under EXTRA_RESULT.
     */
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_MAX_TOTAL = "max_select_count";
    public static final String EXTRA_SELECTED = "default_list";
    public static final String EXTRA_RESULT = "select_result";
    private static final int REQUEST_CAMERA = 1;

    /**
     * Image paths in grid order, newest first. The camera cell, when shown, is not in this list
     * and shifts grid positions by one.
     */
    private final ArrayList<String> photos = new ArrayList<>();
    /**
     * Chosen paths in the order picked; may hold paths passed in by the caller that are not in
     * photos.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private boolean multi;
    private boolean showCamera;
    private int maxTotal;
    private Uri cameraUri;
    private TextView doneButton;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photopicker_activity_photopicker);
        // Only an explicit SINGLE gives single mode; a missing extra means multi-select.
        multi = getIntent().getSerializableExtra(EXTRA_SELECT_MODE) != SelectModel.SINGLE;
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        // Up to 9 selections when the caller gives no limit, and the limit counts paths passed in
        // too.
        maxTotal = getIntent().getIntExtra(EXTRA_MAX_TOTAL, 9);
        ArrayList<String> given = getIntent().getStringArrayListExtra(EXTRA_SELECTED);
        if (given != null) {
            selected.addAll(given);
        }
        // StartTopicActivity passes its grid list, which ends with the "000000" add-photo cell.
        selected.remove("000000");
        findViewById(R.id.head_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        doneButton = (TextView) findViewById(R.id.head_other);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        GridView grid = (GridView) findViewById(R.id.photo_grid);
        adapter = new PhotoGridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCellClick(position);
            }
        });
        // Loaded before the permission check. Without permission the query throws
        // SecurityException, which loadPhotos catches, so the grid stays empty until the answer
        // arrives.
        loadPhotos();
        // API 33 and later use the image-only media permission, and older versions use the storage
        // one.
        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reloads whatever the answer; a denied permission just gives the empty grid again.
        loadPhotos();
    }

    private void loadPhotos() {
        // Cleared first so a reload does not duplicate entries.
        photos.clear();
        try {
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                while (cursor.moveToNext()) {
                    // Rows without a file path are skipped, so the list holds only real paths.
                    if (cursor.getString(column) != null) {
                        photos.add(cursor.getString(column));
                    }
                }
                cursor.close();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // Also refreshes the done label, which counts selected paths, not photos.
        adapter.notifyDataSetChanged();
        updateButtons();
    }

    private void onCellClick(int position) {
        // With the camera cell, grid position 0 is the camera and position n is photos[n-1]; for
        // example, position 3 picks photos[2].
        if (showCamera && position == 0) {
            openCamera();
            return;
        }
        String path = photos.get(showCamera ? position - 1 : position);
        // Single mode replaces any preset selection with this path and returns at once.
        if (!multi) {
            selected.clear();
            selected.add(path);
            finishWithResult();
            return;
        }
        // A second tap deselects, and a new path beyond maxTotal is refused with a toast and no
        // change. With maxTotal 9 and 9 selected, a tenth is refused but unticking still works.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxTotal) {
            showToast("最多选择" + maxTotal + "张图片");
            return;
        } else {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateButtons();
    }

    private void openCamera() {
        // Checked before launching so a shot cannot push the selection over the limit. Single mode
        // skips the check because the shot replaces the pick.
        if (multi && selected.size() >= maxTotal) {
            showToast("最多选择" + maxTotal + "张图片");
            return;
        }
        // The shot is written to a new MediaStore entry, so it lands among the device's images.
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri), REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            showToast("没有可用的相机");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && cameraUri != null) {
            // A cancelled shot, or a row with no file path, counts as no photo.
            String path = resultCode == RESULT_OK ? pathOf(cameraUri) : null;
            if (path == null) {
                // Removes the empty entry that openCamera inserted, so it does not linger among
                // the images.
                getContentResolver().delete(cameraUri, null, null);
                return;
            }
            if (!multi) {
                selected.clear();
            }
            // Added before photos is reloaded, so the shot is already selected when it appears.
            selected.add(path);
            if (multi) {
                // The reload puts the new shot at the top of the grid, already ticked.
                loadPhotos();
            } else {
                finishWithResult();
            }
        }
    }

    private String pathOf(Uri uri) {
        // Reads the DATA column of that one row, the same file path the grid uses for photos.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        String path = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    private void updateButtons() {
        // Shows the count over the limit, for example 完成(3/9) for 3 of 9, and just the plain label
        // when nothing is selected.
        doneButton.setText(selected.isEmpty() ? "完成" : "完成(" + selected.size() + "/" + maxTotal + ")");
    }

    private void finishWithResult() {
        // The list is returned even when empty, and it includes paths the caller passed in.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, selected));
        finish();
    }

    /**
     * Draws from photos and selected directly, and notifyDataSetChanged after each change keeps
     * the ticks in step.
     */
    private class PhotoGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return showCamera ? photos.size() + 1 : photos.size();
        }

        @Override
        public Object getItem(int position) {
            return showCamera && position == 0 ? null : photos.get(showCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep the camera cell and photo cells from being recycled into each
            // other's layouts.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return showCamera && position == 0 ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == 0) {
                // The camera cell has no per-position content, so a recycled view is returned as
                // it is.
                return convertView != null ? convertView : LayoutInflater.from(PhotoPickerActivity.this).inflate(R.layout.photopicker_item_camera, parent, false);
            }
            if (convertView == null) {
                convertView = LayoutInflater.from(PhotoPickerActivity.this).inflate(R.layout.photopicker_item_select_image, parent, false);
            }
            String path = (String) getItem(position);
            Glide.with(PhotoPickerActivity.this).load(path).centerCrop().into((ImageView) convertView.findViewById(R.id.photo_image));
            View check = convertView.findViewById(R.id.photo_check);
            check.setVisibility(multi ? View.VISIBLE : View.GONE);
            // Tick state is read from selected each time because the cell may be recycled from
            // another path.
            check.setSelected(selected.contains(path));
            return convertView;
        }
    }
}
