/*
 * Adds nothing of its own: each constructor passes straight to CircleImageView, which does all the
 * drawing.
 */
package cn.norvibex.snowonline.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round (circular) image, as CircleImageView.
 */
public class RoundImageView extends CircleImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    /**
     * LayoutInflater calls this form for XML layouts; the attributes go to the parent unchanged.
     */
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
