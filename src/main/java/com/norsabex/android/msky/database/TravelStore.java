/*
 * Holds one connection from DbHelper plus the context, and routes itinerary (S2cTravel,
 * S2cTravelSub) and ticket-detail (PassbookBean) reads and writes to TravelDao. saveTravel and
 * replaceTravel fill each item's airline from the first two characters of its flight number
 * through AirportDataStore, then update or insert it by ticket number and coupon inside one
 * transaction. The two differ in using TravelDao's NoModifyTime update and insert methods in
 * replaceTravel.
 */
package com.norsabex.android.msky.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.hx.msky.mob.p1.s2c.data.S2cTravel;
import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.norsabex.android.msky.data.PassbookBean;

import java.util.List;

/**
 * <p>
 * TravelStore.java
 * </p>
 * <p>
 * 定义:行程单与票面明细存储管理
 * </p>
 */
public final class TravelStore {
    // 单例模式
    private static TravelStore INSTANCE = null;

    private SQLiteDatabase db;
    /**
     * Kept only for the AirportDataStore lookups in saveTravel and replaceTravel.
     */
    private Context ctx;

    private TravelStore(Context context) {
        DbHelper helper = new DbHelper(context);
        db = helper.getDatabase();
        ctx = context;
    }

    /**
     * The first context creates the store and is the one kept; later contexts are ignored.
     */
    public static TravelStore getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new TravelStore(context);
        }
        return INSTANCE;
    }

    /**
     * 获取所有行程单对象实体类
     * 
     * @return
     */
    public final S2cTravel getTravel() {
        return TravelDao.getInstance().loadAllTravels(db);
    }

    /**
     * 返回分页的行程单数据，每页10条
     * 
     * @param pageIndex 分页参数
     * */
    public final S2cTravel getTravelPage(int pageIndex) {
        // Page size is fixed at 10, and pageIndex is passed unchanged to loadTravelPage.
        return TravelDao.getInstance().loadTravelPage(db, pageIndex, 10);
    }

    /**
     * 根据航班日期获取行程单实体类
     * 
     * @param flDate 航班日期
     * @return 所查到的行程单实体类对象
     */
    public final S2cTravel hasTravel(String flDate) {
        // Returns the S2cTravel built by loadHandledTravelsByDate for flDate rather than a yes/no
        // answer.
        return TravelDao.getInstance().loadHandledTravelsByDate(db, flDate);
    }

    /**
     * 获取票面明细
     * 
     * @param fNo 航班
     * @param coupon 客票号
     * @param userToken
     * @return 票面明细对象
     */
    public final PassbookBean getPassbook(String fNo, String coupon, String userToken) {
        return TravelDao.getInstance().loadPassbook(db, fNo, coupon, userToken);
    }

    /**
     * @param bean 票面明细对象
     */
    public final void savePassbook(PassbookBean bean) {
        // Passes the bean to TravelDao.deletePassbook; nothing is inserted or updated here.
        TravelDao.getInstance().deletePassbook(db, bean);
    }

    /**
     * 保存或更新行程单对象
     * 
     * @param travel
     */
    public final boolean saveTravel(S2cTravel travel) {
        // Any exception inside the loop rolls back every item already written and makes the method
        // return false.
        try {
            S2cTravelSub[] items = travel.getPtraveldata();
            TravelDao dao = TravelDao.getInstance();
            final int count = items.length;
            db.beginTransaction();
            for (int i = 0; i < count; i++) {
                final S2cTravelSub item = items[i];
                String flynum = item.getPflynum();
                // Airline rule: for "CA1234" the code is "CA"; a code known to AirportDataStore
                // gets its name, an unknown code is stored as is, and a null, empty or
                // one-character flight number gets the literal "其他".
                if (!TextUtils.isEmpty(flynum) && flynum.length() >= 2) {
                    String corp = flynum.substring(0, 2);
                    String corpname = AirportDataStore.getInstance(ctx)
                            .getCorpName(corp);
                    if (corpname != null) {
                        item.setAirline(corpname);
                    } else {
                        item.setAirline(corp);
                    }
                } else {
                    item.setAirline("其他");
                }
                // hasTravel on ticket number and coupon decides update or insert, so a repeated
                // pair updates the existing row instead of adding one.
                if (dao.hasTravel(db, item.getPflytknum(), item.getPcoupon())) {
                    dao.updateTravel(db, item);
                } else {
                    dao.insertTravel(db, item);
                }
            }
            // Marked successful only after every item is written; the endTransaction in finally
            // then commits, or rolls back if this line was not reached.
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
        }

    }

    /**
     * 查询行程单的明细查询标示
     * 
     * @param fNo 航班号
     * @param coupon 乘机人
     * @return
     */
    public final boolean updateTravelFlag(String fNo, String coupon) {
        // Only reads the detail-queried flag through isDetailQueried; nothing is updated.
        return TravelDao.getInstance().isDetailQueried(db, fNo, coupon);
    }

    /**
     * 获取行程单对象实体类
     * 
     * @return 所查到的行程单对象实体类
     */
    public final S2cTravel getLatestTravel() {
        return TravelDao.getInstance().loadTravelsByLocation(db);
    }

    /**
     * 存储票面明细，已存在则更新，否则插入
     * 
     * @param bean 票面明细对象
     */
    public final void upsertPassbook(PassbookBean bean) {
        // Upsert keyed by whatever hasPassbook matches for the bean.
        TravelDao dao = TravelDao.getInstance();
        if (dao.hasPassbook(db, bean)) {
            dao.updatePassbook(db, bean);
        } else {
            dao.insertPassbook(db, bean);
        }
    }

    /**
     * 保存行程单，插入行程添加航空公司信息字段
     * 
     * @param travel
     * @return 保存成功返回true,否则返回false
     */
    public final boolean replaceTravel(S2cTravel travel) {
        // Same airline filling and upsert per item as saveTravel, but through the NoModifyTime
        // methods; here beginTransaction runs before the item array is read.
        try {
            db.beginTransaction();
            S2cTravelSub[] items = travel.getPtraveldata();
            TravelDao dao = TravelDao.getInstance();
            final int count = items.length;
            for (int i = 0; i < count; i++) {
                final S2cTravelSub item = items[i];
                String flynum = item.getPflynum();
                if (!TextUtils.isEmpty(flynum) && flynum.length() >= 2) {
                    String corp = flynum.substring(0, 2);
                    String corpname = AirportDataStore.getInstance(ctx)
                            .getCorpName(corp);
                    if (corpname != null) {
                        item.setAirline(corpname);
                    } else {
                        item.setAirline(corp);
                    }
                } else {
                    item.setAirline("其他");
                }

                if (dao.hasTravel(db, item.getPflytknum(), item.getPcoupon())) {
                    dao.updateTravelNoModifyTime(db, item);
                } else {
                    dao.insertTravelNoModifyTime(db, item);
                }
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 根据航班获取行程单
     * 
     * @param dAndf 航班+航班日期
     * @return 返回的航班信息
     */
    public final S2cTravel getTravelByFlight(String dAndf) {
        return TravelDao.getInstance().loadUnhandledTravelsByDate(db, dAndf);
    }

    /**
     * 更新行程单的明细查询状态
     * 
     * @param fNo 航班
     * @param cop 乘机人
     */
    public final void markTravel(String fNo, String cop) {
        // Writes the flag value 1 for this flight and coupon through markDetailQueried.
        TravelDao.getInstance().markDetailQueried(db, fNo, cop, 1);
    }

    /**
     * 返回不重复的航班日期列表
     * 
     * @return
     */
    public final List<String> getPassbookKeys() {
        return TravelDao.getInstance().loadDistinctFlyDates(db);
    }

    /**
     * 查询所有的票面明细
     * 
     * @param userToken 乘机人
     * @return 票面明细列表
     */
    public final List<PassbookBean> getPassbooks(String userToken) {
        return TravelDao.getInstance().loadPassbooksByUsername(db, userToken);
    }

    /**
     * 获取行程单
     * 
     * @param fNo 航班号
     * @param coupon 乘机人
     * @return 返回行程单对象实体类
     */
    public final S2cTravelSub getTravelSub(String fNo, String coupon) {
        return TravelDao.getInstance().loadTravel(db, fNo, coupon);
    }

    /**
     * 返回最后更新时间
     * 
     * @return
     */
    public final long getLastTimestamp() {
        return TravelDao.getInstance().getLatestModifyTime(db);
    }

    /**
     * 获取票面明细对应的TimeStamp
     * 
     * @param ffNo 航班号
     * @return
     */
    public final long getTimestamp(String ffNo) {
        // Returns the latest passbook stamp that TravelDao finds for ffNo.
        return TravelDao.getInstance().getLatestPassbookStamp(db, ffNo);
    }

    /**
     * 清空行程单信息
     */
    public final void clearTravel() {
        // Removes all itinerary rows through deleteAllTravels; ticket details are handled by
        // separate TravelDao methods.
        TravelDao.getInstance().deleteAllTravels(db);
    }

}
