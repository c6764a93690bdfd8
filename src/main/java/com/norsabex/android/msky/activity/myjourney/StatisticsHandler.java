/*
 * Turns each message into a share action on the statistics screen, running it on the thread whose
 * looper created the handler.
 */
package com.norsabex.android.msky.activity.myjourney;

import android.os.Handler;
import android.os.Message;

final class StatisticsHandler extends Handler {
	final ScheduleStatisticsActivity activity;
	StatisticsHandler(ScheduleStatisticsActivity t){
		this.activity = t;
	}
	/**
	 * Message 2 means statistics loaded; any other code goes to shareScreenshot.
	 */
	public final void handleMessage(Message msg) {
		switch(msg.what){
		case 2:
			activity.shareStatisticsText();
			break;
		default:
			// The message code itself is passed on to the screenshot share.
			activity.shareScreenshot(msg.what);
			break;
		}
	}
}
