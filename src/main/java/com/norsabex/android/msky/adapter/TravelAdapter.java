/*
 * Lists trips from an S2cTravelSub array, one row per element, showing the flight date, the flight
 * number and the departure and arrival places. Row views are inflated once and reused through a
 * TravelViewHolder2 tag. Each place is passed through the AirportDataStore fetched in the
 * constructor before it is displayed.
 */
package com.norsabex.android.msky.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.database.AirportDataStore;

public final class TravelAdapter extends BaseAdapter
{

    private S2cTravelSub[]  travels;
    private LayoutInflater  inflater;
    /**
     * Fetched once at construction and used for every row's place lookups.
     */
    AirportDataStore addressNames;

    public TravelAdapter(S2cTravelSub[] travels,Context context)
    {
	this.travels = travels;
	this.inflater=LayoutInflater.from(context);
	this.addressNames=AirportDataStore.getInstance(context);
    }

    /**
     * @param travels
     *        要设置的travels
     */
    public final void setTravels(S2cTravelSub[] travels)
    {
        // Only the array reference changes, so notifyDataSetChanged is needed for the list to
        // refresh. A null array makes getCount throw.
        this.travels = travels;
    }

    @Override
    public int getCount()
    {
	return travels.length;
    }

    @Override
    public Object getItem(int index)
    {
	return travels[index];
    }

    @Override
    public long getItemId(int position)
    {
	return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
	if (convertView == null)
	{
	    convertView = inflater.inflate(R.layout.travel_item, null);
	    TravelViewHolder2 k = new TravelViewHolder2();
	    k.dateView = (TextView) convertView.findViewById(R.id.travel_item_date);
	    k.flightNumView = (TextView) convertView.findViewById(R.id.travel_item_number);
	    k.beginView = (TextView) convertView.findViewById(R.id.travel_item_from);
	    k.endView = (TextView) convertView.findViewById(R.id.travel_item_to);
	    convertView.setTag(k);
	}
	// Read from the tag on every call, which covers both freshly inflated and recycled rows.
	TravelViewHolder2 k = (TravelViewHolder2) convertView.getTag();
	S2cTravelSub t = travels[position];
	k.dateView.setText(t.getPflydate());
	k.flightNumView.setText(t.getPflynum());
	// The place is shown as returned by getAirportCodeByName for the address value, not as the raw
	// address.
	k.beginView.setText(addressNames.getAirportCodeByName(t.getPbegaddress()));
	k.endView.setText(addressNames.getAirportCodeByName(t.getPendaddress()));
	return convertView;
    }

}
