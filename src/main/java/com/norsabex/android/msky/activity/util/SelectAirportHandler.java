/*
 * Handles the airport screen's messages. Code 1 passes the bundle to showAirports, code 3 calls
 * onReady and code 2 shows a failure toast. Other codes are ignored.
 */
package com.norsabex.android.msky.activity.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 选择机场界面消息处理。
 */
final class SelectAirportHandler extends Handler
{
	/**
	 *
	 * @param activity the {@link com.norsabex.android.msky.activity.util.SelectAirportActivity}
	 */
	SelectAirportHandler(SelectAirportActivity activity)
	{
		this.activity = activity;
	}

	public final void handleMessage(Message message)
	{
		Bundle bundle = message.getData();
		switch(message.what)
		{
		case 1:
			SelectAirportActivity.showAirports(activity, bundle);
			return;

		case 3:
			activity.onReady();
			return;

		case 2:
			// The application context lets the toast show without depending on the activity's
			// window.
			Toast.makeText(activity.getApplicationContext(), "获取机场列表失败", Toast.LENGTH_SHORT).show();
			return;
		}

	}

	private final SelectAirportActivity activity;
}
