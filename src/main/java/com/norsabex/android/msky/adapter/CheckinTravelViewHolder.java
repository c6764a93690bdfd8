/*
 * Holds the four text views of one check-in travel row.
 */
package com.norsabex.android.msky.adapter;

import android.widget.TextView;

final class CheckinTravelViewHolder {
    TextView flightNoView;

    TextView dateView;

    TextView routeView;

    TextView statusView;
}
