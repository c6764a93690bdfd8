/*
 * Shows an airport home screen for the city code stored under the "AirPortHomeCityCode"
 * preference, which defaults to "PEK". onCreate sends a home data request; its reply, delivered
 * through airportHomeHandler, fills the weather, traffic and queue fields and decides which
 * function tiles are visible. onResume, when a token exists and the "islogcommunity" flag is not
 * set, sends a community membership query whose reply sets showCommunityInfo. Tile clicks then
 * read the URLs and flags those replies stored, so where a tile leads depends on which replies
 * have arrived. Picking a new city from the options menu writes the preference and requests the
 * home data again.
 */
package com.norsabex.android.msky.activity.airport;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hx.msky.mob.p1.c2s.param.C2sAiportHome;
import cn.hx.msky.mob.p1.s2c.data.AirportFunctions;
import cn.hx.msky.mob.p1.s2c.data.S2cAirportHome;
import cn.hx.msky.mob.p1.s2c.data.S2cCommunityUserExist;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.account.LoginActivity;
import com.norsabex.android.msky.activity.community.CommunityInfoActivity;
import com.norsabex.android.msky.activity.community.CommunityListActivity;
import com.norsabex.android.msky.activity.main.MainActivity;
import com.norsabex.android.msky.activity.taxi.TaxiHomeActivity;
import com.norsabex.android.msky.activity.util.SelectCityActivity;
import com.norsabex.android.msky.activity.util.WebViewActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.bean.MapPoint;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;

import java.io.Serializable;

