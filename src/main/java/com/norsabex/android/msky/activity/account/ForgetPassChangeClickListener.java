/*
 * Handles the reset-password button on ForgetPassActivity2. It reads the mobile number, new
 * password and SMS code and checks them in that order, stopping with a toast at the first problem.
 * It then sends a "query" request with code "200012" carrying a C2sChangePwdGet to
 * activity.startRequest, with resetHandler to receive the reply.
 */
package com.norsabex.android.msky.activity.account;

import android.view.View;

import cn.hx.msky.mob.p1.c2s.param.C2sChangePwdGet;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.util.SystemUtils;

final class ForgetPassChangeClickListener implements View.OnClickListener {

	final ForgetPassActivity2 activity;

	ForgetPassChangeClickListener(ForgetPassActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String mobile = activity.mobileEdit.getText().toString();
		String password = activity.passwordEdit.getText().toString();
		String captCode = activity.codeEdit.getText().toString();
		// The keyboard is hidden before validation, so it closes even when a check fails.
		activity.hideKeyboard();

		// Only the first failing check is reported; with both the mobile and the code blank, the
		// user sees only the mobile-number tip.
		if (StringUtils.isBlank(mobile)) {
			SystemUtils.showLongToast(activity.getResources().getString(R.string.input_mobil_number_tips));
			return;
		} else if (StringUtils.isBlank(password)) {
			SystemUtils.showLongToast("请输入新的密码");
			return;
		} else if (!StringUtils.isValidPassword(password)) {
			SystemUtils.showLongToast(activity.getString(R.string.input_password_format_tips));
			return;
		} else if (StringUtils.isBlank(captCode)) {
			SystemUtils.showLongToast("请输入手机短信激活码");
			return;
		}

		C2sChangePwdGet c2sChangePassword = new C2sChangePwdGet();
		c2sChangePassword.setRmob(mobile);
		c2sChangePassword.setRpassword(password);
		c2sChangePassword.setRcode(captCode);

		RequestParams params = new RequestParams("query", "200012",
				c2sChangePassword, 2);

		// ForgetPassChangeHandler acts only on requestid 0 and casts the reply data to
		// S2cChangePassword, which matches the id and class name given here.
		RequestContext requestContext = new RequestContext(0, activity.getString(R.string.please_wait_tips),
				"cn.hx.msky.mob.p1.s2c.data.S2cChangePassword", activity.resetHandler);

		activity.startRequest(params, requestContext);
	}

}
