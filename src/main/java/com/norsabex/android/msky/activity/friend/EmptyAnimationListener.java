/*
 * Animation listener whose start, repeat and end callbacks all do nothing, so setting it on an
 * animation adds no behavior when that animation runs.
 */
package com.norsabex.android.msky.activity.friend;

import android.view.animation.Animation;

final class EmptyAnimationListener implements Animation.AnimationListener {

    final FriendContactStaticActivity activity;

    EmptyAnimationListener(final FriendContactStaticActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        // noop
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
        // noop
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
        // noop
    }
}
