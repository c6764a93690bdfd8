/*
 * Stores flight trips and passbook entries in the local SQLite database through static methods
 * that each take an open SQLiteDatabase from the caller. A trip is a row of UME_ACTIVITY whose
 * cont_data column holds the whole S2cTravelSub in Java serialized form. The other columns copy
 * selected fields so queries can filter and sort, and every trip loader reads back only cont_data.
 * Trips are matched on ticket number plus coupon by the update, lookup and detail-flag methods.
 * Passbook rows live in a separate passbook table keyed by ticket, coupon and username, with their
 * two string lists flattened into ##-joined text. Except in deleteAllTravels, SQL and
 * serialization errors are caught and printed, so callers get false, 0, null or partial results
 * instead of exceptions.
 */
package com.norsabex.android.msky.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.hx.msky.mob.p1.s2c.data.S2cTravel;
import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.PassbookBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 行程数据
 * 
 */
public final class TravelDao {
	
	/**
	 * Instance returned by getInstance; no data method reads it, because they are all static.
	 */
	private static TravelDao instance = null;

	private TravelDao() {}
	
	public static TravelDao getInstance() {
		// Created on the first call; later calls return the same object.
		if(instance == null){
			instance = new TravelDao();
		}
		return instance;
	}

	/**
	 * @param db
	 * @param travels
	 */
	public static void insertTravel(final SQLiteDatabase db, final S2cTravelSub travels) {
		try {
			// The twenty placeholders map in order onto the column list, so the bind indexes below
			// must stay aligned with it, and adding a column means renumbering every later bind.
			SQLiteStatement stmt = db.compileStatement("insert into UME_ACTIVITY "
					+ "(pid, pacttype,pflydate,pflybegtime,pflyendtime,pstarttime,pendtime,pcreatetime,pmodifytime,"
					+ "cont_data,runifyuuid, pflytknum, pcoupen, ptktstatus, uid,startPlace,endPlace,statInfo,location,airline) "
					+ " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			stmt.bindLong(1, travels.getPid());
			stmt.bindLong(2, travels.getPacttype());
			// When a value is null its placeholder is left unbound, which SQLite stores as NULL.
			if (travels.getPflydate() != null)
				stmt.bindString(3, travels.getPflydate());
			if (travels.getPflybegtime() != null)
				stmt.bindString(4, travels.getPflybegtime());
			if (travels.getPflyendtime() != null)
				stmt.bindString(5, travels.getPflyendtime());
			stmt.bindLong(6, travels.getPstarttime());
			stmt.bindLong(7, travels.getPendtime());
			stmt.bindLong(8, travels.getPcreatetime());
			stmt.bindLong(9, travels.getPmodifytime());

			// The whole object is serialized into cont_data, and the loaders rebuild trips only
			// from this blob, so fields not copied into other columns survive only here.
			// writeObject throws if S2cTravelSub or anything it holds is not Serializable, and the
			// catch then drops the insert.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(baos);
			out.writeObject(travels);

			stmt.bindBlob(10, baos.toByteArray()); // 行程详细信息
																// cont_data

			if (travels.getPunifyuuid() != null)
				stmt.bindString(11, travels.getPunifyuuid());

			// Unlike the optional fields above, this value is bound unconditionally, and Android's
			// bindString throws on null, so a null ticket number aborts the insert through the
			// catch.
			stmt.bindString(12, travels.getPflytknum());

			// A null coupon is stored as "0" so that the row can still be found by ticket and
			// coupon, because the update methods bind the same substitute in their WHERE clause.
			if (travels.getPcoupon() != null)
				stmt.bindString(13, travels.getPcoupon());
			else
				stmt.bindString(13, "0");
			stmt.bindString(14, travels.getPtkstatus());
			// The owner id comes from the logged-in user in AppState. If currentUser is null, the
			// NullPointerException is caught and no row is written.
			stmt.bindLong(15, AppState.currentUser.getId());
			stmt.bindString(16, travels.getPbegaddress());
			stmt.bindString(17, travels.getPendaddress());
			stmt.bindString(18, travels.getStatInfo());
			// location is stored as text. loadTravelsByLocation selects the text "1" and
			// loadTravelPage selects "0", so a location of 1 becomes "1" and lands in the first
			// list.
			stmt.bindString(19, String.valueOf(travels.getLocation()));
			stmt.bindString(20, travels.getAirline());
			stmt.execute();

			// toByteArray already copied the buffer, so closing the streams after execute has no
			// effect on the stored blob.
			out.close();
			baos.close();
			stmt.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 不存档travel的pModifyTime
	 * 
	 * @param db
	 * @param items
	 */
	public static void insertTravelNoModifyTime(final SQLiteDatabase db,final S2cTravelSub items) {
		try {
			// The column list has no pmodifytime, so the new row's pmodifytime takes the table's
			// column default instead of the trip's value. Every placeholder from cont_data on
			// shifts down by one compared with insertTravel, giving nineteen in all.
			SQLiteStatement stmt = db.compileStatement("insert into UME_ACTIVITY "
					+ "(pid, pacttype,pflydate,pflybegtime,pflyendtime,pstarttime,pendtime,pcreatetime,"
					+ "cont_data,runifyuuid, pflytknum, pcoupen, ptktstatus, uid ,startPlace,endPlace,statInfo,location,airline) "
					+ " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			stmt.bindLong(1, items.getPid());
			stmt.bindLong(2, items.getPacttype());
			if (items.getPflydate() != null)
				stmt.bindString(3, items.getPflydate());
			if (items.getPflybegtime() != null)
				stmt.bindString(4, items.getPflybegtime());
			if (items.getPflyendtime() != null)
				stmt.bindString(5, items.getPflyendtime());
			stmt.bindLong(6, items.getPstarttime());
			stmt.bindLong(7, items.getPendtime());
			stmt.bindLong(8, items.getPcreatetime());
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(baos);
			out.writeObject(items);
			stmt.bindBlob(9, baos.toByteArray()); // 行程详细信息cont_data

			if (items.getPunifyuuid() != null)
				stmt.bindString(10, items.getPunifyuuid());

			stmt.bindString(11, items.getPflytknum());

			if (items.getPcoupon() != null)
				stmt.bindString(12, items.getPcoupon());
			else
				stmt.bindString(12, "0");
			stmt.bindString(13, items.getPtkstatus());
			// As in insertTravel, the owner id requires AppState.currentUser to be set.
			stmt.bindLong(14, AppState.currentUser.getId());
			stmt.bindString(15, items.getPbegaddress());
			stmt.bindString(16, items.getPendaddress());
			stmt.bindString(17, items.getStatInfo());
			stmt.bindString(18, String.valueOf(items.getLocation()));
			stmt.bindString(19, items.getAirline());
			stmt.execute();

			out.close();
			baos.close();
			stmt.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 更新行程信息
	 * 
	 * @param db
	 * @param travels
	 */
	public static void updateTravel(final SQLiteDatabase db, final S2cTravelSub travels) {
		try {
			// Rewrites the copied columns and the blob of every row that matches the ticket number
			// and coupon. pid and uid are not in the SET list, so they keep their inserted values.
			// When no row matches, nothing changes and no error is raised, so an insert-or-update
			// has to check hasTravel first.
			SQLiteStatement stmt = db.compileStatement("update UME_ACTIVITY set "
					+ "pacttype=?, pflydate=?,pflybegtime=?,pflyendtime=?,"
					+ "pstarttime=?,pendtime=?,pcreatetime=?,pmodifytime=?,"
					+ "cont_data=?,runifyuuid=?,ptktstatus=? ,startPlace = ?,endPlace = ?,statInfo = ?,"
					+ "location = ?,airline = ? where pflytknum=? and pcoupen=?");

			stmt.bindLong(1, travels.getPacttype());
			// Null strings are bound as empty text here, whereas insertTravel leaves them NULL, so
			// a trip updated with a missing fly date holds "" in pflydate.
			if (travels.getPflydate() != null) {
				stmt.bindString(2, travels.getPflydate());
			} else {
				stmt.bindString(2, "");
			}
			if (travels.getPflybegtime() != null) {
				stmt.bindString(3, travels.getPflybegtime());
			} else {
				stmt.bindString(3, "");
			}
			if (travels.getPflyendtime() != null) {
				stmt.bindString(4, travels.getPflyendtime());
			} else {
				stmt.bindString(4, "");
			}
			stmt.bindLong(5, travels.getPstarttime());
			stmt.bindLong(6, travels.getPendtime());
			stmt.bindLong(7, travels.getPcreatetime());
			stmt.bindLong(8, travels.getPmodifytime());

			// A fresh serialized copy replaces cont_data, so later loads return this version of
			// the object.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(baos);
			out.writeObject(travels);

			stmt.bindBlob(9, baos.toByteArray()); // 行程详细信息
													// cont_data

			if (travels.getPunifyuuid() != null) {
				stmt.bindString(10, travels.getPunifyuuid());
			} else {
				stmt.bindString(10, "");
			}

			stmt.bindString(11, travels.getPtkstatus());
			stmt.bindString(12, travels.getPbegaddress());
			stmt.bindString(13, travels.getPendaddress());
			stmt.bindString(14, travels.getStatInfo());
			stmt.bindString(15, String.valueOf(travels.getLocation()));
			stmt.bindString(16, travels.getAirline());
			// Parameters 17 and 18 are the WHERE keys. They are bound after the sixteen SET
			// values, in the order they appear in the SQL.
			stmt.bindString(17, travels.getPflytknum());
			// A null coupon is matched as "0", the value insertTravel stores for it.
			if (travels.getPcoupon() != null)
				stmt.bindString(18, travels.getPcoupon());
			else
				stmt.bindString(18, "0");

			stmt.execute();
			out.close();
			baos.close();
			stmt.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新行程信息不影响修改时间
	 * 
	 * @param db
	 * @param items
	 */
	public static void updateTravelNoModifyTime(final SQLiteDatabase db, final S2cTravelSub items) {
		try {
			// Same update without pmodifytime in the SET list, so the row keeps its stored modify
			// time. The SET binds run from 1 to 15, with the keys at 16 and 17.
			SQLiteStatement stmt = db.compileStatement("update UME_ACTIVITY set "
					+ "pacttype=?, pflydate=?,pflybegtime=?,pflyendtime=?,"
					+ "pstarttime=?,pendtime=?,pcreatetime=?,"
					+ "cont_data=?,runifyuuid=?,ptktstatus=?, startPlace = ?,"
					+ "endPlace = ?,statInfo = ?,location = ?,"
					+ "airline = ? where pflytknum=? and pcoupen=?");
			stmt.bindLong(1, items.getPacttype());
			if (items.getPflydate() != null)
				stmt.bindString(2, items.getPflydate());
			else
				stmt.bindString(2, "");
			if (items.getPflybegtime() != null)
				stmt.bindString(3, items.getPflybegtime());
			else
				stmt.bindString(3, "");
			if (items.getPflyendtime() != null)
				stmt.bindString(4, items.getPflyendtime());
			else
				stmt.bindString(4, "");
			stmt.bindLong(5, items.getPstarttime());
			stmt.bindLong(6, items.getPendtime());
			stmt.bindLong(7, items.getPcreatetime());

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(baos);
			out.writeObject(items);
			stmt.bindBlob(8, baos.toByteArray()); // 行程详细信息cont_data
			if (items.getPunifyuuid() != null)
				stmt.bindString(9, items.getPunifyuuid());
			else
				stmt.bindString(9, "");
			stmt.bindString(10, items.getPtkstatus());
			stmt.bindString(11, items.getPbegaddress());
			stmt.bindString(12, items.getPendaddress());
			stmt.bindString(13, items.getStatInfo());
			stmt.bindString(14, String.valueOf(items.getLocation()));
			stmt.bindString(15, items.getAirline());
			stmt.bindString(16, items.getPflytknum());
			// A null coupon is matched as "0", the value insertTravelNoModifyTime stores for it.
			if (items.getPcoupon() != null)
				stmt.bindString(17, items.getPcoupon());
			else
				stmt.bindString(17, "0");
			stmt.execute();

			out.close();
			baos.close();
			stmt.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除所有行程
	 * @param db
	 */
	public static void deleteAllTravels(final SQLiteDatabase db) {
		// There is no uid filter, so the trips of every user stored in this database are removed.
		// Nothing is caught here, so an SQL error reaches the caller.
		db.execSQL("DELETE FROM UME_ACTIVITY");
	}

	/**
	 * 是否包含指定数据
	 * 
	 * @param db
	 * @param tknum
	 *            票号
	 * @param coupen
	 *            航程信息
	 * @return true：表示包含；false表示不包含
	 */
	public static boolean hasTravel(final SQLiteDatabase db, final String tknum, final String coupen) {
		Cursor c = null;
		boolean hasAct = false;
		try {
			// Only existence matters, so the first moveToNext decides, and duplicate
			// ticket-and-coupon rows still give true. A null tknum or coupen makes the argument
			// binding throw, and the method then returns false.
			c = db.rawQuery("select pid from UME_ACTIVITY where pflytknum=? and pcoupen = ?",
					new String[]{tknum, coupen});
			if (c != null && c.moveToNext()) {
				hasAct = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return hasAct;
	}

	/**
	 * 获取所有的Travels信息，按照起飞时间排序
	 * 
	 * @param db
	 * @return
	 */
	public static S2cTravel loadAllTravels(final SQLiteDatabase db){
		Cursor c = null;
		S2cTravel travels = new S2cTravel();
		S2cTravelSub[] rtnTravels = null;
		int recordsCount;
		try{
			// Newest start time comes first: rows with pstarttime 300, 100 and 200 fill the array
			// as 300, 200, 100.
			c=db.rawQuery("select cont_data from UME_ACTIVITY order by pstarttime desc", null);
			recordsCount= c.getCount();
			// With no rows the array stays null, and setPtraveldata receives null rather than an
			// empty array.
			if(recordsCount>0){
				rtnTravels = new S2cTravelSub[recordsCount];
			}
			for(int i=0; i<recordsCount; i++){
				if(c==null) break;
				// Each step reads one row's blob and deserializes it into the slot whose index
				// matches the cursor position.
				if(c.moveToNext()){
					ByteArrayInputStream baos = new ByteArrayInputStream(
							c.getBlob(0));
					ObjectInputStream out = new ObjectInputStream(baos);
					rtnTravels[i] = (S2cTravelSub)out.readObject();
					out.close();
					baos.close();
				}
			}
			// Reached only if every blob deserialized. A failure on any row skips this call, and
			// the returned S2cTravel does not carry the partly filled array.
			travels.setPtraveldata(rtnTravels);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(c!=null){
				c.close();
			}
		}
		return travels;
	}
	
	/**
	 * 判断是否已经查询过详情
	 * 
	 * @param db
	 * @param tknum
	 * @return
	 */
	public static boolean isDetailQueried(final SQLiteDatabase db,
			final String tknum, final String coupen) {
		Cursor c = null;
		boolean isQueried = false;

		try {
			c = db.rawQuery("select hasQueryDetail from UME_ACTIVITY where pflytknum=? and pcoupen = ?",
					new String[]{tknum, coupen});
			// Only a stored value of exactly 1 counts as queried. A value of 0, any other number,
			// or no matching row all leave the result false.
			if (c != null && c.getCount() > 0) {
				// 只看第一条记录
				c.moveToNext();
				if (c.getInt(0) == 1) {
					isQueried = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return isQueried;
	}
	
	/**
	 * 根据票号和航段标记为已查询过详情
	 * 
	 * @param db
	 * @param tknum
	 */
	public static void markDetailQueried(final SQLiteDatabase db,
			final String tknum, final String coupen,
			final int hasQueryDetail) {
		try {
			// Writes the constant 1 that isDetailQueried tests for. Every row with this ticket and
			// coupon is flagged, and when no row matches nothing changes.
			SQLiteStatement stmt = db
					.compileStatement("update UME_ACTIVITY set hasQueryDetail=1 where pflytknum=? and pcoupen = ?");
			stmt.bindString(1, tknum);
			stmt.bindString(2, coupen);
			stmt.execute();
			stmt.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取最新的ModifyTime
	 * 
	 * @param db
	 * @return
	 */
	public static long getLatestModifyTime(final SQLiteDatabase db) {
		long latestModifyTime = 0;
		Cursor c = null;
		try {
			// Descending order puts the largest pmodifytime first, and SQLite sorts NULL as the
			// smallest value, so rows without a modify time come last. An empty table leaves the
			// result at 0.
			c = db.rawQuery("select pmodifytime from UME_ACTIVITY order by pmodifytime desc",
					null);
			if (c == null) {
				return latestModifyTime;
			}

			if (c.moveToNext()) {
				latestModifyTime = c.getLong(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return latestModifyTime;
	}
	
	/**
	 * 获取 location 为 1 的行程，按起飞时间升序排列
	 * 
	 * @param db
	 * @return
	 */
	public static S2cTravel loadTravelsByLocation(final SQLiteDatabase db){
		Cursor c = null;
		S2cTravel travels = new S2cTravel();
		S2cTravelSub[] rtnTravels = null;
		int recordsCount;
		try{
			// The array is filled the same way as in loadAllTravels: one slot per row in cursor
			// order, and a null array when nothing matches. The filter text "1" is what the
			// inserts write for a location of 1.
			c=db.rawQuery("select cont_data from UME_ACTIVITY WHERE location = ? order by pstarttime", new String[]{"1"});				
			recordsCount= c.getCount();
			if(recordsCount>0){
				rtnTravels = new S2cTravelSub[recordsCount];
			}
			for(int i=0; i<recordsCount; i++){
				if(c==null)
					break;
				if(c.moveToNext()){
					ByteArrayInputStream baos = new ByteArrayInputStream(
							c.getBlob(0));
					ObjectInputStream out = new ObjectInputStream(baos);
					rtnTravels[i] = (S2cTravelSub)out.readObject();
					out.close();
					baos.close();
				}
			}
			travels.setPtraveldata(rtnTravels);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(c!=null){
				c.close();
			}
		}
		return travels;
	}
	/**
	 * 分页获取 location 为 0 的行程，每页 10 条，按起飞时间降序排列
	 * @param db
	 * @return
	 */
	public static S2cTravel loadTravelPage(final SQLiteDatabase db,final int start, final int size){
		Cursor c = null;
		S2cTravel travels = new S2cTravel();
		S2cTravelSub[] rtnTravels = null;
		int recordsCount;
		try{
			// LIMIT takes the offset first. start is the number of rows skipped, so start 0
			// returns the first ten rows by descending pstarttime and start 10 returns the next
			// ten.
			c=db.rawQuery("select cont_data from UME_ACTIVITY WHERE location = ? order by pstarttime desc limit ?,?", new String[]{"0",String.valueOf(start),String.valueOf(10)});				
			recordsCount= c.getCount();
			// A start past the last row gives an empty cursor, so the end of the data shows up as
			// a null trip array.
			if(recordsCount>0){
				rtnTravels = new S2cTravelSub[recordsCount];
			}
			for(int i=0; i<recordsCount; i++){
				if(c==null)
					break;
				if(c.moveToNext()){
					ByteArrayInputStream baos = new ByteArrayInputStream(
							c.getBlob(0));
					ObjectInputStream out = new ObjectInputStream(baos);
					rtnTravels[i] = (S2cTravelSub)out.readObject();
					out.close();
					baos.close();
				}
			}
			travels.setPtraveldata(rtnTravels);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(c!=null){
				c.close();
			}
		}
		return travels;
	}
	/**
	 * 查询已办理的行程
	 * @param db
	 * @return
	 */
	public static S2cTravel loadHandledTravelsByDate(final SQLiteDatabase db, final String pflydate){
		Cursor c = null;
		S2cTravel travels = new S2cTravel();
		S2cTravelSub[] rtnTravels = null;
		int recordsCount;
		try{
			// pflydate is matched as a prefix (the argument with % appended), so a leading part of
			// the stored date string returns every row that starts with it. The status test parses
			// as (statInfo LIKE '已%') NOT IN (statInfo = '已办理'). A row holding '已办理' gives 1 NOT
			// IN (1) and is left out, while another status starting with 已 gives 1 NOT IN (0) and
			// is kept. A status with a different first character gives 0 NOT IN (0) and is
			// dropped.
			String sql = "select cont_data from UME_ACTIVITY "
					+ "WHERE pflydate like ? || '%'  And statInfo like '" + "已" + "%' " + "not in ( select statInfo='已办理')"
					+ "  " + "order by pstarttime desc ";
			// Only pflydate is a bound parameter; the status texts are fixed in the SQL string.
			c = db.rawQuery(sql, new String[]{pflydate});
			recordsCount= c.getCount();
			if(recordsCount > 0){
				rtnTravels = new S2cTravelSub[recordsCount];
			}
			for(int i = 0; i < recordsCount; i++){
				if(c == null)
					break;
				if(c.moveToNext()){
					ByteArrayInputStream baos = new ByteArrayInputStream(
							c.getBlob(0));
					ObjectInputStream out = new ObjectInputStream(baos);
					rtnTravels[i] = (S2cTravelSub)out.readObject();
					out.close();
					baos.close();
				}	
			}			
			travels.setPtraveldata(rtnTravels);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(c!=null){
				c.close();
			}
		}
		return travels;
	}
	/**
	 * 查询未办理的行程
	 * @param db
	 * @return
	 */
	public static S2cTravel loadUnhandledTravelsByDate(final SQLiteDatabase db, final String pflydate){
		Cursor c = null;
		S2cTravel travels = new S2cTravel();
		S2cTravelSub[] rtnTravels = null;
		int recordsCount;
		try{
			// Same shape as loadHandledTravelsByDate, with statInfo beginning with the other
			// prefix character. The NOT IN compares the LIKE result with (statInfo='已办理'), so a
			// checked-in trip ('已办理', not yet flown) is also listed here.
			String sql = "select cont_data from UME_ACTIVITY "
					+ "WHERE pflydate like ? || '%'  And statInfo like '" + "未" + "%' " + "not in ( select statInfo='已办理')"
					+ "  " + "order by pstarttime desc ";
			// A NULL statInfo makes the LIKE result NULL and the NOT IN test NULL, so such rows
			// are excluded both here and from the handled query.
			c = db.rawQuery(sql, new String[]{pflydate});
			recordsCount= c.getCount();
			if(recordsCount > 0){
				rtnTravels = new S2cTravelSub[recordsCount];
			}
			for(int i = 0; i < recordsCount; i++){
				if(c == null)
					break;
				if(c.moveToNext()){
					ByteArrayInputStream baos = new ByteArrayInputStream(
							c.getBlob(0));
					ObjectInputStream out = new ObjectInputStream(baos);
					rtnTravels[i] = (S2cTravelSub)out.readObject();
					out.close();
					baos.close();
				}	
			}			
			travels.setPtraveldata(rtnTravels);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(c!=null){
				c.close();
			}
		}
		return travels;
	}	
	
	/**
	 * 不重复的飞行时间
	 * @param db
	 * @return
	 */
	public static List<String> loadDistinctFlyDates(final SQLiteDatabase db){
		Cursor c = null;
		List<String> result = new ArrayList<String>();
		String pflydate;
		try{
			// DISTINCT collapses repeated dates into one entry, and there is no ORDER BY. A row
			// inserted without a fly date contributes a null element.
			c = db.rawQuery("SELECT DISTINCT pflydate FROM UME_ACTIVITY", null);
			while(c.moveToNext()){
				pflydate = c.getString(0);
				result.add(pflydate);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(c != null){
				c.close();
			}
		}
		return result;
	}
	
	/***
	 * 是否存在指定票号、航段和用户的 passbook
	 * @param db
	 * @param passbook
	 * @return
	 */
	public static boolean hasPassbook(final SQLiteDatabase db,final PassbookBean passbook){
		Cursor c = null;
		boolean hasPassbook = false;
		try{
			// All three keys must match. A null key from the bean makes the argument binding
			// throw, which is caught and reported as false.
			c = db.rawQuery("SELECT * FROM passbook WHERE tknum = ? AND coupon = ? AND username = ?", new String[]{passbook.getTknum(),passbook.getCoupon(),passbook.getUsername()});
			if(c.getCount() > 0){
				hasPassbook = true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(c != null){
				c.close();
			}
		}
		
		return hasPassbook;
	}

	/**
	 * 添加 passbook
	 * @param db
	 * @param passbook
	 */
	public static void insertPassbook(final SQLiteDatabase db,final PassbookBean passbook){
		try{
			// Each list is flattened into one column: ["A","B"] becomes "A##B" once the trailing
			// separator is cut, and an empty list becomes "". The loaders split on ## again, so an
			// element that contains ## does not come back as a single entry.
			StringBuffer titles = new StringBuffer();
			for(String title : passbook.getDescription_title()){
				titles.append(title).append("##");
			}
			if(titles.length() > 0){
				// Removes the last "##" appended after the final element. The length check leaves
				// an empty buffer untouched.
				titles.delete(titles.length()-2, titles.length());
			}
			StringBuffer descriptions = new StringBuffer();
			for(String description : passbook.getDescription()){
				descriptions.append(description).append("##");
			}
			if(descriptions.length() > 0){
				descriptions.delete(descriptions.length()-2, descriptions.length());
			}
			// The eighteen values are bound positionally in column order. Duplicates are not
			// prevented here, so hasPassbook is what tells whether updatePassbook should be used
			// instead.
			db.execSQL("INSERT INTO passbook (username,tknum,coupon,name,flightnum,starttime,depart,departTerminal,arrive,arriveTerminal,boardingTime,gate,seatnum,webServiceURL,message,description_title,description,stamp) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
			new Object[]{passbook.getUsername(),passbook.getTknum(),passbook.getCoupon(),passbook.getName(),passbook.getFlightnum(),
					passbook.getStarttime(),passbook.getDepart(),passbook.getDepartTerminal(),passbook.getArrive(),passbook.getArriveTerminal(),
					passbook.getBoardingTime(),passbook.getGate(),passbook.getSeatnum(),passbook.getWebServiceURL(),passbook.getMessage(),
					titles.toString(),descriptions.toString(),passbook.getStamp()});
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 更新 PassbookBean
	 * @param db
	 * @param passbook
	 */
	public static void updatePassbook(final SQLiteDatabase db,final PassbookBean passbook){
		try{
			StringBuffer titles = new StringBuffer();
			for(String title : passbook.getDescription_title()){
				titles.append(title).append("##");
			}
			if(titles.length() > 0){
				titles.delete(titles.length()-2, titles.length());
			}
			StringBuffer descriptions = new StringBuffer();
			for(String description : passbook.getDescription()){
				descriptions.append(description).append("##");
			}
			if(descriptions.length() > 0){
				descriptions.delete(descriptions.length()-2, descriptions.length());
			}
			// Rewrites every stored field except the three keys, which form the WHERE clause, and
			// nothing changes when no row matches. The lists are flattened exactly as in
			// insertPassbook, so the loaders split them the same way.
			db.execSQL("UPDATE passbook set name = ? , flightnum=?,starttime=?,depart=?, departTerminal=? , arrive=? , arriveTerminal=?,boardingTime = ? , gate=? , seatnum=? , webServiceURL=? , message=? , description_title=? , description=? , stamp = ?"
			+"WHERE tknum = ? AND coupon = ? AND username=?",
			new Object[]{passbook.getName(),passbook.getFlightnum(),passbook.getStarttime()
					,passbook.getDepart(),passbook.getDepartTerminal(),passbook.getArrive(),passbook.getArriveTerminal(),passbook.getBoardingTime(),passbook.getGate(),passbook.getSeatnum(),passbook.getWebServiceURL(),
					passbook.getMessage(),titles.toString(),descriptions.toString(),passbook.getStamp(),passbook.getTknum(),passbook.getCoupon(),passbook.getUsername()});
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 删除 Passbook
	 * @param db
	 * @param passbook
	 */
	public static void deletePassbook(final SQLiteDatabase db,final PassbookBean passbook){
		try {
			// Removes every row with this ticket, coupon and username; a missing row is not an
			// error.
			db.execSQL("DELETE FROM passbook WHERE tknum = ? AND coupon = ? AND username=?",
					new Object[] { passbook.getTknum(), passbook.getCoupon(), passbook.getUsername() });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 加载 Passbook
	 * @param db
	 * @param tknum 票号
	 * @param coupon 
	 * @param username
	 * @return
	 */
	public static PassbookBean loadPassbook(final SQLiteDatabase db,final String tknum,final String coupon,final String username){
		Cursor c = null;
		PassbookBean passbook = null;
		try{
			// Columns 0 and 3 are both name, so setName runs twice with the same value. Indexes 1
			// to 17 follow the select list and must be renumbered along with it. username is not
			// selected, so the returned bean does not have it set.
			c = db.rawQuery("SELECT name,tknum,coupon,name,flightnum,starttime,depart," +
					"departTerminal,arrive,arriveTerminal,boardingTime,gate,seatnum,webServiceURL,message," +
					"description_title,description,stamp FROM passbook WHERE tknum = ? AND coupon = ? AND username=?"
					, new String[]{tknum,coupon,username});
			// Only the first matching row is used. The method returns null when no row matches or
			// the query fails.
			if(c.moveToNext()){
				passbook = new PassbookBean();
				passbook.setName(c.getString(0));
				passbook.setTknum(c.getString(1));
				passbook.setCoupon(c.getString(2));
				passbook.setName(c.getString(3));
				passbook.setFlightnum(c.getString(4));
				passbook.setStarttime(c.getString(5));
				passbook.setDepart(c.getString(6));
				passbook.setDepartTerminal(c.getString(7));
				passbook.setArrive(c.getString(8));
				passbook.setArriveTerminal(c.getString(9));
				passbook.setBoardingTime(c.getString(10));
				passbook.setGate(c.getString(11));
				passbook.setSeatnum(c.getString(12));
				passbook.setWebServiceURL(c.getString(13));
				passbook.setMessage(c.getString(14));
				String titleStr = c.getString(15);
				List<String> titles = new ArrayList<String>();
				if(titleStr != null){
					// split turns "A##B" back into [A, B]. An empty stored string yields one empty
					// element. Trailing empty strings are dropped, so "A##" yields just [A].
					String[] tits = titleStr.split("##");
					for(String tit : tits){
						titles.add(tit);
					}
				}
				passbook.setDescription_title(titles);
				String descriptionStr = c.getString(16);
				List<String> descriptions = new ArrayList<String>();
				if(descriptionStr != null){
					String[] descs = descriptionStr.split("##");
					for(String desc : descs){
						descriptions.add(desc);
					}
				}
				passbook.setDescription(descriptions);
				passbook.setStamp(c.getLong(17));
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(c != null){
				c.close();
			}
		}
		return passbook;
	}
	
	/**
	 * 获取最新的时间戳
	 * @param db
	 * @return
	 */
	public static long getLatestPassbookStamp(final SQLiteDatabase db,final String username){
		long stamp = 0;
		Cursor c = null;
		try{
			// MAX always yields exactly one row, holding NULL when the user has no passbooks, so
			// moveToNext succeeds even then.
			c = db.rawQuery("SELECT MAX(stamp) from passbook WHERE username = ?", new String[]{username});
			if(c.moveToNext()){
				stamp = c.getLong(0);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(c != null){
				c.close();
			}
		}
		return stamp;
	}
	
	/**
	 * 按用户名获取所有的Passbook信息，按照起飞时间降序排列
	 * 
	 * @param db
	 * @return
	 */
	public static List<PassbookBean> loadPassbooksByUsername(final SQLiteDatabase db,final String username){
		Cursor c = null;
		PassbookBean passbook = null;
		List<PassbookBean> passbooks = new ArrayList<PassbookBean>();
		try{
			// Uses the same column layout as loadPassbook, including name twice, but returns every
			// row for the user, newest starttime first.
			c = db.rawQuery("SELECT name,tknum,coupon,name,flightnum,starttime,depart," +
					"departTerminal,arrive,arriveTerminal,boardingTime,gate,seatnum,webServiceURL,message," +
					"description_title,description ,stamp FROM passbook WHERE username = ? order by starttime desc", new String[]{username});
			while(c.moveToNext()){
				passbook = new PassbookBean();
				passbook.setName(c.getString(0));
				passbook.setTknum(c.getString(1));
				passbook.setCoupon(c.getString(2));
				passbook.setName(c.getString(3));
				passbook.setFlightnum(c.getString(4));
				passbook.setStarttime(c.getString(5));
				passbook.setDepart(c.getString(6));
				passbook.setDepartTerminal(c.getString(7));
				passbook.setArrive(c.getString(8));
				passbook.setArriveTerminal(c.getString(9));
				passbook.setBoardingTime(c.getString(10));
				passbook.setGate(c.getString(11));
				passbook.setSeatnum(c.getString(12));
				passbook.setWebServiceURL(c.getString(13));
				passbook.setMessage(c.getString(14));
				String titleStr = c.getString(15);
				List<String> titles = new ArrayList<String>();
				if(titleStr != null){
					String[] tits = titleStr.split("##");
					for(String tit : tits){
						titles.add(tit);
					}
				}
				passbook.setDescription_title(titles);
				String descriptionStr = c.getString(16);
				List<String> descriptions = new ArrayList<String>();
				if(descriptionStr != null){
					String[] descs = descriptionStr.split("##");
					for(String desc : descs){
						descriptions.add(desc);
					}
				}
				passbook.setDescription(descriptions);
				passbook.setStamp(c.getLong(17));
				// Unlike loadPassbook, the username is filled from the argument, because the
				// select list does not include it.
				passbook.setUsername(username);
				// A bean is added only after all its fields are set. If a later row fails, the
				// rows read before it are still returned.
				passbooks.add(passbook);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(c != null){
				c.close();
			}
		}
		return passbooks;
	}
	
	/**
	 * 根据tknum、coupen加载Travel信息
	 * @param db
	 * @param tknum 票号
	 * @param coupen
	 * @return
	 */
	public static S2cTravelSub loadTravel(final SQLiteDatabase db,final String tknum,final String coupen){
		Cursor c = null;
		S2cTravelSub travel = null;
		try{
			// Rebuilds one trip from its blob. With duplicate ticket-and-coupon rows only the
			// first one returned is used, and null means no matching row or a failed
			// deserialization.
			c = db.rawQuery("select cont_data from UME_ACTIVITY where pflytknum = ? and pcoupen = ?", new String[]{tknum,coupen});
			if(c != null){
				if(c.moveToNext()){
					ByteArrayInputStream baos = new ByteArrayInputStream(
							c.getBlob(0));
					ObjectInputStream out = new ObjectInputStream(baos);
					travel = (S2cTravelSub)out.readObject();
					out.close();
					baos.close();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(c != null){
				c.close();
			}
		}
		return travel;
	}
	
}
