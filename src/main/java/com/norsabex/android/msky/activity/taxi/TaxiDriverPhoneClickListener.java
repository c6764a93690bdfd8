/*
 * Click listener that dials the driver's mobile number, taken from the order in the driver order
 * screen's "data" intent extra, through SystemUtils.callPhone; with no order the click does
 * nothing.
 */
package com.norsabex.android.msky.activity.taxi;

import android.view.View;

import com.norsabex.android.msky.util.SystemUtils;

import cn.hx.msky.mob.p1.s2c.data.S2cCallTaxi;

final class TaxiDriverPhoneClickListener implements View.OnClickListener{
	final TaxiDriverOrderActivity activity;
	TaxiDriverPhoneClickListener(TaxiDriverOrderActivity activity){
		this.activity=activity;
	}
	public final void onClick(View v) {
		S2cCallTaxi tmp = (S2cCallTaxi) activity
		.getIntent().getSerializableExtra("data");
		if (tmp != null) {
			SystemUtils.callPhone(tmp.getDriverMobile(), activity);
		}
	}
}
