/*
 * Holds one connection from DbHelper2 to the message database and passes it to MessageDao for trip
 * messages, summaries and flight messages, and to FlightStatusDao for flight-tracking (attention)
 * records. Most methods are one-line delegations; the others decide between insert, update or
 * delete per record. saveTripMsgs groups its writes in one transaction, while saveMsgSummaries
 * writes row by row and reports which summaries carry new messages.
 */
package com.norsabex.android.msky.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.hx.msky.mob.p1.c2s.param.C2sAddAttention;
import cn.hx.msky.mob.p1.s2c.data.S2cFlightMsg;
import cn.hx.msky.mob.p1.s2c.data.S2cFlightMsgs;
import cn.hx.msky.mob.p1.s2c.data.S2cMsgSummary;
import cn.hx.msky.mob.p1.s2c.data.S2cTripMsg;
import cn.hx.msky.mob.p1.s2c.data.S2cTripMsgs;

import com.norsabex.android.msky.app.AppLog;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * MessageStore.java
 * </p>
 * <p>
 * 定义:消息存储管理。这里的存储包括消息数据、消息通知数据、航班跟踪数据
 * </p>
 */
public final class MessageStore {

    // 单例模式
    private static MessageStore instance = null;

    /**
     * Shared by every method and opened once in the private constructor.
     */
    private SQLiteDatabase db;

    private MessageStore(Context context) {
        DbHelper2 helper = new DbHelper2(context);
        db = helper.getDatabase();
    }

    /**
     * The first context creates the store; later calls reuse it.
     */
    public static MessageStore getInstance(Context context) {
        if (instance == null) {
            instance = new MessageStore(context);
        }
        return instance;
    }

    /**
     * 获取航班跟踪数据
     * 
     * @return 航班跟踪数据列表
     */
    public final ArrayList<C2sAddAttention> getAttentionList() {
        return FlightStatusDao.getInstance().loadAll(db);
    }

    /**
     * 根据查询条件从航班跟踪数据中查找字符串列表
     * 
     * @param key 查询条件
     * @return
     */
    public final ArrayList<String> getFlightKeys(String key) {
        ArrayList<String> flightNos;
        flightNos = FlightStatusDao.getInstance().loadFlightKeys(db, key);
        return flightNos;
    }

