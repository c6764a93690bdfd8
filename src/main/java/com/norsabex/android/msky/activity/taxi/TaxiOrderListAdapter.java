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

    public TaxiOrderListAdapter(TaxiOrderListActivity taxiorderlistactivity, Context context)
    {
        super();
        activity = taxiorderlistactivity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount()
    {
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
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        TaxiOrderViewHolder taxiorderviewholder;
        {
            if(view == null)
            {
                view = inflater.inflate(R.layout.taix_orderlist_item, null);
                taxiorderviewholder = new TaxiOrderViewHolder(this);
                taxiorderviewholder.orderIdView = (TextView)view.findViewById(R.id.taxi_order_id);
                taxiorderviewholder.createTimeView = (TextView)view.findViewById(R.id.taxi_order_create_time);
                taxiorderviewholder.flightView = (TextView)view.findViewById(R.id.taxi_order_flight);
                taxiorderviewholder.destView = (TextView)view.findViewById(R.id.taxi_order_dest);
                taxiorderviewholder.statusView = (TextView)view.findViewById(R.id.taxi_order_status);
                taxiorderviewholder.extraView = (TextView)view.findViewById(R.id.taxi_order_extra);
                taxiorderviewholder.iconView = (ImageView)view.findViewById(R.id.taxi_order_icon);
                view.setTag(taxiorderviewholder);
            } else
            {
                taxiorderviewholder = (TaxiOrderViewHolder)view.getTag();
            }
            taxiorderviewholder.orderIdView.setText(Long.toString(activity.orders.get(i).getOrderId()));
            taxiorderviewholder.destView.setText(activity.orders.get(i).getDestAddr());
            taxiorderviewholder.createTimeView.setText(activity.orders.get(i).getCreateTime());
            // Pick-up orders without a departure address show the flight instead
            if(StringUtils.isEmptyString(activity.orders.get(i).getDeptAddr()) && !StringUtils.isEmptyString(activity.orders.get(i).getFlightNo()) && !StringUtils.isEmptyString(activity.orders.get(i).getFlightDate()))
            {
                taxiorderviewholder.iconView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.taxi_order_pickup_icon));
                taxiorderviewholder.extraView.setText("");
                taxiorderviewholder.flightView.setText((new StringBuilder(String.valueOf(activity.orders.get(i).getFlightNo()))).append("   ").append(activity.orders.get(i).getFlightDate()).toString());
            } else
            {
                taxiorderviewholder.iconView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.taxi_order_send_icon));
                taxiorderviewholder.extraView.setText("");
                taxiorderviewholder.flightView.setText(activity.orders.get(i).getDeptAddr());
            }
            switch (activity.orders.get(i).getBookStatus())
            {
            case 0:
            default:
                break;

            case 1:
                taxiorderviewholder.statusView.setText("");
                taxiorderviewholder.statusView.setTextColor(0xff76bc55);
                return view;

            case 2:
                taxiorderviewholder.statusView.setText("");
                taxiorderviewholder.statusView.setTextColor(0xffff0000);
                return view;

            case 3:
                taxiorderviewholder.statusView.setText("");
                taxiorderviewholder.statusView.setTextColor(0xffff0000);
                return view;

            case 4:
                taxiorderviewholder.statusView.setText("");
                taxiorderviewholder.statusView.setTextColor(0xffff0000);
                return view;

            case 5:
                taxiorderviewholder.statusView.setText("");
                taxiorderviewholder.statusView.setTextColor(0xffff0000);
                return view;

            case 6:
                taxiorderviewholder.statusView.setText("");
                taxiorderviewholder.statusView.setTextColor(0xffff0000);
                return view;

            case 7:
                taxiorderviewholder.statusView.setText("");
                taxiorderviewholder.statusView.setTextColor(0xffff0000);
                break;
            }
            return view;
        }
    }

    final TaxiOrderListActivity activity;
    LayoutInflater inflater;
}
