/*
 * Leaves the guide: starts the activity named by the guide's toactivity extra, or MainActivity
 * when that extra is absent, then closes the progress dialog and finishes the guide so back does
 * not return to it.
 */
package com.norsabex.android.msky.activity.main;

import android.content.Intent;
import android.view.View;

import com.norsabex.android.msky.dialog.SysProgress;

/**
 * 新手指引开始监听器
 */
final class GuideStartClickListener
			implements View.OnClickListener {
	final GuidePagerAdapter pagerAdapter;

	GuideStartClickListener(GuidePagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}

	@Override
	public final void onClick(View arg0) {
		GuidePagerAdapter adapter = this.pagerAdapter;
		Intent startUp = new Intent();
		String targetActivity = adapter.activity.getIntent()
				.getStringExtra("toactivity");
		if (targetActivity != null) {
			// The extra holds a full class name, resolved within this app's package through the
			// guide activity as context.
			startUp.setClassName(adapter.activity,
					targetActivity);
		} else {
			startUp.setClass(adapter.activity,
					MainActivity.class);
		}
		adapter.activity.startActivity(startUp);
		SysProgress.dismiss();
		adapter.activity.finish();
	}
}