    /**
     * 将机票消息存储在数据库中，已存在的更新，否则插入
     * 
     * @param tripMsgs 机票消息实体类
     */
    public final void saveTripMsgs(S2cTripMsgs tripMsgs) {
        // A null argument or a null list is a no-op, and no transaction is opened.
        if (tripMsgs == null || tripMsgs.getTripmsgs() == null) {
            return;
        }
        // One transaction covers the batch: if any call throws, endTransaction runs without
        // setTransactionSuccessful and every trip message in the batch is rolled back.
        db.beginTransaction();
        try {
            for (S2cTripMsg t : tripMsgs.getTripmsgs()) {
                if (MessageDao.getInstance().tripMessageExists(db, t)) {
                    MessageDao.getInstance().updateTripMessage(db, t);
                } else {
                    MessageDao.getInstance().insertTripMessage(db, t);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    /**
     * 将消息摘要存放到数据库中
     * 
     * @param mSummarys 消息摘要列表
     * @return 本地不存在或消息ID有变化的摘要ID列表
     */
    public final List<Long> saveMsgSummaries(List<S2cMsgSummary> mSummarys) {
        // Collects ids of summaries that are new locally or whose message id changed; for example,
        // a stored summary 7 with message 100 that arrives with message 101 adds 7, while an
        // unchanged message id adds nothing.
        List<Long> msgBell = new ArrayList<Long>();
        try {
            for (int i = 0; i < mSummarys.size(); i++) {
                // Summary ids that hasLatestMessage does not find are recorded and inserted.
                if (!MessageDao.getInstance().hasLatestMessage(db,
                        mSummarys.get(i).getSummaryId())) {
                    // 本地无此摘要ID，记录并插入
                    msgBell.add(mSummarys.get(i).getSummaryId());
                    MessageDao.getInstance().insertSummary(db, mSummarys.get(i));
                } else {
                    // An equal message id refreshes the summary through updateSummaryWithoutRead;
                    // a different one goes through updateSummary.
                    if (mSummarys.get(i).getMsgId() == MessageDao.getInstance()
                            .getLatestMessageId(db,
                                    mSummarys.get(i).getSummaryId())) {
                        // 消息ID与本地相同，只更新摘要
                        MessageDao.getInstance().updateSummaryWithoutRead(db,
                                mSummarys.get(i));
                    } else {
                        // 消息ID与本地不同，记录并更新摘要
                        msgBell.add(mSummarys.get(i).getSummaryId());
                        MessageDao.getInstance().updateSummary(db,
                                mSummarys.get(i));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends the loop, but the ids gathered before it are still returned, and
            // earlier writes remain because no transaction is used.
            AppLog.logError("", e.getMessage());
        }
        return msgBell;
    }

    /**
     * 将航班跟踪相关的字段保存到数据库
     * 
     * @param mf 航班跟踪相关字段
     */
    public final void saveAttention(C2sAddAttention mf) {
        FlightStatusDao.getInstance().insert(db, mf);
    }

    /**
     * 更新航班跟踪的相关字段
     * @param flightNo
     * @param flyDate
     * @param statusCode
     * @param tranString1
     * @param tranString2
     */
    public final void saveAttentionFields(String flightNo, String flyDate, String statusCode, String tranString1, String tranString2) {
        FlightStatusDao.getInstance().updateStatus(db, flightNo,flyDate,statusCode,tranString1,tranString2);
    }

    /**
     * 根据航班号和航班日期查询航班监控航班数
     */
    public final int[] queryCounts(String flightNo, String flyDate,
            String tranString1, String tranString2) {
        // Returns the int array built by countBySubtype for the flight, the date and the two extra
        // strings.
        return FlightStatusDao.getInstance().countBySubtype(db, flightNo, flyDate, tranString1,  tranString2);
    }

    /**
     * 根据航班跟踪机票订单查询航班号
     * 
     * @param flightNo 航班号
     * @param flyDate 航班日期
     * @return flnnoList 航班号
     */

    public final ArrayList<String> queryFlightNos(String flightNo,
            String flyDate, String tranString1, String tranString2) {
        ArrayList<String> flnnoList;
        flnnoList = FlightStatusDao.getInstance().querySubIds(db, flightNo, flyDate, tranString1, tranString2);
        return flnnoList;
    }

    /**
     * 从数据库获取消息摘要列表
     * 
     * @return
     */
    public final List<S2cMsgSummary> getSummaries() {
        return MessageDao.getInstance().loadSummaries(db);
    }

    /**
     * 根据摘要ID从数据库中获取机票消息
     * 
     * @param key
     * @return
     */
    public final List<S2cTripMsg> getTripMsgs(long key) {
        return MessageDao.getInstance().queryTripMessages(db, key);
    }

    public final List<S2cFlightMsg> getFlightMsgs(String flightNo,
            String subId) {
        return MessageDao.getInstance()
                .queryFlightMessages(db, flightNo, subId);
    }

    /**
     * 保存航班消息到数据库
     * 
     * @param flightMsgs
     */
    public final void saveFlightMsgs(S2cFlightMsgs flightMsgs) {
        MessageDao.getInstance().saveFlightMessages(db, flightMsgs);
    }

    /**
     * 
     * 删除消息摘要对象
     * 
     * @param ids 消息摘要对象的id列表
     */
    public final void deleteSummaries(List<Long> ids) {
        // Only ids that hasLatestMessage finds are deleted; unknown ids are skipped.
        for (int i = 0; i < ids.size(); i++) {
            if (MessageDao.getInstance().hasLatestMessage(db, ids.get(i))) {
                MessageDao.getInstance().deleteSummary(db, ids.get(i));
            }
        }
    }

    /**
     * 将指定ID的消息摘要标记为已读
     * 
     * @param ts
     */
    public final void deleteTripMsg(long ts) {
        // Marks summary ts as read through markSummaryRead; no row is deleted here.
        MessageDao.getInstance().markSummaryRead(db, ts);
    }

    /**
     * 清空消息摘要
     */
    public final void clearAll() {
        MessageDao.getInstance().deletePrivateSummaries(db);
    }

    /**
     * 删除某个航班的关注信息
     * 
     * @return 删除结果
     */
    public final boolean hasAttention(String ffSubId, String userName, String tranString1, String tranString2) {
        // Passes the four values to FlightStatusDao.delete and returns its result; no lookup is
        // done first.
        return FlightStatusDao.getInstance().delete(db, ffSubId,userName,tranString1,tranString2);
    }

}
