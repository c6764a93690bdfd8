/*
 * Runs off the UI thread, waits about a second, then posts UiRefreshRunnable to the activity's UI
 * thread to reload the trips.
 */
package com.norsabex.android.msky.activity.myjourney;

final class RefreshDelayRunnable implements Runnable{
	final RefreshListener listener;
	RefreshDelayRunnable(RefreshListener t){
		this.listener = t;
	}
	public final void run(){
		try {
			Thread.sleep(1000);
		} catch (Exception e) {
		}
		listener.activity.runOnUiThread(new UiRefreshRunnable(this));
	}
}
