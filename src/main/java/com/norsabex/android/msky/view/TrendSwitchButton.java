package com.norsabex.android.msky.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;

/**
 * Two-state switch of the airport trend charts. A tap slides the thumb to the other side
 * (TrendSwitchAnimation); when it arrives, checked flips and the listener hears the new state.
 */
public class TrendSwitchButton extends SlideSwitchView {

	TrendSwitchListener switchListener;

	private final TrendSwitchAnimation animation;
	private final GestureDetector gestureDetector;

	public TrendSwitchButton(Context context) {
		this(context, null);
	}

	public TrendSwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		animation = new TrendSwitchAnimation(this, this);
		animation.setDuration(SLIDE_MS);
		gestureDetector = new GestureDetector(context, new TrendSwitchGestureListener(this));
	}

	public final void setSwitchListener(TrendSwitchListener listener) {
		this.switchListener = listener;
	}

	@Override
	final Animation slide(int direction, float startLeft, long distance) {
		animation.direction = direction;
		animation.startLeft = startLeft;
		animation.distance = distance;
		return animation;
	}

	static void updateThumbPosition(TrendSwitchButton button) {
		button.positionThumb();
	}

	static void finishAnimation(TrendSwitchButton button) {
		button.endSlide();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
}
