/*
 * Runnable that puts the given trip array into a new S2cTravel and saves it through the
 * TravelStore for the stored Context. UserDataSync.syncContextTravelData starts it on a new
 * thread, so the save happens off the caller's thread.
 */
package com.norsabex.android.msky.util;

import android.content.Context;

import cn.hx.msky.mob.p1.s2c.data.S2cTravel;
import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.norsabex.android.msky.database.TravelStore;

/**
 * 行程同步线程
 */
final class ContextTravelSyncRunnable implements Runnable {

	private final S2cTravelSub[] travelData;
	private final Context context;

	ContextTravelSyncRunnable(S2cTravelSub[] travelData, Context context) {
		this.travelData = travelData;
		this.context = context;
	}

	@Override
	public final void run() {
		S2cTravel s2cTravel = new S2cTravel();
		s2cTravel.setPtraveldata(travelData);
		TravelStore.getInstance(context).saveTravel(s2cTravel);
	}
	
}
