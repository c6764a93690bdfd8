/*
 * On a tap, hides the first-use tip image and stores flightstatustianjiafirst as true, the same
 * two steps TipDismissHandler performs.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.view.View;

import com.norsabex.android.msky.data.PreferenceData;

final class TipClickListener implements View.OnClickListener
{
	final FlightAttentionListActivity activity;

	TipClickListener(FlightAttentionListActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		activity.adImage.setVisibility(View.GONE);
		PreferenceData.putMQBoolean(activity.getApplicationContext(), "flightstatustianjiafirst", true);
	}
}
