/*
 * Looks up airport and airline codes in the static tables T_CITYCODE and T_AIRCORP, binding each
 * code as a ? argument. queryCity and queryCities use only rows marked C_ISUSE = 1, while the name
 * and civil lookups read any row with the code.
 */
package com.norsabex.android.msky.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norsabex.android.msky.bean.MapPoint;

/**
 * 静态数据的常规查询
 */
final class StaticDataQuery {

	/** 根据代码查找机场信息 */
	static MapPoint queryCity(SQLiteDatabase db, String airport) {
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("SELECT C_CNBABLA, C_ENNAME,"
					+ "C_ISCIVIL FROM T_CITYCODE WHERE C_ISUSE = 1 " 
					+ "AND C_CITYCODE = ?",
					new String[] { airport });
			if (cursor.moveToNext()) {
				MapPoint mapPoint = new MapPoint(airport,
						cursor.getString(0),
						cursor.getString(1),
						cursor.getInt(2) == 1);
				return mapPoint;
			} else {
				return null;
			}
		} finally {
			cursor.close();
		}
	}
	
	/** 查找多个代码的机场信息 */
	static MapPoint[] queryCities(SQLiteDatabase db, String[] cities) {
		// The result array matches cities by index; an entry stays null when its code is null or
		// no in-use row matches, so callers must check each element.
		MapPoint[] mapPoints = new MapPoint[cities.length];
		for (int i = 0; i < mapPoints.length; i++) {
			String city = cities[i];
			if (city != null) {
				Cursor cs = null;
				try {
					// upper() returns the English name in capitals, unlike queryCity, which
					// returns it as stored.
					cs = db.rawQuery("SELECT C_CNBABLA ,upper(C_ENNAME),"
							+ "C_ISCIVIL FROM T_CITYCODE " +
							"WHERE  C_ISUSE=1 " +
							"AND  C_CITYCODE = ?",
							new String[] { city });
					if (cs.moveToNext()) {
						mapPoints[i] = new MapPoint(city, cs.getString(0),
								cs.getString(1), cs.getInt(2) == 1);
					}
				} finally {
					if (cs != null) {
						cs.close();
					}
				}
			}
		}
		return mapPoints;
	}

	/** 根据代码查询机场中文名 */
	static String queryCityName(SQLiteDatabase db, String code) {
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("SELECT C_CNBABLA FROM T_CITYCODE " +
					"WHERE C_CITYCODE = ?", new String[] { code });
			if (cursor.moveToNext()) {
				// With no match the code itself is returned, e.g. an unknown "XYZ" comes back as
				// "XYZ".
				code = cursor.getString(0);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return code;
	}
	
	/** 根据航空公司代码查询航空公司名称 */
	static String queryAirlineName(SQLiteDatabase db, String code) {
		String name = null;
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("SELECT C_CNAME FROM T_AIRCORP " +
					"WHERE C_CODE = ?", new String[] { code });
			// Every row is read and the last name wins; with no row the result is null, unlike
			// queryCityName.
			while (cursor.moveToNext()) {
				name = cursor.getString(0);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return name;
	}
	
	/**
	 * 查询城市的C_ISCIVIL字段
	 * 
	 * @return 字段为0或无记录时返回true，否则返回false
	 */
	static boolean isCivilCity(SQLiteDatabase db, String city) {
		Cursor cursor = null;
		try {
			int civil = 0;
			cursor = db.rawQuery("select C_ISCIVIL from T_CITYCODE " +
					"where C_CITYCODE = ?", new String[]{city});
			if (cursor.moveToNext()) {
				civil = cursor.getInt(0);
			}
			return civil != 0 ? false : true;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
