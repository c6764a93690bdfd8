package com.norsabex.android.msky.activity.util;

import android.content.DialogInterface;

import com.norsabex.android.msky.util.SystemUtils;

/**
 * 网页确认拨打电话。
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener
{
	/**
	 *
	 * @param activity the {@link com.norsabex.android.msky.activity.util.WebViewActivity}
	 * @param message the number the page asked to call, shown as the dialog message
	 */
	ConfirmClickListener(WebViewActivity activity, String message)
	{
		this.activity = activity;
		this.message = message;
	}

	public final void onClick(DialogInterface dialogInterface, int i)
	{
		SystemUtils.callPhone(message, activity);
	}

	private final WebViewActivity activity;
	private final String message;
}
