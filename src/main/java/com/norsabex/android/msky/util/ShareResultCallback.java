package com.norsabex.android.msky.util;

import com.tencent.open.HttpUtils;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

final class ShareResultCallback implements IRequestListener {
	final ShareTwitterUtil owner;

	ShareResultCallback(ShareTwitterUtil shareTwitterUtil) {
		this.owner = shareTwitterUtil;
	}

	public final void onHttpStatusException(HttpUtils.HttpStatusException e, Object state) {
		owner.callbackHandler.sendEmptyMessage(-1);
	}

	public final void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException e, Object state) {
		owner.callbackHandler.sendEmptyMessage(-1);
	}

	public final void onIOException(IOException e, Object state) {
		owner.callbackHandler.sendEmptyMessage(-1);
	}

	public final void onUnknowException(Exception e, Object state) {
		owner.callbackHandler.sendEmptyMessage(-1);
	}

	public final void onMalformedURLException(MalformedURLException e, Object state) {
		owner.callbackHandler.sendEmptyMessage(-1);
	}

	public final void onSocketTimeoutException(SocketTimeoutException e, Object state) {
		owner.callbackHandler.sendEmptyMessage(-1);
	}

	public final void onConnectTimeoutException(ConnectTimeoutException e, Object state) {
		owner.callbackHandler.sendEmptyMessage(-1);
	}

	public final void onJSONException(JSONException e, Object state) {
		owner.callbackHandler.sendEmptyMessage(-1);
	}

	public final void onComplete(JSONObject response, Object state) {
		try {
			String msg = response.getString("msg");
			if ((msg != null) && (msg.equalsIgnoreCase("ok"))) {
				owner.callbackHandler.sendEmptyMessage(0);
			} else {
				owner.callbackHandler.sendEmptyMessage(-2);
			}
		} catch (Exception e) {
			e.printStackTrace();
			owner.callbackHandler.sendEmptyMessage(-1);
		}
	}

}
