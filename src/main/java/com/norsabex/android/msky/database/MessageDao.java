/*
 * Reads and writes four tables on a caller-supplied SQLite connection: raw messages (mskymessage),
 * trip messages, flight messages and the message_list summaries. Summaries keep some fields in
 * plain columns and the whole S2cMsgSummary in m_content as a Java-serialized blob, which
 * loadSummaries reads back. Almost every method catches its own exceptions and logs or prints
 * them, so failures show up as default results rather than as thrown errors. loadSummaries is the
 * only instance method; when more than 20 summaries exist, it passes the newest 20 to a
 * SummaryRefreshTask thread that rewrites the table.
 */
package com.norsabex.android.msky.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.norsabex.android.msky.app.AppLog;

import cn.hx.msky.mob.p1.s2c.data.S2cFlightMsg;
import cn.hx.msky.mob.p1.s2c.data.S2cFlightMsgs;
import cn.hx.msky.mob.p1.s2c.data.S2cMsgSummary;
import cn.hx.msky.mob.p1.s2c.data.S2cTripMsg;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息存取服务
 */
public final class MessageDao {
	/**
	 * Created lazily; the instance is needed only to call loadSummaries.
	 */
	private static MessageDao instance = null;

	private MessageDao() {
	}

	/**
	 * @param conn
	 *            数据库连接
	 * 
	 * @return 数据库中某消息记录的条数
	 */
	public static int countMessages(SQLiteDatabase conn) {
		// Stays 0 when the query fails or returns no row, so callers cannot tell an error from an
		// empty table.
		int count = 0;
		String sql = "SELECT COUNT(*) FROM mskymessage";
		Cursor cursor = null;
		try {
			cursor = conn.rawQuery(sql, null);
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}
		} catch (Exception e) {
			AppLog.logError("select message", e.toString());
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return count;
	}

	/**
	 * @return 实例
	 */
	public static MessageDao getInstance() {
		if (instance == null) {
			instance = new MessageDao();
		}
		return instance;
	}

