/*
 * Runnable that puts the given trip array into a new S2cTravel and saves it through the
 * TravelStore for the application context in AppState.appContext. UserDataSync.syncTravelData
 * starts it on a new thread only after checking that appContext is set.
 */
package com.norsabex.android.msky.util;

import cn.hx.msky.mob.p1.s2c.data.S2cTravel;
import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.database.TravelStore;

//新行程同步线程
final class TravelSyncRunnable implements Runnable {

	private final S2cTravelSub[] travelData;

	TravelSyncRunnable(S2cTravelSub[] travelData) {
		this.travelData = travelData;
	}

	@Override
	public final void run() {
		S2cTravel s2cTravel = new S2cTravel();
		s2cTravel.setPtraveldata(travelData);
		TravelStore.getInstance(AppState.appContext.getApplicationContext())
				.saveTravel(s2cTravel);
	}
	
}