public class AirPortHomeActivity extends AbstractActivity implements
		View.OnClickListener {

	private AirPortHomeActivity selfActivity;
	/**
	 * Code of the city being shown; the traffic tile also writes it back to the preference.
	 */
	String cityCode;
	/**
	 * Compared with cityCode so that a request for the same city is skipped; while it is null,
	 * every call sends a request.
	 */
	String lastCityCode;
	String cityName;
	/**
	 * Starts as an empty object and is replaced by the membership reply; it is passed to
	 * CommunityInfoActivity as the "data" extra.
	 */
	S2cCommunityUserExist communityUserExist = new S2cCommunityUserExist();
	/**
	 * One reference reused for each text view that showAirportHome fills.
	 */
	TextView textView;
	/**
	 * Base for the business tile link; onClick appends the token, or "cid_" plus the phone number,
	 * straight onto its end.
	 */
	String businessUrl = "";
	String taxRefundUrl = "";
	/**
	 * When true, the cloud tile opens CommunityInfoActivity instead of the community list.
	 * onResume and handleCommunityUserExist both set it.
	 */
	boolean showCommunityInfo = false;
	/**
	 * Both handlers hold this activity and receive the replies to requests started here.
	 */
	private Handler airportHomeHandler = new AirPortHomeHandler(this);
	private Handler communityUserHandler = new AirPortHomeHandler2(this);

	// 显示机场首页数据
	void showAirportHome(Bundle bundle) {
		// Any failure, such as a "data" value that is not an S2cAirportHome, is only logged, so
		// the screen keeps what it showed before. A null bundle does nothing.
		try {
			if (bundle != null) {
				S2cAirportHome airportHome = (S2cAirportHome) bundle
						.getSerializable("data");
				textView = (TextView) findViewById(R.id.airporthome_temperature);
				textView.setText(airportHome.getTemprature());
				textView = (TextView) findViewById(R.id.airporthome_weather_type);
				textView.setText(airportHome.getType());
				((ImageView) findViewById(R.id.airporthome_weather_icon))
						.setImageResource(StringUtils.getDayWeatherIcon(airportHome
								.getType()));
				textView = (TextView) findViewById(R.id.airporthome_traffic);
				textView.setText(airportHome.getTraffic());
				// The queue text becomes a count followed by the "planes queuing" text only when
				// the server value is non-empty and not the "no data" marker. For example "5"
				// gives "5飞机正在排队"; an empty value gives the "no data" text.
				String queue = !StringUtils.isEmptyString(airportHome.getQueueNumber())
						&& !airportHome.getQueueNumber().equals("暂无数据")
						? airportHome.getQueueNumber() + "飞机正在排队"
						: "暂无数据";
				textView = (TextView) findViewById(R.id.airporthome_queue);
				textView.setText(queue);
				// An empty visibility level falls back to the plain "visibility" label.
				String visibilityLevel = StringUtils.isEmptyString(airportHome.getVisi_leveltext()) ? "能见度"
						: airportHome.getVisi_leveltext();
				textView = (TextView) findViewById(R.id.airporthome_visi_level);
				textView.setText(visibilityLevel);
				textView = (TextView) findViewById(R.id.airporthome_visibility);
				textView.setText(airportHome.getVisibility());
				// Tiles are updated last, so an exception while filling the fields above leaves
				// the tile visibility as it was.
				updateFunctions(airportHome.getAirportFunctions());
			}
		} catch (Exception e) {
			AppLog.logError("AirportHome", e.getMessage());
		}
	}

	/**
	 * Recomputes the optional tiles from the server's function list. Each tile is a pair of views
	 * that are hidden and shown together.
	 */
	private void updateFunctions(AirportFunctions[] functions) {
		// Every tile starts hidden, so a tile whose code is absent from the list stays hidden.
		findViewById(R.id.fun_business).setVisibility(View.GONE);
		findViewById(R.id.fun_business2).setVisibility(View.GONE);
		findViewById(R.id.fun_taxi).setVisibility(View.GONE);
		findViewById(R.id.fun_taxi2).setVisibility(View.GONE);
		findViewById(R.id.fun_Tax_Refund).setVisibility(View.GONE);
		findViewById(R.id.fun_Tax_Refund2).setVisibility(View.GONE);
		findViewById(R.id.fun_cloud).setVisibility(View.GONE);
		findViewById(R.id.fun_cloud2).setVisibility(View.GONE);

		// A null or empty list also clears both stored URLs, so no earlier airport's link is kept.
		if (functions == null || functions.length <= 0) {
			findViewById(R.id.fun_taxi).setVisibility(View.GONE);
			findViewById(R.id.fun_taxi2).setVisibility(View.GONE);
			findViewById(R.id.fun_business).setVisibility(View.GONE);
			findViewById(R.id.fun_business2).setVisibility(View.GONE);
			businessUrl = "";
			findViewById(R.id.fun_cloud).setVisibility(View.GONE);
			findViewById(R.id.fun_cloud2).setVisibility(View.GONE);
			findViewById(R.id.fun_Tax_Refund).setVisibility(View.GONE);
			findViewById(R.id.fun_Tax_Refund2).setVisibility(View.GONE);
			taxRefundUrl = "";
			return;
		}
		// Entries are matched by code and open state; a later entry with the same code can change
		// what an earlier one set.
		for (int i = 0; i < functions.length; i++) {
			// 商务app的功能，如果f0，没有url，且isopen=1，也不可以用。
			if (functions[i].getCode().equals("f0")
					&& functions[i].getIsOpen() == 1
					&& functions[i].getIsUrl() == 1
					&& !TextUtils.isEmpty(functions[i].getUrl())) {
				findViewById(R.id.fun_business).setVisibility(View.VISIBLE);
				findViewById(R.id.fun_business2).setVisibility(View.VISIBLE);

				// KMG 机场的商业入口使用单独的名称
				boolean isKMG = "KMG".equals(PreferenceData.getMQString(
						getApplicationContext(), "AirPortHomeCityCode", "PEK"));
				if (isKMG) {
					TextView tv = (TextView) findViewById(R.id.fun_business_text);
					tv.setText("花果山珍");
				}

				// 判断是否加小红点
				boolean isUreaddot = PreferenceData.getMQBoolean(
						getApplicationContext(),
						"AirportHomeBusinessUreaddot", true);
				if (isUreaddot) {
					findViewById(R.id.fun_business_ureaddot).setVisibility(
							View.VISIBLE);
				}

				// Kept for onClick, which builds the business link from it.
				businessUrl = functions[i].getUrl();
			} else if (functions[i].getCode().equals("f0")
					&& (functions[i].getIsOpen() == 0
							|| functions[i].getIsUrl() == 0 || TextUtils
								.isEmpty(functions[i].getUrl()))) {
				findViewById(R.id.fun_business).setVisibility(View.GONE);
				findViewById(R.id.fun_business2).setVisibility(View.GONE);
				// Stored even when the tile is hidden, so the field can hold an empty URL.
				businessUrl = functions[i].getUrl();
			} else if (functions[i].getCode().equals("f1")
					&& functions[i].getIsOpen() == 1) {
				findViewById(R.id.fun_taxi).setVisibility(View.VISIBLE);
				findViewById(R.id.fun_taxi2).setVisibility(View.VISIBLE);
			} else if (functions[i].getCode().equals("f1")
					&& functions[i].getIsOpen() == 0) {
				findViewById(R.id.fun_taxi).setVisibility(View.GONE);
				findViewById(R.id.fun_taxi2).setVisibility(View.GONE);
			} else if (functions[i].getCode().equals("f3")
					&& functions[i].getIsOpen() == 1
					&& functions[i].getIsUrl() == 1
					&& !TextUtils.isEmpty(functions[i].getUrl())) {
				findViewById(R.id.fun_Tax_Refund).setVisibility(View.VISIBLE);
				findViewById(R.id.fun_Tax_Refund2).setVisibility(View.VISIBLE);
				taxRefundUrl = functions[i].getUrl();
			} else if (functions[i].getCode().equals("f0")
					&& (functions[i].getIsOpen() == 0
							|| functions[i].getIsUrl() == 0 || TextUtils
								.isEmpty(functions[i].getUrl()))) {
				findViewById(R.id.fun_Tax_Refund).setVisibility(View.GONE);
				findViewById(R.id.fun_Tax_Refund2).setVisibility(View.GONE);
				taxRefundUrl = functions[i].getUrl();
			} else if (functions[i].getCode().equals("f2")
					&& functions[i].getIsOpen() == 1) {
				findViewById(R.id.fun_cloud).setVisibility(View.VISIBLE);
				findViewById(R.id.fun_cloud2).setVisibility(View.VISIBLE);
			} else if (functions[i].getCode().equals("f1")
					&& functions[i].getIsOpen() == 0) {
				findViewById(R.id.fun_cloud).setVisibility(View.GONE);
				findViewById(R.id.fun_cloud2).setVisibility(View.GONE);
			}

		}

	}

	// 处理用户是否已加入云娱乐社区的响应
	void handleCommunityUserExist(Bundle bundle) {
		// An exist value of 0 makes the cloud tile open CommunityInfoActivity. A value of 1 stores
		// "islogcommunity" so that onResume stops querying, and it sends the tile to the list. Any
		// other value leaves showCommunityInfo unchanged. A failed cast finishes the activity.
		try {
			communityUserExist = (S2cCommunityUserExist) bundle
					.getSerializable("data");
			if (communityUserExist != null) {
				if (communityUserExist.getExist() == 0) {
					showCommunityInfo = true;
				} else if (communityUserExist.getExist() == 1) {
					PreferenceData.putMQBoolean(getApplicationContext(),
							"islogcommunity", true);
					showCommunityInfo = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	private void requestAirportHome() {

		// 取得缓存中的城市三字码
		cityCode = PreferenceData.getMQString(this, "AirPortHomeCityCode",
				"PEK");
		// Returns early when the stored code matches the last one, so the subtitle and data stay
		// as they are.
		if (cityCode.equals(this.lastCityCode)) {
			// 两次城市一致，不请求数据
			return;
		}

		// 取得城市名称
		AirportDataStore.getInstance(getApplicationContext());
		cityName = AirportDataStore.getCityNameByCode(cityCode);

		setSubtitle(cityName);

		if (lastCityCode == null || !cityCode.equals(lastCityCode)) {
			// 请求机场首页
			C2sAiportHome c2s = new C2sAiportHome();
			c2s.setAirPort(cityCode);
			RequestParams requestParams = new RequestParams("query", "200350",
					c2s, 3);
			// The reply goes to airportHomeHandler, tagged with request id 0 and the
			// S2cAirportHome result class name.
			RequestContext requestContext = new RequestContext(
					// result ，机场首页
					0, getString(R.string.request_now),
					"cn.hx.msky.mob.p1.s2c.data.S2cAirportHome",
					airportHomeHandler);
			startRequest(requestParams, requestContext);

		}
	}

	@Override
	public final boolean handleBack() {

		// When the screen is opened with "isgoMainActivity" true, the main screen is started
		// before this one finishes.
		boolean isgoMainActivity = getIntent().getBooleanExtra(
				"isgoMainActivity", false);
		if (isgoMainActivity) {
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
		}
		finish();
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (data == null) {
			return;
		}
		// Request code 1 is the city picker started from menu item 4. The picked MapPoint's name
		// is stored as the city code, and requestAirportHome then reloads only if it differs from
		// lastCityCode.
		if (requestCode == 1) {
			// 切换城市
			Serializable serializable = data.getSerializableExtra("city");
			if (serializable != null) {
				MapPoint mapPoint = (MapPoint) serializable;
				PreferenceData.putMQString(this, "AirPortHomeCityCode",
						mapPoint.name);
				requestAirportHome();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// One intent is filled in by the clicked tile's case and started once after the switch.
		Intent intent = new Intent();

		switch (v.getId()) {
		// 机场基础信息
		case R.id.fun_basicinfo:
			intent.setClass(this, AirPortInfoActivity.class);

			break;

		// 机场进出港航班
		case R.id.fun_INOUT:
			intent.setClass(this, AirPortInOut.class);

			break;

		// 机场交通
		case R.id.fun_traffic:
			// Re-stores the current code under the shared preference key before the traffic screen
			// opens.
			if (cityCode != null && !TextUtils.isEmpty(cityCode)) {
				PreferenceData.putMQString(getApplicationContext(),
						"AirPortHomeCityCode", cityCode);
			}
			intent.setClass(this, AirportTrafficAcitvity.class);

			break;
		// 进入机场商业
		case R.id.fun_business:
			intent.setClass(this, WebViewActivity.class);
			// 设进入时小红点消失
			PreferenceData.putMQBoolean(getApplicationContext(),
					"AirportHomeBusinessUreaddot", false);
			findViewById(R.id.fun_business_ureaddot).setVisibility(
					View.INVISIBLE);
			String url = businessUrl;

			// Builds the business link. For example, a base of "x=" with token "t1" gives "x=t1";
			// with no token and phone number 123 it gives "x=cid_123".
			String token = AppState.getToken();
			if (TextUtils.isEmpty(token)) {
				url += "cid_" + AppState.phoneNumber;
			} else {
				url += AppState.getToken();
			}

			intent.putExtra("url", url);
			intent.putExtra("title", "机场商业");
			break;

		// 打车
		case R.id.fun_taxi:
			// Without a non-empty token, the login screen opens instead of the taxi screen.
			if (AppState.getToken() != null
					&& AppState.getToken().length() > 0) {
				intent.setClass(this, TaxiHomeActivity.class);
			} else {
				intent.setClass(this, LoginActivity.class);
			}

			break;

		// 云娱乐
		case R.id.fun_cloud:

			if (!showCommunityInfo) {
				intent.setClass(this, CommunityListActivity.class);
			} else if (showCommunityInfo) {
				intent.setClass(this, CommunityInfoActivity.class);
				intent.putExtra("data", communityUserExist);
			}

			break;

		// 机场退税模块，isopen==1&&isurl==1&&url不空时显示
		case R.id.fun_Tax_Refund:
			intent.setClass(this, WebViewActivity.class);
			intent.putExtra("url", taxRefundUrl);
			intent.putExtra("title", "机场退税");
			break;
		}

		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.airporthome);
		selfActivity = this;
		// Runs after setContentView because the reply fills views that are looked up by id.
		requestAirportHome();

		findViewById(R.id.fun_basicinfo).setOnClickListener(this);
		// The basic info tile gets a listener but stays invisible.
		findViewById(R.id.fun_basicinfo).setVisibility(View.INVISIBLE);
		findViewById(R.id.fun_INOUT).setOnClickListener(this);
		findViewById(R.id.fun_traffic).setOnClickListener(this);
		findViewById(R.id.fun_business).setOnClickListener(this);
		findViewById(R.id.fun_taxi).setOnClickListener(this);
		findViewById(R.id.fun_cloud).setOnClickListener(this);
		findViewById(R.id.fun_Tax_Refund).setOnClickListener(this);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Item ids 1 to 4 match the cases in onOptionsItemSelected; item 4 opens the city picker
		// with request code 1.
		moreMenu.clear();
		moreMenu.add(0, 1, 0, "机场地图").setIcon(R.drawable.menu_airmap);
		moreMenu.add(0, 2, 0, "机场雷达").setIcon(R.drawable.menu_leida);
		moreMenu.add(0, 3, 0, "机场电话").setIcon(R.drawable.menu_ariphone);
		moreMenu.add(0, 4, 0, "更换机场").setIcon(R.drawable.menu_changcity);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = new Intent();

		switch (item.getItemId()) {
		case 1:
			Intent boardingGateIntent = new Intent(selfActivity,
					BoardingGateActivity.class);
			startActivity(boardingGateIntent);
			break;
		case 2:
			Intent radarIntent = new Intent(selfActivity, RadarMapActivity.class);
			startActivity(radarIntent);
			break;
		case 3:
			intent.setClass(this, AirportTelActivity.class);
			startActivity(intent);
			break;
		case 4:

			intent.setClass(this, SelectCityActivity.class);
			startActivityForResult(intent, 1);
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {

		super.onResume();

		// 如果登录，请求是否在云娱乐圈中
		if (AppState.getToken() != null && AppState.getToken().length() > 0) {

			// 之前添加过社区应该直接进入，不需要再请求网络
			boolean islogcommunity = PreferenceData.getMQBoolean(
					getApplicationContext(), "islogcommunity", false);
			// Once the flag is stored, the cloud tile opens the list directly and no request is
			// sent.
			showCommunityInfo = !islogcommunity;
			if (showCommunityInfo) {
				// The request parameter is built from this activity, and the reply goes to
				// communityUserHandler.
				RequestParams requestParams = new RequestParams("query",
						"1701011", new AirPortHomeRequestParam(this), 4);

				RequestContext requestContext = new RequestContext(0,
						"查询用户身份信息失败",
						"cn.hx.msky.mob.p1.s2c.data.S2cCommunityUserExist",
						communityUserHandler);
				startRequest(requestParams, requestContext);
			}

		}
	}
}
