package cn.norvibex.snowonline.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapHelper {

    /**
     * Decodes the file subsampled by a power of two, as far as it stays at least
     * maxWidth x maxHeight.
     */
    public static Bitmap decodeScaledFile(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= maxWidth
                && options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    // Decodes the stream and scales the image to fit the box, keeping its proportions.
    public static Bitmap decodeScaledStream(InputStream inputStream, int maxWidth, int maxHeight) {
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        return bitmap == null ? null : fit(bitmap, maxWidth, maxHeight);
    }

    /**
     * Scales to width x height exactly, or, with keepRatio, to the largest size of the same
     * proportions that fits.
     */
    public static Bitmap scaleBitmap(Context context, Bitmap bitmap, int width, int height, boolean keepRatio) {
        return keepRatio ? fit(bitmap, width, height) : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    private static Bitmap fit(Bitmap bitmap, int maxWidth, int maxHeight) {
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Writes src as a JPEG of the given quality to dest, no larger than maxWidth x maxHeight.
     */
    public static void compressAndSave(String src, String dest, int maxWidth, int maxHeight, int quality) {
        Bitmap bitmap = decodeScaledFile(src, maxWidth, maxHeight);
        if (bitmap == null) {
            return;
        }
        if (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight) {
            bitmap = fit(bitmap, maxWidth, maxHeight);
        }
        try (FileOutputStream out = new FileOutputStream(dest)) {
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A failed write leaves no partial file behind, so the upload of dest fails and says so.
        FileUtils.deleteFile(dest);
    }
}
