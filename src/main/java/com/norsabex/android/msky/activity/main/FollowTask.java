/*
 * Runs the follow request on a worker thread and reports success or failure through
 * MainActivity.postMessage.
 */
package com.norsabex.android.msky.activity.main;

import android.os.Handler;
import android.os.Looper;

import com.norsabex.android.msky.util.ShareTwitterUtil;

/**
 * 关注
 * 
 */
final class FollowTask implements Runnable {
	final MainActivity activity;

	FollowTask(MainActivity mainActivity) {
		activity = mainActivity;
	}

	public final void run() {
		// The thread needs a Looper to create the Handler below; the posted quit runs inside
		// Looper.loop after the messages queued before it, so the thread ends instead of looping
		// forever.
		Looper.prepare();
		if (ShareTwitterUtil.followUser(activity))
			MainActivity.postMessage(activity, "关注成功！");
		else
			MainActivity.postMessage(activity, "关注失败！");
		final Looper looper = Looper.myLooper();
		new Handler().post(new Runnable() {
			public void run() {
				looper.quit();
			}
		});
		Looper.loop();
	}
}
