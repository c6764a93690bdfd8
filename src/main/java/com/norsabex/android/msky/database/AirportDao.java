package com.norsabex.android.msky.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.hx.msky.mob.p1.s2c.data.S2cAirPortSearchUpdate;
import cn.hx.msky.mob.p1.s2c.data.S2cAirPortSearchUpdateSub;

import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.bean.AirportCity;
import com.norsabex.android.msky.bean.MapPoint;
import com.norsabex.android.msky.data.CityData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.osmdroid.util.GeoPoint;

/**
 * Reads the airport table T_AIRPORT and the indoor-map categories T_POICATEGORY of
 * static_data13.db (schema in src/main/sql/static_data13.sql).
 */
public final class AirportDao {

    private static AirportDao instance = null;

    /**
     * MapPoint has no equals, so route counting (MapPointPair) and the route labels need one
     * instance per airport. Cleared when the airports change.
     */
    private final Map<String, MapPoint> airportPoints = new HashMap<String, MapPoint>();

    private AirportDao() {

    }

    public static synchronized AirportDao getInstance() {

        if (instance == null) {
            instance = new AirportDao();
        }
        return instance;
    }

    /**
     * Applies the server's airport changes: withdrawn airports are deleted, others updated or
     * added. Returns false when there is nothing to apply or the write fails.
     */
    public final boolean updateAirPorts(SQLiteDatabase db, S2cAirPortSearchUpdate update) {

        if (update == null || update.getPairport() == null) {
            return false;
        }
        try {
            db.beginTransaction();
            try {
                for (S2cAirPortSearchUpdateSub airport : update.getPairport()) {
                    if (airport == null || airport.getPcode() == null) {
                        continue;
                    }
                    String[] code = new String[] { airport.getPcode() };
                    if (airport.getPdelflag() == 1) {
                        db.delete("T_AIRPORT", "C_AIRPORTCODE=?", code);
                        continue;
                    }
                    ContentValues values = new ContentValues();
                    values.put("C_AIRPORTNAME", airport.getPname());
                    values.put("C_CITYCODE", airport.getPcitycode());
                    values.put("C_CITYNAME", airport.getPcityname());
                    values.put("C_ISDOMESTIC", airport.getPisdomestic());
                    values.put("C_LATITUDE", airport.getPlatitude());
                    values.put("C_LONGITUDE", airport.getPlongitude());
                    // Updating in place keeps the row order that city-name lookups rely on.
                    if (db.update("T_AIRPORT", values, "C_AIRPORTCODE=?", code) == 0) {
                        values.put("C_AIRPORTCODE", airport.getPcode());
                        db.insert("T_AIRPORT", null, values);
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            AppLog.logError("AirportDao.updateAirPorts", e.toString());
            return false;
        }
        synchronized (airportPoints) {
            airportPoints.clear();
        }
        return true;
    }

    /**
     * Despite the name, takes an airport code and returns the airport's name (e.g. "北京首都"), or
     * null; all callers use it so.
     */
    public final String getAirportCodeByName(SQLiteDatabase db, String code) {

        return queryString(db, "select C_AIRPORTNAME from T_AIRPORT where C_AIRPORTCODE = ?", code);
    }

    /**
     * City name of an airport code (a city code is accepted too), or null.
     */
    public final String getCityNameByCode(SQLiteDatabase db, String code) {

        return queryString(db, "select C_CITYNAME from T_AIRPORT where C_AIRPORTCODE = ? or C_CITYCODE = ?",
                code, code);
    }

    /**
     * City code, city name and airport name of an airport code (a city code is accepted too).
     */
    public final CityData getCityData(SQLiteDatabase db, String code) {

        // Most callers read the name at once, so an unknown code gives a CityData with only the
        // code rather than null.
        CityData cityData = new CityData(code, null, null);
        if (code == null || "".equals(code)) {
            return cityData;
        }
        Cursor cursor = null;
        try {
            // An airport code wins over a city code of the same letters.
            cursor = db.rawQuery("select C_CITYCODE, C_CITYNAME, C_AIRPORTNAME from T_AIRPORT"
                    + " where C_AIRPORTCODE = ? or C_CITYCODE = ? order by C_AIRPORTCODE = ? desc, rowid limit 1",
                    new String[] { code, code, code });
            if (cursor != null && cursor.moveToNext()) {
                cityData = new CityData(cursor.getString(0), cursor.getString(1), cursor.getString(2));
            }
        } catch (Exception e) {
            AppLog.logError("AirportDao.getCityData", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cityData;
    }

    /**
     * Every airport as code, city name, latitude and longitude; the callers pick the nearest one.
     * Empty on failure.
     */
    public final List<AirportCity> getAirCorpList(SQLiteDatabase db) {

        List<AirportCity> list = new ArrayList<AirportCity>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select C_AIRPORTCODE, C_CITYNAME, C_LATITUDE, C_LONGITUDE from T_AIRPORT order by rowid",
                    null);
            while (cursor != null && cursor.moveToNext()) {
                list.add(new AirportCity(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3)));
            }
        } catch (Exception e) {
            AppLog.logError("AirportDao.getAirCorpList", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Airport as a MapPoint: name = code, city = airport name, label = city name, with its
     * position; null when unknown.
     */
    public final MapPoint getAirportInfo(SQLiteDatabase db, String code) {

        if (code == null || "".equals(code)) {
            return null;
        }
        synchronized (airportPoints) {
            MapPoint point = airportPoints.get(code);
            if (point != null) {
                return point;
            }
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("select C_AIRPORTNAME, C_CITYNAME, C_ISDOMESTIC, C_LATITUDE, C_LONGITUDE"
                        + " from T_AIRPORT where C_AIRPORTCODE = ?", new String[] { code });
                if (cursor != null && cursor.moveToNext()) {
                    point = new MapPoint(code, cursor.getString(0), null, cursor.getInt(2) == 1);
                    point.setLabel(cursor.getString(1));
                    point.setGeoPoint(new GeoPoint(cursor.getDouble(3), cursor.getDouble(4)));
                    airportPoints.put(code, point);
                }
            } catch (Exception e) {
                AppLog.logError("AirportDao.getAirportInfo", e.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return point;
        }
    }

    /**
     * Despite the name, the indoor-map categories its only caller (IndoorCategoryActivity) lists:
     * category -> point-of-interest kinds, in table order.
     */
    public final Map<String, List<String>> getCityMap(SQLiteDatabase db) {

        Map<String, List<String>> categories = new LinkedHashMap<String, List<String>>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select C_CATEGORY, C_KIND from T_POICATEGORY order by id", null);
            while (cursor != null && cursor.moveToNext()) {
                List<String> kinds = categories.get(cursor.getString(0));
                if (kinds == null) {
                    kinds = new ArrayList<String>();
                    categories.put(cursor.getString(0), kinds);
                }
                kinds.add(cursor.getString(1));
            }
        } catch (Exception e) {
            AppLog.logError("AirportDao.getCityMap", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return categories;
    }

    /**
     * First value of a one-column query, or null when the code is empty, nothing matches or the
     * query fails.
     */
    private static String queryString(SQLiteDatabase db, String sql, String... args) {

        if (args[0] == null || "".equals(args[0])) {
            return null;
        }
        String result = null;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, args);
            if (cursor != null && cursor.moveToNext()) {
                result = cursor.getString(0);
            }
        } catch (Exception e) {
            AppLog.logError("AirportDao", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
