package com.norsabex.android.msky.activity.checkin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cSupportFFPAirline;

import com.norsabex.android.msky.R;

/**
 * Shows activity.airlines and reads the list on every call, so the activity has to call
 * notifyDataSetChanged after changing it.
 */
final class AirlineListAdapter extends BaseAdapter {
	final FFCAirlineListActivity activity;

	private AirlineListAdapter(FFCAirlineListActivity paramFFCAirlineListActivity) {
		activity = paramFFCAirlineListActivity;
	}

	/**
	 * The byte argument is ignored; it only provides a non-private way to construct.
	 */
	AirlineListAdapter(FFCAirlineListActivity paramFFCAirlineListActivity, byte paramByte) {
		this(paramFFCAirlineListActivity);
	}

	@Override
	public final int getCount() {
		return activity.airlines.size();
	}

	@Override
	public final Object getItem(int paramInt) {
		return activity.airlines.get(paramInt);
	}

	@Override
	public final long getItemId(int paramInt) {
		// The position is the id, so ids do not stay with an item when the list changes.
		return paramInt;
	}

	@Override
	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		if (paramView == null) {
			paramView = View.inflate(activity.getApplicationContext(),
					R.layout.ffc_airline_item, null);
			paramView.setClickable(false);
		}
		// The cast requires the root of ffc_airline_item to be a TextView.
		TextView localTextView = (TextView) paramView;
		S2cSupportFFPAirline localS2cSupportFFPAirline = (S2cSupportFFPAirline) getItem(paramInt);
		// Code and name are joined with one space.
		localTextView.setText(localS2cSupportFFPAirline.getAirlineCode() + " "
				+ localS2cSupportFFPAirline.getAirlineName());
		return paramView;
	}
}
