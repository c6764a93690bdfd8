/*
 * Handles the replies to ModifyMobileActivity's two requests when what is 1, chosen by the
 * bundle's requestid: 0 is the mobile change and 1 is the SMS code request. When the code is sent
 * it posts 0 to activity.updateHandler, and when the change fails it posts 2; CountdownHandler
 * treats these codes as start and cancel. A successful change stores the new number and returns it
 * to the caller.
 */
package com.norsabex.android.msky.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cGetMobileValidateCode;
import cn.hx.msky.mob.p1.s2c.data.S2cUpdateUserInfoItem;

import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.database.DbManager;

/**
 * 申请短信验证码后的处理。请求修改手机号后的处理。
 */
final class ModifyMobileHandler extends Handler {
	final ModifyMobileActivity activity;


	ModifyMobileHandler(ModifyMobileActivity modifyMobileActivity) {
		activity = modifyMobileActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		Bundle bundle = message.getData();
		int requestCode = bundle.getInt("requestid");
		switch (message.what) {
		case 1:
			switch (requestCode) {
			case 0:
				// 修改手机号请求
				S2cUpdateUserInfoItem updateUserInfoResponse = (S2cUpdateUserInfoItem) bundle
						.getSerializable("data");
				int status = updateUserInfoResponse.getStatus();
				// 此处休要判定请求修改结果情况
				if (status == 1) {

					// poldmob is read from mobileField, the same text that becomes the new mobile
					// on the next line, and the caller receives it under "result".
					String poldmob = activity.mobileField.getText()
							.toString().trim();
					AppState.currentUser.setPmob(activity.mobileField
							.getText().toString().trim());
					// The getInstance result is discarded; the static saveUserInfo then writes
					// AppState.currentUser with its new mobile.
					DbManager.getInstance( activity
							.getApplicationContext());
					DbManager.saveUserInfo(AppState.currentUser);
					Intent intent = new Intent();
					intent.putExtra("result", poldmob);
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
					activity.updateHandler.removeMessages(1);
				} else {
					Toast.makeText(activity.getApplicationContext(),
							"修改手机号失败",Toast.LENGTH_SHORT)
							.show();
					activity.updateHandler.sendEmptyMessage(2);
				}
				break;
			case 1:
				// 获取短信验证码结果
				if (bundle != null) {
					S2cGetMobileValidateCode smsResponse = (S2cGetMobileValidateCode) bundle
							.get("data");
					if (smsResponse.getResult() == 0) {
						Toast.makeText(activity.getApplicationContext(),
								"验证码已经发送到您手机上，请注意查收！", Toast.LENGTH_SHORT).show();
						activity.updateHandler.sendEmptyMessage(0);
					} else {
						Toast.makeText(activity.getApplicationContext(), "验证码发送失败",
								Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}
		default:
			break;
		}

	}
}
