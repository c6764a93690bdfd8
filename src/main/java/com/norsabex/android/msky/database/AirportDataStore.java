package com.norsabex.android.msky.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import cn.hx.msky.mob.p1.s2c.data.S2cAirPortSearchUpdate;

import com.norsabex.android.msky.bean.AirportCity;
import com.norsabex.android.msky.bean.MapPoint;
import com.norsabex.android.msky.data.CityData;

import java.util.List;
import java.util.Map;

/**
 * 机场数据库存储
 * 
 * 
 */
public final class AirportDataStore {
    /**
     * 数据库辅助类实例
     */
    private static DatabaseHelper helper = null;
    /**
     * sqlite 数据库
     */
    private static SQLiteDatabase db = null;
    /**
     * 数据存储实例
     */
    private static AirportDataStore instance = null;

    private AirportDataStore() {

    }

    /**
     * 单例模式，获取数据库存储实例
     * 
     * @param context
     *            上下文Context实例
     * @return AirportDataStore 数据存储实例
     */
    public static AirportDataStore getInstance(Context context) {
        // Only the first call creates the helper and opens the database. Later calls ignore their
        // context. The static methods below use db, which stays null until this has run once.
        if (instance == null) {
            instance = new AirportDataStore();
            helper = new DatabaseHelper(context);
            db = helper.getDatabase();
        }

        return instance;
    }

    /**
     * 更新机场数据库信息
     * 
     * @param s2 为S2c_AIRPORTSEARCH_UPDATE的消息体
     * @return true 可以更新
     */
    public static boolean updateAirPorts(S2cAirPortSearchUpdate s2) {

        // Every static method here delegates to a DAO and passes the one shared database.
        return AirportDao.getInstance().updateAirPorts(db, s2);
    }

    /**
     * 根据名称获取机场code
     * 
     * @param apname
     *            机场名
     * @return String 机场code
     */
    public static String getAirportCodeByName(String apname) {

        return AirportDao.getInstance().getAirportCodeByName(db, apname);
    }

    /**
     * 获得所有城市
     * 
     * @return Map<String,List<String>> 城市列表
     */
    public static Map<String, List<String>> getCityMap() {

        return AirportDao.getInstance().getCityMap(db);
    }

    /**
     * 根据机场code获取机场城市
     * 
     * @param apcode
     *            机场三字码
     * @return String 返回城市
     */
    public static String getCityNameByCode(String apcode) {

        return AirportDao.getInstance().getCityNameByCode(db, apcode);
    }

    /**
     * 获得所有航空公司列表
     * 
     * @return List<AirportCity> 航空公司列表
     */
    public static List<AirportCity> getAirCorpList() {

        return AirportDao.getInstance().getAirCorpList(db);
    }

    /**
     * 根据机场code获取机场信息
     * 
     * @param apcode
     *            机场三字码
     * @return MapPoint 机场信息
     */
    public static MapPoint getAirportInfo(String apcode) {

        return AirportDao.getInstance().getAirportInfo(db, apcode);
    }

    /**
     * 获取航空公司名称与代码列表
     * 
     * @return Bundle 包含"aircorp"与"citycode"两个字符串数组
     */
    public static Bundle getAirCorpBundle() {

        // The bundle holds "aircorp" names and "citycode" codes as parallel arrays. Index 0 is the
        // unrestricted entry with an empty code.
        return SqliteAirCorpAdapter.getInstance().getAirCorpBundle(db);
    }

    /**
     * 通过航空公司代码来获得航空公司名字
     * 
     * @param id
     *            航空公司代码
     * @return String 航空公司名称
     */
    public static String getCorpName(String id) {

        // Returns null when id is null or empty, when no row matches, or when the query fails.
        return SqliteAirCorpAdapter.getInstance().getCorpName(db, id);

    }

    /**
     * 获取城市的三字码
     * 
     * @param corpname
     * @return
     */
    public static String getCityCode(String corpname) {
        // The argument is a city name. The result is its C_CITYCODE, or null when nothing is
        // found.
        return SqliteAirCorpAdapter.getInstance().getCityCode(db, corpname);
    }

    /**
     * 获取城市数据对象 返回城市数据bean
     * 
     * @param initial
     * @return CityData 城市数据
     */
    public static CityData getCityData(String initial) {
        return AirportDao.getInstance().getCityData(db, initial);
    }

}
