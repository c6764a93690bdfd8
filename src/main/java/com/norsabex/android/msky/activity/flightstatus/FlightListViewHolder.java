/*
 * Holds the views of one flight list row so FlightListAdapter can rebind a recycled row without
 * looking its views up again.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.widget.ImageView;
import android.widget.TextView;

final class FlightListViewHolder {
    ImageView logo;
    final FlightListAdapter owner;
    TextView flightNo;
    TextView departTime;
    TextView actualDepartTime;
    TextView terminal;
    TextView arriveTime;
    TextView actualArriveTime;
    TextView status;

    FlightListViewHolder(FlightListAdapter flightListAdapter) {
        this.owner = flightListAdapter;
    }
}
