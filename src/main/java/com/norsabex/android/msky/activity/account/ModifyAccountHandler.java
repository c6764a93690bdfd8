/*
 * Finishes ModifyAccountActivity once a what 1 reply arrives. The handler takes S2cTempUserUpdate
 * from the bundle and applies its user info. It saves the nickname and the confirm-password text
 * as encrypted credentials, copies the nickname into preferences, calls relogin on the XMPP
 * connection manager, and then closes the activity.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.hx.msky.mob.p1.s2c.data.S2cTempUserUpdate;
import cn.hx.msky.mob.p1.s2c.data.S2cUserinfo;

import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.util.UserDataSync;
import com.norsabex.android.msky.util.prefs.LoginCredentials;
import com.norsabex.android.msky.util.prefs.XmppConnectionManager;

/**
 * 账号注册逻辑的Handler
 *
 */
final class ModifyAccountHandler extends Handler {
	final ModifyAccountActivity activity;

	ModifyAccountHandler(ModifyAccountActivity modifyAccountActivity) {
		activity = modifyAccountActivity;
	}

	// 登录成功后要把用户的信息放在Application中以供下次使用
	// 保存账号 保存密码

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			Bundle bundle = message.getData();
			S2cTempUserUpdate response = (S2cTempUserUpdate) bundle
					.getSerializable("data");
			S2cUserinfo userinfo = response.getPuserinfo();
			// 1、获取到userinfo信息
			UserDataSync.applyUserInfoWithContext(userinfo, activity);
			// 把新账号新密码放入缓存中。
			LoginCredentials.saveEncryptedCredential("UME_lGOIN_USER_NAME", userinfo.getPnickname(), activity);
			// The saved password is whatever confirmPasswordField holds when the reply arrives,
			// not a value from the response, so the field must still contain it at that point.
			LoginCredentials.saveEncryptedCredential("UME_lGOIN_USER_PWD", activity.confirmPasswordField.getText().toString(), activity);
			PreferenceData.putMQString(activity.getApplicationContext(),"lOGIN_USER_NAME",userinfo.getPnickname());
			XmppConnectionManager.getInstance(activity.getApplicationContext()).relogin();
			activity.finish();
			break;
		default:
			break;
		}

	}
}
