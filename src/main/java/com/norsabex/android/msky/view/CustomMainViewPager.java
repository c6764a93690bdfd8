package com.norsabex.android.msky.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Advert banner pager of the main screen. While a finger is on it, its parents (the sliding menu
 * and the page's scroll view) may not take the gesture, so a sideways swipe turns the advert
 * instead of opening the menu.
 */
public class CustomMainViewPager extends ViewPager {

	public CustomMainViewPager(Context context) {
		super(context);
	}

	public CustomMainViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (getParent() != null) {
			int action = ev.getAction() & MotionEvent.ACTION_MASK;
			boolean fingerDown = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
			getParent().requestDisallowInterceptTouchEvent(fingerDown);
		}
		return super.dispatchTouchEvent(ev);
	}
}
