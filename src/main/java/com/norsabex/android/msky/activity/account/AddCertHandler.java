/*
 * Handles server replies from AccountAddCertActivity for three request ids: 0 adds a certificate,
 * 1 deletes one and 2 unbinds one. Every message first dismisses the progress dialog. A failure
 * (what 2) only shows a toast. For a success (what 1), the reply status picks the toast, whether
 * AppState.currentUser's certificate number is updated and saved through DbManager, and whether
 * the activity returns RESULT_OK and finishes.
 */
package com.norsabex.android.msky.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cAddCert;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.dialog.SysProgress;

final class AddCertHandler extends Handler {
	final AccountAddCertActivity activity;
	
	AddCertHandler(AccountAddCertActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Stores the trimmed text of certNoEdit as the current user's pcert and saves the whole user
	 * record; the DbManager.getInstance call runs first and its return value is not kept.
	 */
	private void saveCert() {
		// 保存当前用户的证件号
		AppState.currentUser.setPcert(activity.certNoEdit.getText().toString().trim());
		DbManager.getInstance(activity.getApplicationContext());
		DbManager.saveUserInfo(AppState.currentUser);
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// The dismiss runs before the switch, so it happens for every what value, including ones
		// the switch ignores.
		SysProgress.dismiss();
		Bundle b = msg.getData();
		int requestid = b.getInt("requestid");
		switch (msg.what) {
		// A failure toast is shown whatever the request id is.
		case 2:
			Toast.makeText(activity.getApplicationContext(),
					R.string.loading_fail, Toast.LENGTH_SHORT).show();
			break;
		case 1:
			if (requestid == 0) {
				S2cAddCert s2cAddCert = (S2cAddCert) b.getSerializable("data");
				// For an add, a missing reply or status 2 means failure. Any other status counts as success.
				if (s2cAddCert == null || s2cAddCert.getStatus() == 2) {
					Toast.makeText(activity.getApplicationContext(),
							R.string.loading_fail, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity.getApplicationContext(),
							R.string.add_cert_suc, Toast.LENGTH_SHORT).show();
					// The user record is only touched for an ID card (cert type 0).
					if (activity.certType == 0) {
						saveCert();
					}
				}
				// 返回结果并关闭页面
				if (s2cAddCert != null && s2cAddCert.getStatus() != 2) {
					Intent intent = new Intent();
					// The names returned to the caller come from the activity's own fields, not
					// from the server reply.
					intent.putExtra("chnName", activity.chnName);
					intent.putExtra("engName", activity.engName);
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
				}
			} else if (requestid == 1) {
				S2cAddCert s2cDelCert = (S2cAddCert) b.getSerializable("data");
				// For a delete, only status 1 counts as success, unlike an add where any status
				// other than 2 passes; status 3, for example, gives the failure toast and the
				// screen stays open.
				if (s2cDelCert != null && s2cDelCert.getStatus() == 1) {
					Toast.makeText(activity.getApplicationContext(),
							R.string.add_cert_suc, Toast.LENGTH_SHORT).show();
					// 清除当前用户的证件号
					if (activity.certType == 0) {
						// A delete clears pcert to an empty string instead of reading certNoEdit,
						// and it only does so for cert type 0.
						AppState.currentUser.setPcert("");
						DbManager.getInstance(activity.getApplicationContext());
						DbManager.saveUserInfo(AppState.currentUser);
					}
					Intent intent = new Intent();
					intent.putExtra("chnName", activity.chnName);
					intent.putExtra("engName", activity.engName);
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
					activity.finish();
				} else {
					Toast.makeText(activity.getApplicationContext(),
							R.string.loading_fail, Toast.LENGTH_SHORT).show();
				}
			} else if (requestid == 2) {
				S2cAddCert s2cUnbindCert = (S2cAddCert) b.getSerializable("data");
				// For an unbind, status 1 shows success and saves the certificate number for cert
				// type 0, status 4 shows the manual-unbind tip, and any other status or a null
				// reply shows the failure toast.
				if (s2cUnbindCert != null && s2cUnbindCert.getStatus() == 1) {
					Toast.makeText(activity.getApplicationContext(),
							R.string.add_cert_suc, Toast.LENGTH_SHORT).show();
					if (activity.certType == 0) {
						saveCert();
					}
				} else if (s2cUnbindCert != null && s2cUnbindCert.getStatus() == 4) {
					Toast.makeText(activity.getApplicationContext(),
							R.string.passengerApp_hx_unbind_manual_tips, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity.getApplicationContext(),
							R.string.loading_fail, Toast.LENGTH_SHORT).show();
				}
				// The result and finish happen for any non-null reply whose status is neither 2
				// nor 4; status 3, for example, shows the failure toast above yet still returns
				// RESULT_OK.
				if (s2cUnbindCert != null 
						  && s2cUnbindCert.getStatus() != 2 
						  && s2cUnbindCert.getStatus() != 4)
					{
						Intent intent = new Intent();
						intent.putExtra("chnName", activity.chnName);
						intent.putExtra("engName", activity.engName);
						activity.setResult(Activity.RESULT_OK, intent);
						activity.finish();
						activity.finish();
					}
			}
			break;
		}
	}

}
