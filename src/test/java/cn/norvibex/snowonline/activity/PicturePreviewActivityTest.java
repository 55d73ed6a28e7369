/*
 * Drives a product picture from the product page into the full-screen viewer and checks what a
 * long press on it offers. Each test puts a generated QR image into the backend's file map,
 * reaches the viewer and waits for the photo's drawable. It then calls longPress to open the menu
 * dialog. The button under R.id.cancelButton turns visible once the code is read, and it starts an
 * ACTION_VIEW intent only when the text is a link. R.id.confirmButton queues a DownloadManager
 * request for the picture's URL. The second test also checks the page counter and that a short tap
 * closes the viewer.
 */
package cn.norvibex.snowonline.activity;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import cn.norvibex.snowonline.AppHost;
import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.utils.PicturePreviewIntent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A product picture full screen; saving it and opening the link of the QR code in it. */
@RunWith(RobolectricTestRunner.class)
public class PicturePreviewActivityTest {
    /**
     * The Robolectric application, used to build intents, reach the DownloadManager service and
     * send the completion broadcast.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A PNG of a QR code holding the text. */
    static byte[] qrPng(String text) throws Exception {
        // A 200x200 matrix where each set module becomes a black pixel (0) and each unset one a
        // white pixel (0xFFFFFF); TYPE_INT_RGB has no alpha channel, so every pixel is opaque.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        // Encoded in memory; the tests put these bytes in the backend's file map and point at them
        // as bbsUrl() + "/files/<name>".
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A finger held on the view until the long press fires. */
    static void longPress(AppHost host, View v) {
        // Down and up share this down time, as the two events of one gesture must.
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The condition never holds, so until runs the host for the full 800 ms, past Android's
        // default long-press timeout of 500 ms, before the finger is lifted.
        host.until(() -> false, 800);
        v.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void productPictureSavesAndOpensItsQrLink() throws Exception {
        AppHost host = new AppHost();
        // Product 10011 gets this one picture, and the same URL is what the save request must
        // download.
        AppHost.backend.state.files.put("qr.png", qrPng("https://example.org/snow"));
        String picture = AppHost.backend.bbsUrl() + "/files/qr.png";
        AppHost.backend.state.product("10011").pictures = List.of(picture);
        CommodityActivity c = host.launch(new Intent(app, CommodityActivity.class).putExtra("productid", "10011"));
        // The product image is clicked only once it is shown, so the click lands on a laid-out
        // view.
        assertTrue(host.until(() -> c.findViewById(R.id.commodityOnimageIv).isShown(), 5000));
        c.findViewById(R.id.commodityOnimageIv).performClick();
        PicturePreviewActivity preview = host.untilFront(PicturePreviewActivity.class, 5000);
        View photo = preview.findViewById(R.id.image);
        // The long press reaches the photo once its picture is shown.
        assertTrue(host.until(() -> ((ImageView) photo).getDrawable() != null, 5000));
        longPress(host, photo);
        Dialog menu = ShadowDialog.getLatestDialog();
        View qr = menu.findViewById(R.id.cancelButton);
        // The QR entry stays hidden until the picture's code is read, so the test waits for it to
        // turn visible before tapping.
        assertTrue(host.until(() -> qr.getVisibility() == View.VISIBLE, 5000));
        qr.performClick();
        // The decoded link leaves as an ACTION_VIEW intent that carries the text as its data.
        Intent view = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/snow", view.getDataString());

        // Each long press opens a new dialog, so getLatestDialog picks the menu from this press.
        longPress(host, photo);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        ShadowDownloadManager.ShadowRequest save = shadowOf(shadowOf(dm).getRequest(0));
        assertEquals(picture, save.getUri().toString());
        // The destination lies under norvibex/saveImage, and its name is norvibex, eight digits, a
        // dash, six digits, then .png.
        assertTrue(save.getDestination().getPath().matches(".*/norvibex/saveImage/norvibex\\d{8}-\\d{6}\\.png"));
        // A second save before the first one completes.
        longPress(host, photo);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        // Two requests are queued but only one completion broadcast is sent, and that one is
        // enough for the toast naming the folder.
        assertEquals(2, shadowOf(dm).getRequestCount());
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // step lets the completion receiver run before the toast is read.
        host.step();
        assertEquals("图片已保存至：" + Environment.getExternalStorageDirectory() + "/norvibex/saveImage/", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aQrCodeWithoutALinkOpensNothingAndATapClosesTheViewer() throws Exception {
        AppHost host = new AppHost();
        // Plain text with no link, so reading this code must start nothing.
        AppHost.backend.state.files.put("code.png", qrPng("SNOW-2024"));
        PicturePreviewIntent intent = new PicturePreviewIntent(app);
        intent.setPictureList(new ArrayList<>(List.of(AppHost.backend.base + "/img/ski.png", AppHost.backend.bbsUrl() + "/files/code.png")));
        // The index is zero-based, so item 1 of two pictures makes the counter read 2/2.
        intent.setCurrentItem(1);
        PicturePreviewActivity preview = host.launch(intent);
        ViewPager pager = preview.findViewById(R.id.viewPager);
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.pageIndicator)).getText().toString());
        // Pages are tagged with their position, so tag 1 finds the view of the QR picture.
        ImageView photo = pager.findViewWithTag(1);
        assertTrue(host.until(() -> photo.getDrawable() != null, 5000));
        longPress(host, photo);
        View qr = ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton);
        assertTrue(host.until(() -> qr.getVisibility() == View.VISIBLE, 5000));
        qr.performClick();
        // A code that is not a link starts no activity at all.
        assertNull(shadowOf(preview).getNextStartedActivity());

        // A short tap at the photo's centre, with down and up 50 ms apart and well under the
        // long-press timeout, must finish the viewer.
        long now = SystemClock.uptimeMillis();
        float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(host.until(preview::isFinishing, 5000));
    }
}
