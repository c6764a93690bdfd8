package com.norsabex.android.msky.activity.checkin;

import android.view.View;
import android.widget.Toast;

import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;

/**
 * Sends check-in request 300006 with the code typed in inputEdit; an empty field only shows a
 * toast and sends nothing.
 */
final class RandCodeClickListener implements View.OnClickListener {
	final CancleCheckinActivity activity;
	RandCodeClickListener(CancleCheckinActivity cancleCheckinActivity) {
		activity = cancleCheckinActivity;
	}
	
	@Override
	public final void onClick(View view) {
		if (StringUtils.isEmptyString(activity.inputEdit.getText().toString())) {
			Toast.makeText(activity.getApplicationContext(), "请填入右边的验证码", Toast.LENGTH_SHORT).show();
		} else {
			// The code is written into the shared checkinRequest, so it is still set there after
			// this request.
			activity.checkinRequest.setRandCode(activity.inputEdit.getText().toString());
			RequestParams requestParams = new RequestParams("query", "300006",
					activity.checkinRequest, 3);
			RequestContext requestContext = new RequestContext(0,
					"出错啦，请稍后再试！",
					"cn.hx.msky.mob.p1.s2c.data.S2cPwCheckIn",
					activity.handler);
			activity.startRequest(requestParams, requestContext);
		}
	}
}
