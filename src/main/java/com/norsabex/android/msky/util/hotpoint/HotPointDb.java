/*
 * Stores indoor map points of interest in one SQLite file, with one table per pair of codes. The
 * table name joins the two codes with an underscore, such as "A_B", and its columns are kind,
 * name, floor, x and y. getInstance opens the file lazily, and close releases it so the next
 * getInstance reopens it. hasPoints creates a missing table, insertPoint adds rows, and the
 * remaining methods read names or points for one floor. Apart from getPoints, each method prints
 * any failure and returns an empty list, false or nothing.
 */
package com.norsabex.android.msky.util.hotpoint;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import cn.hx.msky.mob.p1.s2c.data.S2cHotPoint;

import com.norsabex.android.msky.app.AppPaths;
import com.norsabex.android.msky.bean.PoiBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;

public final class HotPointDb {
	private SQLiteDatabase db;

	private HotPointDb(SQLiteDatabase db) {
		this.db = db;
	}

	private static HotPointDb instance;

	public static HotPointDb getInstance() {
		if (instance == null) {
			// The map folder IndoorActivity creates (and settings clear), not a folder of its own.
			instance = new HotPointDb(
					SQLiteDatabase.openOrCreateDatabase(
							new File(AppPaths.mapDir, "hotPoint.sqlite"), null));
		}
		return instance;
	}

	public final List<PoiBean> getPoints(String airportCode, String allianceCode,
			String mapFloor) {
		// Unlike the other readers, this method has no catch, so an SQL failure such as a missing
		// table reaches the caller.
		String tableName = airportCode.concat("_".concat(allianceCode));
		Cursor cursor = db
				.rawQuery(
						"SELECT x,y,kind,name FROM " + tableName + " WHERE floor=?",
						new String[]{mapFloor});
		List<PoiBean> hotPoints = new ArrayList<PoiBean>(cursor.getCount());
		while (cursor.moveToNext()) {
			// Column 1 (y) becomes the GeoPoint latitude and column 0 (x) its longitude; name and
			// kind come from columns 3 and 2.
			PoiBean hotPoint = new PoiBean(cursor.getString(3), cursor.getString(2), new GeoPoint(cursor
					.getDouble(1), cursor.getDouble(0)));
			hotPoints.add(hotPoint);
		}
		cursor.close();
		return hotPoints;
	}

	public final List<String> getNames(String queryString, String airPort,
			String alliance, String floor) {

		String tableName = airPort.concat("_".concat(alliance));
		// queryString is placed verbatim inside the parentheses of the WHERE clause, so it must be
		// a complete SQL condition over the table's columns; only floor is bound.
		String sql = "SELECT distinct name FROM " + tableName
				+ " WHERE floor = ? AND ( " + queryString + " ) ORDER BY name;";
		Cursor c = null;
		List<String> names = new ArrayList<String>();
		try {
			c = db.rawQuery(sql, new String[] { floor });
			while (c.moveToNext()) {
				names.add(c.getString(0));
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return names;
	}

	public final void insertPoint(S2cHotPoint hotPoint, String airportCode,
			String allianceCode, String mapFloor) {
		try {
			String tableName = airportCode.concat("_".concat(allianceCode));
			String sql = "INSERT INTO " + tableName
					+ "(x,y,kind,name,floor) VALUES(?,?,?,?,?);";
			// Coordinates are bound as text; SQLite's REAL affinity on the double columns stores
			// numeric text as numbers.
			SQLiteStatement stmt = db.compileStatement(sql);
			stmt.bindString(1, String.valueOf(hotPoint.getX()));
			stmt.bindString(2, String.valueOf(hotPoint.getY()));
			stmt.bindString(3, hotPoint.getKind());
			stmt.bindString(4, hotPoint.getName());
			stmt.bindString(5, mapFloor);
			stmt.executeInsert();
			stmt.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final List<String> getNamesByKind(String kind, String airPort,
			String alliance, String floor) {
		String tableName = airPort.concat("_".concat(alliance));
		String sql = "SELECT distinct name FROM " + tableName
				+ " WHERE floor = ? AND kind = ? ORDER BY name ;";
		Cursor c = null;
		List<String> names = new ArrayList<String>();
		try {
			c = db.rawQuery(sql, new String[] { floor, kind });
			while (c.moveToNext()) {
				names.add(c.getString(0));
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return names;
	}

	public final void close() {
		db.close();
		// Clearing the static field lets getInstance open a new connection; the closed object must
		// not be used afterwards.
		instance = null;
	}

	public final boolean hasPoints(String hotPointByCodeType,
			String airportCode, String mapFloor) {
		boolean flag = false;
		Cursor cursor = null;
		try {
			String tableName = hotPointByCodeType.concat("_".concat(airportCode));
			String sql = "select name from sqlite_master where type='table' and name = ?";
			cursor = db.rawQuery(sql, new String[] { tableName });
			// A missing table is created empty, and the method then returns false without
			// counting.
			if (cursor.getCount() <= 0) {
				db
						.execSQL("CREATE TABLE " + tableName + "("
								+ "kind VARCHAR," + "name VARCHAR,"
								+ "floor VARCHAR ,x double, y double);");
			} else {

				// The first cursor is closed before the variable is reused, so only the second
				// cursor is left for finally.
				cursor.close();

				cursor = db.rawQuery("SELECT COUNT(*) from " + tableName
						+ " WHERE floor=?", new String[] { mapFloor });
				cursor.moveToNext();
				int count = cursor.getInt(0);
				if (count > 0) {
					flag = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return flag;
	}

	/**
	 * where is inserted as a raw SQL condition, as in getNames; the method returns true when at
	 * least one row on the floor matches.
	 */
	public final boolean hasMatching(String where, String airPort,
			String alliace, String floor) {
		boolean haveName = false;
		String tableName = airPort.concat("_".concat(alliace));
		String sql = "SELECT COUNT(*) FROM " + tableName
				+ " WHERE floor = ? AND ( " + where + " );";
		Cursor c = null;
		try {
			c = db.rawQuery(sql, new String[] { floor });
			c.moveToNext();
			int count = c.getInt(0);
			if (count > 0) {
				haveName = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return haveName;
	}

	public final List<PoiBean> getPointsByName(String name, String airPort,
			String alliance, String floor) {
		List<PoiBean> points = new ArrayList<PoiBean>();
		String tableName = airPort.concat("_".concat(alliance));
		String sql = "SELECT  x,y,kind,name " + " FROM " + tableName
				+ " WHERE floor = ? AND name = ?";
		Cursor c = null;
		try {
			c = db.rawQuery(sql, new String[] { floor, name });
			while (c.moveToNext()) {
				PoiBean point = new PoiBean(c.getString(3), c
						.getString(2), new GeoPoint(c.getDouble(1), c
						.getDouble(0)));
				points.add(point);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return points;
	}
}
