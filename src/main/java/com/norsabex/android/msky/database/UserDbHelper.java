/*
 * Opens userinfo.db at version 1 and builds its schema through a stepwise upgrade. onCreate runs
 * the upgrade path from version 1 to 1, and onUpgrade applies one case per version, from the old
 * version to the new one with both ends included. The version-1 step drops and recreates the
 * travel, userinfo, passbook and subscribe tables, so any rows in them are lost whenever that step
 * runs.
 */
package com.norsabex.android.msky.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class UserDbHelper extends SQLiteOpenHelper
{
    final SubscribeDao owner;

    public UserDbHelper(SubscribeDao subscribeDao, Context context)
    {
        super(context,"userinfo.db", null, 1);
       owner = subscribeDao;
    }

    @Override
    public final void onCreate(SQLiteDatabase sqliteDatabase)
    {
        // A new file gets its tables from the same step code that upgrades use.
        onUpgrade(sqliteDatabase, 1, 1);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqliteDatabase, int paramInt1, int paramInt2)
    {
        int i = paramInt1;
        while (true)
        {
            // Stops once every version up to paramInt2 has been applied; a version without a case
            // only advances the counter.
            if (i > paramInt2)
                return;
            switch (i)
            {
            case 1:
                sqliteDatabase.execSQL("DROP TABLE IF EXISTS travel");
                sqliteDatabase.execSQL("CREATE TABLE travel(_id INTEGER PRIMARY KEY ,ariline TEXT, pflybegtime TEXT, pflyendtime TEXT, pstarttime INTEGER, endtime INTEGER, pmodifytime INTEGER, cont_data BLOB, pflytknum TEXT, pcoupon TEXT, hasQueryDetail INTEGER, ptkstatus TEXT, uid INTEGER, startPlace TEXT, endPlace TEXT, statInfo TEXT, location INTEGER);");
                sqliteDatabase.execSQL("DROP TABLE IF EXISTS userinfo");
                sqliteDatabase.execSQL("CREATE TABLE userinfo(uid INTEGER PRIMARY KEY, username TEXT, sid TEXT, logintime INTEGER, is_active NOT NULL DEFAULT 0, cont_data BLOB);");
                sqliteDatabase.execSQL("DROP TABLE IF EXISTS passbook");
                sqliteDatabase.execSQL("CREATE TABLE passbook(_id INTEGER AUTO_INCREMENT  PRIMARY KEY, username TEXT, tknum TEXT, coupon CHAR, flightnum TEXT, starttime TEXT, depart TEXT, departTerminal TEXT, arrive TEXT, arriveTerminal TEXT, boardingTime TEXT, gate TEXT, seatnum TEXT, webServiceURL TEXT, message TEXT, description_title TEXT, description TEXT, stamp BIGINT);");
                sqliteDatabase.execSQL("DROP TABLE IF EXISTS subscribe");
                // subscribe has no primary key, so SubscribeDao.add can store duplicate rows.
                sqliteDatabase.execSQL("CREATE TABLE subscribe(subid INTEGER ,airline TEXT, flightNo TEXT, flightDate TEXT, depCity TEXT, arrCity TEXT, mobile TEXT, name TEXT, subtype TEXT, status TEXT, depTime TEXT, arrTime TEXT, depTerminal TEXT, arrTerminal TEXT);");
            }
            i++;
        }
    }
}
