/*
 * Cancel button handler that does nothing: the dialog dismisses itself and the flight stays
 * subscribed.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.content.DialogInterface;

final class DialogCancelListener implements android.content.DialogInterface.OnClickListener
{
	final AttentionItemLongClickListener parent;

	DialogCancelListener(AttentionItemLongClickListener parent)
	{
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which)
	{	 
	}
}
