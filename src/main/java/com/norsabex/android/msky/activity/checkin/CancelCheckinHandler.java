/*
 * Handles replies posted back to the cancel-checkin screen, branching on msg.what and the bundle's
 * requestid. A success reply for request 5 carries image bytes, which are decoded into backImage
 * after the progress dialog is dismissed. Any other success reply carries an S2cPwCheckIn whose
 * result is shown in a dialog that finishes the activity when confirmed. Code 2 shows progress and
 * resends the request, and code 3 calls onReady.
 */
package com.norsabex.android.msky.activity.checkin;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.hx.msky.mob.p1.s2c.data.S2cPwCheckIn;

import com.norsabex.android.msky.dialog.SysProgress;

final class CancelCheckinHandler extends Handler {

	final CancleCheckinActivity activity;

	CancelCheckinHandler(CancleCheckinActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		// This is checked before the switch so that a successful request-5 image reply never falls
		// into case 1, which casts "data" to S2cPwCheckIn.
		if (bundle.getInt("requestid") == 5
				&& msg.what == 1) {
			SysProgress.dismiss();
			bundle = msg.getData();
			byte[] checkCode = bundle.getByteArray("response_data");
			// Null bytes leave the previous image in place.
			if (null != checkCode) {
				Bitmap bitmap = BitmapFactory.decodeByteArray(checkCode, 0,
						checkCode.length);
				activity.backImage.setImageBitmap(bitmap);
			}
			return;
		}
		switch (msg.what) {
		case 1:
			bundle = msg.getData();
			S2cPwCheckIn response = (S2cPwCheckIn) bundle
					.getSerializable("data");
			new AlertDialog.Builder(activity).setTitle("值机结果").setMessage(
					response.getResult()).setPositiveButton("确定",
					new FinishOnClickListener(this)).show();
			break;
		case 2:
			activity.showProgressBar();
			activity.sendRequest(activity.requestTitle);
			break;
		case 3:
			activity.onReady();
			break;
		// Same decoding as the request-5 branch, but keyed on what == 5. Here progress is
		// dismissed after the image is set.
		case 5:
			bundle = msg.getData();
			byte[] checkCode2 = bundle.getByteArray("response_data");
			if (null != checkCode2) {
				Bitmap bitmap = BitmapFactory.decodeByteArray(checkCode2, 0,
						checkCode2.length);
				activity.backImage.setImageBitmap(bitmap);
			}
			SysProgress.dismiss();
			break;
		}
	}
}
