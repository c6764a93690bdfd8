/*
 * Closes RouteMap's progress dialog on any message; it is used for the signal InitDataThread sends
 * after clearing the tile folder.
 */
package com.norsabex.android.msky.activity.map;

import android.os.Handler;
import android.os.Message;

final class ProgressDismissHandler extends Handler {

	final RouteMap routeMap;

	ProgressDismissHandler(RouteMap routemap) {
		super();
		routeMap = routemap;
	}

	@Override
	public final void handleMessage(Message message) {
		routeMap.progressDialog.cancel();
	}
}
