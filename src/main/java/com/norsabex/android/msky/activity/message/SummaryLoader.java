/*
 * Saves a fetched summary list and refreshes the screen. The summaries are stored through
 * MessageStore, the list is reloaded from the store, the returned ids are marked on the adapter,
 * and the options menu is invalidated so the edit item can appear. A missing or empty list only
 * shows a toast.
 */
package com.norsabex.android.msky.activity.message;

import android.os.Bundle;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cGetMsgSummaryList;

import com.norsabex.android.msky.database.MessageStore;

final class SummaryLoader implements Runnable {
	final MessageListActivity activity;
	private final Bundle bundle;

	SummaryLoader(MessageListActivity activity, Bundle b) {
		this.activity = activity;
		this.bundle = b;
	}

	@Override
	public final void run() {
		final S2cGetMsgSummaryList msqList = (S2cGetMsgSummaryList) bundle
				.getSerializable("data");
		if (msqList != null
				&& msqList.getS2cMsgSummariesList() != null
				&& msqList.getS2cMsgSummariesList().size() > 0) {

			activity.loadedSummaries = MessageStore.getInstance(
					activity.getApplicationContext()).saveMsgSummaries(
					msqList.getS2cMsgSummariesList());
			if (activity.summaries != null) {
				// Empties the old list object that the adapter may still hold before refreshList
				// swaps in the stored list.
				activity.summaries.clear();
			}
			activity.refreshList();
			if (activity.adapter != null) {
				activity.adapter
						.setSummaryIds(activity.loadedSummaries);
				activity.adapter.notifyDataSetChanged();
			}
			// Makes onCreateOptionsMenu run again, now with summaries present.
			activity.invalidateOptionsMenu();
		} else {
			Toast.makeText(activity.getApplicationContext(), "没有新的消息",
					Toast.LENGTH_SHORT).show();
		}

	}
}
