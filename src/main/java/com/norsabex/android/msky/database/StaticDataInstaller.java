/*
 * Installs one bundled static-data SQLite file into the app's database folder and remembers its
 * file name in preferences under prefKey. installStaticData first deletes the files named in
 * oldDbFiles when the stored name differs from dbFileName. It then calls copyStaticData and writes
 * the name only when the copy returned true.
 */
package com.norsabex.android.msky.database;

import android.content.Context;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.data.PreferenceData;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 静态数据更新及安插
 */
public final class StaticDataInstaller {

    public static String prefKey = "norsabex_static_data";
    /**
     * With no entries, the deletion loop does nothing; a replaced file name must be added here to
     * be removed.
     */
    public static String oldDbFiles[] = new String[] {
    };
    public static String dbFileName = "norsabex_static_data_1.db";
    public static int dbVersionRes = R.raw.norsabex_static_data_1;

    /**
     * 静态数据库拷贝
     * 已记录的静态数据库文件名与当前不一致时先删除旧数据库文件，
     * 然后复制静态数据库并记录文件名
     */
    public static void installStaticData(Context context) {
        // 查看已记录的数据库文件名
        String dbFileNameStored = PreferenceData.getSysConfigString(context,
                prefKey, "");
        if (!dbFileName.equalsIgnoreCase(dbFileNameStored)) {
            if (oldDbFiles != null && oldDbFiles.length > 0) {
                for (String oldDbFileName : oldDbFiles) {
                    File dbFile = context.getDatabasePath(oldDbFileName);
                    if (dbFile.exists()) {
                        dbFile.delete();
                    }
                }
            }
        }
        // 复制新数据库
        if (copyStaticData(context, dbFileName, dbVersionRes)) {
            // 保存数据库文件名
            PreferenceData.putSysConfigString(context, prefKey, dbFileName);
        }
    }

    private static boolean copyStaticData(Context context, String dbFileName, int resId) {
        File databaseFile = context.getDatabasePath(dbFileName);
        BufferedInputStream inputStream = null;
        BufferedOutputStream bfos = null;
        try {
            // FileOutputStream truncates an existing file, so unlike
            // DatabaseInstaller.copyDatabase this writes the resource over the file on every call,
            // replacing anything written to it since.
            bfos = new BufferedOutputStream(new FileOutputStream(
                    databaseFile));
            inputStream = new BufferedInputStream(
                    context.getResources().openRawResource(resId));
            byte[] buffer2 = new byte[2048];
            int count;
            while ((count = inputStream.read(buffer2)) != -1) {
                bfos.write(buffer2, 0, count);
            }
            bfos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bfos != null) {
                try {
                    bfos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
