/*
 * A ViewPager whose touch handling is gated by the result flag: when it is false, touches are
 * neither intercepted from child views nor consumed, so the user cannot swipe between pages.
 */
package cn.norvibex.snowonline.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 描述：viewpager可控滑动切换页面的屏幕事件分发实现
 */
public class NoScrollViewPager extends ViewPager {
	
	/**
	 * Gates both touch hooks below and starts out false.
	 */
	private boolean result=false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
    	if(result){
    		return super.onInterceptTouchEvent(ev);
    	}else{
    		// Returning false leaves the gesture with the child views instead of letting the pager
    		// claim a horizontal drag.
    		return false;
    	}
    	
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	if(result){
    		return super.onTouchEvent(ev);
    	}else{
    		return false;
    	}
    }
}
