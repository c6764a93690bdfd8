/*
 * Runs when deletion is confirmed. It stores the row index in activity.deleteIndex and passes that
 * row's flight number, date and cities to FlightAttentionListActivity.cancelAttention.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.content.DialogInterface;

import cn.hx.msky.mob.p1.c2s.param.C2sAddAttention;

final class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener
{
	private final int position;
	final AttentionItemLongClickListener parent;

	DeleteConfirmListener(AttentionItemLongClickListener parent, int position)
	{
		this.parent = parent;
		this.position = position;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		parent.activity.deleteIndex = position;
		// The position was captured when the dialog opened, so it indexes mAttentions as the list
		// stood at that moment.
		C2sAddAttention removeModel = parent.activity.mAttentions.get(position);
		FlightAttentionListActivity.cancelAttention(parent.activity, removeModel.getRflightno(), removeModel.getRflightdate(), removeModel.getRfromcity(), removeModel.getRtocity());
	}
}
