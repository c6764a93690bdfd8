/*
 * UI-thread handler for the main activity: what 1 opens a boarding card from the message data, 2
 * shows a long toast about a failed install download, and 3 refreshes the home cards; other values
 * are ignored.
 */
package com.norsabex.android.msky.activity.main;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norsabex.android.msky.R;

/**
 * 主界面UI刷新消息
 * 
 * 
 */
final class MainUiHandler extends Handler {

	final MainActivity activity;

	MainUiHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			MainActivity.openBoardingCard(activity, msg.getData());
			break;
		case 2:
			Toast.makeText(activity.getApplicationContext(),
					activity.getString(R.string.install_download_fail),
					Toast.LENGTH_LONG).show();
			break;
		case 3:
			activity.refreshHomeCards();
			break;

		}
	}
}
