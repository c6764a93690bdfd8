/*
 * On a dialog click, starts FollowUserTask on a new thread, but only when the current user has
 * Sina data. Otherwise the click does nothing.
 */
package com.norsabex.android.msky.activity.util;

import android.content.DialogInterface;

import com.norsabex.android.msky.app.AppState;

/**
 * 关注。
 */
final class FollowConfirmClickListener implements DialogInterface.OnClickListener
{
	/**
	 *
	 * @param activity the {@link com.norsabex.android.msky.activity.util.MoreFunctionActivity}
	 */
	FollowConfirmClickListener(MoreFunctionActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialogInterface, int i)
	{
		// Without Sina data the follow is skipped silently, and no message is posted.
		if(AppState.currentUser.getSinaTwitterdata() != null)
		{
			(new Thread(new FollowUserTask(activity))).start();
		}
	}

	private final MoreFunctionActivity activity;
}
