package com.norsabex.android.msky.activity.checkin;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the hide animation ends, the seat view becomes editable and scrollable again, and the bottom
 * panel is set GONE (8). Then the animating flag is cleared.
 */
final class CheckInfoSelectSeatsHideListener
    implements android.view.animation.Animation.AnimationListener
{

    CheckInfoSelectSeatsHideListener(CheckInfoSelectSeats checkInfoSelectSeats)
    {
        activity = checkInfoSelectSeats;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        activity.seatView.setSelectionMode(true);
        activity.bottomPanel.setVisibility(View.GONE);
        activity.seatView.setScrollLocked(false);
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
