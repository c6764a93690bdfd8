/*
 * Abstract base for the airport screens: it keeps the current city code, stored under the
 * "AirPortHomeCityCode" preference with "PEK" as the default, and asks the subclass to fetch data
 * for that city through requestData. Results come back on the shared handler, which sets
 * needReload after a load. onResume uses that flag together with skipNextResume to decide whether
 * to fetch again. A city picked in the screen started with request code 100 is saved and loaded at
 * once.
 */
package com.norsabex.android.msky.activity.airport;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.bean.MapPoint;
import com.norsabex.android.msky.data.PreferenceData;

/**
 * 城市相关功能的Activity
 * 
 */
abstract class AirPortBaseActivity extends AbstractActivity {
	
	private String cityCode;
	/**
	 * Set after a city pick so the next onResume, which follows the result, skips its reload.
	 */
	private boolean skipNextResume;
	/**
	 * Set true by the handler once data is delivered, and cleared whenever a new request starts.
	 */
	boolean needReload;
	/**
	 * 处理数据
	 * 
	 * @param data
	 */
	protected abstract void onDataLoaded(Bundle data);
	private Handler handler = new AirPortBaseHandler(AirPortBaseActivity.this);

	/**
	 * 请求数据
	 * 
	 * @param cityCode
	 */
	protected abstract void requestData(String cityCode,Handler handler);

	protected static void onRetry() {
		
	}

	/**
	 * 请求Handler
	 * 
	 */
	protected final Handler getHandler() {
		return handler;
	}

	/**
	 * 获取城市编码
	 * 
	 */
	protected final String getCityCode() {
		return this.cityCode;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs only for request code 100 with RESULT_OK; choosing the city already shown does
		// nothing.
		if (RESULT_OK == resultCode && 100 == requestCode) {
		MapPoint city = (MapPoint) data.getSerializableExtra("city");
			if (city != null) {
				if (!city.getName().equals(cityCode)) {
					cityCode = city.getName();
					PreferenceData.putMQString(getApplicationContext(), "AirPortHomeCityCode", city.getName());
					reloadCity();
					// onResume runs right after this result, so this flag stops it from requesting
					// the same city a second time.
					skipNextResume = true;
				}
			}
		}
	}

	/**
	 * 重新加载城市数据
	 */
	private void reloadCity() {
		requestData(cityCode, handler);
		// Stays false until the handler reports the next load as delivered.
		needReload = false;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base);
		cityCode = PreferenceData.getMQString(getApplicationContext(), "AirPortHomeCityCode", "PEK");
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		String cityCode = PreferenceData.getMQString(this, "AirPortHomeCityCode", "PEK");
		// Reloads when the stored city differs or no load has finished since the last request,
		// unless the skip flag is set. For example, after a PEK load needReload is true, so
		// returning with PEK still stored does not fetch again. The else branch clears the
		// one-shot flag.
		if ((!(cityCode.equals(this.cityCode))||(!needReload)) && (!skipNextResume)) {
			this.cityCode = cityCode;
			reloadCity();
		} else {
			skipNextResume = false;
		}
	}
	
}
