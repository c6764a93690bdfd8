package com.norsabex.android.msky.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;

/**
 * On/off switch of the ticket result header. A tap slides the thumb to the other side
 * (UmeSwitchAnimation); when it arrives, checked flips and the listener hears the new state.
 */
public class UmeSwitchBtn extends SlideSwitchView {

	OnSwitchChangedListener switchListener;

	private final UmeSwitchAnimation animation;

	public UmeSwitchBtn(Context context) {
		this(context, null);
	}

	public UmeSwitchBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		animation = new UmeSwitchAnimation(this, this);
		animation.setDuration(SLIDE_MS);
	}

	public final void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
		this.switchListener = listener;
	}

	@Override
	final Animation slide(int direction, float startLeft, long distance) {
		animation.direction = direction;
		animation.startLeft = startLeft;
		animation.distance = distance;
		return animation;
	}

	final void updateButtonPosition() {
		positionThumb();
	}

	static void finishAnimation(UmeSwitchBtn button) {
		button.endSlide();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch that is let go inside the switch flips it.
		if (event.getAction() == MotionEvent.ACTION_UP && event.getX() >= 0 && event.getX() <= getWidth()
				&& event.getY() >= 0 && event.getY() <= getHeight()) {
			setChecked(!checked);
			performClick();
		}
		return true;
	}
}
