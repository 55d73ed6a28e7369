/*
 * Circular image view that replaces the clip path RoundedImageView builds from the view's drawing
 * rectangle with a circle.
 */
package cn.norvibex.snowonline.widgets;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import cn.norvibex.snowonline.widgets.roundedimageview.RoundedImageView;

/**
 * ImageView drawn inside the largest circle centred in its padded area.
 */
public class CircleImageView extends RoundedImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void buildClipPath(Path path, RectF rect) {
        // The radius is half the shorter side, so a 100 x 60 rectangle gives a circle of radius 30
        // at the rectangle's centre.
        path.addCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2,
                Path.Direction.CW);
    }
}
