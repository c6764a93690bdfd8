/*
 * Feeds a list from a fixed array of airport traffic records, one row per element in array order.
 * getView inflates a row layout only when the list passes no recycled view. It caches that row's
 * two TextViews in an AirportTrafficViewHolder stored as the view's tag, then fills the holder
 * from the element at the requested position.
 */
package com.norsabex.android.msky.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cAirPortTrafficListSub;

import com.norsabex.android.msky.R;

public final class AirportTrafficAdapter extends BaseAdapter
{
    /**
     * Read directly by index, and must be non-null because getCount reads its length.
     */
    S2cAirPortTrafficListSub[] items;
    private LayoutInflater     inflater;

    public AirportTrafficAdapter(Context con, S2cAirPortTrafficListSub[] items)
    {
	this.inflater = LayoutInflater.from(con);
	this.items = items;
    }

    @Override
    public int getCount()
    {
	return items.length;
    }

    @Override
    public Object getItem(int i)
    {
	return items[i];
    }

    @Override
    public long getItemId(int position)
    {
	return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
	// A recycled view already carries its holder as its tag, so only a fresh view needs inflating
	// and view lookups.
	if (view == null)
	{
	    view = inflater.inflate(R.layout.transit_airst_list_item, null);
	    AirportTrafficViewHolder pvh = new AirportTrafficViewHolder(this);

	    pvh.lineView = (TextView) view.findViewById(R.id.transit_airst_item_title);
	    pvh.routeView = (TextView) view.findViewById(R.id.transit_airst_item_route);
	    view.setTag(pvh);
	}
	S2cAirPortTrafficListSub row = items[i];
	AirportTrafficViewHolder pvh = (AirportTrafficViewHolder) view.getTag();
	pvh.lineView.setText(row.getPlinename());
	// The route text is the start and the end joined by a dash, e.g. "X" and "Y" give "X-Y".
	// String.concat throws on a null argument, so the end field must be set.
	pvh.routeView.setText(row.getPbeg1().concat("-".concat(row.getPend1())));

	return view;
    }

}
