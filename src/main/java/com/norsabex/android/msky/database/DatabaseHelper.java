/*
 * Opens the database file named by DatabaseInstaller.cityCodeDbFile at schema version 1 and hands
 * out one writable handle. The create and upgrade hooks are empty, so this helper never builds or
 * alters tables.
 */
package com.norsabex.android.msky.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库辅助类，继承自SQLiteOpenHelper类。
 * 
 * 
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * 数据库实例
     */
    private static SQLiteDatabase db = null;

    public DatabaseHelper(Context context) {

        super(context, DatabaseInstaller.cityCodeDbFile, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {

    }

    /**
     * 更新数据库时调用的函数
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

    }

    /**
     * 获得SQLitedatabase实例
     * 
     * @return SQLiteDatabase 对数据库进行操作的数据库实例
     */
    public SQLiteDatabase getDatabase() {

        // The handle is static, so it is opened once and then reused by every helper instance,
        // even one built with another Context.
        if (db == null) {
            db = getWritableDatabase();
        }
        return db;
    }

}
