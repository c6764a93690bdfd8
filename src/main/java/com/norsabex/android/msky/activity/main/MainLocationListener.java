/*
 * Location listener that passes each fix to MainActivity.locateNearestCity and then removes
 * activity.locationListener from the location manager. The provider and status callbacks only
 * write an error-level log line with a fixed tag and message.
 */
package com.norsabex.android.msky.activity.main;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.norsabex.android.msky.app.AppLog;

/**
 * 定位监听器
 * 
 * 
 */
final class MainLocationListener implements
			LocationListener {

	final MainActivity activity;

	MainLocationListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLocationChanged(Location location) {
		// 更新当前坐标
		MainActivity.locateNearestCity(activity, location);

		// 移除location监听器
		activity.locationManager.removeUpdates(
				activity.locationListener);
	}

	@Override
	public final void onProviderDisabled(String provider) {
		AppLog.logError("LocationListener", "onProviderDisabled");
	}

	@Override
	public final void onProviderEnabled(String provider) {
		AppLog.logError("LocationListener", "onProviderEnabled");
	}

	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {
		AppLog.logError("LocationListener", "onStatusChanged");
	}
}
