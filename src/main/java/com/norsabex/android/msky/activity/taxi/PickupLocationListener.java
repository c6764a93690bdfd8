/*
 * Listens for location fixes on the pickup screen. A fix first requests nearby taxis for that
 * location and then removes activity.locationListener from the location manager, so later fixes
 * stop arriving if that field holds this listener. The status and provider callbacks only log an
 * error entry.
 */
package com.norsabex.android.msky.activity.taxi;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.norsabex.android.msky.app.AppLog;

final class PickupLocationListener implements android.location.LocationListener {
	
	final Pickup2AirportAcitivity activity;
	
	PickupLocationListener(Pickup2AirportAcitivity a) {
		activity = a;
	}
	
	@Override
	public final void onLocationChanged(Location location) {
		activity.requestAroundTaxi(location);
		activity.locationManager.removeUpdates(activity.locationListener);
	}

	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {
		AppLog.logError("LocationListener", "onStatusChanged");
	}

	@Override
	public final void onProviderEnabled(String provider) {
		AppLog.logError("LocationListener", "onProviderEnabled");
	}

	@Override
	public final void onProviderDisabled(String provider) {
		AppLog.logError("LocationListener", "onProviderDisabled");
	}
	
}
