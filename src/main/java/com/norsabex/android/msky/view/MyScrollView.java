package com.norsabex.android.msky.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Holder of the seat map and its bottom panel. Its height is the visible height the screen gives
 * it; it never scrolls by touch itself (the seat map scrolls on its own) and is moved only by the
 * screen's slide animations.
 */
public class MyScrollView extends ScrollView {

	private int visibleHeight;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setVisibleHeight(int height) {
		if (height != visibleHeight) {
			visibleHeight = height;
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (visibleHeight > 0)
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(visibleHeight, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
}
