/*
 * Keeps subscription records in the subscribe table of userinfo.db. The database is opened once
 * through UserDbHelper when the single instance is built and stays open for all later calls.
 * Writes go straight to the table with execSQL, while reads and existence checks are handed to an
 * AttentionQuery together with the same database handle. Flight dates are used exactly as passed,
 * and execSQL errors are not caught here, so they reach the caller.
 */
package com.norsabex.android.msky.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.hx.msky.mob.p1.c2s.param.C2sAddAttention;

import java.util.List;

/**
 * 描述:管理订阅记录
 */
public final class SubscribeDao
{
    private static SubscribeDao instance;
    private UserDbHelper helper;
    private AttentionQuery dao;
    private SQLiteDatabase database;

    /**
     * Only the first call's context is used to open the database; contexts passed on later calls
     * are ignored.
     */
    public static SubscribeDao getInstance(Context context)
    {
        if(null == instance){
        	instance =new SubscribeDao(context);
        }
        return instance;
    }

    private SubscribeDao(Context context)
    {
    	dao =new AttentionQuery();
        this.helper = new UserDbHelper(this, context);
        // Opening for writing runs UserDbHelper.onCreate on the first open of the file, which
        // creates the subscribe table before any query here uses it.
        this.database = this.helper.getWritableDatabase();
    }

    public final List<C2sAddAttention> getAll()
    {
        return dao.queryAllAttentions(database);
    }

    public final void add(C2sAddAttention c2sAddAttention)
    {
        // Appends a row without checking for an existing one; the table has no key, so adding the
        // same record twice stores it twice.
        this.database.execSQL("INSERT INTO subscribe (subid,airline,flightNo,flightDate,depCity,arrCity,mobile,name,subtype,status,depTime,arrTime,depTerminal,arrTerminal) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[] { Long.valueOf(c2sAddAttention.getSubid()), c2sAddAttention.getRairline(), c2sAddAttention.getRflightno(),
                        c2sAddAttention.getRflightdate(), c2sAddAttention.getRfromcity(), c2sAddAttention.getRtocity(), c2sAddAttention.getRmobile(),
                        c2sAddAttention.getRname(), c2sAddAttention.getRsubtype(), c2sAddAttention.getStatus(), c2sAddAttention.getRdeptime(),
                        c2sAddAttention.getRarrtime(), c2sAddAttention.getRstartport(), c2sAddAttention.getRendport() });
    }

    public final void updateStatus(String flightNo, String flightDate, String depCity, String arrCity, String status)
    {
        // Changes the status of every subscriber's row for that flight, date and route, whatever
        // the mobile or subtype.
        this.database.execSQL("UPDATE subscribe SET status = ? WHERE flightNo = ? AND flightDate = ? AND depCity = ? And arrCity = ?",
                new Object[] { status, flightNo, flightDate, depCity, arrCity });
    }

    public final boolean exists(String flightNo, String flightDate, String depCity, String arrCity)
    {
    	return dao.hasAttentionSubtypeOne(database,flightNo,flightDate,depCity,arrCity);
    }

    public final List<C2sAddAttention> queryType1(String flightNo, String flightDate, String depCity, String arrCity)
    {
        return dao.queryAttentionsBySubtype(database,flightNo,flightDate,depCity,arrCity,1);
    }

    public final boolean contains(C2sAddAttention c2sAddAttention)
    {
        return dao.hasAttention(database,c2sAddAttention);
    }

    /**
     * 查询subtype为0的关注记录
     */
    public final List<C2sAddAttention> queryType0(String flightNo, String flightDate, String depCity, String arrCity)
    {
        return dao.queryAttentionsBySubtype(database,flightNo,flightDate,depCity,arrCity,0);
    }

    /**
     * 删除subtype为0的关注记录
     */
    public final void deleteSubtype0(C2sAddAttention c2sAddAttention)
    {
        // Deletes only the given mobile's subtype-0 rows for the flight, so subtype-1 rows and
        // other mobiles on the same flight are kept.
        String str = "DELETE FROM subscribe WHERE flightNo = ? AND flightDate = ? AND depCity = ? AND arrCity = ? AND mobile = ? AND subtype = 0";
        this.database.execSQL(str,
                new Object[] { c2sAddAttention.getRflightno(), c2sAddAttention.getRflightdate(), c2sAddAttention.getRfromcity(),
                        c2sAddAttention.getRtocity(), c2sAddAttention.getRmobile() });
    }

    public final List<C2sAddAttention> queryMatching(String flightNo, String flightDate, String depCity, String arrCity)
    {
       return dao.queryAttentionsByFlight(database,flightNo,flightDate,depCity,arrCity);
    }

    public final void deleteByFlight(String flightNo, String flightDate, String depCity, String arrCity)
    {
       // Unlike deleteSubtype0, removes all rows for the flight, date and route, for every mobile
       // and subtype.
       this.database.execSQL("DELETE FROM subscribe WHERE flightNo = ? AND flightDate = ? AND depCity = ? AND arrCity = ?",
               new Object[] { flightNo, flightDate, depCity, arrCity });
    }
}
