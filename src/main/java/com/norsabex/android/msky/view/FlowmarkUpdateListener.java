package com.norsabex.android.msky.view;

/**
 * On each update, stores the Float from animation.e() as progress and redraws.
 */
final class FlowmarkUpdateListener implements com.e.a.r {
	final FlowmarkView flowmarkView;

	FlowmarkUpdateListener(FlowmarkView flowmarkView) {
		this.flowmarkView = flowmarkView;
	}

	@Override
	public final void a(com.e.a.k animation) {
		flowmarkView.progress = ((Float) animation.e()).floatValue();
		flowmarkView.invalidate();
	}
}
