/*
 * Caches the line-name and route TextViews of one traffic row, kept as the row's tag so reuse
 * skips findViewById.
 */
package com.norsabex.android.msky.adapter;

import android.widget.TextView;

final class AirportTrafficViewHolder
{
    AirportTrafficViewHolder(AirportTrafficAdapter adapter)
    {
	owner = adapter;
	lineView = null;
	routeView = null;
    }

    final AirportTrafficAdapter owner;
    TextView                    lineView;
    TextView                    routeView;
}
