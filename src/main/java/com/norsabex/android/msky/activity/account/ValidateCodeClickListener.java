/*
 * Requests an SMS validation code for the phone number on the registration form. A valid number
 * shows a progress dialog, sends the request with context id 1 so RegistResponseHandler reports
 * whether the code was sent, and starts a RegistCountdownTask that keeps the button blocked until
 * the countdown ends.
 */
package com.norsabex.android.msky.activity.account;

import android.view.View;

import cn.hx.msky.mob.p1.c2s.param.C2sGetMobileValidateCode;

import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.util.SystemUtils;

final class ValidateCodeClickListener implements View.OnClickListener{
	
	final RegistActivity activity;
	
	ValidateCodeClickListener(RegistActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
			String mobNo = activity.mobileField.getText().toString();
			// Blank or invalid numbers get a toast and send nothing, so no countdown starts.
			if (mobNo == null || mobNo.trim().length() == 0
					|| !StringUtils.isValidPhone(mobNo)) {
				SystemUtils.showLongToast("请填写正确的手机号码！");
			} else {
				SysProgress.showProgress(
						activity,
						activity.progressCancelHandler);
				C2sGetMobileValidateCode args = new C2sGetMobileValidateCode();
				args.setRmob(mobNo);
				String interfaceName = ("query");
				String flightNo = "200230";
				RequestParams requestParams = new RequestParams(
						interfaceName, flightNo, args, 2);

				RequestContext requestContext = new RequestContext(
						1,
						null,
						"cn.hx.msky.mob.p1.s2c.data.S2cGetMobileValidateCode",activity.responseHandler );

				activity.startRequest(requestParams, requestContext);
				// Clicks are blocked here at once, before the first timer tick sets the countdown
				// text.
				activity.getCodeButton.setClickable(false);
				activity.startCountdown(new RegistCountdownTask(activity));
			}
	}
}
