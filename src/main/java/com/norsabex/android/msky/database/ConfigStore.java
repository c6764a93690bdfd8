/*
 * Reads and writes string values in the mskyconfig table through a database opened by DbHelper3,
 * one row per keyname. Lookups put the key directly into a keyname='...' clause, so ConfigManager
 * filters out quotes first. A read or an existence check counts only when exactly one row matches.
 */
package com.norsabex.android.msky.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class ConfigStore {
    private SQLiteDatabase db;

    public ConfigStore(Context context) {
        this.db = new DbHelper3(context).getDatabase();
    }

    private static ContentValues buildValues(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("keyname", key);
        values.put("value", value);
        return values;
    }

    public final String getValue(String key) {
        String result = null;
        Cursor cursor = this.db.query("mskyconfig", new String[]{"value"}, "keyname='" + key + "'", null, null, null, null);
        // Zero or several matching rows both yield null.
        if (cursor.getCount() == 1) {
            cursor.moveToFirst();
            result = cursor.getString(0);
            cursor.close();
        } else {
            cursor.close();
        }
        return result;
    }

    public final boolean insertValue(String key, String value) {
        // SQLiteDatabase.insert returns -1 on failure, so false means no row was added.
        return this.db.insert("mskyconfig", null, buildValues(key, value)) != -1;
    }

    public final boolean hasKey(String key) {
        boolean result;
        Cursor cursor = this.db.query("mskyconfig", new String[]{"value"}, "keyname='" + key + "'", null, null, null, null);
        if (cursor.getCount() == 1) {
            result = true;
        } else {
            result = false;
        }
        cursor.close();
        return result;
    }

    public final boolean updateValue(String key, String value) {
        // True only when exactly one row changed; buildValues also rewrites keyname with the same
        // key.
        return this.db.update("mskyconfig", buildValues(key, value), "keyname='" + key + "'", null) == 1;
    }
}
