/*
 * Handles the startup reply for the main activity: for what 1 with requestid 0 it passes the
 * S2cStartUp data to handleStartUp and then showPopularizeEntry, for what 10 it shows the network
 * error, and in every case it closes the progress dialog at the end.
 */
package com.norsabex.android.msky.activity.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.hx.msky.mob.p1.s2c.data.S2cStartUp;

import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.util.StringUtils;

/**
 * 返回startup结果定义
 * 
 * 
 */
final class StartUpHandler extends Handler {

	final MainActivity activity;

	StartUpHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// 返回StartUp结果
		Bundle bun = msg.getData();
		// A bundle without requestid reads as 0.
		int requestId = bun.getInt("requestid");
		switch (msg.what) {
		case 1:
			if (requestId == 0) {
				S2cStartUp dataBase = (S2cStartUp) bun.getSerializable("data");
				MainActivity.handleStartUp(activity, dataBase);

				MainActivity.showPopularizeEntry(activity, dataBase);
			}

			break;
		case 10:
			StringUtils.showNetError(activity);
			break;
		}
		// 关闭进度条
		SysProgress.dismiss();
	}
}
