/*
 * Menu action that opens the login screen with request code 2 when the token is null or empty, or
 * account settings with request code 1 otherwise, so the result callback can tell which screen
 * returned.
 */
package com.norsabex.android.msky.activity.main;

import android.content.Intent;
import android.view.MenuItem;

import com.norsabex.android.msky.activity.account.AccountSettingsActivity;
import com.norsabex.android.msky.activity.account.LoginActivity;
import com.norsabex.android.msky.app.AppState;

/**
 * 右侧菜单账号点击监听器
 * 
 * 
 */
final class MenuAccountClickListener implements
		MenuItem.OnMenuItemClickListener {

	final MainActivity activity;

	MenuAccountClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem arg0) {
		Intent accountIntent;
		// 如果尚未登录
		if (AppState.getToken() == null || AppState.getToken().length() <= 0)
		{
			accountIntent = new Intent(activity,
					LoginActivity.class);
			activity.startActivityForResult(accountIntent, 2);
		} else {
			accountIntent = new Intent(activity,
					AccountSettingsActivity.class);
			activity.startActivityForResult(accountIntent, 1);
		}
		// Returning false leaves the item unconsumed, so the menu's normal handling still runs.
		return false;
	}
}
