/*
 * Animation callback for CheckInfoSelectSeats whose only effect comes at the end. It leaves the
 * seat view's mode, the scroll lock and the animating flag unchanged.
 */
package com.norsabex.android.msky.activity.checkin;

import android.view.View;
import android.view.animation.Animation;

/**
 * The bottom panel becomes visible (0) only once the show animation has finished.
 */
final class CheckInfoSelectSeatsShowListener
    implements android.view.animation.Animation.AnimationListener
{

    CheckInfoSelectSeatsShowListener(CheckInfoSelectSeats checkInfoSelectSeats)
    {
        activity = checkInfoSelectSeats;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        // Unlike the reset and hide listeners, this listener does not call resetAnimating.
        activity.bottomPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
    }

    final CheckInfoSelectSeats activity;
}
