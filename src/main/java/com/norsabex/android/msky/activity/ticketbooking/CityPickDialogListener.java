/*
 * Handles a tap in the city choice dialog of the international detail screen by passing the tapped
 * city's name and code to showAirlineDetail.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import android.content.DialogInterface;

import java.util.List;

/**国际明细选择城市对话框点击事件*/
final class CityPickDialogListener implements android.content.DialogInterface.OnClickListener {
    final TicketInfoActivityInternational activity;

    /**
     * list holds the city names and list1 their codes, both at the same indexes as the dialog
     * items.
     */
    CityPickDialogListener(TicketInfoActivityInternational activity, List list, List list1) {
        this.activity = activity;
        cityNames = list;
        cityCodes = list1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TicketInfoActivityInternational.showAirlineDetail(activity, (String)cityNames.get(which), (String) cityCodes.get(which));
    }

    private final List cityNames;
    private final List cityCodes;
}
