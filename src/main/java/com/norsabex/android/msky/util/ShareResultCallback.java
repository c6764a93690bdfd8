package com.norsabex.android.msky.util;

import com.tencent.open.c_2;
import com.tencent.open.f;
import com.tencent.tauth.b_2;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

final class ShareResultCallback implements b_2 {
	final ShareTwitterUtil owner;

	ShareResultCallback(ShareTwitterUtil shareTwitterUtil) {
		this.owner = shareTwitterUtil;
	}

	public final void a(f e) {
		owner.callbackHandler.sendEmptyMessage(-1);
	}

	public final void a(c_2 e) {
		owner.callbackHandler.sendEmptyMessage(-1);
	}

	public final void a(IOException e) {
		owner.callbackHandler.sendEmptyMessage(-1);
	}

	public final void a(Exception e) {
		owner.callbackHandler.sendEmptyMessage(-1);
	}

	public final void a(MalformedURLException e) {
		owner.callbackHandler.sendEmptyMessage(-1);
	}

	public final void a(SocketTimeoutException e) {
		owner.callbackHandler.sendEmptyMessage(-1);
	}

	public final void a(ConnectTimeoutException e) {
		owner.callbackHandler.sendEmptyMessage(-1);
	}

	public final void a(JSONException e) {
		owner.callbackHandler.sendEmptyMessage(-1);
	}

	public final void a(JSONObject response) {
		try {
			String msg = response.getString("msg");
			if ((msg != null) && (msg.equalsIgnoreCase("ok"))) {
				owner.callbackHandler.sendEmptyMessage(0);
			} else {
				owner.callbackHandler.sendEmptyMessage(-2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
