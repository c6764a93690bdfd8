/*
 * Records logged-in users in the mskyuserinfo table of the database the caller passes, with one
 * row per username. save clears the active flag on every row and then updates or inserts the given
 * user's row as active. It also stores a serialized copy of AppState.currentUser as that row's
 * blob. The readers look only at the active row and return its sid, or its login time and blob.
 * Errors are logged and swallowed, so readers fall back to an empty string or an empty Bundle.
 */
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
     * Chooses between update and insert by looking up the user's nickname. The blob written is
     * AppState.currentUser, not info, so that global must already hold this user before the call.
     * If serialization or the write fails after deactivateAll has run, no row is left active.
     */
    public final void save(SQLiteDatabase db, UserInfo info)
    {
        if (exists(db, info.getPnickname()))
        {
            // Clears every active flag first, so that the row written below is the only active one
            // when the write succeeds.
            deactivateAll(db);

            SQLiteStatement sqliteStatement = null;
            try
            {
                // 用户缓存对象
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Uses standard Java serialization: the object and everything it references must
                // be Serializable, or this throws and the write is skipped.
                new ObjectOutputStream(baos).writeObject(AppState.currentUser);

                // Rewrites all columns of the row found by username, including the username itself
                // with the same value.
                sqliteStatement = db
                        .compileStatement("update mskyuserinfo set username=? ,logintime=?, cont_data=?, sid=?, is_active=?, uid=? where username=?");

                sqliteStatement.bindString(1, info.getPnickname());
                sqliteStatement.bindLong(2, info.getTimestamp());
                sqliteStatement.bindBlob(3, baos.toByteArray());
                sqliteStatement.bindString(4, info.getPuuid());
                // The flag is bound as the text 1, the same form the readers compare against.
                sqliteStatement.bindString(5, "1");
                sqliteStatement.bindLong(6, info.getId());
                sqliteStatement.bindString(7, info.getPnickname());
                sqliteStatement.execute();
            }
            catch (Exception exception)
            {
                AppLog.logError("mskyuserinfo", exception.toString());
            }
            finally
            {
                if (sqliteStatement != null)
                    sqliteStatement.close();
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

                SQLiteStatement statement = db
                        .compileStatement("insert into mskyuserinfo(username, logintime, cont_data, sid, is_active, uid)  values (?,?,?,?,?,?)");
                statement.bindString(1, info.getPnickname());
                statement.bindLong(2, info.getTimestamp());
                statement.bindBlob(3, baos.toByteArray());
                statement.bindString(4, info.getPuuid());
                statement.bindString(5, "1");
                statement.bindLong(6, info.getId());
                statement.execute();
                statement.close();
            }
            catch (Exception e)
            {
                AppLog.logError("insert mskyuserinfo", e.toString());
            }
        }
    }

    /**
     * Counts rows with this username; returns false when the cursor is null, has no row, or the
     * query fails.
     */
    private static boolean exists(SQLiteDatabase sqliteDatabase, String username)
    {
    	Cursor cursor=null;
        boolean bool = false;
       try{
        String str = "select count(*) from mskyuserinfo where username = ?";
        cursor = sqliteDatabase.rawQuery(str, new String[] { username });
        if((null == cursor) || (!cursor.moveToNext())) return bool;
        if (cursor.getInt(0) > 0)
            bool = true;
       }catch (Exception e){
     	  AppLog.logError("isExist", e.toString());
       }finally{
     	  if(null!=cursor){
       		  cursor.close();
       	  }
       }
        return bool;
    }

    /**
     * Returns the sid of the first active row, or an empty string when there is no active row, the
     * sid is null, or the query fails.
     */
    public static String getActiveSid(SQLiteDatabase sqliteDatabase)
    {
        String str1= "";
    	Cursor cursor=null;
       try{
        String str2 = "select sid from mskyuserinfo where is_active = '1'";
        cursor = sqliteDatabase.rawQuery(str2, null);
        if ((cursor == null) || (!cursor.moveToNext())) return str1;
         str1 = cursor.getString(0);
        
       }catch (Exception e){
     	  AppLog.logError("selectuserinfo", e.toString());
       }finally{
     	  if(null!=cursor){
       		  cursor.close();
       	  }
       }
        if (str1 == null)
            str1 = "";
        return str1;
    }

    /**
     * Fills the Bundle with ptimestamp and cont_data from the first active row. With no active
     * row, or on failure, the Bundle comes back empty, so callers must check for the keys before
     * using them.
     */
    public static Bundle loadActiveLoginInfo(SQLiteDatabase sqliteDatabase)
    {
        Bundle bundle = new Bundle();
        Cursor cursor=null;
       try{
        String str = "select logintime, cont_data from mskyuserinfo where is_active = '1'";
        cursor = sqliteDatabase.rawQuery(str, null);
        if((null != cursor) && (cursor.moveToNext())) {
            bundle.putLong("ptimestamp", cursor.getLong(0));
            bundle.putByteArray("cont_data", cursor.getBlob(1));
        }
       }catch (Exception e){
     	  AppLog.logError("selectuserinfo", e.toString());
       }finally{
     	  if(null!=cursor){
       		  cursor.close();
       	  }
       }
        AppLog.logDebug("selectuserinfo", bundle.toString());
        return bundle;
    }

    /**
     * Sets is_active to 0 on every row, with no WHERE clause; save relies on this to leave only
     * its own row active.
     */
    public static void deactivateAll(SQLiteDatabase sqliteDatabase)
    {
        SQLiteStatement sqliteStatement = null;
       try{
        sqliteStatement = sqliteDatabase.compileStatement("update mskyuserinfo set is_active=?");
       
         sqliteStatement.bindString(1, "0");
          sqliteStatement.execute();
       }catch (Exception e){
     	  AppLog.logError("mskyuserinfo", e.toString());
      }finally{
     	  if(null!=sqliteStatement){
       		  sqliteStatement.close();
       	  }
       }
    }
}
