/*
 * Stores and reads boarding-pass rows in the boardingpass table, keyed by the pair pflytknum and
 * pcoupen, and maps each row to a MediaItem. saveBoardingPass first calls queryBoardingPass to
 * choose between insert and update, so the pair acts as the lookup key; the image bytes go in bdp
 * and the path in realname. Both methods are static and use the caller's open database, so the
 * singleton holds no state.
 */
package com.norsabex.android.msky.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.bean.MediaItem;
import com.norsabex.android.msky.util.StringUtils;

public final class BoardingPassDao {

    private static BoardingPassDao instance = null;

    private BoardingPassDao() {
    }

    /**
     * Returns the first row matching both keys, or null when none matches or the query throws; the
     * item carries the blob as data and realname as path, and gets the keys back as title and url,
     * the same fields saveBoardingPass reads them from.
     */
    public static MediaItem queryBoardingPass(SQLiteDatabase db, String pflytknum, String pcoupen) {
        MediaItem result = null;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select bdp, realname from boardingpass where pflytknum = ? and pcoupen = ?",
                    new String[] { pflytknum, pcoupen });
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    result = new MediaItem();
                    result.setData(cursor.getBlob(0));
                    result.setPath(cursor.getString(1));
                    result.setTitle(pflytknum);
                    result.setUrl(pcoupen);
                    // Only the first match is used, so any further rows with the same pair are
                    // ignored.
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logError("query BoardingPassBean", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public static BoardingPassDao getInstance() {
        if (instance == null) {
            instance = new BoardingPassDao();
        }
        return instance;
    }

    /**
     * Returns false without writing when the item is null or its title or url is empty; otherwise
     * returns true even when the insert or update threw, because those failures are only logged.
     */
    public static boolean saveBoardingPass(SQLiteDatabase db, MediaItem item) {
        if (item != null && !StringUtils.isEmptyString(item.getTitle()) && !StringUtils.isEmptyString(item.getUrl())) {
            // An existing row for the pair is updated in place, changing only bdp and realname,
            // rather than adding a second row.
            if (queryBoardingPass(db, item.getTitle(), item.getUrl()) == null) {
                try {
                    ContentValues values = new ContentValues();
                    values.put("pflytknum", item.getTitle());
                    values.put("pcoupen", item.getUrl());
                    values.put("bdp", item.getData());
                    values.put("realname", item.getPath());
                    db.insert("boardingpass", null, values);
                } catch (Exception e) {
                    AppLog.logError("insert BoardingPassBean", e.toString());
                }
            } else {
                try {
                    ContentValues values = new ContentValues();
                    values.put("bdp", item.getData());
                    values.put("realname", item.getPath());
                    db.update("boardingpass", values, "pflytknum=? AND pcoupen=?", new String[] {
                            item.getTitle(), item.getUrl() });
                } catch (Exception e) {
                    AppLog.logError("update BoardingPassBean", e.toString());
                }
            }
            return true;
        }
        return false;
    }
}
