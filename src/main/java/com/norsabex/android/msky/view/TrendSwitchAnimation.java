/*
 * Slides the owner's thumbRect left edge over time and has target reposition and redraw on every
 * frame. The animation eases in and out. TrendSwitchAnimationListener finishes it and reconciles
 * owner.checked with direction.
 */
package com.norsabex.android.msky.view;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class TrendSwitchAnimation extends Animation {
	final TrendSwitchButton owner;
	public final TrendSwitchButton target;
	/**
	 * 0 moves the thumb left; any other value moves it right.
	 */
	int direction;
	/**
	 * startLeft and distance start at 0 and need setting before the animation runs. With distance
	 * 0 the thumb stays at startLeft.
	 */
	float startLeft;
	long distance;

	public TrendSwitchAnimation(TrendSwitchButton owner,
			TrendSwitchButton target) {
		this.owner = owner;
		this.target = target;
		this.direction = 0;
		this.startLeft = 0;
		this.distance = 0;
		super.setInterpolator(new AccelerateDecelerateInterpolator());
		super.setAnimationListener(new TrendSwitchAnimationListener(this));
	}

	@Override
	protected final void applyTransformation(float interpolatedTime,
			Transformation t) {
		// Example: startLeft 100, distance 40 and time 0.5 give left 80 for direction 0 and 120
		// otherwise.
		super.applyTransformation(interpolatedTime, t);
		if (this.direction == 0)
			owner.thumbRect.left = startLeft - interpolatedTime * distance;
		else
			owner.thumbRect.left = startLeft + interpolatedTime * distance;

		// The new left edge is applied through target before the redraw.
		TrendSwitchButton.updateThumbPosition(target);
		target.invalidate();
	}
}
