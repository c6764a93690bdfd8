/*
 * Swaps the departure and arrival cities of the one-way search screen and shows the new names in
 * the two city views.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import android.view.View;

import com.norsabex.android.msky.bean.MapPoint;

/**国内查询交换起止对调*/
final class SwapCityClickListener implements View.OnClickListener {
    SwapCityClickListener(TicketSearchOneWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MapPoint tmp = activity.departCity;
        activity.departCity = activity.arriveCity;
        activity.arriveCity = tmp;
        // Both cities have to be set, since the city field of each is read after the swap.
        activity.departCityView.setText(activity.departCity.city);
        activity.arriveCityView.setText(activity.arriveCity.city);
    }

    final TicketSearchOneWayActivity activity;
}
