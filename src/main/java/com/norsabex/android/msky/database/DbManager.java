/*
 * Static facade over one database opened through DbHelper3, passing that shared connection to
 * SettingsDao, UserInfoDao, MessageDao, ContactDao and BoardingPassDao. getInstance must run
 * first: it opens the database and creates the boardingpass table, and until then the static
 * methods pass a null database. Settings are kept as strings in mskyconfig, and the numeric
 * getters fall back to 0 when a value is absent.
 */
package com.norsabex.android.msky.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.bean.FlightInfo;
import com.norsabex.android.msky.bean.MediaItem;
import com.norsabex.android.msky.data.UserInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 查询数据的代理类
 *
 */
public final class DbManager {

    private static  SQLiteDatabase database = null;
    private static DbHelper3 dbHelper = null;
    private static DbManager instance = null;

    private DbManager() {
    }

    /**
     * The first call sets the static helper, the database and the table; later calls return the
     * same instance whatever context they pass.
     */
    public static DbManager getInstance(Context context) {
        if (instance == null) {
            instance = new DbManager();
            dbHelper = new DbHelper3(context);
            database = dbHelper.getDatabase();
            createTables();
        }
        return instance;
    }

    /** 获取当前用户的token */
    public static String getCachedToken() {
        String result = UserInfoDao.getInstance().getActiveSid(database);
        return result;
    }

    /**
     * loginState and xmpp_pw go through updateConfig, which changes only rows that already exist,
     * while cUUID is inserted when it is missing.
     */
    public static void saveClientConfig(int loginState, String phoneNumber, String xmppPassWord) {
        SettingsDao.getInstance().setIntValue(database, "clientid", loginState);
        if (SettingsDao.getInstance().hasKey(database, "cUUID")) {
            SettingsDao.getInstance().updateConfig(database, "cUUID", phoneNumber);
        } else {
            SettingsDao.getInstance().insertConfig(database, "cUUID", phoneNumber);
        }
        SettingsDao.getInstance().updateConfig(database, "xmpp_pw", xmppPassWord);
    }

    public static void saveAirportTimestamp(long timeStamp) {
        SettingsDao.getInstance().setLongValue(database, "airporttimestamp", timeStamp);
    }

    public static void saveBoardingPassData(long d1, long d2, int d3, byte[] data, long d4) {
        MessageDao.getInstance().insertMessage(database, d1, d2, d3, data, d4);
    }

    public static void saveContact(FlightInfo attention) {
        ContactDao.getInstance().insertContact(database, attention);
    }

    public static void saveUserInfo(UserInfo user){
         UserInfoDao.getInstance().save(database, user);
    }


    /**
     * Upsert: updates the uuid row when present, otherwise inserts it, so the key keeps a single
     * row.
     */
    public static void saveUuid(String Uuid){
        if (SettingsDao.getInstance().hasKey(database, "uuid")) {
            SettingsDao.getInstance().updateConfig(database, "uuid", Uuid);
        } else {
            SettingsDao.getInstance().insertConfig(database, "uuid", Uuid);
        }

    }

    /**
     * Same upsert as saveUuid, for any key.
     */
    public static void saveConfig(String key, String Uuid){
        if (SettingsDao.getInstance().hasKey(database, key)) {
            SettingsDao.getInstance().updateConfig(database, key, Uuid);
        } else {
            SettingsDao.getInstance().insertConfig(database, key, Uuid);
        }
    }



    public static void saveFlightBeans(HashMap<String, FlightInfo> items) {
        ContactDao.getInstance().insertContacts(database, items);
    }

    public static void saveSelectedIds(List<Integer> items) {
        ContactDao.getInstance().markContactsUpdated(database, items);
    }

    /**
     * Returns true only when the item has a non-empty title and url, as checked by
     * BoardingPassDao.
     */
    public static boolean saveBoardingPass(MediaItem item) {
        return BoardingPassDao.getInstance().saveBoardingPass(database, item);
    }

    public static MediaItem getBoardingPass(String d1, String d2) {
        return BoardingPassDao.getInstance().queryBoardingPass(database, d1, d2);
    }

    public static String getConfig(String key) {
        return SettingsDao.getInstance().getStringValue(database, key);
    }

    public static void updateContact(FlightInfo attention) {
        ContactDao.getInstance().updateContact(database, attention);
    }

    public static String getUuid() {
        return SettingsDao.getInstance().getStringValue(database, "uuid");
    }

    public static Bundle getUserBundle() {
        return UserInfoDao.getInstance().loadActiveLoginInfo(database);
    }

    public static int getStoredCount() {
        return MessageDao.getInstance().countMessages(database);
    }

    public static boolean logout() {
        UserInfoDao.getInstance().deactivateAll(database);
        return  dbHelper.logout();
    }

    /**
     * Returns 0 when no timestamp is stored or the stored text does not parse as a long.
     */
    public static long getAirportTimestamp() {
        return SettingsDao.getInstance().getLongValue(database, "airporttimestamp");
    }

    public static HashMap<String, FlightInfo> getFlightBeans() {
        return ContactDao.getInstance().loadContacts(database);
    }

    /**
     * Copies the stored login state, phone number and token into AppState; with no stored rows,
     * loginState becomes 0 and the phone number an empty string.
     */
    public static void loadClientInfo() {
        AppState.loginState = SettingsDao.getInstance().getIntValue(database, "clientid");
        AppState.phoneNumber = SettingsDao.getInstance().getStringValue(database, "cUUID");
        AppState.setToken(UserInfoDao.getInstance().getActiveSid(database));
    }

    /**
     * Creates the boardingpass table if it is absent; on failure it logs and returns false, a
     * result getInstance does not check.
     */
    private static boolean createTables() {
        try {
            String sql = "create table if not exists boardingpass(pflytknum text, pcoupen text, bdp blob, realname text);";
            database.execSQL(sql);
        } catch (Exception e) {
            AppLog.logError("SqliteDb.logout", e.toString());
            return false;
        }
        return true;
    }

}
