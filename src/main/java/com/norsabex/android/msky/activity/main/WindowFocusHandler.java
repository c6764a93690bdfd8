/*
 * Handler that, for what 0 and only once adViewPager exists, calls onWindowFocusChanged(true) on
 * the activity and then passes arg1 to displayAdvImage.
 */
package com.norsabex.android.msky.activity.main;

import android.os.Handler;
import android.os.Message;

final class WindowFocusHandler extends Handler
{
	final MainActivity activity;
	WindowFocusHandler(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		int msgType = msg.what;
		if (msgType == 0) {
			if (activity.adViewPager != null) {
				activity.onWindowFocusChanged(true);
				MainActivity.displayAdvImage(activity, msg.arg1);
			}
		}
	}
}
