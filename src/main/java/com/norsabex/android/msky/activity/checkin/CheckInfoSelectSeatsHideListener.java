package com.norsabex.android.msky.activity.checkin;

import android.view.animation.Animation;

/**
 * When the hide animation ends, the seat view becomes selectable and expanded, and the seat layout
 * is set GONE (8). Then access$1900 runs.
 */
final class CheckInfoSelectSeatsHideListener
    implements android.view.animation.Animation.AnimationListener
{

    CheckInfoSelectSeatsHideListener(CheckInfoSelectSeats checkinfoselectseats)
    {
        activity = checkinfoselectseats;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        activity.seatView.setSelectable(true);
        activity.seatLayout.setVisibility(8);
        activity.seatView.setCollapsed(false);
        CheckInfoSelectSeats.access$1900(activity);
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
