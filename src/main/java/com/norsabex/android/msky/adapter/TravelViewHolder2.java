/*
 * Row view cache for TravelAdapter: date, flight number, origin and destination TextViews.
 */
package com.norsabex.android.msky.adapter;

import android.widget.TextView;

final class TravelViewHolder2
{
    TextView dateView;
    TextView flightNumView;
    TextView beginView;
    TextView endView;
}
