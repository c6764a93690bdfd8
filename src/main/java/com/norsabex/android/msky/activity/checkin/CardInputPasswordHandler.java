/*
 * Reacts to replies on the password-entry screen, acting only on message what 1. Request ids 0 and
 * 2 end the screen with RESULT_OK. Request 3 stores the verification reply and either shows its
 * image or requests a new one. Every other request id is ignored.
 */
package com.norsabex.android.msky.activity.checkin;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.hx.msky.mob.p1.s2c.data.S2cFFPAirlineVericode;

final class CardInputPasswordHandler extends Handler {
	final FFCCardInputPasswordActivity activity;

	CardInputPasswordHandler(FFCCardInputPasswordActivity ffcCardInputPasswordActivity) {
		activity = ffcCardInputPasswordActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		Bundle bundle = message.getData();
		int i = bundle.getInt("requestid");
		switch (message.what) {
		case 1:
			switch (i) {
			default:
				return;
			case 2:
			case 0:
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
				return;
			// Case 3 has no body, so it leaves the switch and reaches the verification handling
			// below; the other cases return and never get there.
			case 3:
			}
			activity.vericodeResponse = (S2cFFPAirlineVericode) bundle.getSerializable("data");
			if ((activity.vericodeResponse != null)
					&& (activity.vericodeResponse.getResultCode() == 0)) {
				activity.vericodeProgress.setVisibility(View.GONE);
				activity.vericodeImage.setVisibility(View.VISIBLE);
				FFCCardInputPasswordActivity.showVericodeImage(activity);
			} else {
				activity.requestVericode();
				activity.vericodeProgress.setVisibility(View.VISIBLE);
				activity.vericodeImage.setVisibility(View.GONE);
			}
			return;
		default:
			break;
		}
	}
}
