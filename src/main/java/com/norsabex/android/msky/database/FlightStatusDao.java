package com.norsabex.android.msky.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.hx.msky.mob.p1.c2s.param.C2sAddAttention;

import com.norsabex.android.msky.app.AppLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Flight dates are stored as "yyyy-MM-dd". Each method that takes a date rewrites "yyyy-M-d" input
 * to that form, padding month 5 and day 7 to "05" and "07". Lenient "M"/"d" parsing also accepts
 * the padded form, so already-normalized input is unchanged.
 */
public final class FlightStatusDao
{
    private static FlightStatusDao instance = null;
    private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat shortDateFormat = new SimpleDateFormat("yyyy-M-d");

    private FlightStatusDao()
    {
    }

    public static FlightStatusDao getInstance()
    {
        if (instance == null)
        {
            instance = new FlightStatusDao();
        }
        return instance;
    }

    /**
     * Returns one entry per distinct combination of the selected columns, so rows that differ only
     * in subid, mobile or subtype collapse into one. Rows with an empty or null flightDate are
     * skipped.
     */
    public final ArrayList<C2sAddAttention> loadAll(SQLiteDatabase paramSQLiteDatabase)
    {
    	Cursor localCursor=null;
        ArrayList localArrayList = new ArrayList();
        try
        {
            // Because dates are zero-padded, text order on flightDate matches calendar order, so
            // the newest flight comes first.
            localCursor = paramSQLiteDatabase.rawQuery("select distinct airline, flightNo, flightDate, depCity, arrCity, departTime, arriveTime, rstartport, rendport, status from subflightstatus where flightDate <> '' and flightDate is not null order by flightDate desc, departTime desc", null);
            while (localCursor != null && localCursor.moveToNext())
            {
                C2sAddAttention localC2sAddAttention = new C2sAddAttention();
                localC2sAddAttention.setRairline(localCursor.getString(localCursor.getColumnIndex("airline")));
                localC2sAddAttention.setRflightno(localCursor.getString(localCursor.getColumnIndex("flightNo")));
                localC2sAddAttention.setRflightdate(localCursor.getString(localCursor.getColumnIndex("flightDate")));
                localC2sAddAttention.setRfromcity(localCursor.getString(localCursor.getColumnIndex("depCity")));
                localC2sAddAttention.setRtocity(localCursor.getString(localCursor.getColumnIndex("arrCity")));
                localC2sAddAttention.setRdeptime(localCursor.getString(localCursor.getColumnIndex("departTime")));
                localC2sAddAttention.setRarrtime(localCursor.getString(localCursor.getColumnIndex("arriveTime")));
                localC2sAddAttention.setRstartport(localCursor.getString(localCursor.getColumnIndex("rstartport")));
                localC2sAddAttention.setRendport(localCursor.getString(localCursor.getColumnIndex("rendport")));
                localC2sAddAttention.setStatus(localCursor.getString(localCursor.getColumnIndex("status")));
                localArrayList.add(localC2sAddAttention);
            }
           
        }
        catch (Exception localException)
        {
            // On failure, the entries read before the error are still returned. The cursor is
            // closed in finally on every path.
            AppLog.logError(getClass().toString(), localException.toString());
        }finally{
        	if(null!=localCursor){
        		localCursor.close();
        	}
        }
        return localArrayList;
    }

    /**
     * The date is matched exactly and is not normalized here, so callers must pass the
     * "yyyy-MM-dd" form.
     */
    public final ArrayList<String> loadFlightKeys(SQLiteDatabase paramSQLiteDatabase, String paramString)
    {
        ArrayList localArrayList = new ArrayList();
        Cursor localCursor=null;
       try{
    	   localCursor = paramSQLiteDatabase.rawQuery("select distinct flightNo, depCity, arrCity  from subflightstatus where flightDate=? ", 
        new String[] { paramString });
        // The key is trimmed flightNo + depCity + arrCity joined with no separator. A null column
        // throws on trim(); the keys gathered before it are returned.
        while (localCursor != null && localCursor.moveToNext())
            localArrayList.add(new StringBuilder(
                    String.valueOf(localCursor.getString(localCursor.getColumnIndex("flightNo")).trim())).
                    append(localCursor.getString(localCursor.getColumnIndex("depCity")).trim()).
                    append(localCursor.getString(localCursor.getColumnIndex("arrCity")).trim()).toString());
            
        }
        catch (Exception localException)
        {
           AppLog.logError(getClass().toString(), localException.toString());
        }finally{
        	if(null!=localCursor){
        		localCursor.close();
        	}
        }
        return localArrayList;
    }

