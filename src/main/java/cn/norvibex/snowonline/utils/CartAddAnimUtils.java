package cn.norvibex.snowonline.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.norvibex.snowonline.R;

/** Flies a cart icon from the tapped add button to the cart badge. */
public class CartAddAnimUtils {
    private static CartAddAnimUtils instance;

    public interface onAnimationEndListener {
        void onAnimationEnd();
    }

    public static CartAddAnimUtils getInstance() {
        if (instance == null) {
            instance = new CartAddAnimUtils();
        }
        return instance;
    }

    /**
     * start and end are window coordinates. type 0 drops to the bottom tab bar, 1 rises to a
     * title-bar icon; the vertical easing bends the path into an arc either way.
     */
    public void playAddAnimation(Activity activity, int[] start, int[] end, final onAnimationEndListener listener, int type) {
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        final ImageView icon = new ImageView(activity);
        icon.setImageResource(R.drawable.ic_add_cart);
        int size = UiUtils.dip2px(activity, 24);
        root.addView(icon, new FrameLayout.LayoutParams(size, size));
        ObjectAnimator x = ObjectAnimator.ofFloat(icon, "x", start[0], end[0]);
        x.setInterpolator(new LinearInterpolator());
        ObjectAnimator y = ObjectAnimator.ofFloat(icon, "y", start[1], end[1]);
        y.setInterpolator(type == 0 ? new AccelerateInterpolator() : new DecelerateInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(x, y);
        set.setDuration(600);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.removeView(icon);
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        set.start();
    }
}
