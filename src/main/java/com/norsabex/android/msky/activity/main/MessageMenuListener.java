/*
 * Menu click handler that opens MessageListActivity from MainActivity.
 */
package com.norsabex.android.msky.activity.main;

import android.content.Intent;
import android.view.MenuItem;

import com.norsabex.android.msky.activity.message.MessageListActivity;

/**
 * 绑定消息菜单
 * 
 */
final class MessageMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainActivity activity;

	MessageMenuListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	public final boolean onMenuItemClick(MenuItem menuItem) {
		Intent intent = new Intent();
		intent.setClass(activity, MessageListActivity.class);
		activity.startActivity(intent);
		// Returning false leaves the click unconsumed, so the menu's usual item handling still
		// runs after the activity starts.
		return false;
	}
}
