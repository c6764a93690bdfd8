/*
 * Handles a tap in the flight-number picker dialog by querying the chosen flight on the fragment's
 * current date and then closing the dialog. The dialog's index selects from the same array its
 * labels were built from, so position and flight code line up.
 */
package com.norsabex.android.msky.airinfo;

import android.content.DialogInterface;

import cn.hx.msky.mob.p1.s2c.data.S2cFlyCode;

final class FlightCodeClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final FlightQueryFragment fragment;
    private final S2cFlyCode flyCodes[];

    FlightCodeClickListener(FlightQueryFragment flightQueryFragment, S2cFlyCode as[])
    {
        fragment = flightQueryFragment;
        flyCodes = as;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        // Hyphens are removed so a yyyy-MM-dd date becomes eight digits, the same form the query
        // button sends.
        fragment.queryFlight(flyCodes[i].getFlyCode().toUpperCase(), fragment.selectedDate.replace("-", ""));
        dialogInterface.dismiss();
    }
}
