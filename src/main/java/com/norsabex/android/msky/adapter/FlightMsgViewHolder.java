/*
 * Holds the time, flight number, date and content text views of one message row.
 */
package com.norsabex.android.msky.adapter;

import android.widget.TextView;

final class FlightMsgViewHolder {
    TextView timeText;

    TextView flightNoText;

    TextView dateText;

    TextView contentText;
}
