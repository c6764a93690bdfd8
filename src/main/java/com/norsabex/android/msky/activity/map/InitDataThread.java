/*
 * Deletes the togong tile folder under the osmdroid path on a background thread, then sends
 * message 1 to RouteMap's handler so the progress dialog shown meanwhile is dismissed.
 */
package com.norsabex.android.msky.activity.map;

import com.norsabex.android.msky.util.StringUtils;

import java.io.File;

import org.osmdroid.tileprovider.constants.OpenStreetMapTileProviderConstants;

final class InitDataThread extends Thread {
	final RouteMap routeMap;

	InitDataThread(RouteMap routeMap2) {
		super();
		routeMap = routeMap2;
	}

	@Override
	public final void run() {
		super.run();
		StringUtils.deleteRecursively(new File(OpenStreetMapTileProviderConstants.OSMDROID_PATH,
				"togong"));
		routeMap.handler.sendEmptyMessage(1);
	}
}
