/*
 * Hides the tip image and stores flightstatustianjiafirst as true for any message, ignoring its
 * contents, so sending any message closes the tip as a tap on TipClickListener would.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.norsabex.android.msky.data.PreferenceData;

final class TipDismissHandler extends Handler
{
	final FlightAttentionListActivity activity;

	TipDismissHandler(FlightAttentionListActivity activity)
	{
		this.activity = activity;
	}

	public final void handleMessage(Message msg)
	{
		activity.adImage.setVisibility(View.GONE);
		PreferenceData.putMQBoolean(activity.getApplicationContext(), "flightstatustianjiafirst", true);
	}
}
