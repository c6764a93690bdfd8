/*
 * Runs lookups against the T_AIRCORP and T_CITYCODE tables on a database handle the caller passes
 * in. The query methods are static, and getInstance returns a lazily made object that holds no
 * state. Each query closes its cursor in finally, and on any exception it logs and returns its
 * default (a bundle without the arrays, or null) instead of throwing.
 */
package com.norsabex.android.msky.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.norsabex.android.msky.app.AppLog;

/**
 * sqlite数据库操作类
 * 
 *
 */
public final class SqliteAirCorpAdapter {

    private static SqliteAirCorpAdapter instance;

    private SqliteAirCorpAdapter() {

    }

    public static SqliteAirCorpAdapter getInstance() {

        if (instance == null) {
            instance = new SqliteAirCorpAdapter();

        }
        return instance;
    }

    public static Bundle getAirCorpBundle(SQLiteDatabase db) {

        Cursor cursor = null;
        Bundle bundle = new Bundle();
        try {
            cursor = db.rawQuery("select C_CNAME,C_CODE from T_AIRCORP order by id ", null);
            // Both arrays get one extra slot at index 0 for the "不限制" entry with an empty code, so
            // with 5 airline rows each array has 6 entries and row n lands at index n, which is
            // why i starts at 1.
            String[] airCorpNames = new String[cursor.getCount() + 1];
            String[] cityCodes = new String[cursor.getCount() + 1];
            cityCodes[0] = "";
            airCorpNames[0] = "不限制";
            int i = 1;
            while (cursor.moveToNext()) {
                // Column 1 is C_CODE and column 0 is C_CNAME, following the select order, so the
                // two arrays stay aligned index by index.
                cityCodes[i] = cursor.getString(1);
                airCorpNames[i] = cursor.getString(0);
                i++;
            }
            bundle.putStringArray("citycode", cityCodes);
            bundle.putStringArray("aircorp", airCorpNames);
        } catch (Exception e) {
            AppLog.logError("SqliteAirCorpAdapter", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
        return bundle;
    }

    /**
     * 根据航空公司代码获取航空公司名称
     * @param db
     * @param corpno
     * @return
     */
    public static String getCorpName(SQLiteDatabase db, String corpno) {

        String corpName = null;
        // A null or empty code returns null without touching the database.
        if (corpno == null || "".equals(corpno)) {
            return corpName;
        }
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select C_CNAME from T_AIRCORP where C_CODE=? ", new String[] { corpno });
            // Only the first matching row is read; no match leaves the result null.
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                corpName = cursor.getString(0);
            }

        } catch (Exception e) {
            AppLog.logError("SqliteAirCorpAdapter", e.toString());

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return corpName;
    }
    
    /**
     * 根据城市名称获取城市三字码
     * @param db
     * @param corpname
     * @return
     */
    public static String getCityCode(SQLiteDatabase db, String corpname) {

        String corpno = null;
        // A null or empty name returns null without a query.
        if (corpname == null || "".equals(corpname)) {
            return corpno;
        }
        Cursor cursor = null;
        try {
            // The name passed in is matched against C_CITYNAME in T_CITYCODE, and the first row's
            // C_CITYCODE is returned.
            cursor = db.rawQuery("select C_CITYCODE from T_CITYCODE where C_CITYNAME=? ", new String[] { corpname });
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                corpno = cursor.getString(0);
            }

        } catch (Exception e) {
            AppLog.logError("SqliteAirCorpAdapter", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return corpno;
    }
}
