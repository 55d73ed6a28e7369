package cn.norvibex.snowonline.activity;

import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mining.app.zxing.camera.CameraManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import cn.norvibex.snowonline.AppHost;
import cn.norvibex.snowonline.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scanning a QR code from the home tab's scan menu. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeScanTest {

    /** The device's player knows the beep sound (a short clip). */
    @Before
    public void beepIsPlayable() {
        // Every source gets a 150 ms duration and no preparation delay, so the beep after a read
        // can be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
    }

    @After
    public void clearFrame() {
        // The frame is static, so it is cleared to keep one test's code out of the next test.
        CameraManager.setFrameForTest(null);
    }

    /** A QR code holding the text, as the camera would see it. */
    static Bitmap qr(String text) throws Exception {
        // Pixels are row-major at index y * 240 + x, opaque black where the matrix is set and
        // opaque white elsewhere.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[240 * 240];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                pixels[y * 240 + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888);
    }

    /** The preview surface comes up, as it does on a device once the scanner shows. */
    static void surfaceUp(QRCodeScanActivity scan) {
        // Robolectric creates no surface, so surfaceCreated is called by hand with the preview
        // view's holder.
        scan.surfaceCreated(((SurfaceView) scan.findViewById(R.id.preview_view)).getHolder());
    }

    @Test
    public void aScannedLinkOpensInTheWebView() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = host.launch(MainActivity.class);
        // The scan button is only clicked once it exists in the home tab.
        host.until(() -> main.findViewById(R.id.home_scan_button) != null, 5000);
        main.findViewById(R.id.home_scan_button).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // The popup's root view is the scan entry of the menu.
        menu.getContentView().findViewById(R.id.popup_root).performClick();
        QRCodeScanActivity scan = host.untilFront(QRCodeScanActivity.class, 5000);
        CameraManager.setFrameForTest(qr("https://example.com/snow/news?id=7"));
        surfaceUp(scan);
        WebViewActivity web = host.untilFront(WebViewActivity.class, 10000);
        // The scanner closes once it has handed the link on.
        assertTrue(scan.isFinishing() || scan.isDestroyed());
        assertEquals("https://example.com/snow/news?id=7", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aCouponCodeOpensAddCouponAndOtherTextIsRefused() throws Exception {
        AppHost host = new AppHost();
        CameraManager.setFrameForTest(qr("norvibex://app/add_coupon?id=GOGGLE30"));
        QRCodeScanActivity scan = host.launch(QRCodeScanActivity.class);
        surfaceUp(scan);
        AddCouponActivity add = host.untilFront(AddCouponActivity.class, 10000);
        // The id query value is copied into the coupon field.
        assertEquals("GOGGLE30", ((EditText) add.findViewById(R.id.coupon_input)).getText().toString());

        CameraManager.setFrameForTest(qr("just some words"));
        QRCodeScanActivity other = host.launch(QRCodeScanActivity.class);
        surfaceUp(other);
        assertTrue(host.until(() -> "无法识别的二维码".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Unrecognised text keeps the new scanner in front rather than opening anything.
        assertEquals(other, host.front());
    }
}
