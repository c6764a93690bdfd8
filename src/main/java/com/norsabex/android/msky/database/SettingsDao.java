/*
 * Static helpers over the mskyconfig key/value table using the caller's database and parameterized
 * queries. Values are stored as text: the int and long accessors convert through getStringValue
 * and updateConfig. Because updateConfig only changes existing rows, callers such as DbManager
 * create a key with hasKey and insertConfig. Failures are logged or printed and swallowed, so
 * reads fall back to defaults.
 */
package com.norsabex.android.msky.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norsabex.android.msky.app.AppLog;

public final class SettingsDao {

    private static SettingsDao instance = null;

    private SettingsDao() {
    }

    public static SettingsDao getInstance() {
        if (instance == null) {
            instance = new SettingsDao();
        }
        return instance;
    }

    /**
     * True when at least one row has this keyname; also false when the query throws.
     */
    public static boolean hasKey(SQLiteDatabase db, String keyName) {
        Cursor cursor = null;
        boolean result = false;
        try {
            cursor = db.rawQuery("select * from mskyconfig where keyname=?", new String[] { keyName });
            result = cursor.getCount() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Does not check for an existing key, so calling it for a key already present adds a second
     * row; DbManager checks hasKey before calling it.
     */
    public static void insertConfig(SQLiteDatabase db, String key, String value) {
        try {
            ContentValues values = new ContentValues();
            values.put("keyname", key);
            values.put("value", value);
            db.insert("mskyconfig", null, values);
        } catch (Exception e) {
            AppLog.logError("insertAirportTimestamp", e.toString());
        }
    }

    /**
     * An update that matches no row completes without error and writes nothing.
     */
    public static void updateConfig(SQLiteDatabase db, String key, String value) {
        try {
            db.execSQL("update mskyconfig set value = ? where keyname = ?",
                    new Object[] { value, key });
        } catch (Exception e) {
            AppLog.logError("updateAirportTimestamp", e.toString());
        }
    }

    /**
     * Returns 0 when the key is missing (the empty string fails to parse), when the stored text is
     * not an integer or when it is null; for example "42" gives 42 and "4x" gives 0.
     */
    public static int getIntValue(SQLiteDatabase db, String key) {
        String value = getStringValue(db, key);
        int result = 0;
        try {
            result = Integer.valueOf(value);
        } catch (Exception e) {
            // ignored
        }
        return result;
    }

    /**
     * Same fallback as getIntValue: "1700" gives 1700, while a missing key or unparsable text
     * gives 0.
     */
    public static long getLongValue(SQLiteDatabase db, String key) {
        String value = getStringValue(db, key);
        long result = 0;
        try {
            result = Long.valueOf(value);
        } catch (Exception e) {
            // ignored
        }
        return result;
    }

    /**
     * Returns an empty string when no row matches or the query fails; when several rows share the
     * key, the first one the cursor returns is used.
     */
    public static String getStringValue(SQLiteDatabase db, String key) {
        String result = "";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select value from mskyconfig where keyname = ?",
                    new String[] { key });
            if (cursor != null && cursor.moveToNext()) {
                result = cursor.getString(0);
            }
        } catch (Exception e) {
            AppLog.logError("getAirportTimestamp", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // only the key is logged, values may hold credentials
        AppLog.logDebug("mskyconfig", key);
        return result;
    }

    /**
     * Stores the decimal text of value, for example 5 as "5", and only into a row that already
     * exists.
     */
    public static void setIntValue(SQLiteDatabase db, String key, int value) {
        updateConfig(db, key, String.valueOf(value));
    }

    public static void setLongValue(SQLiteDatabase db, String key, long value) {
        updateConfig(db, key, String.valueOf(value));
    }

}
