/*
 * A ScrollView that takes over a touch stream only when its own check and a gesture detector both
 * find the drag mainly vertical, so horizontal drags reach the child content.
 */
package cn.norvibex.snowonline.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class ScrollViewForWebView extends ScrollView {
	
	private GestureDetector mGestureDetector;
	View.OnTouchListener mGestureListener;
	
	public ScrollViewForWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(context, new YScrollDetector(this));
		// Turns off the faded shadow at the scrolled edges.
		setFadingEdgeLength(0); 
	}
	
	// Only intercept touches that the detector sees as mostly vertical scrolling
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
	}
}
