/*
 * Copies four bundled SQLite files from raw resources into the app's database folder and removes
 * files left under earlier names. installDatabases calls installDatabase once per database. Each
 * call passes the current file name, the earlier names, the preference key holding the last
 * installed name, and the raw resource id. installDatabase compares the stored name with the
 * current one and deletes the earlier files on a mismatch. It then calls copyDatabase, which
 * writes the resource only when no file of the current name exists, and records the current name.
 */
package com.norsabex.android.msky.database;

import android.content.Context;
import android.content.res.Resources;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.PreferenceData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 数据库解包与更新
 */
public final class DatabaseInstaller {

    private static String logTag = "DBUtil";

    /**
     * Because copyDatabase never overwrites an existing file, a changed database takes effect only
     * under a new file name, with the previous name added to the matching list so installDatabase
     * deletes it; the Version strings are not read in this class.
     */
    public static String mskyDbFile = "msky4.db";
    public static int mskyDbVersionRes = R.raw.msky4;
    public static String mskyDbVersion = "1.5";
    public static String mskyOldDbFiles[] = new String[]{
        "msky.db",
        "msky2.db",
        "msky3.db",
    };

    public static String cityCodeDbFile = "static_data13.db";
    public static int cityCodeDbVersionRes = R.raw.static_data13;
    public static String cityCodeDbVersion = "2.4";
    public static String cityCodeDbFiles[] = new String[] {
        "static_data.db",
        "static_data2.db",
        "static_data3.db",
        "static_data4.db",
        "static_data5.db",
        "static_data6.db",
        "static_data7.db",
        "static_data8.db",
        "static_data9.db",
        "static_data10.db",
        "static_data11.db",
        "static_data12.db",
    };

    public static String messageDbFile = "mskymessage1.db";
    public static int messageDbVersionRes = R.raw.mskymessage1;
    public static String messageDbVersion = "1.1";
    public static String messageDbFiles[] = new String[] {
        "mskymessage.db",
    };

    public static String activityDbFile = "activitydb1.db";
    public static int activityDbVersionRes = R.raw.activitydb1;
    public static String activityDbVersion = "2.0";
    public static String activityDbFiles[] = new String[] {
        "activitydb.db",
    };

    /**
     * 安装数据库
     * @param context 安装数据库需要上下文环境
     */
    public static void installDatabases(Context context) {
        installDatabase(context,
                mskyDbFile,
                mskyOldDbFiles,
                "DATABASE_VERSION",
                mskyDbVersionRes);

        installDatabase(context,
                cityCodeDbFile,
                cityCodeDbFiles,
                "CITYCODE_DATABASE_VERSION",
                cityCodeDbVersionRes);

        installDatabase(context,
                messageDbFile,
                messageDbFiles,
                "MESSAGE_DATABASE_VERSION",
                messageDbVersionRes);

        installDatabase(context,
               activityDbFile,
               activityDbFiles,
               "ACTIVITY_DATABASE_VERSION",
               activityDbVersionRes);

        // 释放
        mskyOldDbFiles = null;
        // Once these are cleared, a second installDatabases call passes null lists, and
        // installDatabase then skips deletion while still copying and recording names.
        cityCodeDbFiles = null;
        messageDbFiles = null;
        activityDbFiles = null;
    }

    private static void installDatabase(Context context,
            String dbFile,
            String oldDbFiles[],
            String keyName,
            int resId) {
        // 已记录的数据库文件名与当前不一致时删除旧数据库
        String dbFileName = PreferenceData.getSysConfigString(context,
                keyName, "");
        // On a first install nothing is stored under the key yet, so the names differ and each
        // listed earlier file is looked up and deleted if present.
        if (!dbFile.equalsIgnoreCase(dbFileName)) {
            if (oldDbFiles != null && oldDbFiles.length != 0) {
                // 先删除原数据库
                for (int i = 0; i < oldDbFiles.length; ++i) {
                    String oldDbFile = oldDbFiles[i];
                    // Only names in the list are deleted; a file whose name is neither current nor
                    // listed stays in the database folder.
                    File file = context.getDatabasePath(oldDbFile);
                    if (file.exists()) {
                        // A failed delete is only logged; installation goes on and the new file is
                        // still copied.
                        if (file.delete()) {
                            AppLog.logDebug(logTag, "Delete Database "
                                    + oldDbFile + " success");
                        } else {
                            AppLog.logDebug(logTag, "Delete Database "
                                    + oldDbFile + " fail");
                        }
                    } else {
                        AppLog.logDebug(logTag, "Old Database "
                                + oldDbFile+ " do not exist");
                    }

                }
            }
        }

        // 复制新数据库
        copyDatabase(dbFile, resId);
        // 保存数据库文件名
        PreferenceData.putSysConfigString(context, keyName, dbFile);
    }

    private static boolean copyDatabase(String dbFile, int resId) {
        // getDatabasePath also creates the databases folder, which a first start lacks.
        File databaseFile = AppState.appContext.getDatabasePath(dbFile);
        Resources res = AppState.appContext.getApplicationContext().getResources();
        // openRawResource runs before the try, so an unknown resource id throws out of
        // copyDatabase instead of being logged and turned into false.
        InputStream inputStream = res.openRawResource(resId);
        FileOutputStream fos = null;
        try {

            // 已存在的文件不覆盖
            if (!databaseFile.exists()) {
                databaseFile.createNewFile();
                fos = new FileOutputStream(databaseFile);
                byte[] buffer2 = new byte[2048];
                int count;
                // Copies in 2048-byte chunks; read returns -1 at the end of the resource, which
                // also stops the > 0 test.
                while ((count = inputStream.read(buffer2)) > 0) {
                    fos.write(buffer2, 0, count);
                }
                fos.flush();
            }
        } catch (Exception e) {
            AppLog.logError("copyDatabase",
                    dbFile + "_" + e.toString());
            // The partial file is removed so that the next start finds no file and copies again;
            // otherwise the exists check would skip a truncated database from then on.
            databaseFile.delete();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
        }
        AppLog.logDebug("copyDatabase", "copyDatabase " + dbFile + " success");
        return true;
    }
}
