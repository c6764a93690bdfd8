package com.norsabex.android.msky.activity.taxi;

import android.widget.ImageView;
import android.widget.TextView;

final class TaxiOrderViewHolder
{

    TaxiOrderViewHolder(TaxiOrderListAdapter taxiorderlistadapter)
    {
        super();
        adapter = taxiorderlistadapter;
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
