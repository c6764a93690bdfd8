/*
 * Handles replies for the add-card screen, acting only on message what 1. A reply to request 0
 * that carries a card closes the screen with RESULT_OK. A reply to request 3 either shows the
 * fetched verification image or asks for another while showing progress.
 */
package com.norsabex.android.msky.activity.checkin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.hx.msky.mob.p1.s2c.data.S2cFFPAirlineVericode;
import cn.hx.msky.mob.p1.s2c.data.S2cGetFFP;

final class CardAddHandler extends Handler {
	final FFCCardAddActivity activity;

	CardAddHandler(FFCCardAddActivity ffcCardAddActivity) {
		activity = ffcCardAddActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		Bundle bundle = message.getData();
		int i = bundle.getInt("requestid");
		switch (message.what) {
		case 1:
			switch (i) {
			case 0:
				// A null card reply leaves the screen open, and the empty result Intent carries no
				// card data back.
				if((S2cGetFFP) bundle.getSerializable("data") != null){
					Intent data = new Intent();
					activity.setResult(Activity.RESULT_OK, data);
					activity.finish();
				}
				return;
			case 3:
				activity.vericodeInfo = (S2cFFPAirlineVericode) bundle
						.getSerializable("data");
				// Result code 0 counts as success. Any other code, or no reply, triggers another
				// fetch, so a failure that repeats keeps sending requests.
				if ((activity.vericodeInfo != null)
						&& (activity.vericodeInfo.getResultCode() == 0)) {
					activity.progressBar.setVisibility(View.GONE);
					activity.vericodeImage.setVisibility(View.VISIBLE);
					FFCCardAddActivity.showVericodeImage(activity);
				} else {
					activity.requestVericode();
					activity.progressBar.setVisibility(View.VISIBLE);
					activity.vericodeImage.setVisibility(View.GONE);
				}
				return;
			default:
				return;
			}
		default:
			break;
		}
	}
}
