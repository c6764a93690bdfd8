/*
 * On the end of a TrendSwitchAnimation it finishes the target and sets owner.checked to match the
 * direction.
 */
package com.norsabex.android.msky.view;

import android.view.animation.Animation;

final class TrendSwitchAnimationListener implements Animation.AnimationListener {
	final TrendSwitchAnimation animation;

	TrendSwitchAnimationListener(TrendSwitchAnimation animation) {
		this.animation = animation;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		TrendSwitchButton.finishAnimation(this.animation.target);

		// Direction 1 means checked. The state flips, and switchListener.onSwitched fires, only
		// when it differs. So ending in direction 1 on a checked owner reports nothing.
		boolean finalSwitch = this.animation.direction == 1;
		if (finalSwitch != this.animation.owner.checked) {
			this.animation.owner.checked = !this.animation.owner.checked;
			if (this.animation.owner.switchListener != null) {
				this.animation.owner.switchListener
						.onSwitched(this.animation.owner.checked);
			}
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
