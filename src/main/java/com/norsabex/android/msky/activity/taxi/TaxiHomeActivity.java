/*
 * Home screen of the taxi service. onCreate silently requests the city list and runs
 * TaxiHomeLoadRunnable, and each onResume silently requests the home description; both replies
 * come back through responseHandler. Location fixes, from the last known network location and then
 * from updates, go to queryNearbyCities, which starts a background thread to find the nearest
 * city. saveCityList keeps the city list in cityList and also stores it as JSON in preferences.
 * The two buttons open the pickup or drop-off screen, and menu item 1 opens the order list.
 */
package com.norsabex.android.msky.activity.taxi;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cTaxiCityList;

import com.google.gson.GsonBuilder;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

/**
 * 首页
 * 
 */
public class TaxiHomeActivity extends AbstractActivity implements
		View.OnClickListener {
	/**
	 * Receives the replies to both requests issued below, which are tagged with RequestContext ids
	 * 1 and 0.
	 */
	private Handler responseHandler = new TaxiHomeHandler(this);

	TextView locationText;
	LocationManager locationManager;

	LocationListener locationListener = new TaxiHomeLocationListener(this);

	S2cTaxiCityList cityList;

	private void queryNearbyCities(Location location) {
		// getLastKnownLocation may return null when there is no cached fix; in that case no lookup
		// is started.
		if (location == null) {
			return;
		}

		double latitude = location.getLatitude();
		double longitude = location.getLongitude();

		// The lookup runs on its own thread so the calling thread is not blocked. A new thread is
		// started for every fix passed in.
		new Thread(new TaxiHomeNearestCityRunnable(this, latitude, longitude))
				.start();

		AppLog.logError("location", "Latitude:" + latitude + "Longitude:"
				+ longitude);
	}

	/**
	 * Static entry point that lets other classes reach the private queryNearbyCities.
	 */
	static void updateLocation(TaxiHomeActivity activity, Location location) {
		activity.queryNearbyCities(location);
	}

	/** 将返回的城市列表以JSON形式保存 */
	static void saveCityList(TaxiHomeActivity activity, Bundle bundle) {
		// Reads the serializable "data" entry. If it is missing, cityList becomes null and nothing
		// is stored.
		activity.cityList = (S2cTaxiCityList) bundle.getSerializable("data");
		if (activity.cityList != null) {
			try {
				// The type token gives Gson the full type to serialize. Failures while serializing
				// or storing are only printed, and cityList stays set.
				String json = new GsonBuilder().create().toJson(
						activity.cityList,
						new TaxiHomeCityListToken(activity).getType());
				PreferenceData.putMQString(activity.getApplicationContext(),
						"TAXICITYLIST", json);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** 开始网络定位，定位不可用时提示用户去设置 */
	static void startLocating(TaxiHomeActivity activity) {
		activity.locationManager = (LocationManager) activity
				.getSystemService("location");
		// The cached network fix is used first, so a lookup can start before any update arrives.
		activity.queryNearbyCities(activity.locationManager
				.getLastKnownLocation("network"));
		try {
			// Asks for network updates no more often than every 1000 ms and only after at least 10
			// metres of movement, each delivered to locationListener.
			activity.locationManager.requestLocationUpdates("network", 1000L,
					10.0F, activity.locationListener);
			// Updates are registered even when the network provider is off. The dialog then offers
			// the location settings, and Cancel just closes it.
			if (!activity.locationManager.isProviderEnabled("network")) {
				new AlertDialog.Builder(activity)
						.setCancelable(false)
						.setMessage("无法获取您的位置信息，请设置！")
						.setNegativeButton(
								activity.getResources().getString(R.string.dialog_cancel),
								null)
						.setPositiveButton(
								activity.getResources().getString(R.string.dialog_ok),
								new TaxiHomeLocationSettingsListener(activity))
						.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 切换到送机或接机界面
	 */
	@Override
	public void onClick(View v) {
		// 当前Intent带有数据时沿用该Intent，否则新建
		Intent intent = (getIntent() != null && getIntent()
				.getSerializableExtra("data") != null) ? getIntent()
				: (new Intent());

		switch (v.getId()) {
		case R.id.bt_pickup:
			intent.setClass(this, Pickup2AirportAcitivity.class);
			break;
		case R.id.bt_send:
			intent.setClass(this, Send2AirportActivity.class);
			break;
		}

		// Reusing the incoming intent carries its "data" extra on to the pickup or drop-off
		// screen.
		startActivity(intent);
	}

	/** 初始化 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taxi_home);

		// Silent request tagged 1 whose reply type is S2cTaxiCityList; the result arrives on
		// responseHandler.
		startSilentRequest(new RequestParams("query", "300772",
				new TaxiHomeRequestParam(this), 3), new RequestContext(1,
				null, "cn.hx.msky.mob.p1.s2c.data.S2cTaxiCityList",
				responseHandler));

		setSubtitle("接送机");

		locationText = (TextView) findViewById(R.id.locationText);

		findViewById(R.id.bt_pickup).setOnClickListener(this);
		findViewById(R.id.bt_send).setOnClickListener(this);
		// onCreate already runs on the UI thread, so runOnUiThread executes the runnable
		// immediately rather than queuing it.
		runOnUiThread(new TaxiHomeLoadRunnable(this));
	}

	/** 建立菜单 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Item id 1 is the one onOptionsItemSelected matches to open the order list.
		moreMenu.add(Menu.NONE, 1, Menu.NONE, "订单").setIcon(
				R.drawable.taxi_home_header_right_click);

		return true;
	}

	/** 停止定位更新 */
	@Override
	public void onDestroy() {
		// Unregisters the listener added in startLocating so that updates stop reaching this
		// activity once it is destroyed.
		locationManager.removeUpdates(locationListener);
		super.onDestroy();
	}

	/** 跳到订单列表界面 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = new Intent();

		switch (item.getItemId()) {

		case 1:
			startActivity(intent.setClass(this, TaxiOrderListActivity.class));
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/** 获取首页信息 */
	@Override
	protected void onResume() {
		super.onResume();

		// Sent on every resume, not only at creation, so the home description is refreshed
		// whenever the screen returns. It is tagged 0 to set it apart from the city-list reply.
		startSilentRequest(new RequestParams("query", "300765",
				new TaxiHomeQueryParam(this), 3), new RequestContext(0,
				null, "cn.hx.msky.mob.p1.s2c.data.S2cTaxidesc", responseHandler));
	}
}
