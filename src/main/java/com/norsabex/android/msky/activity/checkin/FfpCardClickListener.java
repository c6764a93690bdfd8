/*
 * Click on the verification image requests a new airline code image at most once every 3000 ms.
 * The image is swapped for a progress indicator while the request runs.
 */
package com.norsabex.android.msky.activity.checkin;

import android.view.View;

import cn.hx.msky.mob.p1.s2c.data.S2cGetFFP;

/**
 * 获取验证码
 * */
final class FfpCardClickListener implements View.OnClickListener {
	final FFCCardListActivity activity;
	private final S2cGetFFP ffp;

	FfpCardClickListener(FFCCardListActivity activity, S2cGetFFP ffp) {
		this.activity = activity;
		this.ffp = ffp;
	}

	public final void onClick(View v) {
		// lastClickTime is on the activity, so taps at 0 and 2500 ms send only one request.
		if (System.currentTimeMillis() - activity.lastClickTime > 3000) {
			activity.lastClickTime = System.currentTimeMillis();
			activity.requestAirlineVericode(ffp.getFfpAirlineCode());
			activity.vericodeProgress.setVisibility(View.VISIBLE);
			activity.dialogVericodeImage.setVisibility(View.GONE);
		}
	}
}
