/*
 * Passes every message's what code to activity.shareTravels, with no filtering by code or data.
 */
package com.norsabex.android.msky.activity.util;

import android.os.Handler;
import android.os.Message;

/**
 * 消息处理。
 */
final class YearTravelsHandler extends Handler
{
	/**
	 *
	 * @param activity the {@link com.norsabex.android.msky.activity.util.YearTravelsActivity}
	 */
	YearTravelsHandler(YearTravelsActivity activity)
	{
		this.activity = activity;
	}

	public final void handleMessage(Message message)
	{
		activity.shareTravels(message.what);
	}

	private final YearTravelsActivity activity;
}
