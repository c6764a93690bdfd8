/*
 * Caches the eight TextViews of one attention row so that AttentionListAdapter.getView can rebind
 * a recycled row without looking them up again.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.widget.TextView;

final class AttentionViewHolder
{
	final AttentionListAdapter adapter;
	
	AttentionViewHolder(AttentionListAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	TextView airlineView;
	TextView dateView;
	TextView flightNoView;
	TextView fromView;
	TextView toView;
	TextView departTimeView;
	TextView arriveTimeView;
	TextView statusView;
}
