/*
 * Dispatches every reply of the registration screen by the "requestid" in the message data: 0 is
 * registration, loginRequestId a login, 1 the SMS code request, 5 a username check after leaving
 * the field and 6 the check made just before registering. what 1 is a received reply and what 2 a
 * failed one. Check results go back into RegistActivity's username flags, which
 * RegistClickListener reads on the next tap.
 */
package com.norsabex.android.msky.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cCheckNameRepeat;
import cn.hx.msky.mob.p1.s2c.data.S2cGetMobileValidateCode;
import cn.hx.msky.mob.p1.s2c.data.S2cTwitter;
import cn.hx.msky.mob.p1.s2c.data.S2cUserLgnNew;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.main.MainActivity;
import com.norsabex.android.msky.activity.setting.LeadActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.util.SystemUtils;
import com.norsabex.android.msky.util.UserDataSync;
import com.norsabex.android.msky.util.prefs.LoginCredentials;

final class RegistResponseHandler extends Handler {
	final RegistActivity activity;

	RegistResponseHandler(RegistActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message m) {
		Bundle bundle;
		int reqid;
		switch (m.what) {
		case 1:
			// 注册成功回来的界面
			bundle = m.getData();
			reqid = bundle.getInt("requestid");

			// The progress dialog is dismissed for every received reply, whatever its request id.
			activity.dismissProgress();

			if (reqid == 0) {
				S2cTwitter twitter = (S2cTwitter) bundle
						.getSerializable("data");
				// runOnUiThread runs the sync at once when called on the UI thread and otherwise
				// posts it.
				activity.runOnUiThread(new RegistResponseRunnable(this, bundle));
				Intent intent = new Intent();
				// Regflag -1 leads to AccountListActivity; otherwise forceAuthen "1" leads to
				// LeadActivity and any other value to MainActivity.
				if (twitter.getRegflag() == -1) {
					intent.setClass(activity, AccountListActivity.class);
				} else {
					if (twitter.getForceAuthen().equals("1")) {
						intent.setClass(activity, LeadActivity.class);
					} else {
						intent.setClass(activity, MainActivity.class);

					}
				}
				activity.startActivity(intent);
				activity.finish();
			} else if (reqid == RegistActivity.loginRequestId) {
				S2cUserLgnNew s2cUserLgnNew = (S2cUserLgnNew) bundle
						.getSerializable("data");
				// User info, travel data and trip status are applied only when the login reply
				// carries a payload.
				if (s2cUserLgnNew != null) {
					UserDataSync.applyUserInfoWithContext(
							s2cUserLgnNew.getPuserinfo(),activity);
					// 同步出行信息
					UserDataSync.resetAndSyncTravel(s2cUserLgnNew
							.getPtraveldata());
					// 保存出行状态
					UserDataSync.applyTripStat(s2cUserLgnNew.getPtripstat());
				}

				String userName = AppState.currentUser.getPnickname();

				// The saved password is read from the registration form field, so it is the one
				// typed on this screen.
				EditText pwd_et = (EditText) activity.findViewById(R.id.et_pwd_register);
				String passwd = pwd_et.getText().toString();
				// 记住密码
				LoginCredentials.saveEncryptedCredential(
						"UME_lGOIN_USER_NAME", userName, activity);
				LoginCredentials.saveEncryptedCredential(
						"UME_lGOIN_USER_PWD", passwd, activity);
				Intent intent = new Intent( activity, MainActivity.class);
				activity.startActivity( intent );
				activity.finish();
			}else if ( reqid == 1 )
			{
				if (  bundle != null  )
				{
					S2cGetMobileValidateCode res = (S2cGetMobileValidateCode)bundle.get("data");
					// Result 0 means the code was sent; any other value is reported as a failed
					// send.
					if (res.getResult() == 0 )
					{
						SystemUtils.showToast( "验证码已经发送到您手机上，请注意查收！" );
					}
					else
					{
						SystemUtils.showToast( "验证码发送失败" );
					}
				}
			} else if (reqid == 5) {
				S2cCheckNameRepeat s2cCheckNameRepeat = (S2cCheckNameRepeat) bundle
						.get("data");
				// Status 1 means taken, and userNameOccupied then blocks RegistClickListener; a
				// free name also clears needCheckUserName so the next tap skips the availability
				// step.
				if (s2cCheckNameRepeat.getStatus() == 1) {
					activity.userNameStatusView.setText("已被占用");
					activity.userNameAvailableView.setVisibility(View.GONE);
					activity.userNameOccupied = true;
				} else {
					activity.userNameStatusView.setText("");
					activity.userNameAvailableView.setVisibility(View.VISIBLE);
					activity.userNameOccupied = false;
					activity.needCheckUserName = false;
				}
			} else if (reqid == 6) {
				S2cCheckNameRepeat s2cCheckNameRepeat = (S2cCheckNameRepeat) bundle
						.get("data");
				if (s2cCheckNameRepeat.getStatus() == 1) {
					activity.userNameStatusView.setText("已被占用");
					activity.userNameAvailableView.setVisibility(View.GONE);
					activity.userNameOccupied = true;
					Toast.makeText(
							activity.getApplicationContext(),
							"用户名已被占用，请重新输入！",
							Toast.LENGTH_SHORT).show();

					activity.duplicateUserName = activity.userNameField.getText().toString().trim();
				} else {
					activity.userNameStatusView.setText("");
					activity.userNameAvailableView.setVisibility(View.VISIBLE);
					activity.userNameOccupied = false;
					activity.needCheckUserName = false;
					// performClick reruns RegistClickListener, which now passes the availability
					// step because needCheckUserName is false.
					activity.registButton.performClick();
				}
			}
			break;
		case 2:
			bundle = m.getData();
			reqid = bundle.getInt("requestid");
			 if ( reqid == 1   ){
				// Only arg1 0 shows a toast; other failure kinds for the code request stay silent.
				if (  m.arg1 == 0  ){
					SystemUtils.showToast(  "验证码发送失败" );
				}		
			}
			// A failed pre-registration check does not block: the check is dropped and
			// registration is tried again with another click.
			if (reqid == 6) {
				activity.needCheckUserName = false;
				activity.registButton.performClick();
			}
			break;
		}
	}
}
