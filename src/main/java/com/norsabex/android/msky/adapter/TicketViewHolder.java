/*
 * Caches the nineteen image and text views of one ticket result row, so TicketListAdapter.getView
 * can refill a recycled row without repeating findViewById. The view fields start null, and the
 * adapter assigns them right after inflation before storing the holder as the row's tag. adapter
 * records the TicketListAdapter that created it.
 */
package com.norsabex.android.msky.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TicketViewHolder
{
    final TicketListAdapter adapter;

    TicketViewHolder(TicketListAdapter a)
    {
        adapter = a;
        logoView = null;
        corpNameView = null;
        flightNumView = null;
        flightTypeView = null;
        stopView = null;
        checkinView = null;
        departAirportView = null;
        departTimeView = null;
        onTimeView = null;
        discountView = null;
        arriveAirportView = null;
        arriveTimeView = null;
        nextDayView = null;
        priceView = null;
        statusView = null;
        cabinView = null;
        statusLabelView = null;
        onTimeLabelView = null;
        priceLabelView = null;
    }

    ImageView  logoView;
    TextView   corpNameView;
    TextView   flightNumView;
    TextView   flightTypeView;
    ImageView  stopView;
    ImageView  checkinView;
    TextView   departAirportView;
    TextView   departTimeView;
    TextView   onTimeView;
    TextView   discountView;
    TextView   arriveAirportView;
    TextView   arriveTimeView;
    ImageView  nextDayView;
    TextView   priceView;
    TextView   statusView;
    TextView   cabinView;
    /**
     * These label views sit beside the status, on-time and price values, and their visibility
     * tracks whether those values exist.
     */
    TextView   statusLabelView;
    TextView   onTimeLabelView;
    TextView   priceLabelView;
}
