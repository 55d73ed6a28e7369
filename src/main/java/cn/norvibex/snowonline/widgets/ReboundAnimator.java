/*
 * A float evaluator that eases from the start value to the end value with an overshoot: the value
 * passes the end and then settles back onto it.
 */
package cn.norvibex.snowonline.widgets;

import android.animation.TypeEvaluator;
import android.annotation.TargetApi;
import android.os.Build;

/**
 * 自定义动画效果
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ReboundAnimator implements TypeEvaluator<Float> {

	private final float s = 1.70158f;
	float mDuration = 0;

	public ReboundAnimator() {
	}

	public Float calculate(float t, float b, float c, float d) {
		// Example with b 0, c 100 and t/d 0.5: u is -0.5, so 0.25 times 0.35079 plus 1 gives about
		// 1.088, or 108.8. When t equals d, the result is exactly 100.
		return c * ((t = t / d - 1) * t * ((s + 1) * t + s) + 1) + b;
	}

	@Override
	public Float evaluate(float fraction, Float startValue, Float endValue) {
		final float t = mDuration * fraction;
		final float b = startValue;
		final float c = endValue - startValue;
		// setDuration must first give a non-zero value. t/d then reduces to fraction, so the
		// duration's size does not change the curve.
		final float d = mDuration;
		return calculate(t, b, c, d);
	}

	public void setDuration(float duration) {
		mDuration = duration;
	}
}
