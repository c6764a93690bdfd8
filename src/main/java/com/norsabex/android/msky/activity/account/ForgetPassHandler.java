/*
 * Handles replies for ForgetPassActivity. A captcha image (request 5) is decoded into
 * captchaImage. Any other success opens ForgetPassActivity2 with the typed mobile number and
 * closes this screen. A failed request 0 shows the progress dialog and asks for the verification
 * code again.
 */
package com.norsabex.android.msky.activity.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.dialog.SysProgress;

final class ForgetPassHandler extends Handler {
	final ForgetPassActivity activity;

	ForgetPassHandler(ForgetPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle b = msg.getData();
		int requestid = b.getInt("requestid");

		// The captcha reply is picked out by request id before the what switch, so a successful
		// request 5 never reaches case 1, which would leave this screen.
		if (requestid == 5 && msg.what == 1) {
			SysProgress.dismiss();

			byte[] imageData = b.getByteArray("response_data");
			if (imageData != null) {

				// decodeByteArray returns null for bytes it cannot decode, and
				// setImageBitmap(null) then clears the image.
				Bitmap bm = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
				activity.captchaImage.setImageBitmap(bm);
			}
		} else {
			switch (msg.what) {
			// Every other success opens the next step, whatever its request id, and passes the
			// new_mobile text as "mobile".
			case 1:
				Intent intent = new Intent();
				intent.setClass(activity, ForgetPassActivity2.class);
				intent.putExtra("mobile", ((EditText) activity.findViewById(R.id.new_mobile)).getText().toString());
				activity.startActivity(intent);
				activity.finish();
				break;
			case 2:
				// Only a failed request 0 is retried, by showing the progress dialog with
				// resultHandler and calling sendVerifyCode again for the same mobileNumber.
				if (b.getInt("requestid") == 0) {
					SysProgress.showProgress(activity.context, activity.resultHandler);
					activity.sendVerifyCode(activity.mobileNumber);
				}
				break;
			case 5:
				byte[] imageData = b.getByteArray("response_data");
				if (imageData != null) {

					Bitmap bm = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);

					activity.captchaImage.setImageBitmap(bm);

				}
				SysProgress.dismiss();
				break;
			default:
				break;
			}
		}

	}

}
