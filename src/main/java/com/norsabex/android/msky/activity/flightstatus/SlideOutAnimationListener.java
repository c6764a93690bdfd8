package com.norsabex.android.msky.activity.flightstatus;

import android.view.animation.Animation;

import com.norsabex.android.msky.R;

/**
 * End of the filter button's animation when the add panel opens: the button shows its active
 * icon.
 */
final class SlideOutAnimationListener implements Animation.AnimationListener {
	final AttentionActivity activity;

	SlideOutAnimationListener(AttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.filterButton.setImageResource(R.drawable.menu_done);
	}
}
