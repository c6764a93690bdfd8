/*
 * Reads and writes flight subscription rows in the subflightstatus table of whatever
 * SQLiteDatabase the caller passes in; the class holds no connection, only two date formats shared
 * by every call. Rows are keyed by flight number, flight date, departure city and arrival city.
 * Every method except loadAll and loadFlightKeys first rewrites the date from a short form to a
 * zero-padded form, so it matches what insert stored. insert adds a row and then pushes its status
 * onto all rows of that flight through updateStatus. Database errors are logged and swallowed, so
 * callers get empty or partial lists, zero counts or false instead of exceptions.
 */
package com.norsabex.android.msky.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.hx.msky.mob.p1.c2s.param.C2sAddAttention;

import com.norsabex.android.msky.app.AppLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class FlightStatusDao
{
    private static FlightStatusDao instance = null;
    /**
     * Target form for every stored and queried flightDate: four-digit year, two-digit month and
     * two-digit day.
     */
    private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Parses incoming dates. Single-letter M and d accept one or two digits, so a date that is
     * already zero-padded parses too and comes back unchanged, while a month written as 3 comes
     * back as 03.
     */
    private SimpleDateFormat shortDateFormat = new SimpleDateFormat("yyyy-M-d");

    private FlightStatusDao()
    {
    }

    /**
     * Lazily creates the single shared instance on the first call.
     */
    public static FlightStatusDao getInstance()
    {
        if (instance == null)
        {
            instance = new FlightStatusDao();
        }
        return instance;
    }

    /**
     * Returns one object per distinct combination of the ten selected columns and skips rows with
     * a null or empty flightDate. Results are ordered by newest flight date first and, within a
     * date, by latest departure time. Because insert writes one row per subscription, several
     * subscriptions to the same flight collapse into one entry here. Only the selected fields are
     * set on each object; subid, mobile and the other subscriber fields are not set here. An error
     * partway through leaves the rows read so far in the list.
     */
    public final ArrayList<C2sAddAttention> loadAll(SQLiteDatabase sqliteDatabase)
    {
    	Cursor cursor=null;
        ArrayList arrayList = new ArrayList();
        try
        {
            cursor = sqliteDatabase.rawQuery("select distinct airline, flightNo, flightDate, depCity, arrCity, departTime, arriveTime, rstartport, rendport, status from subflightstatus where flightDate <> '' and flightDate is not null order by flightDate desc, departTime desc", null);
            while (cursor != null && cursor.moveToNext())
            {
                C2sAddAttention c2sAddAttention = new C2sAddAttention();
                c2sAddAttention.setRairline(cursor.getString(cursor.getColumnIndex("airline")));
                c2sAddAttention.setRflightno(cursor.getString(cursor.getColumnIndex("flightNo")));
                c2sAddAttention.setRflightdate(cursor.getString(cursor.getColumnIndex("flightDate")));
                c2sAddAttention.setRfromcity(cursor.getString(cursor.getColumnIndex("depCity")));
                c2sAddAttention.setRtocity(cursor.getString(cursor.getColumnIndex("arrCity")));
                c2sAddAttention.setRdeptime(cursor.getString(cursor.getColumnIndex("departTime")));
                c2sAddAttention.setRarrtime(cursor.getString(cursor.getColumnIndex("arriveTime")));
                c2sAddAttention.setRstartport(cursor.getString(cursor.getColumnIndex("rstartport")));
                c2sAddAttention.setRendport(cursor.getString(cursor.getColumnIndex("rendport")));
                c2sAddAttention.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                arrayList.add(c2sAddAttention);
            }
           
        }
        catch (Exception exception)
        {
            // Errors are only logged, so an empty list can mean either that there are no rows or
            // that the query failed.
            AppLog.logError(getClass().toString(), exception.toString());
        }finally{
        	if(null!=cursor){
        		cursor.close();
        	}
        }
        return arrayList;
    }

    /**
     * Builds one key per distinct flight on the given date by joining the trimmed flight number,
     * departure city and arrival city; for example, X123, AAA and BBB give X123AAABBB. The date is
     * matched exactly as passed, without the reformatting the other lookups apply, so it must
     * already be in the stored zero-padded form. A null column makes trim throw, which is logged
     * and ends the loop with the keys built so far.
     */
    public final ArrayList<String> loadFlightKeys(SQLiteDatabase sqliteDatabase, String flightDate)
    {
        ArrayList arrayList = new ArrayList();
        Cursor cursor=null;
       try{
    	   cursor = sqliteDatabase.rawQuery("select distinct flightNo, depCity, arrCity  from subflightstatus where flightDate=? ", 
        new String[] { flightDate });
        while (cursor != null && cursor.moveToNext())
            arrayList.add(new StringBuilder(
                    String.valueOf(cursor.getString(cursor.getColumnIndex("flightNo")).trim())).
                    append(cursor.getString(cursor.getColumnIndex("depCity")).trim()).
                    append(cursor.getString(cursor.getColumnIndex("arrCity")).trim()).toString());
            
        }
        catch (Exception exception)
        {
           AppLog.logError(getClass().toString(), exception.toString());
        }finally{
        	if(null!=cursor){
        		cursor.close();
        	}
        }
        return arrayList;
    }

    /**
     * Writes a new row for the given subscription; a null argument is ignored.
     */
    public final void insert(SQLiteDatabase sqliteDatabase, C2sAddAttention attention)
    {
        if (attention != null)
        {
            String str;
            try
            {
                // Reformats the flight date to the stored form; if parsing fails, for example on a
                // null or differently shaped date, the text is stored unchanged.
                str = this.isoDateFormat.format(this.shortDateFormat.parse(attention.getRflightdate()));
            } catch (Exception ignored){
                // 日期无法解析时按原样保存
                str = attention.getRflightdate();
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("subid", Long.valueOf(attention.getSubid()));
            contentValues.put("airline", attention.getRairline());
            contentValues.put("flightNo", attention.getRflightno());
            contentValues.put("flightDate", str);
            contentValues.put("depCity", attention.getRfromcity());
            contentValues.put("arrCity", attention.getRtocity());
            contentValues.put("mobile", attention.getRmobile());
            contentValues.put("name", attention.getRname());
            contentValues.put("subtype", attention.getRsubtype());
            contentValues.put("entrance", attention.getRentrance());
            contentValues.put("recvrole", attention.getRrecvrole());
            contentValues.put("createTime", attention.getRcreatetime());
            contentValues.put("departTime", attention.getRdeptime());
            contentValues.put("arriveTime", attention.getRarrtime());
            contentValues.put("rstartport", attention.getRstartport());
            contentValues.put("rendport", attention.getRendport());
            contentValues.put("status", attention.getStatus());
            try
            {
                sqliteDatabase.insert("subflightstatus", null, contentValues);
                // Copies the new status onto every row with the same flight, date and route, so
                // older subscriptions to that flight report the latest status too. The raw date is
                // passed because updateStatus does its own reformatting.
                updateStatus(sqliteDatabase, 
                        attention.getRflightno(), 
                        attention.getRflightdate(), 
                        attention.getRfromcity(),
                        attention.getRtocity(), 
                        attention.getStatus());
            } catch (Exception exception){
                AppLog.logError(getClass().toString(), exception.toString());
            }
        }
    }

    /**
     * Sets the status on every row that matches the flight, date and route; a date that cannot be
     * parsed is matched as given. Matching no rows is not an error.
     */
    public final void updateStatus(SQLiteDatabase sqliteDatabase, String flightNo, String flightDate, String depCity, String arrCity, String status)
    {
       try{
        flightDate = this.isoDateFormat.format(this.shortDateFormat.parse(flightDate));
        }catch (Exception ignored){}
        
        try{
            sqliteDatabase.execSQL("update subflightstatus set status = ? where flightNo = ? and flightDate = ? and depCity = ? and arrCity = ?",
                    new Object[] { status, flightNo, flightDate, depCity, arrCity });
        }catch(Exception e){
        	AppLog.logError(getClass().toString(), e.toString());
        }
    }

    /**
     * Counts matching rows by subtype and returns them as {count of 0, count of 1}; any other
     * subtype is ignored. For rows with subtypes 0, 1, 1 and 2 the result is {1, 2}. If the query
     * fails, the counts read so far are returned.
     */
    public final int[] countBySubtype(SQLiteDatabase sqliteDatabase, String flightNo, String flightDate, String depCity, String arrCity)
    {
    	Cursor cursor=null;
        try
        {
            flightDate = this.isoDateFormat.format(this.shortDateFormat.parse(flightDate));
        }catch (Exception ignored){}
        int[] arrayOfInt = new int[2];
       try{
        String str2 = "select subtype from subflightstatus where flightNo = ? and flightDate = ? and depCity = ? and arrCity = ?";
        cursor = sqliteDatabase.rawQuery(str2, new String[] { flightNo, flightDate, depCity, arrCity });
        // A null cursor yields {0, 0}.
        if(null == cursor) return arrayOfInt;
        while (cursor.moveToNext())
        {
            int i = cursor.getInt(0);
            if (i == 0)
                arrayOfInt[0] = (1 + arrayOfInt[0]);
            else if (i == 1)
                arrayOfInt[1] = (1 + arrayOfInt[1]);
        }
      }catch (Exception e){
    	  AppLog.logError(getClass().toString(), e.toString());
      }finally{
    	  if(null!=cursor){
      		  cursor.close();
      	  }
      }
        return arrayOfInt;
    }

    /**
     * Returns each matching row's subid as a decimal string, one entry per row, so duplicates are
     * kept. The list is empty when nothing matches or the query fails.
     */
    public final ArrayList<String> querySubIds(SQLiteDatabase sqliteDatabase, String flightNo, String flightDate, String depCity, String arrCity)
    {
    	Cursor cursor=null;
        ArrayList arrayList = new ArrayList();
        try
        {
            flightDate = this.isoDateFormat.format(this.shortDateFormat.parse(flightDate));
            }catch (Exception ignored){}
      try{
        String str = "SELECT subid FROM subflightstatus WHERE flightNo = ? and flightDate = ? and depCity = ? and arrCity = ?";
        cursor = sqliteDatabase.rawQuery(str, new String[] { flightNo, flightDate, depCity, arrCity });
        if(null == cursor) return arrayList;
        while (cursor.moveToNext())
            arrayList.add("" + cursor.getLong(0));
        
       }catch (Exception e){
     	  AppLog.logError(getClass().toString(), e.toString());
       }finally{
     	  if(null!=cursor){
       		  cursor.close();
       	  }
       }
        return arrayList;
    }

    /**
     * Removes every row for the flight, date and route. Returns true whenever the statement runs
     * without an exception, including when no row matched, and false only when it throws.
     */
    public final boolean delete(SQLiteDatabase sqliteDatabase, String flightNo, String flightDate, String depCity, String arrCity)
    {
        try
        {
        	flightDate = this.isoDateFormat.format(this.shortDateFormat.parse(flightDate));
            }catch (Exception ignored){}
    	boolean bool;
      try{
            sqliteDatabase.execSQL("delete from subflightstatus where flightNo = ? and flightDate = ? and depCity = ? and arrCity = ?",
                    new Object[] { flightNo, flightDate, depCity, arrCity });
            bool = true;
      }catch (Exception e){
    	  AppLog.logError(getClass().toString(), e.toString());
    	  bool = false;
      }
        return bool;
    }
}
