/*
 * Opens the database file named by DatabaseInstaller.mskyDbFile at schema version 3, with empty
 * create and upgrade hooks. It keeps one writable SQLiteDatabase in a static field shared by all
 * helpers. Logout clears the travel and message stores, then empties mskymessage.
 */
package com.norsabex.android.msky.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norsabex.android.msky.app.AppLog;

/** 数据库辅助类 */
public final class DbHelper3 extends SQLiteOpenHelper {
	/** 数据库 */
	private static SQLiteDatabase	sharedDatabase	= null;
	private Context				context;

	public DbHelper3(Context context) {
		super(context, DatabaseInstaller.mskyDbFile, null, 3);
		this.context = context;
	}

	public final SQLiteDatabase getDatabase() {
		if (sharedDatabase == null) {
			sharedDatabase = this.getWritableDatabase();
		}
		return sharedDatabase;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Uses sharedDatabase directly, so getDatabase must have been called before; otherwise the
	 * error is logged and false returned.
	 */
	public final boolean logout() {
		try {
			TravelStore.getInstance(context).clearTravel();
			MessageStore.getInstance(context).clearAll();
			sharedDatabase.execSQL("delete from  mskymessage;");
			return true;
		} catch (Exception ex) {
			AppLog.logError("SqliteDb.logout", ex.toString());
			return false;
		}
	}
}
