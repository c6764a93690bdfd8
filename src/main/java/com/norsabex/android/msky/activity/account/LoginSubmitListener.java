/*
 * Checks the username and password fields and, when both hold non-blank text, sends a
 * C2sUserLoginNew built from them. The request is tagged with requestCodeBase, the code
 * LoginFlowHandler checks for this path, and names activity.loginHandler as its handler.
 */
package com.norsabex.android.msky.activity.account;

import android.view.View;

import cn.hx.msky.mob.p1.c2s.param.C2sUserLoginNew;
import cn.hx.msky.mob.p1.s2c.data.S2cUserLgnNew;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.SystemUtils;

final class LoginSubmitListener implements View.OnClickListener {
	final LoginActivity activity;
	LoginSubmitListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public final void onClick(View view) {
		String username = activity.userNameInput.getText().toString();
		String password = activity.passwordInput.getText().toString();
		activity.hideSoftKeyboard();
		// trim() only affects this check. "  ab " passes and is sent with its spaces, while "   "
		// shows the empty-username toast.
		if (username == null || username.trim().length() == 0) {
			SystemUtils.showLongToast(activity.context.getResources()
					.getString(R.string.c_toast_username_null));
		} else if (password == null || password.trim().length() == 0) {
			SystemUtils.showLongToast(activity.context.getResources()
					.getString(R.string.c_toast_userpassword_null));
		} else {
			C2sUserLoginNew request = new C2sUserLoginNew();
			request.setuserName(username);
			request.setpassWord(password);
			RequestParams params = new RequestParams("query",
					"1100033", request, 3);
			RequestContext context = new RequestContext(LoginActivity.requestCodeBase,
					activity.getString(R.string.cLoging),
					S2cUserLgnNew.class.getName(), activity.loginHandler);
			activity.startRequest(params, context);
		}
	}

}
