/*
 * Starts, reconnects and stops the push service by sending intents to PushService through the
 * context held by a lazily created singleton. login and relogin do nothing when isServiceStopped
 * is true or when no network is connected. Otherwise they start the service, either plainly or
 * with the "reconnect" action. disconnect sends the "disconnect" action without either check.
 */
package com.norsabex.android.msky.util.prefs;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.msg.PushService;

/**
 * 启动、重连和断开XMPP推送服务
 * 
 */
public final class XmppConnectionManager {

	private static XmppConnectionManager instance = null;
	
	Context context;// 上下文

	private XmppConnectionManager(Context context) {
		this.context = context;
	}

	/**
	 * The context passed on the first call is kept for the life of the process, and contexts
	 * passed later are ignored.
	 */
	public static XmppConnectionManager getInstance(Context context) {

		if (instance == null) {
			instance = new XmppConnectionManager(context);
		}

		return instance;
	}
	
	/**
	 * Returns false when there is no active network or the active one is not connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null || !ni.isConnected())
			return false;
		else
			return true;
	}
	
	public void login() {
		Log.e("devuser", "loginXMPP");
		if( isServiceStopped() ) {
			Log.e("devuser", "isStopService  YES");
			return;
		}
		Log.e("devuser", "loginXMPP222222");
		if( isNetworkAvailable() ) {
			Log.e("devuser", "loginXMPP333333");
			context.startService(new Intent(context, PushService.class));
		}
	}

	public void relogin() {
		Log.e("devuser", "reloginXMPP1111");
		if( isServiceStopped() ) {
			Log.e("devuser", "reloginXMPP2222");
			return;
		}
		Log.e("devuser", "reloginXMPP3333");

		if( isNetworkAvailable() ) {
			Log.e("devuser", "reloginXMPP4444");
			Intent intent = new Intent(context, PushService.class);
			intent.setAction("reconnect");
			
			context.startService(intent);
		}
	}

	public void disconnect() {
		Intent intent = new Intent(context, PushService.class);
		intent.setAction("disconnect");
		context.startService(intent);
	}
	
	public boolean isServiceStopped() {
		// MessageSettingsActivity writes msg_switch to the MQ preferences
		boolean b = !PreferenceData.getMQBoolean(context, "msg_switch", true);
		// True only when msg_switch is false (an unset switch counts as true) and a token is
		// present. For example, with the switch off and no token, this returns false, so login
		// still starts the service.
		return b && !TextUtils.isEmpty(AppState.getToken());
	}

}
