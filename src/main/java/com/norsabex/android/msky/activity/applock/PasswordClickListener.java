/*
 * Handles clicks on the gesture row and on the password dialog's two buttons. A row tap shows the
 * dialog with an empty field. OK sends the trimmed password for checking, and the answer arrives
 * at the activity's resultHandler. Cancel closes the dialog and, if the switch opened it, puts the
 * switch back. SwitchChangeListener builds the dialog the same way, so whichever runs first
 * creates it and both reuse it.
 */
package com.norsabex.android.msky.activity.applock;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sApplockCheck;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.install.InstallController;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

final class PasswordClickListener implements View.OnClickListener {
	final PassWordAndApplockActivity activity;

	PasswordClickListener(PassWordAndApplockActivity passWordAndApplockActivity) {
		activity = passWordAndApplockActivity;
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		Intent intent = new Intent();
		switch (id) {
		case R.id.gestureLayout:
			// Marks the dialog as opened from the row, so a verified password leads to pattern
			// setup instead of changing the lock state.
			activity.fromSwitch = false;
			if (activity.passwordDialog == null) {
				activity.passwordDialog = new Dialog(activity,
						R.style.Theme_dialog);
				activity.passwordDialog.setContentView(R.layout.common_widget_confirm_password_box);
				// Not cancelable, so it closes only through its buttons or a successful check.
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
					// Appending "" turns a null nickname into the text "null" instead of passing
					// null.
					userName.setText(AppState.currentUser.getPnickname() + "");
				}
				cancelBtn.setOnClickListener(activity.clickListener);
				okBtn.setOnClickListener(activity.clickListener);
			}
			// Clears text left from an earlier attempt before each show.
			activity.passwordInput.setText(null);
			activity.passwordDialog.show();
			break;
		case R.id.npcw_3029680_button_okBtn:
			String password = activity.passwordInput.getText().toString().trim();
			// A password of only spaces counts as empty and gets the prompt toast instead of a
			// request.
			if (!TextUtils.isEmpty(password.trim())) {
				// 检验密码
				C2sApplockCheck check = new C2sApplockCheck();
				// Unlike the dialog setup, this reads AppState.currentUser without a null check,
				// so a user must be logged in.
				check.setUserName(AppState.currentUser.getPnickname());
				check.setPassWord(password);
				RequestParams params = new RequestParams(
						"checkumeuser", "300135", check, 3);
				RequestContext context = new RequestContext(
						0, "对不起,验证失败",
						"cn.hx.msky.mob.p1.s2c.data.S2cApplockResult", activity.resultHandler);
				new InstallController(activity).startInForeground(params, context, activity);
			} else {
				activity.passwordInput.setText(null);
				Toast.makeText(activity.getApplicationContext(), "请输入密码", Toast.LENGTH_LONG)
						.show();
			}
			break;
		case R.id.npcw_3029680_button_cancelBtn:
			// 隐藏键盘
			try {
				InputMethodManager immcacel = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				immcacel.hideSoftInputFromWindow(activity.passwordInput.getWindowToken(), 0);
			} catch (Exception ee) {
			}
			activity.passwordDialog.dismiss();
			// The switch had already moved before the dialog opened. Toggling it back with
			// toggleAllowed false restores it without showing the dialog again.
			if (activity.fromSwitch) {
				activity.toggleAllowed = false;
				activity.lockToggle.toggle();
			}
			break;
		default:

			break;
		}
	}
}
