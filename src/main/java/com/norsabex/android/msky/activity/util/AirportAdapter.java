/*
 * Backs the airport list with the activity's airportList, which it reads on every call. After the
 * list changes, notifyDataSetChanged shows the new entries. Rows reuse an AirportViewHolder kept
 * in the view tag.
 */
package com.norsabex.android.msky.activity.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cGetAirport;

import com.norsabex.android.msky.R;

final class AirportAdapter extends BaseAdapter
{
	/**
	 *
	 * @param activity the {@link com.norsabex.android.msky.activity.util.SelectAirportActivity}
	 */
	AirportAdapter(SelectAirportActivity activity)
	{
		this.activity = activity;
	}

	public final int getCount()
	{
		return activity.airportList.size();
	}

	public final Object getItem(int i)
	{
		return activity.airportList.get(i);
	}

	public final long getItemId(int i)
	{
		return (long)i;
	}

	public final View getView(int i, View view, ViewGroup viewGroup)
	{
		AirportViewHolder vh;
		// A new row is inflated only when there is no recycled view. Otherwise the holder kept in
		// the tag skips findViewById.
		if(view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.item_airport, null);
			vh = new AirportViewHolder(this);
			vh.nameText = (TextView)view.findViewById(R.id.airport_name);
			vh.englishNameText = (TextView)view.findViewById(R.id.airport_english_name);
			view.setTag(vh);
		} else {
			vh = (AirportViewHolder)view.getTag();
		}
		S2cGetAirport s2cGetAirport = activity.airportList.get(i);
		// Name and terminal are joined by one space. For example, name "A" and terminal "T2" give
		// "A T2". A null terminal prints as "null".
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(s2cGetAirport.getAirportName());
		stringBuilder.append(" ");
		stringBuilder.append(s2cGetAirport.getTerminal());
		vh.nameText.setText(stringBuilder.toString());
		vh.englishNameText.setText(s2cGetAirport.getAirportEnName());
		return view;
	}

	private final SelectAirportActivity activity;
}
