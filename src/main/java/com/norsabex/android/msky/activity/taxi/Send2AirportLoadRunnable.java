/*
 * Runnable that, when run, starts the send-to-airport screen's location updates through its static
 * helper.
 */
package com.norsabex.android.msky.activity.taxi;

final class Send2AirportLoadRunnable implements Runnable{
	final Send2AirportActivity activity;
	Send2AirportLoadRunnable(Send2AirportActivity activity){
		this.activity=activity;
	}
	public final void run() {
		Send2AirportActivity.startLocationUpdates(activity);
	}
}
