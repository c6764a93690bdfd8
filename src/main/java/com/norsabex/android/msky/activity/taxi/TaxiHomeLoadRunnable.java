/*
 * Runnable that starts locating for the taxi home screen through TaxiHomeActivity.startLocating
 * when run.
 */
package com.norsabex.android.msky.activity.taxi;

final class TaxiHomeLoadRunnable implements Runnable{
	final TaxiHomeActivity activity;
	TaxiHomeLoadRunnable(TaxiHomeActivity activity){
		this.activity=activity;
	}
	public final void run() {
          TaxiHomeActivity.startLocating(activity);
	}
}
