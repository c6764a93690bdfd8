package com.norsabex.android.msky.activity.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.dialog.MessageDialog;

final class ModifyPasswdResultHandler extends Handler {

	final ModifyPasswdActivity activity;

	ModifyPasswdResultHandler(ModifyPasswdActivity activity) {
		this.activity = activity;
	}

	/**
	 * 1 (success) shows a dialog whose OK closes the page, 2 (failure) toasts and clears both
	 * fields, and 3 calls onReady. Other codes are ignored. The two texts stood swapped.
	 */
	public final void handleMessage(Message msg) {

		switch (msg.what) {
		case 1:
			MessageDialog.showDialog(AppState.appContext, activity.resultHandler, null,
					activity.getString(R.string.modifying_passwd_success), activity.getString(R.string.heis_says_ok),
					null, 0);
			break;

		case 2:
			Toast.makeText(activity.getApplicationContext(),
					R.string.heis_says_modifying_failed, Toast.LENGTH_SHORT)
					.show();
			// Clearing both fields after a failure means a repeated tap hits the not-empty check
			// instead of sending again.
			activity.oldPasswordField.setText(null);
			activity.newPasswordField.setText(null);
			break;

		case 3:
			activity.onReady();
			break;
		}
	}
}
