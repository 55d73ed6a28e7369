/*
 * Answers true for a scroll step only when vertical movement exceeds horizontal.
 */
package cn.norvibex.snowonline.widgets;

import android.view.GestureDetector;
import android.view.MotionEvent;

 class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
	final ScrollViewForWebView scrollView;

	YScrollDetector(ScrollViewForWebView scrollView) {
		super();
		this.scrollView = scrollView;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// E.g. dx 3, dy 10 gives true; equal distances give false.
		if (Math.abs(distanceY) > Math.abs(distanceX)) {
			return true;
		}
		return false;
	}
}
