package com.norsabex.android.msky.activity.myjourney;

import com.norsabex.android.msky.view.OnActionListener;

/**
 * Reloads the trip list one second after the action
 * 
 */
final class RefreshListener implements OnActionListener {
	final MyTravelFlightsActivity activity;
	RefreshListener(MyTravelFlightsActivity t){
		this.activity = t;
	}
	/**
	 * Each action starts its own thread, so rapid actions each trigger a delayed reload.
	 */
	public final void onAction() {
		new Thread(new RefreshDelayRunnable(this)).start();
	}
}
