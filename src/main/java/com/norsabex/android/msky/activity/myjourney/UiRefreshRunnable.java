/*
 * Posted to the UI thread by RefreshDelayRunnable; asks the activity to request the trips again.
 */
package com.norsabex.android.msky.activity.myjourney;

final class UiRefreshRunnable implements Runnable{
	final RefreshDelayRunnable parent;
	UiRefreshRunnable(RefreshDelayRunnable t){
		this.parent = t;
	}
	public final void run(){
		parent.listener.activity.requestTravelInfo();
	}
}