    /**
     * A null attention is ignored. If the date does not parse, it is stored as given.
     */
    public final void insert(SQLiteDatabase paramSQLiteDatabase, C2sAddAttention paramC2sAddAttention)
    {
        if (paramC2sAddAttention != null)
        {
            String str;
            try
            {
                str = this.isoDateFormat.format(this.shortDateFormat.parse(paramC2sAddAttention.getRflightdate()));
            } catch (Exception localException1){
                // 日期无法解析时按原样保存
                str = paramC2sAddAttention.getRflightdate();
            }
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("subid", Long.valueOf(paramC2sAddAttention.getSubid()));
            localContentValues.put("airline", paramC2sAddAttention.getRairline());
            localContentValues.put("flightNo", paramC2sAddAttention.getRflightno());
            localContentValues.put("flightDate", str);
            localContentValues.put("depCity", paramC2sAddAttention.getRfromcity());
            localContentValues.put("arrCity", paramC2sAddAttention.getRtocity());
            localContentValues.put("mobile", paramC2sAddAttention.getRmobile());
            localContentValues.put("name", paramC2sAddAttention.getRname());
            localContentValues.put("subtype", paramC2sAddAttention.getRsubtype());
            localContentValues.put("entrance", paramC2sAddAttention.getRentrance());
            localContentValues.put("recvrole", paramC2sAddAttention.getRrecvrole());
            localContentValues.put("createTime", paramC2sAddAttention.getRcreatetime());
            localContentValues.put("departTime", paramC2sAddAttention.getRdeptime());
            localContentValues.put("arriveTime", paramC2sAddAttention.getRarrtime());
            localContentValues.put("rstartport", paramC2sAddAttention.getRstartport());
            localContentValues.put("rendport", paramC2sAddAttention.getRendport());
            localContentValues.put("status", paramC2sAddAttention.getStatus());
            try
            {
                // SQLiteDatabase.insert reports errors by returning -1 rather than throwing, so
                // the status update below still runs after a failed insert.
                paramSQLiteDatabase.insert("subflightstatus", null, localContentValues);
                // This copies the new status onto every existing row for the same flight, date and
                // route. Duplicates then share the latest status. The raw date is passed because
                // updateStatus normalizes it itself.
                updateStatus(paramSQLiteDatabase, 
                        paramC2sAddAttention.getRflightno(), 
                        paramC2sAddAttention.getRflightdate(), 
                        paramC2sAddAttention.getRfromcity(),
                        paramC2sAddAttention.getRtocity(), 
                        paramC2sAddAttention.getStatus());
            } catch (Exception localException){
                AppLog.logError(getClass().toString(), localException.toString());
            }
        }
    }

    /**
     * Arguments are flightNo, date, depCity, arrCity, status. Status comes last here but is bound
     * first in the SQL.
     */
    public final void updateStatus(SQLiteDatabase paramSQLiteDatabase, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5)
    {
       try{
        paramString2 = this.isoDateFormat.format(this.shortDateFormat.parse(paramString2));
        }catch (Exception localException1){}
        
        try{
            paramSQLiteDatabase.execSQL("update subflightstatus set status = ? where flightNo = ? and flightDate = ? and depCity = ? and arrCity = ?",
                    new Object[] { paramString5, paramString1, paramString2, paramString3, paramString4 });
        }catch(Exception localException2){
        	AppLog.logError(getClass().toString(), localException2.toString());
        }
    }

    /**
     * Returns {rows with subtype 0, rows with subtype 1} for one flight, date and route. Other
     * subtypes are not counted. The array always has length 2 and stays {0, 0} on failure.
     */
    public final int[] countBySubtype(SQLiteDatabase paramSQLiteDatabase, String paramString1, String paramString2, String paramString3, String paramString4)
    {
    	Cursor localCursor=null;
        try
        {
            paramString2 = this.isoDateFormat.format(this.shortDateFormat.parse(paramString2));
        }catch (Exception localException1){}
        int[] arrayOfInt = new int[2];
       try{
        String str2 = "select subtype from subflightstatus where flightNo = ? and flightDate = ? and depCity = ? and arrCity = ?";
        localCursor = paramSQLiteDatabase.rawQuery(str2, new String[] { paramString1, paramString2, paramString3, paramString4 });
        if(null == localCursor) return arrayOfInt;
        while (localCursor.moveToNext())
        {
            int i = localCursor.getInt(0);
            if (i == 0)
                arrayOfInt[0] = (1 + arrayOfInt[0]);
            else if (i == 1)
                arrayOfInt[1] = (1 + arrayOfInt[1]);
        }
      }catch (Exception localException2){
    	  AppLog.logError(getClass().toString(), localException2.toString());
      }finally{
    	  if(null!=localCursor){
      		  localCursor.close();
      	  }
      }
        return arrayOfInt;
    }

    /**
     * Returns the subid values as decimal strings. The list is empty when nothing matches or the
     * query fails.
     */
    public final ArrayList<String> querySubIds(SQLiteDatabase paramSQLiteDatabase, String paramString1, String paramString2, String paramString3, String paramString4)
    {
    	Cursor localCursor=null;
        ArrayList localArrayList = new ArrayList();
        try
        {
            paramString2 = this.isoDateFormat.format(this.shortDateFormat.parse(paramString2));
            }catch (Exception localException1){}
      try{
        String str = "SELECT subid FROM subflightstatus WHERE flightNo = ? and flightDate = ? and depCity = ? and arrCity = ?";
        localCursor = paramSQLiteDatabase.rawQuery(str, new String[] { paramString1, paramString2, paramString3, paramString4 });
        if(null == localCursor) return localArrayList;
        while (localCursor.moveToNext())
            localArrayList.add("" + localCursor.getLong(0));
        
       }catch (Exception localException2){
     	  AppLog.logError(getClass().toString(), localException2.toString());
       }finally{
     	  if(null!=localCursor){
       		  localCursor.close();
       	  }
       }
        return localArrayList;
    }

    /**
     * Returns true whenever the statement ran, even if no row matched. It returns false only when
     * execSQL throws.
     */
    public final boolean delete(SQLiteDatabase paramSQLiteDatabase, String paramString1, String paramString2, String paramString3, String paramString4)
    {
        try
        {
        	paramString2 = this.isoDateFormat.format(this.shortDateFormat.parse(paramString2));
            }catch (Exception localException1){}
    	boolean bool;
      try{
            paramSQLiteDatabase.execSQL("delete from subflightstatus where flightNo = ? and flightDate = ? and depCity = ? and arrCity = ?",
                    new Object[] { paramString1, paramString2, paramString3, paramString4 });
            bool = true;
      }catch (Exception localException2){
    	  AppLog.logError(getClass().toString(), localException2.toString());
    	  bool = false;
      }
        return bool;
    }
}
