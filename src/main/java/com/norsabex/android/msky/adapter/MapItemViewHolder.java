/*
 * Caches the seven TextViews of one maplist_item row, so MapListAdapter.getView can refill a
 * recycled row without repeating findViewById. owner records the creating adapter.
 */
package com.norsabex.android.msky.adapter;

import android.widget.TextView;

final class MapItemViewHolder
{
    MapItemViewHolder(MapListAdapter adapter)
    {
	owner = adapter;
	titleView = null;
	timeView = null;
	dateView = null;
	nameView = null;
	valueView = null;
	extraView = null;
	statusView = null;
    }

    final MapListAdapter owner;
    TextView             titleView;
    TextView             timeView;
    TextView             dateView;
    TextView             nameView;
    TextView             valueView;
    TextView             extraView;
    TextView             statusView;

}
