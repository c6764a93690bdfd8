/*
 * Runs on a worker thread when HotPointDb already holds the current floor's points: it replaces
 * the activity's poiList with them and passes that list directly to indoorOverlay.
 */
package com.norsabex.android.msky.activity.indoor;

/** 从本地数据库加载室内图设施数据 */
final class IndoorDataLoader implements Runnable {

	final IndoorActivity activity;
	
	IndoorDataLoader(IndoorActivity mapActivity) {
		this.activity = mapActivity;
	}

	@Override
	public final void run() {
		this.activity.poiList = (this.activity.poiDao.getPoints(
				this.activity.airportCode, this.activity.terminal,
				this.activity.floor));
		this.activity.indoorOverlay.setPoints(activity.poiList);
	}

}
