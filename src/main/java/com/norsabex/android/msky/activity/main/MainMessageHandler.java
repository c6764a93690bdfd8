/*
 * Dispatches network replies for the main screen. For what 1, the requestid in the data bundle
 * picks the branch: 0 stores the Weibo app key and redirect value and then starts authorization,
 * MainActivity.requestFlag carries the Weibo login result, 1 hands off the ad list, 12 processes
 * home-page info, and 27 the flight code result. What 20000000 shows the error text as a toast.
 */
package com.norsabex.android.msky.activity.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cTripStat;
import cn.hx.msky.mob.p1.s2c.data.S2cTwitterAppkey;
import cn.hx.msky.mob.p1.s2c.data.S2cNorsabexIndex;

import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.util.ShareTwitterUtil;
import com.norsabex.android.msky.util.UserDataSync;

/**
 * 主页面消息句柄定义
 * 
 * 
 */
final class MainMessageHandler extends Handler {

	final MainActivity activity;

	MainMessageHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// 获取返回数据
		Bundle bun = msg.getData();
		// Read before the switch, so it also covers the error case; a bundle without requestid
		// reads as 0 and takes the app-key branch.
		int requestId = bun.getInt("requestid");
		switch (msg.what) {
		case 1:
			// 获取新浪微博KEY
			if (requestId == 0) {
				if (bun != null) {
					S2cTwitterAppkey twitterKey = null;
					twitterKey = (S2cTwitterAppkey) bun.getSerializable("data");
					// 将参数放入单例中
					ShareTwitterUtil.sinaAppKey = twitterKey.getPappkey();
					ShareTwitterUtil.weiboRedirectUrl = twitterKey
							.getPapppwd();
				}
				// The progress dialog closes and authorization starts whether or not the bundle
				// held a key.
				SysProgress.dismiss();
				MainActivity.authorizeWeibo(activity);
			}
			// 微博登录结果
			else if (requestId == MainActivity.requestFlag) {
				// The login bundle is handed to UserDataSync before the follow dialog appears; the
				// reply comes from the request WeiboLoginCallback started.
				UserDataSync.handleTwitterBundle(bun, activity);
				MainActivity.showFollowWeiboDialog(activity);

			} else if (requestId == 1) {
				MainActivity.handleAdvList(activity, bun);
			} else if (requestId == 2) {

			} else if (requestId == 12) {
				// 获取首页信息
				if (bun != null) {
					S2cNorsabexIndex serializable = (S2cNorsabexIndex) bun
							.getSerializable("data");
					// A loginstatus of 0 triggers the local database logout, and app state is
					// logged out only when that call reports success.
					if (serializable != null
							&& serializable.getLoginstatus() == 0) {
						DbManager.getInstance(activity);
						boolean logout = DbManager.logout();
						if (logout) {
							AppState.logout(activity);
						}

					}
					if (serializable != null) {
						// 判断是否有新消息
						if (serializable.getUnreadmsg() == 1) {
							// loggedIn mirrors unreadmsg == 1, and the options menu is invalidated
							// right after so it is rebuilt with the new flag.
							activity.loggedIn = true;
						} else {
							activity.loggedIn = false;
						}
						ActivityCompat.invalidateOptionsMenu(activity);
						S2cTripStat ptripstat = serializable.getPtripstat();
						if (ptripstat != null) {
							// 保存用户行程
							AppState.currentUser.setTripStat(ptripstat);
						}
						serializable.getPtraveldata();
						// The whole index reply is saved as JSON under TRAVELRECORDE, written with
						// the S2cNorsabexIndex type token, before the home cards are refreshed
						// from it.
						PreferenceData.putMQString(activity.getApplicationContext(),
								"TRAVELRECORDE", activity.gson
										.toJson(serializable, new NorsabexIndexTypeToken(this).getType()));
						activity.refreshHomeCards();
					}
				}
			} else if (requestId == 27) {
				MainActivity.handleFlyCodeResult(activity, bun);
			}
			break;
		case 20000000:
			// The error text comes from the msg key of the same data bundle.
			String netError = msg.getData().getString("msg");
			Toast.makeText(activity, netError, Toast.LENGTH_SHORT).show();
			SysProgress.dismiss();
			break;
		}
	}
}
