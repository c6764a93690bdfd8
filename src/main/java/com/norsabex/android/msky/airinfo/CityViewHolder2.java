/*
 * Caches the four text views of a city row so a recycled row can be rebound without repeated
 * lookups.
 */
package com.norsabex.android.msky.airinfo;

import android.widget.TextView;

final class CityViewHolder2 {
    TextView headerView;
    TextView nameView;
    TextView codeView;
    TextView pinyinView;

    final CityListAdapter2 adapter;
    
    CityViewHolder2(CityListAdapter2 adapter) {
        this.adapter = adapter;
    }
}
