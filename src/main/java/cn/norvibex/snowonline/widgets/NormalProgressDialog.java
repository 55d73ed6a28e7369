/*
 * A centred, cancelable loading dialog that plays the frame animation of its image while it is
 * visible. show starts the animation after super.show has run onCreate and found the image.
 * dismiss stops the animation, and losing window focus triggers dismiss. Exceptions in either path
 * are printed and then swallowed.
 */
package cn.norvibex.snowonline.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;

import cn.norvibex.snowonline.R;

/**
 * 转动等待圈的自定义dialog
 */
public class NormalProgressDialog extends Dialog {

    private ImageView loadingImageView;
    /**
     * Read again from the image's drawable on each show, and cleared once stopped.
     */
    private AnimationDrawable animationDrawable;

    public NormalProgressDialog(Context context, int theme) {
        super(context, theme);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal_progress_style);

        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Any focus loss, such as another window coming to the front, closes the dialog.
        if (!hasFocus)
            dismiss();
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
            // Only a running animation is stopped and released. Otherwise the field keeps its
            // value until the next show replaces it.
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
                animationDrawable = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            super.show();
            // This is null only if onCreate has not bound the image view. In that case no
            // animation starts.
            if (loadingImageView != null) {
                animationDrawable = (AnimationDrawable) loadingImageView.getDrawable();
                if (animationDrawable != null && !animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
