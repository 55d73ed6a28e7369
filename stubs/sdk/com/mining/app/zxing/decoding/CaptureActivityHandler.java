// Stand-in for the scanner's decode loop: decodes camera frames with zxing on a worker thread and
// hands the first result to the activity on the main thread.
package com.mining.app.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.norvibex.snowonline.activity.QRCodeScanActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mining.app.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

public final class CaptureActivityHandler extends Handler {
    private static final int DECODED = 1;
    private static final long FRAME_INTERVAL_MS = 200;
    private final QRCodeScanActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Thread decoder;
    private volatile boolean running = true;

    public CaptureActivityHandler(QRCodeScanActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (decodeFormats != null && !decodeFormats.isEmpty()) hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        reader.setHints(hints);
        decoder = new Thread(this::decodeFrames, "qr-decode");
        decoder.setDaemon(true);
        decoder.start();
        activity.drawViewfinder();
    }

    /**
     * Unlike zxing's decode thread, which is fed camera preview frames, this loop polls
     * CameraManager.frame() every 200 ms, about five tries a second, and ends after its first
     * result.
     */
    private void decodeFrames() {
        while (running) {
            CameraManager camera = CameraManager.get();
            Bitmap frame = camera == null ? null : camera.frame();
            Result result = frame == null ? null : decode(frame);
            if (result != null) {
                obtainMessage(DECODED, new Object[]{result, frame}).sendToTarget();
                return;
            }
            try {
                Thread.sleep(FRAME_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * The whole bitmap is decoded, where zxing's sample decodes only the framing rectangle of the
     * preview.
     */
    private Result decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /**
     * Only the decoded result is handled; there is no restart-preview message as in zxing's
     * sample, so nothing starts a second scan after a success.
     */
    @Override
    public void handleMessage(Message message) {
        if (message.what == DECODED && running) {
            Object[] decoded = (Object[]) message.obj;
            activity.handleDecode((Result) decoded[0], (Bitmap) decoded[1]);
        }
    }

    /** Stops decoding and waits for the decode thread; no result is delivered afterwards. */
    public void quitSynchronously() {
        running = false;
        decoder.interrupt();
        try {
            decoder.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODED);
    }
}
