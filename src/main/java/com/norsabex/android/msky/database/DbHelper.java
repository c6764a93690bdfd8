/*
 * Opens the activity database file that DatabaseInstaller copies, as one writable connection kept
 * in a static field and shared by every DbHelper instance.
 */
package com.norsabex.android.msky.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库连接管理
 */
public final class DbHelper extends SQLiteOpenHelper {
	private static SQLiteDatabase cachedDatabase = null;
	
	public DbHelper(Context context) {
		super(context, DatabaseInstaller.activityDbFile, null, 1);
	}

	/**
	 * Empty, so the tables come only from the copied file; DatabaseInstaller.installDatabases
	 * should run before the first getDatabase.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	
	/** 获取数据库 */
	public SQLiteDatabase getDatabase() {
		if (cachedDatabase == null) {
			cachedDatabase = getWritableDatabase();
		}
		return cachedDatabase;
	}
}
