/*
 * List adapter that shows one string per row, each row a TextView inflated from
 * taxi_mybalance_spinner_layout. Item ids are simply the positions.
 */
package com.norsabex.android.msky.activity.taxi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norsabex.android.msky.R;

/**
 * 字符串列表视图渲染
 *
 */
final class StringArrayAdapter extends BaseAdapter {
	final SelectFlightActivity activity;
	private Context context;
	private String[] airports;

	public StringArrayAdapter(SelectFlightActivity activity,
			String[] items, Context context) {
		this.activity = activity;
		this.airports = items;
		this.context = context;
	}

	/**
	 * Replaces the backing array without notifying the list, so the caller must call
	 * notifyDataSetChanged for the rows to redraw.
	 */
	public final void setItems(String[] items) {
		this.airports = items;
	}

	@Override
	public final int getCount() {
		return airports.length;
	}

	@Override
	public final Object getItem(int position) {
		return airports[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TextView tv;

		// A recycled convertView is reused as-is, and a fresh one is inflated only when none is
		// offered. The layout's root must be a TextView or both casts fail.
		if (convertView == null) {
			convertView = (tv = (TextView) View.inflate(context,
					R.layout.taxi_mybalance_spinner_layout, null));
		} else {
			tv = (TextView) convertView;
		}
		tv.setText((String) getItem(position));

		return convertView;
	}
}
