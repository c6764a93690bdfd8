/*
 * Serves city lookups from the T_CITYCODE table through one shared readable database opened by
 * CacheDbHelper when the single instance is built. Single-city and name lookups pass that database
 * to StaticDataQuery, while the list methods run raw queries and turn rows into MapPoint objects.
 * In a sorted list, the first city of each initial-letter run gets that letter as its code, which
 * marks the start of a section. The domestic list is built in a fixed order: history cities, hot
 * cities, then all domestic cities alphabetically.
 */
package com.norsabex.android.msky.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norsabex.android.msky.bean.MapPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存服务
 */
public final class CityCodeStore {

	/**
	 * Opened once in the constructor and shared by every query and by StaticDataQuery calls; it is
	 * never closed here.
	 */
	private SQLiteDatabase database;

	private StaticDataQuery helper;

	/**
	 * Built on the first getInstance call; the Context passed on that call is the one that builds
	 * the database helper.
	 */
	private static CityCodeStore instance;

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	private CityCodeStore(Context context) {
		CacheDbHelper dbHelper = new CacheDbHelper(this, context);
		this.database = dbHelper.getReadableDatabase();
		helper = new StaticDataQuery();
	}

	/**
	 * @param context
	 * @return 实例
	 */
	public static CityCodeStore getInstance(Context context) {

		// Later calls return the existing instance and ignore their context argument.
		if (instance == null) {
			instance = new CityCodeStore(context);
		}
		return instance;
	}

	/**
	 * @param cityCode
	 *            城市代码
	 * @return 城市
	 */
	public final MapPoint findCityByCode(String cityCode) {

		return helper.queryCity(database, cityCode);
	}

	/**
	 * 取所有国际城市的列表
	 * 
	 * @return 国际城市的列表
	 */
	public final List<MapPoint> listForeignCities() {
		// Selects in-use foreign rows (C_ISCIVIL = 0): column 0 C_CNBABLA, 1 upper-cased
		// C_SUMMARY, 2 C_CITYCODE, 3 upper-cased C_ENNAME. Ordering by the upper-cased summary
		// keeps rows with the same initial together, which the section tagging below depends on.
		Cursor cursor = this.database
				.rawQuery(
						"SELECT C_CNBABLA , upper(C_SUMMARY) , C_CITYCODE ,upper(C_ENNAME) FROM T_CITYCODE WHERE  C_ISUSE=1 AND  C_ISCIVIL = 0  order by upper(C_SUMMARY)",

						null);
		int count = (cursor != null) ? cursor.getCount() : 0;

		List<MapPoint> cityList = new ArrayList<MapPoint>(count + 30);
		// Holds the initial of the previous row; starting at char 0 makes sure the first row
		// always starts a section.
		char code = 0;

		if (cursor != null) {
			try {
				while (true) {
					if (!cursor.moveToNext()) {
						break;
					}
					MapPoint city = new MapPoint(cursor.getString(2), cursor
							.getString(0), cursor.getString(3), false);
					cityList.add(city);
					// Only the first row of each initial run is tagged: summaries "AOMEN",
					// "BEIJING", "BAODING" give codes "A", "B" and none.
					char currCode = cursor.getString(1).charAt(0);
					if (currCode != code) {
						code = currCode;
						city.setCode(String.valueOf(code));
					}
				}
			} finally {
				if (null != cursor) {
					cursor.close();
				}
			}
		}
		return cityList;
	}

