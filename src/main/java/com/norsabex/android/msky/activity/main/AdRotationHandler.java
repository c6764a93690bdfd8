/*
 * Advances the ad carousel one page per message, wrapping to page 0 after the last ad, and reposts
 * itself after autoPlayDelay; once adAutoPlay is false a message is ignored and the loop ends.
 */
package com.norsabex.android.msky.activity.main;

import android.os.Handler;
import android.os.Message;

final class AdRotationHandler extends Handler {

	final AdPagerAdapter adapter;

	AdRotationHandler(AdPagerAdapter pageradapter) {
		super();
		adapter = pageradapter;
	}

	public final void handleMessage(Message message) {
		if (adapter.activity.adAutoPlay) {
			adapter.currentIndex += 1;
			if (adapter.currentIndex >= adapter.ads.size())
				adapter.currentIndex = 0;
			adapter.viewPager.setCurrentItem(adapter.currentIndex);
			adapter.handler.sendEmptyMessageDelayed(0, adapter.autoPlayDelay);
		}
	}
}
