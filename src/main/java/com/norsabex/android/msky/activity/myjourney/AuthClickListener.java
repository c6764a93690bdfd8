/*
 * Handles taps on the identity-verification banner: opens account settings with an auth status of
 * 0 and closes the trip list.
 */
package com.norsabex.android.msky.activity.myjourney;

import android.content.Intent;
import android.view.View;

import com.norsabex.android.msky.activity.account.AccountSettingsActivity;

/**
 * 当前未通过实名认证,点击跳到认证页面
 */
final class AuthClickListener implements View.OnClickListener {
	final TravelResponseHandler handler;
	AuthClickListener(TravelResponseHandler a){
		this.handler = a;
	}
	public final void onClick(View view) {
		Intent intent = new Intent(handler.activity, AccountSettingsActivity.class);
		intent.putExtra("authStatus", 0); // 认证状态
		handler.activity.startActivity(intent);
		// Finishing means the trip list does not stay beneath the settings screen.
		handler.activity.finish();
	}

}
