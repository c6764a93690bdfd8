package com.norsabex.android.msky.activity.myjourney;

/**
 * Notifies the adapter that its data changed
 */
final class NotifyDataRunnable implements Runnable {
	final MyTravelFlightsActivity activity;
	NotifyDataRunnable(MyTravelFlightsActivity t){
		this.activity = t;
	}
	/**
	 * Touches the adapter, so it must run on the UI thread.
	 */
	public final void run() {
		activity.adapter.notifyDataSetChanged();
	}
}
