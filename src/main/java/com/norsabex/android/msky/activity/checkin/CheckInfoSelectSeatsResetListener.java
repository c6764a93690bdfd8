/*
 * Animation callback for CheckInfoSelectSeats that unlocks scrolling and clears the activity's
 * animating flag through resetAnimating when the animation ends. The start and repeat callbacks do
 * nothing.
 */
package com.norsabex.android.msky.activity.checkin;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends like the hide listener, except the bottom panel stays visible (0) and the seat view becomes
 * non-editable.
 */
final class CheckInfoSelectSeatsResetListener
    implements android.view.animation.Animation.AnimationListener
{

    CheckInfoSelectSeatsResetListener(CheckInfoSelectSeats checkInfoSelectSeats)
    {
        activity = checkInfoSelectSeats;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        activity.bottomPanel.setVisibility(View.VISIBLE);
        activity.seatView.setSelectionMode(false);
        activity.seatView.setScrollLocked(false);
        // resetAnimating comes last, so the flag clears only after the panel and the seat view are
        // in their end state.
        CheckInfoSelectSeats.resetAnimating(activity);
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
