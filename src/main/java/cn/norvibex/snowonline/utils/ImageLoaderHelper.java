package cn.norvibex.snowonline.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options for Universal Image Loader. The int is the drawable shown while loading, for an
 * empty uri and on failure (0 shows none).
 */
public class ImageLoaderHelper {

    public static DisplayImageOptions getDisplayOptions(int placeholderResId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderResId)
                .showImageForEmptyUri(placeholderResId)
                .showImageOnFail(placeholderResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
