/*
 * Receives location fixes for the taxi home screen. Each fix goes to the activity's static
 * updateLocation, and the activity's listener is then unregistered, so only one fix is used per
 * registration.
 */
package com.norsabex.android.msky.activity.taxi;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.norsabex.android.msky.app.AppLog;

final class TaxiHomeLocationListener implements LocationListener{
	final TaxiHomeActivity activity;
	TaxiHomeLocationListener(TaxiHomeActivity activity){
		this.activity=activity;
	}
	public final void onLocationChanged(Location location) {
		  TaxiHomeActivity.updateLocation(activity,location);
	      activity.locationManager.removeUpdates(activity.locationListener);
	}

	/**
	 * Provider and status changes are only logged at error level.
	 */
	public final void onProviderDisabled(String provider) {
		AppLog.logError("LocationListener","onProviderDisabled");
	}

	public final void onProviderEnabled(String provider) {
		AppLog.logError("LocationListener","onProviderEnabled");		
	}

	public final void onStatusChanged(String provider, int status, Bundle extras) {
		AppLog.logError("LocationListener","onStatusChanged");
		
	}
}
