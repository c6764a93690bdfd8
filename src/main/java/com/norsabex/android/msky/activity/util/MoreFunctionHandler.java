/*
 * Handles the more-functions screen's messages by their what code. Code 20000000 toasts the "msg"
 * text and closes the progress dialog. Code 3 calls onReady. Code 1 handles two server replies
 * chosen by "requestid": an app key reply that then starts Sina auth, and a user-data reply that
 * then offers the follow dialog. Other codes are ignored.
 */
package com.norsabex.android.msky.activity.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cTwitterAppkey;

import com.norsabex.android.msky.util.ShareTwitterUtil;
import com.norsabex.android.msky.util.UserDataSync;
import com.norsabex.android.msky.dialog.SysProgress;

/**
 *
 *  信息处理。
 *
 */
final class MoreFunctionHandler extends Handler
{
	/**
	 *
	 * @param activity the {@link com.norsabex.android.msky.activity.util.MoreFunctionActivity}
	 */
	MoreFunctionHandler(MoreFunctionActivity activity)
	{
		this.activity = activity;
	}

	public final void handleMessage(Message message)
	{
		Bundle bundle = message.getData();
		// getInt returns 0 when "requestid" is missing, so a code 1 message without it takes the
		// app key branch.
		int key = bundle.getInt("requestid");
		switch(message.what)
		{
		case 20000000:
			String s = message.getData().getString("msg");
			Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
			SysProgress.dismiss();
			return;

		case 3:
			activity.onReady();
			return;

		case 1:
			if(key == 0)
			{
				if(bundle != null)
				{
					S2cTwitterAppkey s2cTwitterAppkey = (S2cTwitterAppkey)bundle.getSerializable("data");
					// The server's key and password overwrite the static share settings.
					// SinaAuthListener later sends weiboRedirectUrl with its login.
					ShareTwitterUtil.sinaAppKey = s2cTwitterAppkey.getPappkey();
					ShareTwitterUtil.weiboRedirectUrl = s2cTwitterAppkey.getPapppwd();
				}
				// The progress dialog closes and Sina auth starts even when no key data was read.
				SysProgress.dismiss();
				MoreFunctionActivity.startSinaAuth(activity);
			} else
			if(key == MoreFunctionActivity.requestCode)
			{
				// User data is applied before the follow dialog opens, so the dialog sees the
				// updated user.
				UserDataSync.handleUserBundle(bundle, activity);
				activity.showFollowWeiboDialog();
			}
			return;
		}

	}

	private final MoreFunctionActivity activity;
}
