/*
 * Asks for the account password whenever the lock switch flips. It builds the shared dialog on
 * first use exactly as the gesture-row path does.
 */
package com.norsabex.android.msky.activity.applock;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.view.TrendSwitchListener;

final class SwitchChangeListener implements TrendSwitchListener {
	final PassWordAndApplockActivity activity;

	SwitchChangeListener(PassWordAndApplockActivity passWordAndApplockActivity) {
		activity = passWordAndApplockActivity;
	}

	@Override
	public final void onSwitched(boolean open) {
		// When toggleAllowed is false the call is a programmatic revert and no dialog is shown.
		if (activity.toggleAllowed) {// 是否触发了状态改变
			// Tells the result handler and the cancel button that the switch started this check.
			activity.fromSwitch = true;
			if (activity.passwordDialog == null) {
				activity.passwordDialog = new Dialog(activity,
						R.style.Theme_dialog);
				activity.passwordDialog.setContentView(R.layout.common_widget_confirm_password_box);
				activity.passwordDialog.setCancelable(false);
				TextView userName = (TextView) activity.passwordDialog
						.findViewById(R.id.npcw_3029680_text_userNameTv);
				activity.passwordInput = (EditText) activity.passwordDialog
						.findViewById(R.id.npcw_3029680_inputView_usePWtb);
				Button okBtn = (Button) activity.passwordDialog
						.findViewById(R.id.npcw_3029680_button_okBtn);
				Button cancelBtn = (Button) activity.passwordDialog
						.findViewById(R.id.npcw_3029680_button_cancelBtn);
				activity.passwordInput.setOnKeyListener(new EnterKeyListener(activity, okBtn));
				if (AppState.currentUser != null) {
					userName.setText(AppState.currentUser.getPnickname() + "");
				}
				cancelBtn.setOnClickListener(activity.clickListener);
				okBtn.setOnClickListener(activity.clickListener);
			}
			activity.passwordInput.setText(null);
			activity.passwordDialog.show();
		}
		// Runs on every call, so one false setting suppresses exactly one call.
		activity.toggleAllowed = true;
	}
}
