/*
 * Handles the reply to a visibility request for FlightInfoActivity. On message what 1 it reads the
 * S2cActivityVisible stored under "data" and either calls FlightInfoActivity.saveVisibility or
 * shows a short "操作失败" (operation failed) toast; other what values are ignored.
 */
package com.norsabex.android.msky.activity.myjourney;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cActivityVisible;

final class ActivityVisibleHandler extends Handler {
	ActivityVisibleHandler(FlightInfoActivity flightInfoActivity) {
		this.activity = flightInfoActivity;
	}

	final FlightInfoActivity activity;

	@Override
	public final void handleMessage(final Message message) {
		switch (message.what) {
		case 1:
			S2cActivityVisible response = (S2cActivityVisible) message
					.getData().getSerializable("data");
			// Zero means success here; any other value, positive or negative, takes the toast
			// branch.
			if (response.getIsSuccess() == 0L) {
				// 就是设置标记文字
				FlightInfoActivity.saveVisibility(this.activity);
			} else {
				Toast.makeText(this.activity.getApplicationContext(),
						"操作失败", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
