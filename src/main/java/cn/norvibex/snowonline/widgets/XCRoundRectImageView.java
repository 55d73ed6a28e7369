package cn.norvibex.snowonline.widgets;

import android.content.Context;
import android.util.AttributeSet;

import cn.norvibex.snowonline.widgets.roundedimageview.RoundedImageView;

/**
 * Rounded-corner image. The corners are cut only while isActivate is set (after the real image has
 * loaded); the placeholder is drawn plain.
 */
public class XCRoundRectImageView extends RoundedImageView {

    public boolean isActivate;

    public XCRoundRectImageView(Context context) {
        super(context);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isClipEnabled() {
        return isActivate;
    }
}
