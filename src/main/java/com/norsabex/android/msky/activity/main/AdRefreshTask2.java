/*
 * Waits 50 milliseconds on its own thread, then posts an empty message to the activity's
 * dataRefreshHandler; if the sleep is interrupted, the stack trace is printed and the message is
 * still sent.
 */
package com.norsabex.android.msky.activity.main;

/**
 * 广告刷新2
 *
 */
final class AdRefreshTask2 implements Runnable {

	final AdPagerAdapter adapter;

	AdRefreshTask2(AdPagerAdapter pageradapter) {
		adapter = pageradapter;
	}

	public final void run() {
		try {
			Thread.sleep(50L);
		} catch (InterruptedException interruptedException) {
			interruptedException.printStackTrace();
		}
		adapter.activity.dataRefreshHandler.sendEmptyMessage(0);
	}
}
