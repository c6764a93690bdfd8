package com.norsabex.android.msky.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cSearchTkSub;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.util.StringUtils;

import java.util.List;

/**
 * Adapter for ticket search results. Each row keeps a TicketViewHolder in its tag, so the child
 * views are looked up only once, when the row is inflated.
 */
public final class TicketListAdapter extends BaseAdapter
{
    private List<S2cSearchTkSub> tickets;
    private LayoutInflater       inflater;
    private int                  layoutId = R.layout.aty_ticket_searchresult_item;

    public TicketListAdapter(Context context, List<S2cSearchTkSub> list)
    {
        tickets = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 
     * @param tickets
     *        要设置的tickets
     */
    public final void setTickets(List<S2cSearchTkSub> tickets)
    {
        this.tickets = tickets;
    }

    public final int getCount()
    {
        // A null list counts as empty, so setTickets(null) is allowed.
        return tickets == null ? 0 : tickets.size();
    }

    public final Object getItem(int i)
    {
        // Returns null for a null list or an index outside 0..size-1, instead of throwing.
        return (tickets == null) || (i >= tickets.size()) || (i < 0) ? null : tickets.get(i);
    }

    public final long getItemId(int i)
    {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        TicketViewHolder ticketviewholder = null;
        try
        {
            // A recycled row already has the holder that was stored by setTag below when it was
            // first inflated.
            if (view != null)
                ticketviewholder = (TicketViewHolder) view.getTag();
            else
            {
                ticketviewholder = new TicketViewHolder(this);
                view = inflater.inflate(layoutId, null);

                ticketviewholder.logoView = (ImageView) view.findViewById(R.id.corp_logo);
                ticketviewholder.corpNameView = (TextView) view.findViewById(R.id.corp_name);
                ticketviewholder.flightNumView = (TextView) view.findViewById(R.id.flightnum);
                ticketviewholder.flightTypeView = (TextView) view.findViewById(R.id.flighttype);
                ticketviewholder.stopView = (ImageView) view.findViewById(R.id.stop);
                ticketviewholder.checkinView = (ImageView) view.findViewById(R.id.checkin);
                ticketviewholder.onTimeView = (TextView) view.findViewById(R.id.ontime);
                ticketviewholder.departAirportView = (TextView) view.findViewById(R.id.departair);
                ticketviewholder.discountView = (TextView) view.findViewById(R.id.discount);
                ticketviewholder.priceView = (TextView) view.findViewById(R.id.price);
                ticketviewholder.arriveAirportView = (TextView) view.findViewById(R.id.arriveair);
                ticketviewholder.statusView = (TextView) view.findViewById(R.id.status);
                ticketviewholder.cabinView = (TextView) view.findViewById(R.id.cabinDesc);
                ticketviewholder.statusLabelView = (TextView) view
                        .findViewById(R.id.ticket_list_sub_name_status);
                ticketviewholder.onTimeLabelView = (TextView) view
                        .findViewById(R.id.ticket_list_sub_name_ontime);
                ticketviewholder.nextDayView = (ImageView) view.findViewById(R.id.nextflag);
                ticketviewholder.departTimeView = (TextView) view.findViewById(R.id.departtime);
                ticketviewholder.arriveTimeView = (TextView) view.findViewById(R.id.arrivetime);
                ticketviewholder.priceLabelView = (TextView) view
                        .findViewById(R.id.ticket_price_yuan);
                // Bold is set only once per inflated row, and recycled rows keep it.
                ticketviewholder.statusView.getPaint().setFakeBoldText(true);
                view.setTag(ticketviewholder);
            }
            {
                // Reads the list directly, without the bounds check in getItem. Any exception in
                // this block is caught below and logged, and the row is returned with only some
                // fields bound.
                S2cSearchTkSub ticket = tickets.get(i);
                ticketviewholder.logoView.setImageResource(StringUtils.getWeatherIconByCode(ticket
                        .getPaircorpperfix()));
                ticketviewholder.corpNameView.setText(ticket.getPaircorp());
                ticketviewholder.flightNumView.setText("(" + ticket.getPflynum() + ")");
                ticketviewholder.flightTypeView.setText(ticket.getPflytype());
                ticketviewholder.departTimeView.setText(ticket.getPbegtime());
                ticketviewholder.departAirportView
                        .setText(joinAirport(ticket.getPbegairport(), ticket.getPbegterm()));
                // With a discount of "8.5" the text is "(8.5折)". With no discount, equal non-empty
                // pprice and baseprice give "(全价)". Otherwise null clears any text left in a
                // recycled row.
                String discountStr = null;
                if (!StringUtils.isEmptyString(ticket.getPdiscount()))
                    discountStr = "(" + ticket.getPdiscount() + "折" + ")";
                else if (!StringUtils.isEmptyString(ticket.getBaseprice())
                        && !StringUtils.isEmptyString(ticket.getPprice())
                        && ticket.getPprice().equals(ticket.getBaseprice()))
                    discountStr = "(" + "全价" + ")";
                ticketviewholder.discountView.setText(discountStr);
                // Empty price hides the yuan label and clears the price. "0" shows dashes instead.
                // INVISIBLE keeps the label's space, so the row layout does not shift.
                if (StringUtils.isEmptyString(ticket.getPprice()))
                {
                    ticketviewholder.priceLabelView.setVisibility(View.INVISIBLE);
                    ticketviewholder.priceView.setText(null);
                }
                else if (ticket.getPprice().equals("0"))
                {
                    ticketviewholder.priceLabelView.setVisibility(View.INVISIBLE);
                    ticketviewholder.priceView.setText("------");
                }
                else
                {
                    ticketviewholder.priceLabelView.setVisibility(View.VISIBLE);
                    ticketviewholder.priceView.setText(ticket.getPprice());
                }

                ticketviewholder.arriveTimeView.setText(ticket.getPendtime());
                ticketviewholder.arriveAirportView
                        .setText(joinAirport(ticket.getPendairport(), ticket.getPendterm()));

                ticketviewholder.cabinView.setText(ticket.getMinipriceCabinCode());

                // Both branches set the text and the label state, so a recycled row never shows
                // the previous ticket's on-time value.
                if (!StringUtils.isEmptyString(ticket.getOntimeperformance()))
                {
                    ticketviewholder.onTimeView.setText(ticket.getOntimeperformance());
                    ticketviewholder.onTimeLabelView.setVisibility(View.VISIBLE);
                }
                else
                {
                    ticketviewholder.onTimeView.setText(null);
                    ticketviewholder.onTimeLabelView.setVisibility(View.INVISIBLE);
                }

                // GONE frees the space taken by the status text and its label, unlike the on-time
                // label, which only turns INVISIBLE.
                if (!StringUtils.isEmptyString(ticket.getStatus()))
                {
                    ticketviewholder.statusView.setText(ticket.getStatus());
                    ticketviewholder.statusView.setVisibility(View.VISIBLE);
                    ticketviewholder.statusLabelView.setVisibility(View.VISIBLE);
                }
                else
                {
                    ticketviewholder.statusLabelView.setVisibility(View.GONE);
                    ticketviewholder.statusView.setVisibility(View.GONE);
                }

                if (ticket.isPcanCheckin2())
                    ticketviewholder.checkinView.setVisibility(View.VISIBLE);
                else
                    ticketviewholder.checkinView.setVisibility(View.GONE);

                // An empty stop value or "0" hides the stop icon. Any other value shows it.
                if (!StringUtils.isEmptyString(ticket.getStop()) && !ticket.getStop().equals("0"))
                    ticketviewholder.stopView.setVisibility(View.VISIBLE);
                else
                    ticketviewholder.stopView.setVisibility(View.GONE);
                // An arrad value starting with "+", such as "+1", shows the next-day flag.
                if (!StringUtils.isEmptyString(ticket.getArrad())
                        && ticket.getArrad().startsWith("+"))
                    ticketviewholder.nextDayView.setVisibility(View.VISIBLE);
                else
                    ticketviewholder.nextDayView.setVisibility(View.INVISIBLE);
            }

        }
        catch (Exception e)
        {
            // e.getMessage() may be null. The row is still returned below.
            AppLog.logError("TicketListViewAdapter", e.getMessage());
        }

        return view;
    }

    private static String joinAirport(String airport, String term)
    {
        return (airport == null ? "" : airport) + (term == null ? "" : term);
    }
}
