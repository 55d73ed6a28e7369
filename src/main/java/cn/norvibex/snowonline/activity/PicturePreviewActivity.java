/*
 * Shows a swipeable full-screen gallery of picture URLs passed in the launching intent under the
 * key "1", starting at the index in "extra_current_item", and keeps a current/total page label in
 * step while swiping. A tap on a picture closes the screen. A long press opens a bottom sheet
 * whose save action hands the URL to DownloadUtils and whose QR action opens a web link decoded
 * from the picture. The sheet's QR button starts hidden: after the sheet shows, the picture is
 * loaded again through ImageLoader, and decodeQrCode fills qrCodeText and reveals the button.
 * qrCodeButton and qrCodeText are the state shared between the sheet and that asynchronous decode.
 */
package cn.norvibex.snowonline.activity;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.PicturePagerAdapter;
import cn.norvibex.snowonline.adapters.PicturePagerAdapter$PhotoViewClickListener;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.photopicker.widget.ViewPagerFixed;
import cn.norvibex.snowonline.utils.DownloadUtils;
import cn.norvibex.snowonline.utils.FileUtils;
import cn.norvibex.snowonline.widgets.RGBLuminanceSource;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * @Title: PicturePreviewActivity
 * @Description: 预览图片页面
 */
public class PicturePreviewActivity extends BaseActivity implements
        PicturePagerAdapter$PhotoViewClickListener {

    private PicturePagerAdapter adapter;
    /**
     * Picture URLs shown by the pager, filled once in onCreate; if the intent carried none it
     * stays empty and no adapter is ever set.
     */
    ArrayList<String> pictures;
    private int currentPosition = 0;
    PicDownloadCompleteReceiver downloadReceiver = null;
    /**
     * Text of the last successful QR decode, read by the QR button's click handler.
     */
    String qrCodeText = "";
    /**
     * Points at the open sheet's QR button, or null once the sheet was closed through its save or
     * QR action, so a late decode does not reveal it.
     */
    Button qrCodeButton = null;
    private TextView pageIndicator = null;
    private ViewPagerFixed viewPager;
    /**
     * The long-press sheet, also read by its own click handlers to dismiss it.
     */
    Dialog dialog = null;


    /**
     * Runs a ZXing QR decode over the whole bitmap: the hint makes byte-mode content be read as
     * UTF-8, HybridBinarizer turns the luminance source into black and white with local
     * thresholds, and QRCodeReader looks for one code. Only non-empty text with a live button
     * reveals the button; any of the three decode failures just prints a stack trace and the
     * button stays hidden.
     */
    private void decodeQrCode(Bitmap bitmap) {
        Hashtable hints = new Hashtable();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        try {
            Result result = reader.decode(binaryBitmap, hints);
            qrCodeText = result.getText();
            if (!TextUtils.isEmpty(qrCodeText) && null != qrCodeButton) {
                qrCodeButton.setVisibility(View.VISIBLE);
            }
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }

    }


    /**
     * Must run before anything touches pageIndicator or viewPager.
     */
    private void initViews() {
        pageIndicator = (TextView) findViewById(R.id.pageIndicator);
        viewPager = (ViewPagerFixed) findViewById(R.id.viewPager);
    }

    /**
     * 更新页面提示器
     */
    public void updatePageIndicator() {
        // The label is 1-based: on item 0 of three pictures the string gets 1 and 3.
        pageIndicator.setText(getString(R.string.pre_current_item,
                (viewPager.getCurrentItem()) + 1, pictures.size()));
    }


    /**
     * 点击图片的事件
     */
    @Override
    public void onPhotoTap(View view, float x, float y) {
        this.finish();
    }


    /**
     * Builds a new sheet on each long press, replacing the field, so each one starts with a hidden
     * QR button and handlers bound to this position.
     */
    @Override
    public void onPhotoLongClick(View view, final int position) {

        dialog = new Dialog(this, R.style.MottoDialog);
        dialog.setContentView(R.layout.core_alertbox_three_option_layout);
        dialog.setCanceledOnTouchOutside(true);
        LayoutParams p = dialog.getWindow().getAttributes();
        // Dims what lies behind the sheet to 70 percent; the sheet is sized to full width and
        // pinned to the bottom with the bottom animation.
        p.dimAmount = 0.7f;
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        p.width = LayoutParams.MATCH_PARENT;
        p.height = LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.AnimBottom);
        TextView tip = (TextView) dialog.findViewById(R.id.tipTextView);
        tip.setText("图片操作");
        TextView tipInfo = (TextView) dialog.findViewById(R.id.tipInfoTextView);
        tipInfo.setVisibility(View.GONE);
        Button btnConfirm = (Button) dialog.findViewById(R.id.confirmButton);
        btnConfirm.setText("保存图片");
        btnConfirm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    qrCodeButton = null;
                }
                // One receiver, registered on the first save tap, serves every save; onDestroy
                // unregisters it.
                if (downloadReceiver == null) {
                    IntentFilter intentFilter = new IntentFilter();
                    downloadReceiver = new PicDownloadCompleteReceiver(
                            PicturePreviewActivity.this);
                    intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                    registerReceiver(downloadReceiver, intentFilter);
                }
                // An empty URL at this position saves nothing, though the receiver has already
                // been registered.
                if (!TextUtils.isEmpty(pictures.get(position))) {
                    // The target folder is created before the download is requested.
                    FileUtils.createDirectory(
                            Environment.getExternalStorageDirectory() + "/norvibex/saveImage/");
                    // The file name is "norvibex" plus the local time at second precision plus
                    // ".png". Two saves within the same second get the same name.
                    SimpleDateFormat dfs = new SimpleDateFormat(
                            "yyyyMMdd-HHmmss");
                    Date date = new Date(System.currentTimeMillis());
                    DownloadUtils.getInstance().download(
                            PicturePreviewActivity.this,
                            pictures.get(position), "saveImage", "norvibex"
                                    + dfs.format(date) + ".png");
                }
            }
        });
        // The layout's cancelButton view serves as the QR action here; it stays GONE until
        // decodeQrCode finds text.
        qrCodeButton = (Button) dialog.findViewById(R.id.cancelButton);
        qrCodeButton.setText("识别二维码");
        qrCodeButton.setVisibility(View.GONE);
        qrCodeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    qrCodeButton = null;
                }
                // Only http and https texts open, in whatever app handles ACTION_VIEW for that
                // URI; any other decoded text does nothing.
                if (!TextUtils.isEmpty(qrCodeText)) {
                    if (qrCodeText.startsWith("http://")
                            || qrCodeText.startsWith("https://")) {
                        Intent it = new Intent();
                        it.setAction(Intent.ACTION_VIEW);
                        it.setData(Uri.parse(qrCodeText));
                        startActivity(it);
                    }
                }
            }
        });
        Button btnCancel = (Button) dialog.findViewById(R.id.cancelTextView);
        btnCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Plain dismiss without clearing qrCodeButton, so a decode that finishes
                // afterwards still sets the button visible on the closed sheet.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();


        // Fetches the same URL again to get a Bitmap for the QR decode; the request is made after
        // show(), so the sheet appears before the load finishes.
        ImageLoader.getInstance().loadImage(pictures.get(position),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        decodeQrCode(loadedImage);
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photopager);
        initViews();
        pictures = new ArrayList<String>();
        // Both the list and the start index come from the intent; nothing else sets the adapter.
        if (null != getIntent().getStringArrayListExtra("1") && getIntent().getStringArrayListExtra("1").size() > 0) {
            ArrayList<String> tempPic = getIntent()
                    .getStringArrayListExtra("1");
            if (tempPic != null) {
                pictures.addAll(tempPic);
                currentPosition = getIntent().getIntExtra(
                        "extra_current_item", 0);
                // This first label uses the 0-based item before setCurrentItem runs; the
                // updatePageIndicator call at the end of onCreate rewrites it with the 1-based
                // value.
                pageIndicator.setText(getString(R.string.pre_current_item,
                        viewPager.getCurrentItem(), pictures.size()));
                adapter = new PicturePagerAdapter(this, pictures);
                adapter.setPhotoViewClickListener(this);
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(currentPosition);
                // Keeps up to five pages on each side of the current one alive, so nearby pictures
                // need not be rebuilt when swiped back.
                viewPager.setOffscreenPageLimit(5);
            }
        }

        viewPager.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // onPageScrolled fires many times during a swipe, so the label changes as soon as
                // getCurrentItem does; onPageSelected is left empty.
                if (null != getIntent().getStringArrayListExtra("1") && getIntent().getStringArrayListExtra("1").size() > 0) {
                    updatePageIndicator();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        if (null != getIntent().getStringArrayListExtra("1") && getIntent().getStringArrayListExtra("1").size() > 0) {
            updatePageIndicator();
        }

    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy the receiver registered on the first save, so it does
        // not outlive the activity.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * 广播监听的内部类
     */
    public class PicDownloadCompleteReceiver extends BroadcastReceiver {
        /**
         * Holds the activity so it can show the toast.
         */
        final PicturePreviewActivity activity;

        public PicDownloadCompleteReceiver(PicturePreviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Shows the toast for every completion broadcast it gets, without checking which
            // download finished; the path shown is the folder, not the file.
            activity.showToast("图片已保存至："
                    + Environment.getExternalStorageDirectory()
                    + "/norvibex/saveImage/");
        }
    }
}
