/*
 * Validates the registration form when the register button is tapped and, once every check passes,
 * builds a C2sUserReg and starts the registration request. Checks run in a fixed order and stop at
 * the first failure with one toast: username, password, phone, username availability, validation
 * code, agreement checkbox, then the optional real name. The availability step relies on flags
 * that UsernameTextWatcher and RegistResponseHandler keep on the activity, and after sending, the
 * code countdown is stopped so a new code can be requested.
 */
package com.norsabex.android.msky.activity.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sUserReg;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;

import java.util.regex.Pattern;

final class RegistClickListener implements View.OnClickListener {
	final RegistActivity activity;

	RegistClickListener(RegistActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		AppLog.logDebug("RegistActivity", "registClick()");
		EditText username_register = (EditText) activity.findViewById(R.id.et_username_register);
		EditText pwd_register = (EditText) activity.findViewById(R.id.et_pwd_register);
		EditText realname_register = (EditText) activity.findViewById(R.id.et_realname_regist);
		EditText code_et = (EditText)activity.findViewById(R.id.balidate_code);
		String realname = realname_register.getText().toString();
		String cardNo = ((EditText) activity.findViewById(R.id.et_cardno))
				.getText().toString();
		String mobileno = activity.mobileField.getText()
				.toString();
		String validateCode =  code_et.getText().toString();
		String username = username_register.getText().toString();
		String pwd = pwd_register.getText().toString();
		// prepareRegist runs before any check, so it takes effect even when validation then fails.
		activity.prepareRegist();
		if (StringUtils.isEmptyString(username)
				|| !StringUtils.isValidUsername(username)) {
			Toast.makeText(
					activity.context,
					activity.context.getResources().getString(
							R.string.registactivity_err_msg2), Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEmptyString(pwd)
				|| !StringUtils.isValidPassword(pwd)) {
			Toast.makeText(
					activity.context,
					activity.context.getResources().getString(
							R.string.registactivity_err_msg4), Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEmptyString(mobileno)
					|| !StringUtils.isValidPhone(mobileno)) {
			Toast.makeText(
					activity.context,
					activity.context.getResources().getString(
							R.string.registactivity_err_msg1), Toast.LENGTH_SHORT).show();
		} else {			
			// A taken or unchecked name blocks registration here: if the name is unchanged since
			// it was found taken the user is told at once, while an edited name goes to
			// checkUserNameBeforeRegist, whose request 6 reply clicks the register button again
			// when the name is free.
			if (activity.needCheckUserName
					&& (activity.userNameOccupied || activity.userNameChanged)) {// 判断用户名是否重复
				if (!activity.userNameChanged) {
					Toast.makeText(activity.getApplicationContext(), "用户名重复，请重新输入！", Toast.LENGTH_SHORT).show();
					// Remembering the rejected name lets UsernameTextWatcher treat retyping that
					// same name as unchanged.
					activity.duplicateUserName = activity.userNameField.getText().toString().trim();
				} else {
					activity.checkUserNameBeforeRegist();
				}
			} else if (activity.validateCodeRequired && activity.validateCodeRequired&&(validateCode==null||validateCode.trim().length()==0) ) {// 判断验证码是否输入						
					Toast.makeText(activity.context, "验证码不能为空!!", Toast.LENGTH_SHORT).show();
			} else if (!StringUtils.isSixDigitCode(validateCode)) {
				Toast.makeText(
						activity.getApplicationContext(),
						R.string.err_message_inputvalidatecode,
						Toast.LENGTH_SHORT).show();
				} else if (activity.agreementCheckBox == null || !activity.agreementCheckBox.isChecked()) {
					Toast.makeText(
							activity.context,
							activity.context.getResources().getString(
									R.string.registactivity_err_msg7), Toast.LENGTH_SHORT)
							.show();
				} else if (!TextUtils.isEmpty(realname)
						&& !Pattern.compile("^[\u4e00-\u9fa5]{2,10}$")
								.matcher(realname).matches()) {
					Toast.makeText(
							activity.context,
							activity.context.getResources().getString(
									R.string.registactivity_err_msg3), Toast.LENGTH_SHORT)
							.show();
				} else {
					C2sUserReg args = new C2sUserReg();
					args.setRuserName(username);
					args.setRpwd(pwd);
					args.setRcity("PEK");
					// Optional fields are set only when non-empty, so a blank name or ID number
					// stays unset in the request.
					if (realname != null && realname.length() > 0) {
						args.setRchnName(realname);
					}
					if (cardNo != null && cardNo.length() > 0) {
						args.setRcertNo(cardNo);
					}
					if (mobileno != null) {
						args.setRmob(mobileno);
					}
					args.setRvalidateCode(validateCode);
					 
					String interfaceName = ("userrushreg");
					String flightNo = "1100035";
					RequestParams requestParams = new RequestParams(
							interfaceName, flightNo, args,
							3);
					// Context id 0 is the requestid RegistResponseHandler branches on for the
					// registration reply, which it casts to S2cTwitter, the class named here.
					RequestContext requestContext = new RequestContext(
							0,
							activity.getString(R.string.regist_waite),
							"cn.hx.msky.mob.p1.s2c.data.S2cTwitter",
							 activity.responseHandler);
					 activity.startRequest(requestParams, requestContext);
					// Stopping the timer and restoring the button lets the user ask for a fresh
					// code if registration fails; resetCountdown is the same call
					// RegistCountdownTask makes when the count reaches zero.
					if (activity.countdownTimer != null) {
						activity.countdownTimer.cancel();
						activity.getCodeButton.setText("获取验证码");
						activity.getCodeButton.setClickable(true);
						activity.getCodeButton.setEnabled(true);
						activity.resetCountdown();
					}
				} 
		}
	}
}
