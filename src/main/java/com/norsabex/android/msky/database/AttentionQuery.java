/*
 * Reads flight subscriptions from the subscribe table into C2sAddAttention objects, using a
 * database the caller has already opened; nothing here writes. A flight is identified by four
 * columns: flightNo, flightDate, depCity and arrCity. The subtype column separates kinds of
 * record, and the two exists checks test subtype 0 and subtype 1. Every method opens a cursor with
 * rawQuery and closes it in finally, so callers release nothing. The list methods return an empty
 * list, not null, when no row matches.
 */
package com.norsabex.android.msky.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.hx.msky.mob.p1.c2s.param.C2sAddAttention;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注数据的数据库查询管理
 */
final class AttentionQuery {

    /** 查询所有关注的详细列表 */
    static List<C2sAddAttention> queryAllAttentions(
            SQLiteDatabase db) {
        List<C2sAddAttention> list = new ArrayList<C2sAddAttention>();
        Cursor cursor = null;
        try {
            // DISTINCT over these ten columns merges rows that differ only in columns not
            // selected, such as mobile or subtype, so a flight followed under two numbers appears
            // once.
            String sql = "SELECT distinct flightNo,flightDate,depCity,arrCity,"
                + "depTime,arrTime,depTerminal,arrTerminal,airline,status "
                    + "FROM subscribe";
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                // The counter i walks the columns in SELECT order, so the setters below must stay
                // in the same order as the column list; adding a column to the SQL without a
                // matching setter shifts every later field.
                int i = 0;
                C2sAddAttention attention = new C2sAddAttention();
                attention.setRflightno(cursor.getString(i++));
                attention.setRflightdate(cursor.getString(i++));
                attention.setRfromcity(cursor.getString(i++));
                attention.setRtocity(cursor.getString(i++));
                attention.setRdeptime(cursor.getString(i++));
                attention.setRarrtime(cursor.getString(i++));
                attention.setRstartport(cursor.getString(i++));
                attention.setRendport(cursor.getString(i++));
                attention.setRairline(cursor.getString(i++));
                attention.setStatus(cursor.getString(i++));
                list.add(attention);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /** 根据关注类型以及航班必要属性查询关注列表 */
    static List<C2sAddAttention> queryAttentionsBySubtype(
            SQLiteDatabase db,
            String flightNo,
            String date,
            String depCity,
            String arrCity,
            int subtype) {
        List<C2sAddAttention> list = new ArrayList<C2sAddAttention>();
        Cursor cursor = null;
        try {
            String sql = "SELECT subid,airline,mobile,name,status FROM "
                    + "subscribe WHERE flightNo = ? AND flightDate = ? AND "
                    + "depCity = ? AND arrCity = ? AND subtype = ?";
            // rawQuery binds only String arguments, so subtype is passed as its decimal text.
            cursor = db.rawQuery(sql, new String[] {
                    flightNo, date, depCity, arrCity, String.valueOf(subtype)
            });
            while (cursor.moveToNext()) {
                int i = 0;
                C2sAddAttention attention = new C2sAddAttention();
                attention.setSubid(cursor.getLong(i++));
                attention.setRairline(cursor.getString(i++));
                attention.setRmobile(cursor.getString(i++));
                attention.setRname(cursor.getString(i++));
                attention.setStatus(cursor.getString(i++));
                // Only five columns come from the row; the four key values and the subtype are
                // copied from the arguments, since every returned row already matched them.
                attention.setRflightno(flightNo);
                attention.setRflightdate(date);
                attention.setRfromcity(depCity);
                attention.setRtocity(arrCity);
                attention.setRsubtype(String.valueOf(subtype));
                list.add(attention);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /** 判断是否已关注该航班 */
    static boolean hasAttention(
            SQLiteDatabase db,
            C2sAddAttention value) {
     // 关注类型为0
        Cursor cursor = null;
        try {
            String sql = "SELECT * FROM subscribe WHERE flightNo = ? " +
                        "AND flightDate = ? AND depCity = ? AND arrCity = ? " +
                        "AND mobile = ? AND subtype = 0";
            // Five values fill the five placeholders; subtype 0 is written into the SQL itself and
            // is not bound.
            cursor = db.rawQuery(sql, new String[] {
                    value.getRflightno(),
                    value.getRflightdate(),
                    value.getRfromcity(),
                    value.getRtocity(),
                    value.getRmobile(),
            });
            // Any number of matching rows above zero, duplicates included, gives true.
            if (cursor.getCount() > 0) {
                return true;
            }
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** 判断订阅类型为1的航班是否已存在 */
    static boolean hasAttentionSubtypeOne(
            SQLiteDatabase db,
            String flightNo,
            String flightDate,
            String depCity,
            String arrCity
            ) {
        Cursor cursor = null;
        try {
            String sql = "SELECT * FROM subscribe WHERE flightNo = ? " +
                        "AND flightDate = ? AND depCity = ? AND arrCity = ? " +
                        "AND subtype = 1";
            // Unlike hasAttention, no mobile is bound, so a subtype-1 record for this flight
            // counts whatever number it holds.
            cursor = db.rawQuery(sql, new String[] {
                    flightNo,
                    flightDate,
                    depCity,
                    arrCity,
            });
            if (cursor.getCount() > 0) {
                return true;
            }
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** 查询指定航班的关注列表 */
    static List<C2sAddAttention> queryAttentionsByFlight(
            SQLiteDatabase db,
            String flightNo,
            String flightDate,
            String depCity,
            String arrCity) {
        List<C2sAddAttention> list = new ArrayList<C2sAddAttention>();
        Cursor cursor = null;
        try {
            // subtype is the sixth column, so it is read last with getString and kept as stored,
            // while queryAttentionsBySubtype fills it from its int argument.
            String sql = "SELECT subid,airline,mobile,name,status,"
                    + "subtype FROM subscribe "
                    + "WHERE flightNo = ? AND flightDate = ? "
                    + "AND depCity = ? AND arrCity = ?";
            cursor = db.rawQuery(sql, new String[] {
                    flightNo, flightDate, depCity, arrCity
            });
            while (cursor.moveToNext()) {
                int i = 0;
                C2sAddAttention attention = new C2sAddAttention();
                attention.setSubid(cursor.getLong(i++));
                attention.setRairline(cursor.getString(i++));
                attention.setRmobile(cursor.getString(i++));
                attention.setRname(cursor.getString(i++));
                attention.setStatus(cursor.getString(i++));
                attention.setRflightno(flightNo);
                attention.setRflightdate(flightDate);
                attention.setRfromcity(depCity);
                attention.setRtocity(arrCity);
                attention.setRsubtype(cursor.getString(i++));
                list.add(attention);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

}
