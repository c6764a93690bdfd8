/*
 * Opens the airport screen from a terminal link on the domestic ticket detail screen, after saving
 * the city code from the link's tag in preferences under AirPortHomeCityCode.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import android.content.Intent;
import android.view.View;

import com.norsabex.android.msky.activity.airport.AirPortInOut;
import com.norsabex.android.msky.data.PreferenceData;

/**首页航站楼文字超链点击*/
final class HomeAirportClickListenerCivil implements View.OnClickListener {
    final TicketInfoAcitivyCivil activity;

    HomeAirportClickListenerCivil(TicketInfoAcitivyCivil activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String cityCode = (String) v.getTag();
        String[] param = cityCode.split("\\|");
        // The tag needs at least two '|' separated parts, but only the first, the city code, is
        // used. The preference is written before the screen starts.
        if ((param == null) || (param.length < 2)) {
            return;
        }
        Intent intent = new Intent();
        // The Intent and startActivity go through the activity's own activity field, while the
        // preference uses its application context.
        intent.setClass(activity.activity, AirPortInOut.class);
        PreferenceData.putMQString(activity.getApplicationContext(), "AirPortHomeCityCode",
                param[0]);
        activity.activity.startActivity(intent);
    }
}
