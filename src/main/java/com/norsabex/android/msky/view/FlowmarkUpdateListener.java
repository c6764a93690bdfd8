package com.norsabex.android.msky.view;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * On each update, stores the Float from animation.getAnimatedValue() as progress and redraws.
 */
final class FlowmarkUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final FlowmarkView flowmarkView;

	FlowmarkUpdateListener(FlowmarkView flowmarkView) {
		this.flowmarkView = flowmarkView;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		flowmarkView.progress = ((Float) animation.getAnimatedValue()).floatValue();
		flowmarkView.invalidate();
	}
}