	/**
	 * 取某个行程的消息列表
	 * 
	 * @param conn
	 *            数据库连接
	 * @param lng
	 *            行程编号
	 * 
	 * @return 某个行程的消息列表
	 */
	public static List<S2cTripMsg> queryTripMessages(SQLiteDatabase conn,
			long lng) {
		List<S2cTripMsg> tripMsgs = new ArrayList<S2cTripMsg>();
		// Columns are read by position, so the select list order must match the getter indexes
		// below. Rows come back newest first.
		String sql = "SELECT message_id,title,message_content,create_time,message_type,summary,msgSubType,finalStateFlag FROM TripMessage WHERE trip_id=? order by create_time desc";
		Cursor cursor = null;
		try {
			cursor = conn.rawQuery(sql, new String[] { String.valueOf(lng) });
			while (cursor.moveToNext()) {
				S2cTripMsg temp = new S2cTripMsg();
				temp.setC_id(cursor.getInt(0));
				temp.setTitle(cursor.getString(1));
				temp.setMsgcont(cursor.getString(2));
				temp.setCreateTime(cursor.getLong(3));
				temp.setMsgType(cursor.getInt(4));
				temp.setMsgType(cursor.getInt(4));
				temp.setSummary(cursor.getString(5));
				temp.setMsgSubType(cursor.getLong(6));
				temp.setFinalStateFlag(cursor.getInt(7));
				// The trip id is not read from the row; it is copied from the argument used in the
				// WHERE clause.
				temp.setTid(lng);
				tripMsgs.add(temp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return tripMsgs;
	}

	public static List<S2cFlightMsg> queryFlightMessages(SQLiteDatabase conn,
			String flightNo, String flightDate) {
		List<S2cFlightMsg> tripMsgs = new ArrayList<S2cFlightMsg>();
		// Columns are looked up by name, so the table's physical column order does not matter
		// here.
		String sql = "SELECT * FROM FlightMessage WHERE flight_no = ? AND flight_date = ?";
		Cursor cursor = null;
		try {
			cursor = conn.rawQuery(sql, new String[] { flightNo, flightDate });
			while (cursor.moveToNext()) {
				S2cFlightMsg temp = new S2cFlightMsg();
				temp.setTitle(cursor.getString(cursor
						.getColumnIndex("title")));
				temp.setMsgcont(cursor.getString(cursor
						.getColumnIndex("message_content")));
				temp.setCreateTime(cursor.getLong(cursor
						.getColumnIndex("create_time")));
				temp.setMsgType(cursor.getInt(cursor
						.getColumnIndex("message_type")));
				temp.setSummary(cursor.getString(cursor
						.getColumnIndex("summary")));
				temp.setFlightNo(cursor.getString(cursor
						.getColumnIndex("flight_no")));
				temp.setFlightDate(cursor.getString(cursor
						.getColumnIndex("flight_date")));
				temp.setDep(cursor.getString(cursor
						.getColumnIndex("dep")));
				temp.setArr(cursor.getString(cursor
						.getColumnIndex("arr")));
				temp.setMsgSubType(cursor.getLong(cursor
						.getColumnIndex("msgSubType")));
				temp.setFinalStateFlag(cursor.getInt(cursor
						.getColumnIndex("finalStateFlag")));
				tripMsgs.add(temp);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On any error this returns null rather than the rows read so far, while
			// queryTripMessages returns a partial list instead.
			return null;
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return tripMsgs;
	}

	/**
	 * 向数据库中插入消息
	 * 
	 * @param conn
	 *            数据库连接
	 * @param mid
	 *            消息编号
	 * @param timeStamp
	 *            消息时间
	 * @param msgStatus
	 *            消息状态
	 * @param cdate
	 *            消息数据
	 * @param remoteid
	 *            远程编号
	 */
	public static void insertMessage(SQLiteDatabase conn, long mid,
			long timeStamp, int msgStatus, byte[] cdate, long remoteid) {
		// Bind positions follow the column list, so mid goes to slot 4 (pmsgid) even though it is
		// the first parameter.
		try {
			SQLiteStatement stat = conn
					.compileStatement("insert into mskymessage(ptimestamp,pmsgstatus,cont_data,pmsgid,remoteid)  values (?,?,?,?,?)");
			stat.bindLong(1, timeStamp);
			stat.bindLong(2, msgStatus);
			stat.bindBlob(3, cdate);
			stat.bindLong(4, mid);
			stat.bindLong(5, remoteid);
			stat.execute();
			stat.close();
		} catch (Exception e) {
			AppLog.logError("insert message", e.toString());
		}
	}

	public static void saveFlightMessages(SQLiteDatabase conn,
			S2cFlightMsgs tripMsgs) {
		// Does nothing for a null wrapper, a null array or an empty array.
		if (tripMsgs == null || tripMsgs.getFlightmsgs() == null
				|| tripMsgs.getFlightmsgs().length <= 0) {
			return;
		}

		for (int ff = 0; ff < tripMsgs.getFlightmsgs().length; ff++) {
			// Messages whose c_id is already in FlightMessage are skipped, so saving the same
			// batch twice adds no duplicates. Each insert has its own try block, so one failure
			// does not stop the rest.
			if (flightMessageExists(conn, tripMsgs.getFlightmsgs()[ff].getC_id())) {
				continue;
			}
			S2cFlightMsg tripMsg = tripMsgs.getFlightmsgs()[ff];
			try {
				SQLiteStatement stat = conn
						.compileStatement(//
								"INSERT INTO FlightMessage(" + //
										"message_id," + //
										"title," + //
										"message_content," + //
										"create_time," + //
										"message_type," + //
										"summary," + //
										"states," + //
										"flight_no," + //
										"flight_date," + //
										"dep," + //
										"arr," + //
										"msgSubType," + //
										"finalStateFlag"
										+ ")" +//
										" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");
				stat.bindLong(1, tripMsg.getC_id());
				// SQLiteStatement.bindString rejects null with IllegalArgumentException, so a
				// message with a null text field is logged and not stored.
				stat.bindString(2, tripMsg.getTitle());
				stat.bindString(3, tripMsg.getMsgcont());
				stat.bindLong(4, tripMsg.getCreateTime());
				stat.bindLong(5, tripMsg.getMsgType());
				stat.bindString(6, tripMsg.getSummary());
				// The states column always starts at 0 for new flight messages.
				stat.bindLong(7, 0);
				stat.bindString(8, tripMsg.getFlightNo());
				stat.bindString(9, tripMsg.getFlightDate());
				stat.bindString(10, tripMsg.getDep());
				stat.bindString(11, tripMsg.getArr());
				stat.bindLong(12, tripMsg.getMsgSubType());
				stat.bindLong(13, tripMsg.getFinalStateFlag());
				stat.execute();
				stat.close();
			} catch (Exception e) {
				AppLog.logError("insert flightMessage", e.toString());
			}

		}
	}

	public static void insertSummary(SQLiteDatabase conn,
			S2cMsgSummary transSummary) {
		try {
			SQLiteStatement statement = conn.compileStatement(//
					"INSERT INTO message_list " + //
							"(m_id,type,m_time,ispublic,m_content,s_id,isRead) " + //
							"VALUES(?,?,?,?,?,?,?);");

			statement.bindLong(1, transSummary.getMsgId());
			statement.bindString(2, transSummary.getType());
			statement.bindString(3, transSummary.getMsgTimeStr());
			statement.bindLong(4, transSummary.getPrvtorpubc());

			// The whole summary is Java-serialized into m_content, so S2cMsgSummary must stay
			// serializable and readable by loadSummaries. A serialization failure is caught and
			// nothing is inserted.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(transSummary);

			statement.bindBlob(5, baos.toByteArray());
			statement.bindLong(6, transSummary.getSummaryId());
			// New summaries start unread (isRead = 0).
			statement.bindLong(7, 0);
			statement.execute();

			oos.close();
			baos.close();
			statement.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void insertTripMessage(SQLiteDatabase conn,
			S2cTripMsg tripMsg) {
		try {
			String sql = "INSERT INTO TripMessage "
					+ "(trip_id,message_id,title,message_content,create_time,message_type,summary,msgSubType,finalStateFlag,states) "
					+ "VALUES(?,?,?,?,?,?,?,?,?,?);";
			// Uses positional Object bind arguments; the tenth value sets states to 0.
			Object[] sqlArgs = new Object[10];
			sqlArgs[0] = tripMsg.getTid();
			sqlArgs[1] = tripMsg.getC_id();
			sqlArgs[2] = tripMsg.getTitle();
			sqlArgs[3] = tripMsg.getMsgcont();
			sqlArgs[4] = tripMsg.getCreateTime();
			sqlArgs[5] = tripMsg.getMsgType();
			sqlArgs[6] = tripMsg.getSummary();
			sqlArgs[7] = tripMsg.getMsgSubType();
			sqlArgs[8] = tripMsg.getFinalStateFlag();
			sqlArgs[9] = 0;
			conn.execSQL(sql, sqlArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the m_id of the newest summary row for this s_id, or 0 when there is none or the
	 * query fails. m_time is stored from getMsgTimeStr, so "newest" follows SQLite's ordering of
	 * those stored values.
	 */
	public static long getLatestMessageId(SQLiteDatabase conn, long s_id) {
		long ret = 0L;
		Cursor cursor = null;
		try {
			cursor = conn
					.rawQuery(
							"select m_id from message_list where s_id = ? order by m_time desc",
							new String[] { new StringBuilder().append(s_id)
									.toString() });
			if (cursor == null) {
				return ret;
			}
			if (cursor.moveToNext()) {
				ret = cursor.getLong(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return ret;
	}

	/**
	 * 取消息摘要
	 * 
	 * @param conn
	 *            数据库连接
	 * 
	 * @return 消息摘要
	 */
	public final List<S2cMsgSummary> loadSummaries(SQLiteDatabase conn) {
		// Stays null when the table is empty or the query fails, so callers get null rather than
		// an empty list.
		List<S2cMsgSummary> summaries = null;
		String sql = "select m_content,isRead from message_list order by m_time desc";
		Cursor cursor = null;
		try {
			cursor = conn.rawQuery(sql, null);
			int size = cursor.getCount();
			if (size > 0) {
				summaries = new ArrayList<S2cMsgSummary>();
			}
			for (int i = 0; i < size; i++) {
				if (cursor == null) {
					break;
				}
				if (!cursor.moveToNext()) {
					break;
				}
				// A null blob stops the loop, so that row and all rows after it are left out.
				if (cursor.getBlob(0) == null) {
					break;
				}
				ByteArrayInputStream byin = new ByteArrayInputStream(cursor
						.getBlob(0));
				ObjectInputStream oin = new ObjectInputStream(byin);
				S2cMsgSummary tm = (S2cMsgSummary) oin.readObject();
				// The isRead column overrides the flag inside the blob, because markSummaryRead
				// changes only the column.
				tm.setIsRead(cursor.getInt(1));
				oin.close();
				byin.close();
				summaries.add(tm);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}

		// 只保留最新的 20 条，并在后台重写表
		if (summaries != null && summaries.size() > 20) {
			// For example, 25 rows give the newest 20. That subList view is handed to a background
			// thread that deletes the table and reinserts these 20 on the same connection.
			summaries = summaries.subList(0, 20);
			Thread ref = new Thread(new SummaryRefreshTask(this, conn, summaries));
			ref.start();
		}
		return summaries;
	}

	/**
	 * Rewrites the row matching s_id and resets it to unread; updateSummaryWithoutRead does the
	 * same but keeps isRead.
	 */
	public static void updateSummary(SQLiteDatabase conn,
			S2cMsgSummary transSummary) {
		try {
			SQLiteStatement stat = conn
					.compileStatement(//
							"update message_list set " + //
									"m_id=?,type=?,m_time=?,ispublic=?,m_content=?,isRead=? where s_id=?");

			stat.bindLong(1, transSummary.getMsgId());
			stat.bindString(2, transSummary.getType());
			stat.bindString(3, transSummary.getMsgTimeStr());
			stat.bindLong(4, transSummary.getPrvtorpubc());

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(transSummary);

			stat.bindBlob(5, baos.toByteArray());
			stat.bindLong(6, 0);
			stat.bindLong(7, transSummary.getSummaryId());
			stat.execute();
			oos.close();
			baos.close();
			stat.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Matches on message_id only; any error is treated as "not present".
	 */
	public static boolean tripMessageExists(SQLiteDatabase conn,
			S2cTripMsg tripMsg) {
		Cursor cursor = null;
		try {
			cursor = conn.rawQuery("SELECT * FROM TripMessage WHERE "
					+ "message_id = ?", new String[] { String.valueOf(tripMsg
					.getC_id()) });
			if (cursor.getCount() > 0) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}

		return false;
	}

	public static void deleteAllSummaries(SQLiteDatabase conn) {
		try {
			conn.execSQL("DELETE FROM message_list");
		} catch (Exception e) {
			AppLog.logError("deleteAllTravels", e.getMessage());
		}
	}

	/**
	 * Sets the read flag to 1 for every row with this s_id.
	 */
	public static void markSummaryRead(SQLiteDatabase conn, long sid) {
		try {
			SQLiteStatement stat = conn
					.compileStatement("update message_list set isRead=? where s_id=?");
			stat.bindLong(1, 1);
			stat.bindLong(2, sid);
			stat.execute();
			stat.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void updateSummaryWithoutRead(SQLiteDatabase conn,
			S2cMsgSummary transSummary) {
		try {
			SQLiteStatement stat = conn
					.compileStatement(//
							"update message_list set " + //
									"m_id=?,type=?,m_time=?,ispublic=?,m_content=? where s_id=?");

			stat.bindLong(1, transSummary.getMsgId());
			stat.bindString(2, transSummary.getType());
			stat.bindString(3, transSummary.getMsgTimeStr());
			stat.bindLong(4, transSummary.getPrvtorpubc());

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(transSummary);

			stat.bindBlob(5, baos.toByteArray());
			stat.bindLong(6, transSummary.getSummaryId());
			stat.execute();
			oos.close();
			baos.close();
			stat.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * message_id identifies the row, so trip_id and the other fields can all change; states is
	 * left as stored.
	 */
	public static void updateTripMessage(SQLiteDatabase conn,
			S2cTripMsg tripMsg) {
		try {
			String sql = "UPDATE TripMessage set trip_id=?,title=?,message_content=?,create_time=?,message_type=?,summary=?,msgSubType=?,finalStateFlag=? WHERE message_id=?;";
			Object[] sqlArgs = new Object[9];

			sqlArgs[0] = tripMsg.getTid();
			sqlArgs[1] = tripMsg.getTitle();
			sqlArgs[2] = tripMsg.getMsgcont();
			sqlArgs[3] = tripMsg.getCreateTime();
			sqlArgs[4] = tripMsg.getMsgType();
			sqlArgs[5] = tripMsg.getSummary();
			sqlArgs[6] = tripMsg.getMsgSubType();
			sqlArgs[7] = tripMsg.getFinalStateFlag();

			sqlArgs[8] = tripMsg.getC_id();

			conn.execSQL(sql, sqlArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes rows whose ispublic is 0; that column was filled from getPrvtorpubc.
	 */
	public static void deletePrivateSummaries(SQLiteDatabase conn) {
		String sqlss = "DELETE FROM message_list where ispublic = 0";
		try {
			conn.execSQL(sqlss);
		} catch (Exception e) {
			AppLog.logError("deletePrivateTravels", e.getMessage());
		}
	}

	/**
	 * Depends on getLatestMessageId returning 0 for "none", so a summary whose newest m_id is 0
	 * also counts as absent.
	 */
	public static boolean hasLatestMessage(SQLiteDatabase conn, long s_id) {
		return getLatestMessageId(conn, s_id) != 0L;
	}

	public static void deleteSummary(SQLiteDatabase conn, long s_id) {
		// The long id is written straight into the SQL text as a number.
		String sqlss = "DELETE FROM message_list where s_id=" + s_id;
		try {
			conn.execSQL(sqlss);
		} catch (Exception e) {
			AppLog.logError("deleteTravelMsg", e.getMessage());
		}
	}

	/**
	 * COUNT always yields one row. Errors are swallowed and return false, so saveFlightMessages
	 * would then try the insert anyway.
	 */
	private static boolean flightMessageExists(SQLiteDatabase conn,
			long messageId) {
		Cursor cursor = null;
		try {
			String sql = "SELECT COUNT(message_id) FROM FlightMessage WHERE message_id = "
					+ messageId;
			cursor = conn.rawQuery(sql, null);
			if (cursor.moveToNext()) {
				int num = cursor.getInt(0);
				if (num > 0) {
					return true;
				}
			}
		} catch (Exception e) {
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return false;
	}

}
