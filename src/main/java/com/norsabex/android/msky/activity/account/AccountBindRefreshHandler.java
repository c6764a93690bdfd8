/*
 * Every message, whatever its what or data, makes the bind activity call disableRefresh on this
 * handler's thread.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Handler;
import android.os.Message;

/**
* 刷新用户状态到功能界面
*
*/

final class AccountBindRefreshHandler extends Handler {
	final AccountBindActivity activity;

	AccountBindRefreshHandler(AccountBindActivity accountBindActivity){
		activity = accountBindActivity;
	}

	public final void handleMessage(Message message){
		activity.disableRefresh();
	}
}
