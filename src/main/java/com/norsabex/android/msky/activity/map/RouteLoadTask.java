/*
 * Builds the city-pair arc counts off the UI thread with RouteGeometry.collectRouteCounts and
 * stores them in RouteMap.routeSegments. Back on the UI thread it adds a RouteArcOverlay for those
 * segments, moves to the route's scale level and centre, and redraws. Finally it sets dataLoaded,
 * so RouteMap.onStart does not load the data again.
 */
package com.norsabex.android.msky.activity.map;

import android.os.AsyncTask;

import com.norsabex.android.msky.bean.MapPointPair;
import com.norsabex.android.msky.util.RouteGeometry;

import java.util.Map;

final class RouteLoadTask extends AsyncTask<Void, Void, Map<MapPointPair, Integer>> {

	final RouteMap routeMap;

	RouteLoadTask(RouteMap routeMap2) {
		super();
		routeMap = routeMap2;
	}

	@Override
	protected final Map<MapPointPair, Integer> doInBackground(Void... params) {
		routeMap.routeSegments = RouteGeometry.collectRouteCounts(routeMap,
				routeMap.route);
		return routeMap.routeSegments;
	}

	@Override
	protected final void onPostExecute(Map<MapPointPair, Integer> routesegments) {
		routeMap.mapView.getOverlays().add(
				new RouteArcOverlay(routeMap, routeMap.routeSegments));
		routeMap.mapView.getController().setZoom(
				routeMap.route.getScaleLevel());
		routeMap.mapView.getController().animateTo(routeMap.route.getCenter());
		routeMap.mapView.invalidate();
		routeMap.dataLoaded = true;
	}
}
