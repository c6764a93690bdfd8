package org.osmdroid.views.overlay.mylocation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import org.osmdroid.views.MapView;

/**
 * Stand-in for the location helper of the app's modified osmdroid copy (stock osmdroid 4.1 has
 * none): the map activities make one in onResume and hand it back in onPause. While resumed it
 * shows the device's position on the map; without location permission it does nothing.
 */
public class MyLocationHelper {

	private final Context context;
	private final MapView mapView;
	private MyLocationNewOverlay overlay;

	public MyLocationHelper(Context context, MapView mapView) {
		this.context = context;
		this.mapView = mapView;
	}

	public void onResume(Activity activity) {
		if (activity.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED) {
			return;
		}
		overlay = new MyLocationNewOverlay(context, mapView);
		mapView.getOverlays().add(overlay);
		overlay.enableMyLocation();
	}

	public void onPause(Activity activity) {
		if (overlay != null) {
			overlay.disableMyLocation();
			mapView.getOverlays().remove(overlay);
			overlay = null;
		}
	}
}
