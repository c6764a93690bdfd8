/*
 * Finds the airport city nearest to a given longitude and latitude and stores its city code under
 * the HOMECITY preference; as a Runnable it can run off the UI thread.
 */
package com.norsabex.android.msky.activity.main;

import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.bean.AirportCity;
import com.norsabex.android.msky.database.AirportDataStore;

import java.util.List;

/**
 * 最近城市获取
 * 
 * 
 */
final class NearestCityTask implements Runnable {
	private final double longitude;
	private final double latitude;
	String nearestCity;
	final MainActivity activity;

	NearestCityTask(MainActivity mainActivity, double lng, double lat) {
		activity = mainActivity;
		longitude = lng;
		latitude = lat;
	}

	public final void run() {
		// The returned instance is not kept; the call comes before the static getAirCorpList read.
		AirportDataStore.getInstance(activity.getApplicationContext());
		List list = AirportDataStore.getAirCorpList();
		double new_dis = java.lang.Double.MAX_VALUE;
		for (int i = 0; i < list.size(); i++) {
			AirportCity c = (AirportCity) list.get(i);
			double lng = 0;
			double lat = 0;
			double base_dis = 0;
			try {
				lng = Math.abs(java.lang.Double.parseDouble(c.getLongitude()) - longitude);
				lat = Math.abs(java.lang.Double.parseDouble(c.getLatitude()) - latitude);
				// Squared degree distance is enough to rank cities, so no square root is taken.
				// For example, offsets 3 and 4 give 25, which beats offsets 5 and 1 at 26.
				base_dis = lng * lng + lat * lat;
				if (base_dis < new_dis) {
					new_dis = base_dis;
					nearestCity = c.getCityCode();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// If the list is empty or no city parsed, nearestCity is still null and null is stored.
		PreferenceData.putMQString(activity.getApplicationContext(),
				"HOMECITY", nearestCity);
	}
}
