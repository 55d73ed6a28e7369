/*
 * Presents an ad popup: a rounded image sized from the screen width, a labelled action button and
 * a close icon. setImage must be called before the first show, because onCreate scales the stored
 * bitmap while it builds the views. The action button opens the given link in WebViewActivity when
 * one was passed and closes the dialog either way; the close icon only closes it.
 */
package cn.norvibex.snowonline.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.activity.WebViewActivity;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.utils.BitmapHelper;
import cn.norvibex.snowonline.utils.UiUtils;
import cn.norvibex.snowonline.widgets.roundedimageview.RoundedImageView;

public class HomeAdDialog extends Dialog {

    Context context;

    private Bitmap bitmap;
    private String buttonName;
    String buttonEvent;

    public RoundedImageView imageView;
    public Button button;
    public ImageView closeImageView;

    public HomeAdDialog(Context context, int theme, String buttonName, String buttonEvent) {
        super(context, theme);
        this.context = context;
        this.buttonName = buttonName;
        this.buttonEvent = buttonEvent;
        LayoutInflater inflater = this.getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_home_ad, null);
        imageView = (RoundedImageView) layout.findViewById(R.id.ad_image);
        // Touches outside do not close the ad; the close icon, the button or the back key do.
        setCanceledOnTouchOutside(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_ad);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout);
        FrameLayout.LayoutParams paramsLayout = (FrameLayout.LayoutParams) layout.getLayoutParams();
        // The container wraps the image with extra room: on a 1080-pixel-wide screen the image is
        // 1080 * 75 / 100 = 810 wide and 810 * 100 / 92 = 880 tall after integer division, so the
        // container is 880 pixels plus 65dp tall and 810 pixels plus 15dp wide.
        paramsLayout.height = Constants.screenWidth * 75 / 100 * 100 / 92 + UiUtils.dip2px(context, 65.0F);
        paramsLayout.width = Constants.screenWidth * 75 / 100 + UiUtils.dip2px(context, 15.0F);
        layout.setLayoutParams(paramsLayout);
        imageView = (RoundedImageView) findViewById(R.id.ad_image);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.width = Constants.screenWidth * 75 / 100;
        // Height follows a 92 to 100 width-to-height ratio, matching the container's calculation
        // above.
        params.height = params.width * 100 / 92;
        imageView.setLayoutParams(params);
        // The bitmap is read only here, so setImage after the dialog has been created does not
        // change the shown image.
        imageView.setImageBitmap(BitmapHelper.scaleBitmap(context, bitmap, params.width, params.height, false));
        closeImageView = (ImageView) findViewById(R.id.ad_close);
        button = (Button) findViewById(R.id.ad_button);
        button.setText(buttonName);
        LinearLayout.LayoutParams paramsButton = (LinearLayout.LayoutParams) button.getLayoutParams();
        paramsButton.height = UiUtils.dip2px(context, 50.0F);
        // The button spans the same width as the image and is 50dp tall.
        paramsButton.width = Constants.screenWidth * 75 / 100;
        button.setLayoutParams(paramsButton);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty buttonEvent is passed as the "url" extra together with a fixed
                // "type" of 1006; an empty or null one just closes the dialog.
                if(!TextUtils.isEmpty(buttonEvent)){
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("type", 1006);
                    intent.putExtra("url", buttonEvent);
                    context.startActivity(intent);
                    dismiss();
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

}
