/*
 * Runs when one flight code is picked from a list dialog. It searches that code in upper case on
 * activity.selectedDate with dashes removed, then dismisses the dialog.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.content.DialogInterface;

import cn.hx.msky.mob.p1.s2c.data.S2cFlyCode;

final class FlyCodeChooseListener implements DialogInterface.OnClickListener
{
	private final S2cFlyCode[] codes;
	final FlightAttentionListActivity activity;

	FlyCodeChooseListener(FlightAttentionListActivity activity, S2cFlyCode[] codes)
	{
		this.activity = activity;
		this.codes = codes;
	}

	public final void onClick(DialogInterface dialog, int item)
	{
		// item is the chosen row and indexes codes directly, so the dialog must list the codes in
		// this array's order.
		FlightAttentionListActivity.searchByCode
		(activity,
			codes[item].getFlyCode().toUpperCase(),
			activity.selectedDate.replaceAll("-", ""));
		
		dialog.dismiss();
	}
}
