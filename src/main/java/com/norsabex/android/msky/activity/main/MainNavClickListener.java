/*
 * Routes a click on one of the main activity's seven entry layouts, pageLayout1 to pageLayout7, to
 * its screen by comparing the clicked view by identity. After any click, matched or not, it starts
 * a thread running DelayedClickRunnable, which after half a second has dataRefreshHandler show the
 * sliding menu's content pane.
 */
package com.norsabex.android.msky.activity.main;

import android.content.Intent;
import android.view.View;

import com.norsabex.android.msky.activity.airline.AirLineActivity;
import com.norsabex.android.msky.activity.bag.QueryFlyBagActivity;
import com.norsabex.android.msky.activity.passbook.PassbookListActivity;
import com.norsabex.android.msky.activity.util.MoreFunctionActivity;
import com.norsabex.android.msky.activity.util.UmePrivilegeActivity;
import com.norsabex.android.msky.activity.util.YearSummaryActivity;
import com.norsabex.android.msky.activity.weixin.UmetriptwoDimensionCodeActivity;
import com.norsabex.android.msky.app.AppState;

/**
 * 功能入口点击监听器
 * 
 * 
 */
final class MainNavClickListener implements android.view.View.OnClickListener {

	final MainActivity activity;

	MainNavClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		// All branches share one fresh intent, and only the first matching layout starts an
		// activity.
		if (v == activity.pageLayout1) {
			intent.setClass(activity, UmePrivilegeActivity.class);
			activity.startActivity(intent);
		}
		// 年度历程
		else if (v == activity.pageLayout2) {
			intent.setClass(activity, YearSummaryActivity.class);
			activity.startActivity(intent);
		} else if (v == activity.pageLayout3) {
			intent.setClass(activity, QueryFlyBagActivity.class);
			// The startActivity extra records MainActivity as the caller of the bag query screen.
			intent.putExtra("startActivity", "MainActivity");
			activity.startActivity(intent);
		}
		else if (v == activity.pageLayout4) {
			intent.setClass(activity, AirLineActivity.class);
			activity.startActivity(intent);
		}
		// 旅行电子钱包
		else if (v == activity.pageLayout5) {
			// The wallet list opens only when hasSavedBoardingPass returns true; otherwise this
			// click only leads to the delayed content switch.
			boolean installed = MainActivity.hasSavedBoardingPass(activity);
			if (installed) {
				intent.setClass(activity, PassbookListActivity.class);
				activity.startActivity(intent);
			}
		}
		// 二维码
		else if (v == activity.pageLayout6) {
			intent.setClass(activity, UmetriptwoDimensionCodeActivity.class);
			// The current token goes along as the sid extra and can be null when no one is logged
			// in, since AppState.getToken is checked for null elsewhere.
			intent.putExtra("sid", AppState.getToken());
			activity.startActivity(intent);
		} else if (v == activity.pageLayout7) {
			intent.setClass(activity, MoreFunctionActivity.class);
			activity.startActivity(intent);
		}
		// A new thread per click keeps the half-second wait off the UI thread.
		new Thread(new DelayedClickRunnable(this)).start();
	}
}
