/*
 * Caches the seven child views of one order row, so the list adapter finds them once per inflated
 * row and binds them again from the view's tag.
 */
package com.norsabex.android.msky.activity.taxi;

import android.widget.ImageView;
import android.widget.TextView;

final class TaxiOrderViewHolder
{

    TaxiOrderViewHolder(TaxiOrderListAdapter taxiOrderListAdapter)
    {
        super();
        adapter = taxiOrderListAdapter;
    }

    final TaxiOrderListAdapter adapter;
    TextView createTimeView;
    TextView destView;
    TextView extraView;
    TextView flightView;
    ImageView iconView;
    TextView orderIdView;
    TextView statusView;
}
