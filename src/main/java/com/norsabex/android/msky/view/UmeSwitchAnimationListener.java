/*
 * Finishes a UmeSwitchAnimation on its target and sets owner.checked to match the direction.
 * switchListener is notified only when that changes the state.
 */
package com.norsabex.android.msky.view;

import android.view.animation.Animation;

	final class UmeSwitchAnimationListener implements Animation.AnimationListener {
		final UmeSwitchAnimation animation;

		UmeSwitchAnimationListener(UmeSwitchAnimation animation) {
			this.animation = animation;
		}

		@Override
		public final void onAnimationEnd(Animation animation) {
			UmeSwitchBtn.finishAnimation(this.animation.target);

			// Direction 1 means checked. Ending in direction 0 on an unchecked owner changes
			// nothing and calls no listener.
			boolean finalSwitch = (this.animation.direction == 1);
			// 设置状态
			if (finalSwitch != this.animation.owner.checked) {
				this.animation.owner.checked = !this.animation.owner.checked;
				if (this.animation.owner.switchListener != null) {
					this.animation.owner.switchListener
							.onChecked(this.animation.owner.checked);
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
