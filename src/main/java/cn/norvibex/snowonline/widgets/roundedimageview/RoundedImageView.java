/*
 * Clips an ImageView's drawing to a rounded rectangle inside its padding, rebuilt from the view's
 * current size on every draw. Subclasses can switch clipping off through isClipEnabled, or reshape
 * it through buildClipPath, which receives a path already reset and the padded bounds.
 */
package cn.norvibex.snowonline.widgets.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn inside a rounded rectangle (8dp corners) within its padding.
 */
public class RoundedImageView extends ImageView {

    /**
     * The path and the rect are reused across draws so that onDraw allocates nothing; the path is
     * reset before each rebuild.
     */
    private final Path clipPath = new Path();
    private final RectF clipRect = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected boolean isClipEnabled() {
        return true;
    }

    protected void buildClipPath(Path path, RectF rect) {
        // The radius is in pixels: 8dp times the density, e.g. 24px at density 3.
        float radius = 8 * getResources().getDisplayMetrics().density;
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isClipEnabled()) {
            super.onDraw(canvas);
            return;
        }
        clipRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        clipPath.reset();
        buildClipPath(clipPath, clipRect);
        // Restoring to the saved count drops the clip once the image is drawn, so it does not
        // affect later drawing on the same canvas.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
