/*
 * Builds the flight search result list from a list of S2cSearchTkSub records, one row per ticket.
 * getView either reuses the TicketViewHolder in a recycled row's tag, or inflates the row and
 * looks up its nineteen views once. It then sets each view's text or visibility from the ticket at
 * that position. Each optional field has both a shown and a hidden branch, so a recycled row never
 * keeps the previous ticket's state. Any exception while building or filling a row is logged and
 * swallowed, and whatever view exists at that point is returned.
 */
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

public final class TicketListAdapter extends BaseAdapter
{
    private List<S2cSearchTkSub> tickets;
    private LayoutInflater       inflater;
    /**
     * The layout inflated for every new row; nothing here changes it.
     */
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
        // Only the reference changes, so the caller must call notifyDataSetChanged to redraw. A
        // null list is allowed, and getCount then reports 0.
        this.tickets = tickets;
    }

    public final int getCount()
    {
        return tickets == null ? 0 : tickets.size();
    }

    public final Object getItem(int i)
    {
        // A null list or an out-of-range index returns null instead of throwing; getView, by
        // contrast, indexes the list directly.
        return (tickets == null) || (i >= tickets.size()) || (i < 0) ? null : tickets.get(i);
    }

    public final long getItemId(int i)
    {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewGroup)
    {
        TicketViewHolder ticketViewHolder = null;
        // All the work runs inside the try, so a failing row is logged and returned partly filled.
        // If inflation fails and no view was passed in, null is returned.
        try
        {
            if (view != null)
                ticketViewHolder = (TicketViewHolder) view.getTag();
            else
            {
                ticketViewHolder = new TicketViewHolder(this);
                view = inflater.inflate(layoutId, null);

                ticketViewHolder.logoView = (ImageView) view.findViewById(R.id.corp_logo);
                ticketViewHolder.corpNameView = (TextView) view.findViewById(R.id.corp_name);
                ticketViewHolder.flightNumView = (TextView) view.findViewById(R.id.flightnum);
                ticketViewHolder.flightTypeView = (TextView) view.findViewById(R.id.flighttype);
                ticketViewHolder.stopView = (ImageView) view.findViewById(R.id.stop);
                ticketViewHolder.checkinView = (ImageView) view.findViewById(R.id.checkin);
                ticketViewHolder.onTimeView = (TextView) view.findViewById(R.id.ontime);
                ticketViewHolder.departAirportView = (TextView) view.findViewById(R.id.departair);
                ticketViewHolder.discountView = (TextView) view.findViewById(R.id.discount);
                ticketViewHolder.priceView = (TextView) view.findViewById(R.id.price);
                ticketViewHolder.arriveAirportView = (TextView) view.findViewById(R.id.arriveair);
                ticketViewHolder.statusView = (TextView) view.findViewById(R.id.status);
                ticketViewHolder.cabinView = (TextView) view.findViewById(R.id.cabinDesc);
                ticketViewHolder.statusLabelView = (TextView) view
                        .findViewById(R.id.ticket_list_sub_name_status);
                ticketViewHolder.onTimeLabelView = (TextView) view
                        .findViewById(R.id.ticket_list_sub_name_ontime);
                ticketViewHolder.nextDayView = (ImageView) view.findViewById(R.id.nextflag);
                ticketViewHolder.departTimeView = (TextView) view.findViewById(R.id.departtime);
                ticketViewHolder.arriveTimeView = (TextView) view.findViewById(R.id.arrivetime);
                ticketViewHolder.priceLabelView = (TextView) view
                        .findViewById(R.id.ticket_price_yuan);
                // Fake bold is kept on the view's paint, so setting it once at creation carries
                // over when the row is reused.
                ticketViewHolder.statusView.getPaint().setFakeBoldText(true);
                view.setTag(ticketViewHolder);
            }
            {
                // Throws on a null list or a bad index; the catch below turns that into a log
                // entry.
                S2cSearchTkSub ticket = tickets.get(i);
                // The airline logo resource comes from the carrier prefix through
                // getWeatherIconByCode.
                ticketViewHolder.logoView.setImageResource(StringUtils.getWeatherIconByCode(ticket
                        .getPaircorpperfix()));
                ticketViewHolder.corpNameView.setText(ticket.getPaircorp());
                // The flight number is wrapped in parentheses, e.g. "XX123" shows as "(XX123)".
                ticketViewHolder.flightNumView.setText("(" + ticket.getPflynum() + ")");
                ticketViewHolder.flightTypeView.setText(ticket.getPflytype());
                ticketViewHolder.departTimeView.setText(ticket.getPbegtime());
                ticketViewHolder.departAirportView
                        .setText(joinAirport(ticket.getPbegairport(), ticket.getPbegterm()));
                String discountStr = null;
                // A discount takes priority: a value of "7.5" shows "(7.5折)". Only with no
                // discount and a price equal to the base price does the row show the full-price
                // label. Otherwise null clears any text left by a recycled row.
                if (!StringUtils.isEmptyString(ticket.getPdiscount()))
                    discountStr = "(" + ticket.getPdiscount() + "折" + ")";
                else if (!StringUtils.isEmptyString(ticket.getBaseprice())
                        && !StringUtils.isEmptyString(ticket.getPprice())
                        && ticket.getPprice().equals(ticket.getBaseprice()))
                    discountStr = "(" + "全价" + ")";
                ticketViewHolder.discountView.setText(discountStr);
                // An empty price hides the price label and clears the text. A price of "0" also
                // hides the label but shows dashes, and any other value shows both the label and
                // the price.
                if (StringUtils.isEmptyString(ticket.getPprice()))
                {
                    ticketViewHolder.priceLabelView.setVisibility(View.INVISIBLE);
                    ticketViewHolder.priceView.setText(null);
                }
                else if (ticket.getPprice().equals("0"))
                {
                    ticketViewHolder.priceLabelView.setVisibility(View.INVISIBLE);
                    ticketViewHolder.priceView.setText("------");
                }
                else
                {
                    ticketViewHolder.priceLabelView.setVisibility(View.VISIBLE);
                    ticketViewHolder.priceView.setText(ticket.getPprice());
                }

                ticketViewHolder.arriveTimeView.setText(ticket.getPendtime());
                ticketViewHolder.arriveAirportView
                        .setText(joinAirport(ticket.getPendairport(), ticket.getPendterm()));

                ticketViewHolder.cabinView.setText(ticket.getMinipriceCabinCode());

                // The on-time label keeps its space when hidden (INVISIBLE), while the status pair
                // below collapses (GONE), so only a missing status shifts the row layout.
                if (!StringUtils.isEmptyString(ticket.getOntimeperformance()))
                {
                    ticketViewHolder.onTimeView.setText(ticket.getOntimeperformance());
                    ticketViewHolder.onTimeLabelView.setVisibility(View.VISIBLE);
                }
                else
                {
                    ticketViewHolder.onTimeView.setText(null);
                    ticketViewHolder.onTimeLabelView.setVisibility(View.INVISIBLE);
                }

                if (!StringUtils.isEmptyString(ticket.getStatus()))
                {
                    ticketViewHolder.statusView.setText(ticket.getStatus());
                    ticketViewHolder.statusView.setVisibility(View.VISIBLE);
                    ticketViewHolder.statusLabelView.setVisibility(View.VISIBLE);
                }
                else
                {
                    ticketViewHolder.statusLabelView.setVisibility(View.GONE);
                    ticketViewHolder.statusView.setVisibility(View.GONE);
                }

                // The check-in icon is shown only when isPcanCheckin2 is true, and removed from
                // the layout otherwise.
                if (ticket.isPcanCheckin2())
                    ticketViewHolder.checkinView.setVisibility(View.VISIBLE);
                else
                    ticketViewHolder.checkinView.setVisibility(View.GONE);

                // The stop marker needs a non-empty value other than "0": "1" shows it, while "0"
                // or an empty value hides it.
                if (!StringUtils.isEmptyString(ticket.getStop()) && !ticket.getStop().equals("0"))
                    ticketViewHolder.stopView.setVisibility(View.VISIBLE);
                else
                    ticketViewHolder.stopView.setVisibility(View.GONE);
                // The next-day marker shows for an arrival offset that starts with "+", e.g. "+1".
                // Any other value, or an empty one, leaves it invisible but still taking its
                // space.
                if (!StringUtils.isEmptyString(ticket.getArrad())
                        && ticket.getArrad().startsWith("+"))
                    ticketViewHolder.nextDayView.setVisibility(View.VISIBLE);
                else
                    ticketViewHolder.nextDayView.setVisibility(View.INVISIBLE);
            }

        }
        catch (Exception e)
        {
            // Only the message is logged, and the row is still returned so the list keeps drawing.
            AppLog.logError("TicketListViewAdapter", e.getMessage());
        }

        return view;
    }

    /**
     * Concatenates airport and terminal, treating null as "": ("AAA", "T2") gives "AAAT2", and
     * ("AAA", null) gives "AAA".
     */
    private static String joinAirport(String airport, String term)
    {
        return (airport == null ? "" : airport) + (term == null ? "" : term);
    }
}
