/*
 * Animation that moves the owner's thumbRect left edge from startLeft by distance, eased by the
 * interpolator. Each frame it has target update its button position and redraw.
 * UmeSwitchAnimationListener ends it by reconciling owner.checked with direction.
 */
package com.norsabex.android.msky.view;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class UmeSwitchAnimation extends Animation {
	final UmeSwitchBtn owner;

	public final UmeSwitchBtn target;

	/**
	 * 0 moves the thumb left; any other value moves it right.
	 */
	int direction;
	/**
	 * startLeft and distance start at 0 and must be set before the animation begins, or the thumb
	 * is placed at 0.
	 */
	float startLeft;
	long distance;

	public UmeSwitchAnimation(UmeSwitchBtn owner, UmeSwitchBtn target) {
		this.owner = owner;
		this.target = target;
		this.direction = 0;
		this.startLeft = 0;
		this.distance = 0;
		/*
		 * 用于确定插值器轨迹，简单来说就是会影响动画快慢过渡
		 * LinearInterpolator为匀速，AccelerateDecelerateInterpolator为非匀速
		 */
		super.setInterpolator(new AccelerateDecelerateInterpolator());
		// The listener holds this animation, so its end handling reads the final direction and
		// owner.
		super.setAnimationListener(new UmeSwitchAnimationListener(this));
	}

		@Override
	protected final void applyTransformation(float interpolatedTime,
			Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		// Example: startLeft 50, distance 30 and time 1 give left 20 for direction 0 and 80
		// otherwise.
		if (this.direction == 0)
			owner.thumbRect.left = startLeft - interpolatedTime * distance;
		else
			owner.thumbRect.left = startLeft + interpolatedTime * distance;

		//更新按钮的位置
		/*通知界面重绘*/
		target.updateButtonPosition();
		target.invalidate();
	}
}
