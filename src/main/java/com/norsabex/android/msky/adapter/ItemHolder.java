/*
 * Holds the icon, title and container views of one item row, plus the CityAirportAdapter passed at
 * construction.
 */
package com.norsabex.android.msky.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ItemHolder {
    public ImageView icon;
    public TextView title;
    public LinearLayout container;
    final CityAirportAdapter adapter;

    ItemHolder(CityAirportAdapter cityAirportAdapter) {
        adapter = cityAirportAdapter;
    }
}
