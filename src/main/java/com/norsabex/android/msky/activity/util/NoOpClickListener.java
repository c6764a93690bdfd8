/*
 * A dialog button listener whose onClick body is empty.
 */
package com.norsabex.android.msky.activity.util;

import android.content.DialogInterface;

/**
 * 点击后不做处理。
 */
final class NoOpClickListener implements DialogInterface.OnClickListener
{
	/**
	 *
	 * @param activity the {@link com.norsabex.android.msky.activity.util.MoreFunctionActivity}
	 */
	NoOpClickListener(MoreFunctionActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * A click here adds nothing to what the dialog itself does when a button is pressed.
	 */
	public final void onClick(DialogInterface dialogInterface, int i)
	{
	}

	private final MoreFunctionActivity activity;
}
