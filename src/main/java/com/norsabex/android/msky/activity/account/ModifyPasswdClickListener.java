/*
 * Checks the old and new password fields and, when both pass, sends a change-password request
 * whose reply goes to the activity's passwordHandler.
 */
package com.norsabex.android.msky.activity.account;

import android.view.View;

import cn.hx.msky.mob.p1.c2s.param.C2sChangePwd;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.util.SystemUtils;

final class ModifyPasswdClickListener implements View.OnClickListener {
	final ModifyPasswdActivity activity;

	ModifyPasswdClickListener(ModifyPasswdActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		String oldPasswd = activity.oldPasswordField.getText().toString();
		String newPasswd = activity.newPasswordField.getText().toString();

		// Whitespace-only input counts as empty, so "   " gets the not-empty toast and never
		// reaches the password rule check.
		if (oldPasswd == null || oldPasswd.trim().length() == 0 || newPasswd == null || newPasswd.trim().length() == 0 ) {
			SystemUtils.showLongToast(activity.getString(R.string.modifying_passwd_unknown_notempty));
			return;
		}
		// Both values must satisfy isValidPassword; failing either gives one rule toast and
		// nothing is sent.
		if (!StringUtils.isValidPassword(oldPasswd) ||
				!StringUtils.isValidPassword(newPasswd)) {
			SystemUtils.showLongToast(activity.getString(R.string.modifying_passwd_unknown_rule));
		} else {

			C2sChangePwd args = new C2sChangePwd();

			args.setRorgpwd(oldPasswd);
			args.setRnewpwd(newPasswd);

			String interfaceName = ("query");
			String flightNo = "100011";

			RequestParams requestParams = new RequestParams(interfaceName,
					flightNo, args, 1);
			// The request context carries no progress text and no reply class name, only the
			// handler that receives the result.
			RequestContext requestContext = new RequestContext(0, null, null,
					activity.passwordHandler);

			activity.startRequest(requestParams, requestContext);
		}
	}
}
