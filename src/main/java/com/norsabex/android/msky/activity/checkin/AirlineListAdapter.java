/*
 * Lists the airlines held by FFCAirlineListActivity, one text row per airline showing its code and
 * name. The adapter reads the activity's airlines list on every call, so the rows follow that list
 * once the view is told to refresh.
 */
package com.norsabex.android.msky.activity.checkin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cSupportFFPAirline;

import com.norsabex.android.msky.R;

final class AirlineListAdapter extends BaseAdapter {
	final FFCAirlineListActivity activity;

	private AirlineListAdapter(FFCAirlineListActivity ffcAirlineListActivity) {
		activity = ffcAirlineListActivity;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	AirlineListAdapter(FFCAirlineListActivity ffcAirlineListActivity, byte paramByte) {
		this(ffcAirlineListActivity);
	}

	@Override
	public final int getCount() {
		return activity.airlines.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.airlines.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position is used as the id, so an id is not tied to one airline when the list
		// changes.
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = View.inflate(activity.getApplicationContext(),
					R.layout.ffc_airline_item, null);
			view.setClickable(false);
		}
		// The item layout's root must itself be a TextView, since both new and recycled rows are
		// cast to it directly.
		TextView textView = (TextView) view;
		S2cSupportFFPAirline s2cSupportFFPAirline = (S2cSupportFFPAirline) getItem(position);
		textView.setText(s2cSupportFFPAirline.getAirlineCode() + " "
				+ s2cSupportFFPAirline.getAirlineName());
		return view;
	}
}
