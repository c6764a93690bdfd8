/*
 * Handles the query button on ForgetPassActivity. It reads the new mobile number and captcha and
 * checks that the mobile is not blank and that the trimmed captcha has exactly 4 characters. It
 * then sends a "query" request with code "200011" carrying a C2sPwdGet to activity.startRequest,
 * with codeHandler to receive the reply.
 */
package com.norsabex.android.msky.activity.account;

import android.view.View;
import android.widget.EditText;

import cn.hx.msky.mob.p1.c2s.param.C2sPwdGet;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.SystemUtils;

final class ForgetPassQueryClickListener implements View.OnClickListener {
	final ForgetPassActivity activity;

	ForgetPassQueryClickListener(ForgetPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EditText newMobileEdit = (EditText) activity.findViewById(R.id.new_mobile);
		EditText captchaEdit = (EditText) activity.findViewById(R.id.captcha);
		String newMobile = newMobileEdit.getText().toString();
		String captcha = captchaEdit.getText().toString();
		activity.hideKeyboard();
		if (newMobile == null || newMobile.trim().length() == 0) {
			SystemUtils.showLongToast(activity.context.getResources().getString(R.string.input_mobil_number_tips));
			return;
		} else if (captcha == null || captcha.trim().length() != 4) {
			SystemUtils.showLongToast(activity.context.getResources().getString(R.string.input_verifycode_tips));
			return;
		}

		C2sPwdGet pwdQuery = new C2sPwdGet();
		pwdQuery.setRnickname("");
		pwdQuery.setRmob(newMobile);
		pwdQuery.setRcode(captcha);
		RequestParams params = new RequestParams("query", "200011", pwdQuery,
				3);

		// No reply class name is given here, unlike the change-password request in
		// ForgetPassChangeClickListener.
		RequestContext reqctx = new RequestContext(0, activity.getString(R.string.please_wait_tips), null,
				activity.codeHandler);
		activity.startRequest(params, reqctx);

	}

}
