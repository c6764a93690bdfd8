/*
 * Opens the message database file named by DatabaseInstaller.messageDbFile at version 1 and hands
 * out one writable connection. onCreate and onUpgrade are empty, so this helper creates no tables.
 */
package com.norsabex.android.msky.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DbHelper2 extends SQLiteOpenHelper {

    /**
     * Static, so every DbHelper2 instance shares the first connection opened.
     */
    private static SQLiteDatabase db = null;

    public DbHelper2(Context context) {

        super(context, DatabaseInstaller.messageDbFile, null, 1);
    }

    public final SQLiteDatabase getDatabase() {
        if (db == null) {
            db = getWritableDatabase();
        }
        return db;
    }

    @Override
    public final void onCreate(SQLiteDatabase sqliteDatabase) {

    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqliteDatabase, int i, int j) {

    }
}
