/*
 * Maps rows of the T_CONTACTS table to and from FlightInfo objects, with each column tied to a
 * fixed setter or getter pair. Every data method is static and works on the SQLiteDatabase the
 * caller passes in. loadContacts reads local_contact_id into setId, and updateContact matches rows
 * on getId. Contacts loaded by loadContacts can therefore be changed and written back by that key.
 * Insert and update failures are logged through AppLog and never thrown to the caller.
 */
package com.norsabex.android.msky.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.bean.FlightInfo;
import com.norsabex.android.msky.util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ContactDao {
	private static ContactDao	instance	= null;

	private ContactDao() {
	}

	/**
	 * Creates the instance lazily on first call; the data methods are static and do not need it.
	 */
	public static ContactDao getInstance() {
		if (instance == null) {
			instance = new ContactDao();
		}
		return instance;
	}

	/** 获取联系人 */
	public static HashMap<String, FlightInfo> loadContacts(SQLiteDatabase db) {
		Cursor cursor = null;
		HashMap<String, FlightInfo> contacts = new HashMap<String, FlightInfo>();

		try {
			// Column positions 0 to 9 in this select list are the indexes read below, so
			// reordering columns means renumbering every getter.
			cursor = db.rawQuery(
					"select name, phone, used, flag, is_twitter_bind, is_user, client_id, id, is_update, local_contact_id from T_CONTACTS", null);

			while (cursor != null && cursor.moveToNext()) {
				FlightInfo contact = new FlightInfo();
				String name = cursor.getString(0);
				String phone = cursor.getString(1);
				// A row is dropped only when both name and phone are empty; if just one is empty
				// it is stored as "" so the map key below never contains null.
				if (StringUtils.isEmptyString(name) && StringUtils.isEmptyString(phone)) {
					continue;
				}
				name = StringUtils.isEmptyString(name) ? "" : name;
				phone = StringUtils.isEmptyString(phone) ? "" : phone;

				contact.setArrival(name);
				contact.setDate(phone);

				if (cursor.getInt(2) == 1) {
					contact.setChecked(true);
				} else {
					contact.setChecked(false);
				}

				contact.setDuration(cursor.getInt(3));
				contact.setStops(cursor.getInt(4));
				contact.setSeatCount(cursor.getInt(5));
				contact.setDeparture(cursor.getString(6));
				contact.setFlightNo(cursor.getString(7));
				contact.setGate(cursor.getInt(8));
				contact.setId(cursor.getInt(9));
				// The key is name and phone joined, e.g. "Ann" and "555" give "Ann555"; a later
				// row with the same pair replaces the earlier one.
				contacts.put(name + phone, contact);
			}
		} catch (Exception ex) {
			// Returns the rows read before the failure, and the finally block still closes the
			// cursor.
			return contacts;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return contacts;
	}

	/** 插入一个联系人 */
	public static void insertContact(SQLiteDatabase db, FlightInfo contact) {
		SQLiteStatement st = null;
		try {
			// local_contact_id is not among the inserted columns, so its value is left to the
			// table definition.
			st = db.compileStatement("insert into T_CONTACTS(name, phone, used, flag, " + "is_twitter_bind, is_user, client_id, " + "id, is_update) "
					+ " values (?,?,?,?,?," + "?,?,?,?)");

			// A null contact compiles the statement but inserts nothing.
			if (contact != null) {
				st.bindString(1, contact.getArrival());
				st.bindString(2, contact.getDate());
				if (contact.isChecked()) {
					st.bindLong(3, 1);
				} else {
					st.bindLong(3, 0);
				}
				st.bindLong(4, contact.getDuration());
				st.bindLong(5, contact.getStops());
				st.bindLong(6, contact.getSeatCount());
				st.bindString(7, contact.getDeparture());
				st.bindString(8, contact.getFlightNo());
				st.bindLong(9, contact.getGate());
				st.execute();
			}
		} catch (Exception ex) {
			AppLog.logError("insert T_CONTACTS", ex.toString());
		} finally {
			if (st != null) {
				st.close();
			}
		}
	}

	/** 插入多个联系人 */
	public static void insertContacts(SQLiteDatabase db, HashMap<String, FlightInfo> contacts) {
		SQLiteStatement st = null;
		// Tracks whether beginTransaction succeeded, so endTransaction runs only for a transaction
		// that was actually opened.
		boolean began = false;
		try {
			db.beginTransaction();
			began = true;
			st = db.compileStatement("insert into T_CONTACTS(name, phone, used, flag, " + "is_twitter_bind, is_user, client_id, "
					+ "id, is_update) " + " values (?,?,?,?,?," + "?,?,?,?)");

			// One compiled statement is reused; each bind overwrites the value left by the
			// previous contact.
			for (String key : contacts.keySet()) {
				FlightInfo contact = contacts.get(key);
				if (contact != null) {
					st.bindString(1, contact.getArrival());
					st.bindString(2, contact.getDate());
					if (contact.isChecked()) {
						st.bindLong(3, 1);
					} else {
						st.bindLong(3, 0);
					}
					st.bindLong(4, contact.getDuration());
					st.bindLong(5, contact.getStops());
					st.bindLong(6, contact.getSeatCount());
					st.bindString(7, contact.getDeparture());
					st.bindString(8, contact.getFlightNo());
					st.bindLong(9, contact.getGate());
					st.execute();
				}
			}
			// Reached only if every insert succeeded; after an exception, endTransaction rolls
			// back all rows of this batch.
			db.setTransactionSuccessful();
		} catch (Exception ex) {
			AppLog.logError("insert T_CONTACTS", ex.toString());
		} finally {
			if (st != null) {
				st.close();
			}
			if (began) {
				db.endTransaction();
			}
		}
	}

	/** 更新多个联系人 */
	public static void markContactsUpdated(SQLiteDatabase db, List<Integer> idList) {
		try {
			// A null or empty list does nothing.
			if (idList != null && idList.size() > 0) {
				// "1>2" is always false, so only the appended ids match
				String sql = "update T_CONTACTS set is_update=1 where 1>2";
				Iterator<Integer> iter = idList.iterator();
				while (iter.hasNext()) {
					int id = iter.next();
					// For ids [4, 7] this builds "... where 1>2 or local_contact_id=4 or
					// local_contact_id=7".
					sql += " or local_contact_id=" + id;
				}

				SQLiteStatement st = db.compileStatement(sql);
				st.execute();
				st.close();
			}
		} catch (Exception ex) {
			AppLog.logError("update T_CONTACTS", ex.toString());
		}
	}

	/** 更新一个联系人 */
	public static void updateContact(SQLiteDatabase db, FlightInfo contact) {
		try {
			if (contact != null) {
				// Name and phone are not updated; the row is chosen by local_contact_id, bound
				// from getId.
				SQLiteStatement st = db.compileStatement("update T_CONTACTS set used=?, flag=?, " + "is_twitter_bind=?, is_user=?, client_id=?, "
						+ "id=?, is_update=? " + "where local_contact_id=?");

				if (contact.isChecked()) {
					st.bindLong(1, 1);
				} else {
					st.bindLong(1, 0);
				}
				st.bindLong(2, contact.getDuration());
				st.bindLong(3, contact.getStops());
				st.bindLong(4, contact.getSeatCount());
				st.bindString(5, contact.getDeparture());
				st.bindString(6, contact.getFlightNo());
				st.bindLong(7, contact.getGate());
				st.bindLong(8, contact.getId());
				st.execute();
				st.close();
			}
		} catch (Exception ex) {
			AppLog.logError("update T_CONTACTS", ex.toString());
		}
	}
}
