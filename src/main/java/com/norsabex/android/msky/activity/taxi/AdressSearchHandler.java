/*
 * Handler for message 0 only: it builds a new SearchResultAdapter for the activity, stores it in
 * resultAdapter and attaches it to resultList. Any other message code is ignored.
 */
package com.norsabex.android.msky.activity.taxi;

import android.os.Handler;
import android.os.Message;

/**
 * 填充数据
 * 
 */
final class AdressSearchHandler extends Handler {
	final AdressSearchActivity activity;

	AdressSearchHandler(AdressSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.resultList.setAdapter(activity.resultAdapter = new SearchResultAdapter(
					activity, (byte) 0));
			break;
		}
	}
}
