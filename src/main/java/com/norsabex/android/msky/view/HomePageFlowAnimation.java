/*
 * Animation that feeds each interpolated time to HomePageFlowView.setProgress.
 */
package com.norsabex.android.msky.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class HomePageFlowAnimation extends Animation {
	final HomePageFlowView homeView;

	private HomePageFlowAnimation(HomePageFlowView homeView) {
		this.homeView = homeView;
	}

	/**
	 * The byte argument is ignored and only selects this constructor.
	 */
	HomePageFlowAnimation(HomePageFlowView view, byte b) {
		this(view);
	}

	protected final void applyTransformation(float interpolatedTime,
			Transformation t) {
		// Progress is set before the base transformation runs on each frame.
		homeView.setProgress(interpolatedTime);
		super.applyTransformation(interpolatedTime, t);
	}

}
