/*
 * Handler that, for any message, whatever its what value, returns the activity's sliding menu to
 * its content view.
 */
package com.norsabex.android.msky.activity.main;

import android.os.Handler;
import android.os.Message;

final class DataRefreshHandler extends Handler {

	final MainActivity activity;

	DataRefreshHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.slidingMenu.showContent();
	}
}
