package com.norsabex.android.msky.activity.flightstatus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.hx.msky.mob.p1.c2s.param.C2sAddAttention;

/**
 * Rows of activity.attentionList, read live: the friend's name above the phone number.
 */
final class SubscriptionListAdapter extends BaseAdapter {
	final SubscribeActivity activity;

	SubscriptionListAdapter(SubscribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.attentionList == null ? 0 : activity.attentionList.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.attentionList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(activity, android.R.layout.simple_list_item_2, null);
		}
		C2sAddAttention attention = (C2sAddAttention) getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(attention.getRname());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(attention.getRmobile());
		return convertView;
	}
}
