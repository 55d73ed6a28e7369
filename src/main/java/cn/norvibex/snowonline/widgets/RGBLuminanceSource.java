package cn.norvibex.snowonline.widgets;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * Luminance of a Bitmap for zxing; the conversion is done by zxing's own RGBLuminanceSource
 * (final, so wrapped rather than extended).
 */
public class RGBLuminanceSource extends LuminanceSource {

    private final com.google.zxing.RGBLuminanceSource source;

    public RGBLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        source = new com.google.zxing.RGBLuminanceSource(width, height, pixels);
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return source.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return source.getMatrix();
    }
}
