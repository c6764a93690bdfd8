/*
 * Rewrites message_list on the thread started by MessageDao.loadSummaries: it deletes every
 * summary, then reinserts the given list in order, so the table ends up holding only these
 * entries.
 */
package com.norsabex.android.msky.database;

import android.database.sqlite.SQLiteDatabase;

import cn.hx.msky.mob.p1.s2c.data.S2cMsgSummary;

import java.util.List;

final class SummaryRefreshTask implements Runnable {
	private final SQLiteDatabase database;
	private final List summaries;

	SummaryRefreshTask(MessageDao messageDao, SQLiteDatabase db,
			List value) {
		this.database = db;
		this.summaries = value;
	}

	@Override
	public final void run() {
		MessageDao.deleteAllSummaries(this.database);
		int old = 0;
		while (old < this.summaries.size()) {
			MessageDao.insertSummary(this.database,
					(S2cMsgSummary) this.summaries.get(old));
			++old;
		}
	}
}
