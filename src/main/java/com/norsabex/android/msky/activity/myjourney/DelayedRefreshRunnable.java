package com.norsabex.android.msky.activity.myjourney;

import android.os.Message;

/**
 * Asks the response handler to hide the status text after three seconds
 */
final class DelayedRefreshRunnable implements Runnable {
	final MyTravelFlightsActivity activity;
	DelayedRefreshRunnable(MyTravelFlightsActivity t){
		this.activity = t;
	}
	/**
	 * Blocks for three seconds, so it must run off the UI thread.
	 */
	public final void run() {
		try {
			Thread.sleep(3000);
		} catch (Exception e) {}
		Message toBeShutdownMsg = new Message();
		// 300 makes TravelResponseHandler hide titleView.
		toBeShutdownMsg.what = 300;
		activity.travelHandler.sendMessage(toBeShutdownMsg);
	}
}
