/*
 * Shows a centred, cancelable loading dialog whose image plays a frame animation while it is
 * visible. show starts the AnimationDrawable held by the image once the layout exists, and dismiss
 * stops it. The dialog also closes itself as soon as its window loses focus.
 */
package cn.norvibex.snowonline.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;

import cn.norvibex.snowonline.R;

public class EmptyProgressDialog extends Dialog {

    private ImageView loadingImageView;
    private AnimationDrawable animationDrawable;

    public EmptyProgressDialog(Context context, int theme) {
        super(context, theme);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setCancelable(true);
    }

    @Override
    public void dismiss(){
        super.dismiss();
        // Only a running animation is stopped and released; a stopped one is kept in the field.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
            animationDrawable = null;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_empty_progress);
        loadingImageView = (ImageView) findViewById(R.id.loading_image);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        // On the first show onCreate runs inside super.show, so the image view is set by now; the
        // cast expects the image's drawable to be an AnimationDrawable.
        if (loadingImageView != null) {
            animationDrawable = (AnimationDrawable) loadingImageView.getDrawable();
            if (animationDrawable != null && !animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        }
    }
}
