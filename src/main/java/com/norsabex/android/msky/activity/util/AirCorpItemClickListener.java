/*
 * Turns a tap on an airline row into an AirCorpData and passes it to
 * SelectAirCropActivity.finishWithAirCorp. Code and name come from the activity's parallel arrays
 * at the tapped position.
 */
package com.norsabex.android.msky.activity.util;

import android.view.View;
import android.widget.AdapterView;

import com.norsabex.android.msky.data.AirCorpData;

final class AirCorpItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
	/**
	 *
	 * @param activity the {@link com.norsabex.android.msky.activity.util.SelectAirCropActivity}
	 */
	AirCorpItemClickListener(SelectAirCropActivity activity)
	{
		this.activity = activity;
	}

	public final void onItemClick(AdapterView adapterView, View view, int i, long l)
	{
		AirCorpData aircrop = new AirCorpData();
		// The row position indexes both arrays, so they must be in the same order as the list rows
		// and at least as long.
		aircrop.setAircorpCode(activity.airCorpCodes[i]);
		aircrop.setAircorpName(activity.airCorpNames[i]);
		SelectAirCropActivity.finishWithAirCorp(activity, aircrop);
	}

	private final SelectAirCropActivity activity;
}
