/*
 * Adapts the activity's orders list to the rows of an order list. Counts, items and ids come
 * straight from activity.orders, so the adapter holds no copy. Each row is inflated once, and its
 * child views are cached in a TaxiOrderViewHolder stored as the view's tag. On every getView call
 * the row is bound again with the order id, destination, creation time, a pickup or send icon with
 * its detail line, and a status colour chosen by booking status.
 */
package com.norsabex.android.msky.activity.taxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.util.StringUtils;

final class TaxiOrderListAdapter extends BaseAdapter
{

    public TaxiOrderListAdapter(TaxiOrderListActivity taxiOrderListActivity, Context context)
    {
        super();
        activity = taxiOrderListActivity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount()
    {
        // The count is read live from activity.orders, so the list only picks up changes to it
        // after the adapter is notified.
        return activity.orders.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return activity.orders.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
        // The row position doubles as its id, so ids are not stable across changes to the list.
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup)
    {
        TaxiOrderViewHolder taxiOrderViewHolder;
        {
            if(view == null)
            {
                // A null root means the row's own root layout parameters are not resolved against
                // the list at inflate time.
                view = inflater.inflate(R.layout.taix_orderlist_item, null);
                taxiOrderViewHolder = new TaxiOrderViewHolder(this);
                taxiOrderViewHolder.orderIdView = (TextView)view.findViewById(R.id.taxi_order_id);
                taxiOrderViewHolder.createTimeView = (TextView)view.findViewById(R.id.taxi_order_create_time);
                taxiOrderViewHolder.flightView = (TextView)view.findViewById(R.id.taxi_order_flight);
                taxiOrderViewHolder.destView = (TextView)view.findViewById(R.id.taxi_order_dest);
                taxiOrderViewHolder.statusView = (TextView)view.findViewById(R.id.taxi_order_status);
                taxiOrderViewHolder.extraView = (TextView)view.findViewById(R.id.taxi_order_extra);
                taxiOrderViewHolder.iconView = (ImageView)view.findViewById(R.id.taxi_order_icon);
                view.setTag(taxiOrderViewHolder);
            } else
            {
                // Recycled rows reuse their holder, so every view it holds must be set again below
                // or it keeps the previous row's value.
                taxiOrderViewHolder = (TaxiOrderViewHolder)view.getTag();
            }
            taxiOrderViewHolder.orderIdView.setText(Long.toString(activity.orders.get(i).getOrderId()));
            taxiOrderViewHolder.destView.setText(activity.orders.get(i).getDestAddr());
            taxiOrderViewHolder.createTimeView.setText(activity.orders.get(i).getCreateTime());
            // Pick-up orders without a departure address show the flight instead
            if(StringUtils.isEmptyString(activity.orders.get(i).getDeptAddr()) && !StringUtils.isEmptyString(activity.orders.get(i).getFlightNo()) && !StringUtils.isEmptyString(activity.orders.get(i).getFlightDate()))
            {
                taxiOrderViewHolder.iconView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.taxi_order_pickup_icon));
                taxiOrderViewHolder.extraView.setText("");
                // Flight number and date are joined by three spaces; for example, flight F on date
                // D reads "F   D".
                taxiOrderViewHolder.flightView.setText((new StringBuilder(String.valueOf(activity.orders.get(i).getFlightNo()))).append("   ").append(activity.orders.get(i).getFlightDate()).toString());
            } else
            {
                // Reached when a departure address is present or either flight field is empty; the
                // detail line then shows the departure address.
                taxiOrderViewHolder.iconView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.taxi_order_send_icon));
                taxiOrderViewHolder.extraView.setText("");
                taxiOrderViewHolder.flightView.setText(activity.orders.get(i).getDeptAddr());
            }
            // Status 1 gets green text and statuses 2 to 7 get red.
            switch (activity.orders.get(i).getBookStatus())
            {
            // Status 0 and any value outside 1 to 7 leave the status view untouched, so a recycled
            // row keeps the text and colour it last showed.
            case 0:
            default:
                break;

            case 1:
                taxiOrderViewHolder.statusView.setText("");
                taxiOrderViewHolder.statusView.setTextColor(0xff76bc55);
                return view;

            case 2:
                taxiOrderViewHolder.statusView.setText("");
                taxiOrderViewHolder.statusView.setTextColor(0xffff0000);
                return view;

            case 3:
                taxiOrderViewHolder.statusView.setText("");
                taxiOrderViewHolder.statusView.setTextColor(0xffff0000);
                return view;

            case 4:
                taxiOrderViewHolder.statusView.setText("");
                taxiOrderViewHolder.statusView.setTextColor(0xffff0000);
                return view;

            case 5:
                taxiOrderViewHolder.statusView.setText("");
                taxiOrderViewHolder.statusView.setTextColor(0xffff0000);
                return view;

            case 6:
                taxiOrderViewHolder.statusView.setText("");
                taxiOrderViewHolder.statusView.setTextColor(0xffff0000);
                return view;

            case 7:
                taxiOrderViewHolder.statusView.setText("");
                taxiOrderViewHolder.statusView.setTextColor(0xffff0000);
                break;
            }
            return view;
        }
    }

    final TaxiOrderListActivity activity;
    /**
     * Created once from the context given to the constructor and reused for every row.
     */
    LayoutInflater inflater;
}
