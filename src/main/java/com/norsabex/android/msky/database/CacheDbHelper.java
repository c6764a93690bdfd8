/*
 * Opens the database file named by StaticDataInstaller.dbFileName at version 1 with empty create
 * and upgrade callbacks, so it never builds or changes tables and they must already exist in that
 * file.
 */
package com.norsabex.android.msky.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库打开帮助类，不建表也不升级
 * 
 */
final class CacheDbHelper extends SQLiteOpenHelper {
	final CityCodeStore owner;

	public CacheDbHelper(CityCodeStore cityCodeStore, Context context) {
		super(context, StaticDataInstaller.dbFileName, null, 1);
		this.owner = cityCodeStore;
	}

	@Override
	public final void onCreate(SQLiteDatabase sqliteDatabase) {
	}

	@Override
	public final void onUpgrade(SQLiteDatabase sqliteDatabase, int paramInt1, int paramInt2) {
	}

}
