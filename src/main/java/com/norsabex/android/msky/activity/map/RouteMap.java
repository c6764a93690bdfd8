/*
 * Activity that shows a world map of routes using the TOGONG tile source, with a location helper
 * active between onResume and onPause. onCreate sets up the map. If a togong tile folder already
 * exists, it also shows a progress dialog while InitDataThread deletes the folder, and
 * ProgressDismissHandler closes the dialog. onStart runs RouteLoadTask while dataLoaded is false,
 * and onStop cancels the task.
 */
package com.norsabex.android.msky.activity.map;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.bean.MapBounds;
import com.norsabex.android.msky.bean.MapPointPair;
import com.norsabex.android.msky.util.ShareTwitterUtil;

import java.io.File;
import java.util.Map;

import org.osmdroid.tileprovider.constants.OpenStreetMapTileProviderConstants;
import org.osmdroid.tileprovider.tilesource.AppTileSourceFactory;
import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.mylocation.MyLocationHelper;

/**
 * 航线地图
 *
 */
public class RouteMap extends AbstractActivity {
	private ShareTwitterUtil cacheManager;

	MapView mapView;

	boolean dataLoaded;

	Map<MapPointPair, Integer> routeSegments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.routemap);
		initTitleBar();
		AppState.appContext = this;
		setSubtitle("航线图");
		mapView = (MapView) this.findViewById(R.id.route_map_id);

		mapView.setTileSource(AppTileSourceFactory.TOGONG);
		mapView.setUseSafeCanvas(true);
		mapView.getController().setCenter(new GeoPoint(7.105427357601002e-15, 0.0));
		mapView.getController().setZoom(2);
		// Scrolling is kept within latitudes 85 north to 85 south across the full longitude range.
		mapView.setScrollableAreaLimit(new BoundingBoxE6(85.0, 180.0, -85.0, -180.0));
		mapView.setBuiltInZoomControls(true);
		mapView.setMultiTouchControls(true);
		File tiles = new File(OpenStreetMapTileProviderConstants.OSMDROID_PATH, "togong");
		if (tiles.exists()) {
			progressDialog = ProgressDialog.show(this, null, "首次启动初始化地图数据");
			// The handler must exist before the thread starts, because InitDataThread sends to it
			// when the deletion ends.
			handler = new ProgressDismissHandler(this);
			new InitDataThread(this).start();
		}

		// The route starts as an empty MapBounds; RouteLoadTask reads it for the segments, zoom
		// level and centre.
		route = new MapBounds();
	}

	MapBounds route;
	private RouteLoadTask loadTask;
	ProgressDialog progressDialog;
	Handler handler;

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (cacheManager != null) {
			cacheManager.releaseBitmap();
		}
	}

	private MyLocationHelper locationOverlay;

	@Override
	protected void onPause() {
		super.onPause();

		locationOverlay.onPause(this);
		// The helper is paused and dropped here because onResume always creates a fresh one.
		locationOverlay = null;
	}

	@Override
	public void onResume() {
		super.onResume();

		locationOverlay = new MyLocationHelper(this, mapView);
		locationOverlay.onResume(this);
	};

	@Override
	protected void onStart() {
		super.onStart();

		if (!dataLoaded) {
			loadTask = new RouteLoadTask(this);
			loadTask.execute();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		loadTask.cancel(true);
	}

}
