/*
 * Menu action that opens the message list, then clears the activity's loggedIn flag and
 * invalidates the options menu so it is rebuilt without the unread-message state set by
 * MainMessageHandler.
 */
package com.norsabex.android.msky.activity.main;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.MenuItem;

import com.norsabex.android.msky.activity.message.MessageListActivity;

/**
 * 右侧菜单消息点击监听器
 * 
 * 
 */
final class MenuMessageClickListener implements
		MenuItem.OnMenuItemClickListener {

	final MainActivity activity;

	MenuMessageClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem arg0) {

		Intent intent = new Intent();
		intent.setClass(activity, MessageListActivity.class);
		activity.startActivity(intent);
		activity.loggedIn = false;
		ActivityCompat.invalidateOptionsMenu(activity);
		return false;
	}

}
