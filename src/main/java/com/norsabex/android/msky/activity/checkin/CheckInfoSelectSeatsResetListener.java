package com.norsabex.android.msky.activity.checkin;

import android.view.animation.Animation;

/**
 * Ends like the hide listener, except the seat layout stays visible (0) and the seat view becomes
 * non-selectable.
 */
final class CheckInfoSelectSeatsResetListener
    implements android.view.animation.Animation.AnimationListener
{

    CheckInfoSelectSeatsResetListener(CheckInfoSelectSeats checkinfoselectseats)
    {
        activity = checkinfoselectseats;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        activity.seatLayout.setVisibility(0);
        activity.seatView.setSelectable(false);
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
