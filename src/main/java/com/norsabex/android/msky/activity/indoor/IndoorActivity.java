/*
 * Shows one floor of an airport terminal's indoor map with its facility points, and lets the user
 * switch floors and search facilities by category. onCreate reads the place, optional x/y and the
 * floor list from the intent, configures the indoor tiles and overlay, builds one button per floor
 * and calls queryHotPoints. queryHotPoints reads points from HotPointDb on a worker thread when
 * they are stored, and otherwise sends a server request whose reply goes through
 * IndoorActivityHandler to HotPointLoader. A floor click repeats the tile setup and the query; a
 * category pick returns as markers.
 */
package com.norsabex.android.msky.activity.indoor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sMapInfo;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.map.PointLabelOverlay;
import com.norsabex.android.msky.activity.map.StationMarkerOverlay;
import com.norsabex.android.msky.app.AppPaths;
import com.norsabex.android.msky.bean.PoiBean;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.hotpoint.HotPointDb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.osmdroid.tileprovider.tilesource.AppTileSourceFactory;
import org.osmdroid.tileprovider.tilesource.IndoorTileSource;
import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.mylocation.MyLocationHelper;

/** 室内图界面 */
public class IndoorActivity extends AbstractActivity implements
		View.OnClickListener {

	/**
	 * Exists only between onResume and onPause; onPause nulls it and onResume creates a new one
	 * for mapView.
	 */
	private MyLocationHelper mapHelper;

	private MapView mapView;
	private LinearLayout floorBtnLayout;
	/**
	 * Shared with the handler and loaders, which push the floor's points into it; it also marks
	 * the x/y position passed in.
	 */
	PointLabelOverlay indoorOverlay;
	private StationMarkerOverlay poiMarkerOverlay;
	/**
	 * Set by queryHotPoints and closed in onDestroy.
	 */
	HotPointDb poiDao;
	/**
	 * Filled by HotPointLoader or replaced by IndoorDataLoader, both running on worker threads.
	 */
	List<PoiBean> poiList;
	private Button selectedBtn;

	/**
	 * The place currently shown; floor changes on every floor click, and HotPointLoader compares
	 * replies against these three fields.
	 */
	String airportCode;
	String terminal;
	String floor;

	/**
	 * Receives request results and the 9527 refresh message posted by HotPointLoader.
	 */
	Handler handler = new IndoorActivityHandler(this);

	private TextView titleTv;

	private void queryHotPoints() {
		File mapDir = new File(AppPaths.mapDir);
		// mkdir creates only the last directory level, so the parent path must already exist.
		if (!mapDir.exists()) {
			mapDir.mkdir();
		}

		this.poiDao = HotPointDb.getInstance();

		if (!poiDao.hasPoints(airportCode, terminal, floor)) { // 从服务器获得数据

			C2sMapInfo c2sMapInfo = new C2sMapInfo();
			c2sMapInfo.setAirportCode(airportCode);
			c2sMapInfo.setFloor(String.valueOf(floor));
			c2sMapInfo.setTerminal(terminal);
			// IndoorActivityHandler checks for request id 0 before passing the reply to
			// HotPointLoader; the class name is the reply type that the handler later casts the
			// data to.
			startRequest(new RequestParams("query", "300187", c2sMapInfo, 3),
					new RequestContext(0, "获取地图数据失败",
							"cn.hx.msky.mob.p1.s2c.data.S2cMapHotPoint",
							handler));

		} else { // 从本地库中获得数据
			new Thread(new IndoorDataLoader(this)).start();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only the category flow started with code 3 and ended with code 99 by
		// IndoorSubCategoryActivity, relayed by IndoorCategoryActivity, is handled here.
		if ((requestCode == 3) && (resultCode == 99)) {

			String subcategory = data.getStringExtra("subcategory");
			List<PoiBean> pois = this.poiDao.getPointsByName(subcategory, this.airportCode,
					this.terminal, this.floor);

			// The labelled overlay is replaced by markers for the matching points only; the marker
			// overlay is created once and reused.
			mapView.getOverlayManager().remove(indoorOverlay);
			if (poiMarkerOverlay == null) {
				poiMarkerOverlay = new StationMarkerOverlay(this);
			}

			poiMarkerOverlay.setPoints(pois);

			mapView.getOverlayManager().clear();
			mapView.getOverlayManager().add(poiMarkerOverlay);

			// A single match also moves to that POI; several matches only zoom out to 2.
			if (pois.size() == 1) {
				mapView.getController().setZoom(4);
				mapView.getController().setCenter(
						pois.get(0).getGeoPoint());
			} else {
				mapView.getController().setZoom(2);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Clicking the floor that is already selected does nothing; otherwise the position mark is
		// cleared, the button styles swap and the new floor is read from the button's tag.
		if (selectedBtn != v) {
			indoorOverlay.setPosition(null);
			selectedBtn.setBackgroundResource(R.drawable.ic_floor_btn_normal);
			selectedBtn.setTextColor(0xff848492);

			mapView.getOverlayManager().clear();
			mapView.getOverlayManager().add(indoorOverlay);

			v.setBackgroundResource(R.drawable.ic_floor_btn_selected);
			((Button) v).setTextColor(0xffffffff);
			selectedBtn = ((Button) v);
			floor = ((String) v.getTag());

			// The shared INDOOR tile source is reconfigured in place; the terminal is not set
			// here, so it keeps its earlier value.
			IndoorTileSource tileSource = AppTileSourceFactory.INDOOR;
			tileSource.setAirport(airportCode);
			tileSource.setFloor(floor);
			mapView.setTileSource(tileSource);

			queryHotPoints();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_indoor);

		Intent intent = getIntent();

		airportCode = intent.getStringExtra("airportCode");
		terminal = intent.getStringExtra("terminal");
		floor = intent.getStringExtra("floor");

		// The subtitle is best effort: any exception during the name lookup leaves it unset.
		try {
			AirportDataStore.getInstance(getApplicationContext());
			String cityName = String.valueOf(AirportDataStore.getAirportCodeByName(airportCode));
			setSubtitle(new StringBuilder(cityName).append(" ")
					.append(terminal).toString());
		} catch (Exception e) {
		}
		mapView = ((MapView) findViewById(R.id.indoor_map));

		IndoorTileSource tileSource = AppTileSourceFactory.INDOOR;
		tileSource.setAirport(airportCode);
		tileSource.setTerminal(terminal);
		tileSource.setFloor(floor);
		mapView.setTileSource(tileSource);
		mapView.setUseSafeCanvas(true);
		// Limits scrolling to latitudes ±85 and longitudes ±180.
		mapView.setScrollableAreaLimit(new BoundingBoxE6(85.0, 180.0, -85.0, -180.0));
		mapView.setMultiTouchControls(true);

		this.floorBtnLayout = ((LinearLayout) findViewById(R.id.indoor_floor));
		titleTv = (TextView) findViewById(R.id.indoor_poi_name);

		titleTv.setText(terminal);

		indoorOverlay = new PointLabelOverlay(this);

		intent = getIntent();
		double x = intent.getDoubleExtra("x", 0);
		double y = intent.getDoubleExtra("y", 0);
		
		// A zero x or y counts as missing, so a real coordinate of 0 on either axis also falls
		// back to the default center.
		if (x == 0 || y == 0) {
			// 没有传入坐标时使用默认中心点
			mapView.getController().setCenter(
					new GeoPoint(7.105427357601002E-15, 0.0));
			mapView.getController().setZoom(2);
		} else {
			// y is the latitude and x the longitude, matching HotPointLoader.
			GeoPoint geoPoint = new GeoPoint(y, x);
			indoorOverlay.setPosition(geoPoint);
			mapView.getController().setCenter(geoPoint);
			mapView.getController().setZoom(4);
		}
		mapView.getOverlayManager().add(indoorOverlay);

		String[] floors = intent.getStringArrayExtra("floors");

		// Without a floor list the screen shows a toast and closes before any button is built or
		// any query is sent.
		if ((floors == null) || (floors.length == 0)) {
			Toast.makeText(getApplicationContext(), "无此登机口数据", Toast.LENGTH_LONG).show();
			finish();
			return;
		}

		for (int i = 0; i < floors.length; ++i) {

			String floor = floors[i];

			// The first button has no left margin and each later one gets 15.
			int margin = 0;
			if (i != 0) {
				margin = 15;
			}

			Button floorBtn = new Button(this);

			int btnSize = (int) getResources().getDimension(R.dimen.floor_btn_size);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					btnSize, btnSize, 0.0F);
			params.leftMargin = margin;
			floorBtn.setLayoutParams(params);

			floorBtn.setText(floor);
			floorBtn.setTextSize(getResources().getDimension(
					R.dimen.floor_btn_text_size));

			this.floorBtnLayout.addView(floorBtn);

			// this.floor is the floor from the intent, while the local floor is this button's
			// floor; the matching button starts out selected and becomes selectedBtn.
			if (this.floor.equals(floor)) {
				floorBtn.setTextColor(0xffffffff);
				floorBtn.setBackgroundResource(R.drawable.ic_floor_btn_selected);
				selectedBtn = floorBtn;
			} else {
				floorBtn.setTextColor(0xff848492);
				floorBtn.setBackgroundResource(R.drawable.ic_floor_btn_normal);
			}

			// The tag carries the floor name that onClick reads back.
			floorBtn.setTag(floor);
			floorBtn.setOnClickListener(this);
		}

		queryHotPoints();

		poiList = new ArrayList<PoiBean>();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// moreMenu is inherited; clearing it leaves 全部设施 as its single item.
		this.moreMenu.clear();
		this.moreMenu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "全部设施").setIcon(
				R.drawable.ic_menu_more);
		return true;
	}

	@Override
	protected void onDestroy() {
		// poiDao is null only if queryHotPoints never ran, for example when onCreate closed early
		// because the floor list was missing.
		if (this.poiDao != null) {
			this.poiDao.close();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case Menu.FIRST:
			// Passes the current place so the category screens query the same floor; request code
			// 3 is the one onActivityResult checks.
			Intent intent = new Intent(this, IndoorCategoryActivity.class);
			intent.putExtra("airportCode", this.airportCode);
			intent.putExtra("terminal", this.terminal);
			intent.putExtra("floor", this.floor);
			startActivityForResult(intent, 3);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapHelper.onPause(this);
		this.mapHelper = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		this.mapHelper = new MyLocationHelper(this, this.mapView);
		this.mapHelper.onResume(this);
	}
}
