/*
 * Handles the device registration reply started by InstallController.requestInstall. A what 1
 * reply with response_data and a positive client id stores the new identity in AppState,
 * preferences and the database. It then saves the XMPP account, requests a login, and calls
 * owner.startQuery to run the query the start method queued. A reply without response_data either
 * shows a non-cancelable upgrade dialog or, like every other failure, shows pmessage in the retry
 * dialog (a fixed toast when absent) and reports what 2 with arg1 1.
 */
package com.norsabex.android.msky.install;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cInstall;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.util.prefs.LoginCredentials;
import com.norsabex.android.msky.util.prefs.XmppConnectionManager;

final class InstallHandler extends Handler {
	final InstallController owner;

	InstallHandler(InstallController installController) {
		this.owner = installController;
	}

	public final void handleMessage(Message msg)
	{
		int what = msg.what;
		Bundle data = msg.getData();
        // With no data there is no pmessage, so the fixed toast is shown before failure is
        // reported.
        if (data == null) {
            String errMessage = null;
			if (data != null)
				errMessage = data.getString("pmessage");
			if (errMessage != null)
				owner.showErrorDialog(null, errMessage);
			else
				Toast.makeText(owner.appContext, "操作失败", Toast.LENGTH_SHORT).show();
			// requestContext is set only by the start methods, so it may be null here.
			if (owner.requestContext != null)
				owner.sendResult(2, owner.requestContext.getRequestId(), 1);
            return;
        }
        Bundle responseBundle = data.getBundle("response_data");
        if (responseBundle == null) {
            // perror 1 with that exact message is the upgrade case; the progress dialog is
            // dismissed first and no result is sent to the caller.
            if (1 == data.getInt("perror") && "请先升级".equals(data.getString("pmessage"))) {
            	SysProgress.dismiss();
                new AlertDialog.Builder(AppState.appContext).setCancelable(false).setMessage(
                        data.getString("pmessage")).setPositiveButton(
                        "升级", new UpgradeHandlerListener(this)).show();
            } else {
				String errMessage = null;
				if (data != null)
					errMessage = data.getString("pmessage");
				if (errMessage != null)
					owner.showErrorDialog(null, errMessage);
				else
					Toast.makeText(owner.appContext, "操作失败", Toast.LENGTH_SHORT).show();
				if (owner.requestContext != null)
					owner.sendResult(2, owner.requestContext.getRequestId(), 1);
            }
            return;
        }
        switch (what) {
            case 1:
            	// Only a positive client id counts as success; otherwise the if is skipped and
            	// control falls through into default.
            	S2cInstall response =(S2cInstall) responseBundle.getSerializable("data");
            	if(response != null && response.getPclientid()>0){
            		Log.e("devlog", "request_install success");
            		S2cInstall responseData = ((S2cInstall) responseBundle.getSerializable("data"));
            		if (responseData != null && responseData.getPclientid() > 0) {
            			// The client id is narrowed to int and becomes loginState, and pcuuid
            			// becomes phoneNumber; with NEED_INSTALL set to false, later start calls
            			// skip registration.
            			AppState.loginState = (int) responseData.getPclientid();
            			AppState.phoneNumber = responseData.getPcuuid();
            			PreferenceData.putSysConfigBoolean(owner.appContext, "NEED_INSTALL", false);
            			DbManager db = DbManager.getInstance(owner.appContext);
            			db.saveClientConfig(AppState.loginState, AppState.phoneNumber, responseData.getPpassword());
            			db = DbManager.getInstance(owner.appContext);
            			db.saveAirportTimestamp(responseData.getPatimestamp());
            			//设置xmpp登陆名密码
            			String xmppUser = responseData.getPofusername();
            			String xmppPwd = responseData.getPpassword();
            			// Both credentials are saved before the XMPP login is requested.
            			LoginCredentials.saveEncryptedCredential(
            					"XMPP_LOGIN_USER_NAME",
            					xmppUser, owner.appContext);
            			LoginCredentials.saveEncryptedCredential(
            					"XMPP_LOGIN_USER_PWD",
            					xmppPwd, owner.appContext);
            			XmppConnectionManager.getInstance(
            					owner.appContext).login();
            			// Records the app version name and install channel from resources;
            			// startQuery then runs with the RequestParams and RequestContext stored by
            			// the start method.
            			PreferenceData.putSysConfigString(owner.appContext,
            					"APP_VERSION",
            					owner.appContext.getResources().getString(R.string.version_name));
            			PreferenceData.putSysConfigString(owner.appContext,
            					"APP_CHANNEL",
            					owner.appContext.getResources().getString(R.string.install_channel));
            			//开始请求数据
            			owner.startQuery();
            		} else {
            			owner.sendResult(2, owner.requestContext.getRequestId(), 0);
            		}
            		return;
            	}
            default:
				// Reached for any what other than 1, and for a what 1 reply without a positive
				// client id.
				String errMessage = null;
				if (data != null)
					errMessage = data.getString("pmessage");
				if (errMessage != null)
					owner.showErrorDialog(null, errMessage);
				else
					Toast.makeText(owner.appContext, "操作失败", Toast.LENGTH_SHORT).show();
				if (owner.requestContext != null)
					owner.sendResult(2, owner.requestContext.getRequestId(), 1);

                return;
        }
	}
}
