// Stand-in for the scanner's camera (a device): while open it "sees" the frame a test supplies
// (setFrameForTest) or else the image file named by System property snowonline.qrFrame.
package com.mining.app.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {
    private static CameraManager instance;
    private static volatile Bitmap testFrame;
    private volatile boolean open;

    private CameraManager() {
    }

    public static synchronized void init(Context context) {
        if (instance == null) instance = new CameraManager();
    }

    public static synchronized CameraManager get() {
        return instance;
    }

    /** Test hook: the picture in front of the camera; null = use the snowonline.qrFrame file. */
    public static void setFrameForTest(Bitmap frame) {
        testFrame = frame;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        open = true;
    }

    public void closeDriver() {
        open = false;
    }

    /** The current frame, or null while closed or with nothing in front of the camera. */
    public Bitmap frame() {
        if (!open) return null;
        Bitmap frame = testFrame;
        String path = System.getProperty("snowonline.qrFrame");
        return frame != null || path == null ? frame : BitmapFactory.decodeFile(path);
    }
}
