/*
 * Holds the three text views of one city row so CityListAdapter can bind a recycled row without
 * searching its view tree again.
 */
package com.norsabex.android.msky.airinfo;

import android.widget.TextView;

final class CityViewHolder
{

    final CityListAdapter adapter;
    TextView codeView;
    TextView detailView;
    TextView nameView;

    CityViewHolder(CityListAdapter cityListAdapter)
    {
        super();
        adapter = cityListAdapter;
    }
}