	/**
	 * @param cities
	 *            城市
	 * @return 国内城市的列表
	 */
	public final List<MapPoint> listCivilCities(String[] cities) {
		// Domestic rows use the same columns; this cursor is opened first but read last, after the
		// history and hot sections are added.
		Cursor cursor = this.database
				.rawQuery(
						"SELECT C_CNBABLA , upper(C_SUMMARY) , C_CITYCODE ,upper(C_ENNAME) FROM T_CITYCODE WHERE  C_ISUSE=1 AND  C_ISCIVIL = 1  order by upper(C_SUMMARY)",

						null);
		int count = (cursor != null) ? cursor.getCount() : 0;
		char code = 0;
		List<MapPoint> cityList = new ArrayList<MapPoint>(count + 55);
		// Recently used cities come first, and the first of them carries the "历史记录" header code.
		if (cities != null && cities.length > 0) {

			MapPoint[] historyCities = helper.queryCities(database, cities);
			if (cities != null && cities.length > 0) {

				historyCities[0].setCode("历史记录");
				for (MapPoint p : historyCities) {
					cityList.add(p);
				}
			}

		}

		// Hot cities are rows with a nonzero C_ISHOT, highest value first, so one city can appear
		// both here and in the alphabetical part.
		Cursor cursor5 = this.database
				.rawQuery(
						"SELECT C_CNBABLA , upper(C_SUMMARY) , C_CITYCODE ,upper(C_ENNAME) FROM T_CITYCODE WHERE  C_ISUSE=1 AND  C_ISCIVIL = 1 AND C_ISHOT !=0 order by C_ISHOT DESC",

						null);
		if (cursor5 != null) {
			try {
				// The first hot row is read separately so only it gets the "热门城市" header.
				if (cursor5.moveToNext()) {
					MapPoint city1 = new MapPoint(cursor5.getString(2), cursor5
							.getString(0), cursor5.getString(3), true);
					city1.setCode("热门城市");
					cityList.add(city1);
				}
				while (true) {
					if (!cursor5.moveToNext()) {
						break;
					}
					MapPoint city2 = new MapPoint(cursor5.getString(2), cursor5
							.getString(0), cursor5.getString(3), true);
					cityList.add(city2);
				}
			} finally {
				if (cursor5 != null) {
					cursor5.close();
				}
			}
		}

		// The full alphabetical part is tagged by initial in the same way as listForeignCities.
		if (cursor != null) {
			try {
				while (true) {
					if (!cursor.moveToNext()) {
						break;
					}
					MapPoint city = new MapPoint(cursor.getString(2), cursor
							.getString(0), cursor.getString(3), true);
					cityList.add(city);
					char currCode = cursor.getString(1).charAt(0);
					if (currCode != code) {
						code = currCode;
						city.setCode(String.valueOf(code));
					}
				}
			} finally {
				if (null != cursor) {
					cursor.close();
				}
			}
		}
		return cityList;

	}

	/**
	 * @param cityCode
	 *            城市码
	 * @return 城市名
	 */
	public final String lookupCityName(String cityCode) {
		return helper.queryCityName(database, cityCode);
	}

	/**
	 * @param cityName
	 *            城市名
	 * @return 城市码
	 */
	public final String lookupCityCode(String cityName) {
		// The result comes from helper.queryAirlineName for the given name.
		return helper.queryAirlineName(database, cityName);
	}

	/**
	 * @param cityName
	 *            城市名
	 */
	public final boolean isValidCity(String cityName) {
		return helper.isCivilCity(database, cityName);
	}

	/**
	 * Returns an open cursor that the caller must close. Column rowid is aliased as _id, as
	 * Android's CursorAdapter requires, and C_ISCIVIL is included to tell domestic from foreign
	 * rows. The pattern is wrapped as a bound substring match; for example, "PEK" becomes "%PEK%"
	 * and is tested against the code, C_CNBABLA and C_ENNAME.
	 */
	public final Cursor searchCities(String pattern) {
		String like = "%" + pattern + "%";
		return this.database
				.rawQuery(
						"SELECT rowid AS _id ,C_CNBABLA , upper(C_SUMMARY) ,  C_CITYCODE ,upper(C_ENNAME),C_ISCIVIL FROM T_CITYCODE WHERE C_ISUSE=1 and  "
								+ "(C_CITYCODE"
								+ " like ? OR C_CNBABLA like ?"
								+ " OR C_ENNAME like ?)",
						new String[] { like, like, like });
	}

}
