/*
 * Caches the two text views of one airport row so that AirportAdapter can refill a recycled row
 * without looking them up again.
 */
package com.norsabex.android.msky.activity.util;

import android.widget.TextView;

final class AirportViewHolder
{
	AirportViewHolder(AirportAdapter airportAdapter)
	{
		adapter = airportAdapter;
	}

	final AirportAdapter adapter;
	TextView nameText;
	TextView englishNameText;
}
