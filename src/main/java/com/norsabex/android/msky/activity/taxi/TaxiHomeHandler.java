/*
 * Handles request results for the taxi home screen, choosing by the bundle's int "requestid" when
 * what is 1. Request 0 shows the description layout and puts the returned description text into
 * locationText. Request 1 hands the bundle to saveCityList. A what of 2 is ignored, and a what of
 * 3 calls onReady.
 */
package com.norsabex.android.msky.activity.taxi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.hx.msky.mob.p1.s2c.data.S2cTaxidesc;

import com.norsabex.android.msky.R;

final class TaxiHomeHandler extends Handler {
	final TaxiHomeActivity activity;
	TaxiHomeHandler(TaxiHomeActivity activity){
		this.activity=activity;
	}
	public final void handleMessage(Message msg) {
		Bundle b = msg.getData();
		int request = b.getInt("requestid");
		switch (msg.what) {
		case 1:
			switch (request) {
			case 0:
				S2cTaxidesc desc = (S2cTaxidesc) b.getSerializable("data");
				if (desc != null) {
					activity.findViewById(R.id.taxi_desc_layout).setVisibility(
							View.VISIBLE);
					activity.locationText.setText(desc.getDesc());
				}
				break;
			case 1:
				TaxiHomeActivity.saveCityList(activity,b);
				break;
			}
			break;

		case 2:
			break;
		case 3:
			activity.onReady();
			break;
		}
	}
}
