package com.norsabex.android.msky.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;

import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

/**
 * is_active is stored as the text "1" or "0", and the readers compare with '1'.
 */
public final class UserInfoDao
{
    private static UserInfoDao instance = null;

    private UserInfoDao()
    {
    }

    public static UserInfoDao getInstance()
    {
        if (instance == null)
            instance = new UserInfoDao();
        return instance;
    }

    /**
     * Rows are keyed by username (the nickname). Every row is deactivated first so that only the
     * row written here is active.
     */
    public final void save(SQLiteDatabase db, UserInfo info)
    {
        if (exists(db, info.getPnickname()))
        {
            deactivateAll(db);

            SQLiteStatement localSQLiteStatement = null;
            try
            {
                // 用户缓存对象
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The blob holds the Java-serialized AppState.currentUser, not the info argument.
                // The other columns come from info. loadActiveLoginInfo returns this blob as
                // "cont_data".
                new ObjectOutputStream(baos).writeObject(AppState.currentUser);

                localSQLiteStatement = db
                        .compileStatement("update mskyuserinfo set username=? ,logintime=?, cont_data=?, sid=?, is_active=?, uid=? where username=?");

                localSQLiteStatement.bindString(1, info.getPnickname());
                localSQLiteStatement.bindLong(2, info.getTimestamp());
                localSQLiteStatement.bindBlob(3, baos.toByteArray());
                localSQLiteStatement.bindString(4, info.getPuuid());
                localSQLiteStatement.bindString(5, "1");
                localSQLiteStatement.bindLong(6, info.getId());
                localSQLiteStatement.bindString(7, info.getPnickname());
                localSQLiteStatement.execute();
            }
            catch (Exception localException)
            {
                // Any failure, including serialization, is only logged. The other rows stay
                // inactive.
                AppLog.logError("mskyuserinfo", localException.toString());
            }
            finally
            {
                if (localSQLiteStatement != null)
                    localSQLiteStatement.close();
            }
        }
        else
        {
            deactivateAll(db);

            // 数据库写操作
            try
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                new ObjectOutputStream(baos).writeObject(AppState.currentUser);

                SQLiteStatement localSQLiteStatement2 = db
                        .compileStatement("insert into mskyuserinfo(username, logintime, cont_data, sid, is_active, uid)  values (?,?,?,?,?,?)");
                localSQLiteStatement2.bindString(1, info.getPnickname());
                localSQLiteStatement2.bindLong(2, info.getTimestamp());
                localSQLiteStatement2.bindBlob(3, baos.toByteArray());
                localSQLiteStatement2.bindString(4, info.getPuuid());
                localSQLiteStatement2.bindString(5, "1");
                localSQLiteStatement2.bindLong(6, info.getId());
                localSQLiteStatement2.execute();
                localSQLiteStatement2.close();
            }
            catch (Exception localException2)
            {
                AppLog.logError("insert mskyuserinfo", localException2.toString());
            }
        }
    }

    /**
     * Returns false on a missing row or a failed query, so callers then take the insert path.
     */
    private static boolean exists(SQLiteDatabase paramSQLiteDatabase, String paramString)
    {
    	Cursor localCursor=null;
        boolean bool = false;
       try{
        String str = "select count(*) from mskyuserinfo where username = ?";
        localCursor = paramSQLiteDatabase.rawQuery(str, new String[] { paramString });
        if((null == localCursor) || (!localCursor.moveToNext())) return bool;
        if (localCursor.getInt(0) > 0)
            bool = true;
       }catch (Exception localException2){
     	  AppLog.logError("isExist", localException2.toString());
       }finally{
     	  if(null!=localCursor){
       		  localCursor.close();
       	  }
       }
        return bool;
    }

    /**
     * Returns the sid of the first active row. It returns "" when there is no such row, the sid is
     * null or the query fails, and never returns null.
     */
    public static String getActiveSid(SQLiteDatabase paramSQLiteDatabase)
    {
        String str1= "";
    	Cursor localCursor=null;
       try{
        String str2 = "select sid from mskyuserinfo where is_active = '1'";
        localCursor = paramSQLiteDatabase.rawQuery(str2, null);
        if ((localCursor == null) || (!localCursor.moveToNext())) return str1;
         str1 = localCursor.getString(0);
        
       }catch (Exception localException2){
     	  AppLog.logError("selectuserinfo", localException2.toString());
       }finally{
     	  if(null!=localCursor){
       		  localCursor.close();
       	  }
       }
        if (str1 == null)
            str1 = "";
        return str1;
    }

    /**
     * The Bundle holds "ptimestamp" (long) and "cont_data" (bytes) from the first active row. It
     * is empty when no row is active or the query fails.
     */
    public static Bundle loadActiveLoginInfo(SQLiteDatabase paramSQLiteDatabase)
    {
        Bundle localBundle = new Bundle();
        Cursor localCursor=null;
       try{
        String str = "select logintime, cont_data from mskyuserinfo where is_active = '1'";
        localCursor = paramSQLiteDatabase.rawQuery(str, null);
        if((null != localCursor) && (localCursor.moveToNext())) {
            localBundle.putLong("ptimestamp", localCursor.getLong(0));
            localBundle.putByteArray("cont_data", localCursor.getBlob(1));
        }
       }catch (Exception localException2){
     	  AppLog.logError("selectuserinfo", localException2.toString());
       }finally{
     	  if(null!=localCursor){
       		  localCursor.close();
       	  }
       }
        AppLog.logDebug("selectuserinfo", localBundle.toString());
        return localBundle;
    }

    /**
     * There is no WHERE clause, so every row gets is_active "0". A failure is only logged.
     */
    public static void deactivateAll(SQLiteDatabase paramSQLiteDatabase)
    {
        SQLiteStatement localSQLiteStatement = null;
       try{
        localSQLiteStatement = paramSQLiteDatabase.compileStatement("update mskyuserinfo set is_active=?");
       
         localSQLiteStatement.bindString(1, "0");
          localSQLiteStatement.execute();
       }catch (Exception localException2){
     	  AppLog.logError("mskyuserinfo", localException2.toString());
      }finally{
     	  if(null!=localSQLiteStatement){
       		  localSQLiteStatement.close();
       	  }
       }
    }
}
