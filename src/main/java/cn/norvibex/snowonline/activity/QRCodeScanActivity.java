/*
 * Runs a camera QR scanner and routes each decoded result. The camera opens from onResume when the
 * preview surface already exists, or else from surfaceCreated once the SurfaceHolder callback
 * fires. initCamera opens CameraManager's driver and then creates the CaptureActivityHandler that
 * getHandler returns. onPause stops that handler and closes the driver, so each resume must open
 * the camera again. handleDecode takes a decoded Result, beeps and vibrates, then opens a web page
 * or the coupon screen, or shows an unknown-code toast.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.common.BaseActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.http.okhttp.OkHttpUtils;
import com.mining.app.zxing.camera.CameraManager;
import com.mining.app.zxing.decoding.CaptureActivityHandler;
import com.mining.app.zxing.decoding.InactivityTimer;
import com.mining.app.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

public class QRCodeScanActivity extends BaseActivity
        implements android.view.SurfaceHolder.Callback
{

    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    private CaptureActivityHandler captureHandler;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private ViewfinderView viewfinderView;
    /**
     * Rewinds the beep after each play so the next start plays it from the beginning.
     */
    private final android.media.MediaPlayer.OnCompletionListener onCompletionListener = new android.media.MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer player)
        {
            player.seekTo(0);
        }

    };

    /**
     * If the driver fails to open, the method returns without a handler, so no decoding is set up
     * for this resume. The null check keeps one handler per resume, since onPause clears it.
     */
    private void initCamera(SurfaceHolder surfaceHolder)
    {
        try
        {
            CameraManager.get().openDriver(surfaceHolder);
        }
        catch(RuntimeException runtimeexception)
        {
            return;
        }
        catch(IOException ioexception)
        {
            return;
        }
        if(captureHandler == null)
            captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
    }

    /**
     * Prepares the beep at most once per activity, and only when playBeep allows it. Routing
     * volume keys to the music stream lets the user change the beep's loudness. On a read failure
     * the player is dropped, and playBeepAndVibrate then skips the sound.
     */
    private void initBeepSound()
    {
        if(playBeep && mediaPlayer == null)
        {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            AssetFileDescriptor assetfiledescriptor = getResources().openRawResourceFd(R.raw.beep);
            try
            {
                mediaPlayer.setDataSource(assetfiledescriptor.getFileDescriptor(), assetfiledescriptor.getStartOffset(), assetfiledescriptor.getLength());
                assetfiledescriptor.close();
                // The beep plays at a tenth of the stream volume.
                mediaPlayer.setVolume(0.1F, 0.1F);
                mediaPlayer.prepare();
            }
            catch(IOException ioexception)
            {
                mediaPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate()
    {
        if(playBeep && mediaPlayer != null)
            mediaPlayer.start();
        if(vibrate)
        {
            // Vibrates for 200 ms on each decode.
            Vibrator vibrator = (Vibrator)getSystemService("vibrator");
            vibrator.vibrate(200L);
        }
    }

    public ViewfinderView getViewfinderView()
    {
        return viewfinderView;
    }

    public void handleDecode(Result result, Bitmap bitmap)
    {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String scannedText= result.getText();
        if (scannedText.startsWith("http://") || scannedText.startsWith("https://"))
        {
            Intent intent=new Intent(QRCodeScanActivity.this,WebViewActivity.class);
            intent.putExtra("type", 1007);
            intent.putExtra("url", scannedText);
            startActivity(intent);
            finish();
        }else if (scannedText.startsWith("norvibex://"))
        {
            if (scannedText.contains("add_coupon"))
            {
                String couponId=scannedText.substring(scannedText.indexOf("id=")+3);
                Intent intent=new Intent(QRCodeScanActivity.this,AddCouponActivity.class);
                intent.putExtra("id", couponId);
                startActivity(intent);
            }else {
                showToast(getResources().getString(R.string.unknown_qrcode_tips));
            }
        }
        else {
            showToast(getResources().getString(R.string.unknown_qrcode_tips));
        }
    }

    public android.os.Handler getHandler()
    {
        return captureHandler;
    }

    public void drawViewfinder()
    {
        viewfinderView.drawViewfinder();
    }

    /**
     * Set in onCreate and cleared in onDestroy, so it points to the most recently created scanner while it lives.
     */
    public static QRCodeScanActivity instance;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_qr_code_scan);
        instance = this;
        // CameraManager must be initialised here, before onResume or surfaceCreated calls
        // CameraManager.get().
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView)findViewById(R.id.viewfinder_view);
        ImageView backBtn = (ImageView) findViewById(R.id.btnBack);
        backBtn.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    protected void onDestroy()
    {
        // Cancels pending OkHttpUtils requests filed under this activity's tag.
        OkHttpUtils.getInstance().cancelTag("QRCodeScanActivity");
        inactivityTimer.shutdown();
        if(mediaPlayer != null)
        {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Clears the static reference only if no newer scanner has replaced it.
        if(instance == this)
            instance = null;
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if(captureHandler != null)
        {
            // Stops the handler before the driver closes, then drops it so initCamera creates a
            // new one on resume.
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        SurfaceView surfaceview = (SurfaceView)findViewById(R.id.preview_view);
        SurfaceHolder surfaceholder = surfaceview.getHolder();
        if(hasSurface)
        {
            initCamera(surfaceholder);
        } else
        {
            // With no surface yet, registering the callback defers initCamera to surfaceCreated.
            surfaceholder.addCallback(this);
            surfaceholder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        // Ringer mode 2 is RINGER_MODE_NORMAL; in silent or vibrate mode the beep is turned off.
        if(((AudioManager)getSystemService("audio")).getRingerMode() != 2)
            playBeep = false;
        initBeepSound();
        vibrate = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k)
    {
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder)
    {
        // The hasSurface guard keeps a repeated callback from opening the camera twice.
        if(!hasSurface)
        {
            hasSurface = true;
            initCamera(surfaceholder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder)
    {
        // Cleared so the next onResume waits for a new surface instead of opening the camera on
        // one that is gone.
        hasSurface = false;
    }

}
