/*
 * The constructor adds five ImageView children, each showing its own ShapeDrawable dot. setRating
 * recolours those dots, and onTouchEvent works out a rating from the touch x and applies it
 * through setRating. The rating field holds the last value set, and the touch code compares
 * against it so the listener hears only changes.
 */
package cn.norvibex.snowonline.widgets;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

/**
 * Row of five stars, drawn as plain dots. Unless it is an indicator, touching or dragging across it
 * sets a whole-star rating; the listener then gets (null, rating, true). setRating does not call the
 * listener.
 */
public class MyRatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = 0xFFFFB400;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    /**
     * False by default, so a new bar takes touches; when true, touches get LinearLayout's default
     * handling.
     */
    private boolean isIndicator;
    private float rating;
    private RatingBar.OnRatingBarChangeListener ratingBarChangeListener;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 18 dp rounded to pixels: at density 2.0 each dot is 36 px, with a 9 px right margin.
        int size = (int) (18 * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            ShapeDrawable dot = new ShapeDrawable(new OvalShape());
            dot.setIntrinsicWidth(size);
            dot.setIntrinsicHeight(size);
            star.setImageDrawable(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = size / 4;
            addView(star, params);
        }
        // Gives every dot its off colour before the first draw.
        setRating(0);
    }

    public void setIsIndicator(boolean isIndicator) {
        this.isIndicator = isIndicator;
    }

    public void setOnRatingBarChangeListener(RatingBar.OnRatingBarChangeListener listener) {
        ratingBarChangeListener = listener;
    }

    public void setRating(float rating) {
        this.rating = rating;
        // Rounds to the nearest whole star: 3.4 lights 3 and 3.5 lights 4; 0 or less lights none,
        // and above 5 lights all. The stored rating keeps the fraction.
        int full = Math.round(rating);
        for (int i = 0; i < getChildCount(); i++) {
            // The cast relies on the constructor having given each child a ShapeDrawable.
            ShapeDrawable star = (ShapeDrawable) ((ImageView) getChildAt(i)).getDrawable();
            star.getPaint().setColor(i < full ? COLOR_ON : COLOR_OFF);
            // Changing the paint colour does not redraw the dot by itself.
            star.invalidateSelf();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isIndicator) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // The rating is the number of stars whose left edge lies left of the finger.
            int touched = 0;
            for (int i = 0; i < getChildCount(); i++) {
                // With dots at left 0, 45, 90 and so on, x = 50 passes the first two checks and
                // gives 2; x at or left of 0 gives 0.
                if (event.getX() > getChildAt(i).getLeft()) {
                    touched = i + 1;
                }
            }
            // A whole-number touch result never equals a fractional rating set through setRating,
            // so the first touch after one is always reported.
            if (touched != rating) {
                setRating(touched);
                if (ratingBarChangeListener != null) {
                    ratingBarChangeListener.onRatingChanged(null, touched, true);
                }
            }
        }
        // Returning true keeps the gesture, so the MOVE events that follow DOWN arrive here.
        return true;
    }
}
