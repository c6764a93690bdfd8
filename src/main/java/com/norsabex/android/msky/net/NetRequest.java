/*
 * Builds a JSON request envelope for a named server operation, hands it to a NetTask for sending,
 * and reports results to a caller's Handler. The constructor fixes the operation name, rpid,
 * base-url choice, response class and rsid key. execute stores the handler and request id and
 * builds the body with buildRequest. It answers with what 7 on a build error or 2 when the network
 * type check returns 2, and otherwise runs a NetTask. NetTask reads handler, requestId, cancelled,
 * timeout and the shared semaphore back from this object.
 */
package com.norsabex.android.msky.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.hx.msky.mob.p1.c2s.C2sBodyWrap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.parser.ResponseParser;
import com.norsabex.android.msky.util.AesUtil;
import com.norsabex.android.msky.util.StringUtils;

import java.util.UUID;
import java.util.concurrent.Semaphore;

public final class NetRequest {
	/**
	 * One fair permit shared by all instances; NetTask holds it around each final sendMessage, so
	 * deliveries from different requests are serialized.
	 */
	static final Semaphore semaphore = new Semaphore(1, true);
	/**
	 * Milliseconds; ImageDownloader also reads it for its clients.
	 */
	public static int timeout = 60000;
	int requestId = -1;
	Handler handler = null;
	boolean cancelled = false;
	private NetTask task = null;
	/**
	 * Fixed at construction and used as the rkey, so every request from this instance reuses the
	 * same value.
	 */
	private String key = StringUtils.getCurrentDateTimeWithZone();
	private String responseClass = "";
	private String rname = "";
	private String rpid = "";
	private String rsidKey="";
	private int requestType=1;
	/**
	 * json handler object
	 */
	private static Gson gson = new GsonBuilder().create();

	public NetRequest(String rname,String rpid,int requestType,String responseClass,String rsidKey){
		this.rname=rname;
		this.rpid=rpid;
		this.requestType=requestType;
		this.responseClass=responseClass;
		this.rsidKey = rsidKey;
	}
	
	/**
	 * set request parameters
	 */
	private Bundle buildRequest(Bundle response) {
		// Only the "rparams" entry of the passed bundle is read, and it is copied into the body
		// when present.
		Bundle request = new Bundle();
		C2sBodyWrap requestBody = new C2sBodyWrap();
		requestBody.init();
		try {
			requestBody.setRname(rname);
			requestBody.setRpid(rpid);
			requestBody.setRkey(key);
			String rsid = requestBody.getRsid();
			String adjRsid  = rsidKey;
			// With no rsid key, the rsid from init() is used unchanged. Otherwise a missing rsid
			// is replaced by the first 31 characters of a random UUID, and AesUtil.concat then
			// joins it with the key.
			if (StringUtils.isEmptyString(adjRsid)) {
				//do nothing
			} else {
				if (StringUtils.isEmptyString(rsid)) {
					rsid = UUID.randomUUID().toString().substring(0, 31);
				}
				rsid = AesUtil.concat(rsid, adjRsid);
			}
			requestBody.setRsid(rsid);
			if (response.get("rparams") != null) {
				requestBody.setRparams(response.get("rparams"));
			}
			String parameters = gson.toJson(requestBody);

			AppLog.logDebug("setRequestParameter", parameters);
			// requestType picks the base url prefix from AppState, and rname is appended to it.
			// Types 4, 5 and 6 each have their own prefix, and every other value uses
			// appCopyright.
			if (requestType == 5) {
				request.putString("request_url", AppState.appTitle
						+ rname);
			} else if (requestType == 4) {
				request.putString("request_url", AppState.appSlogan
						+ rname);
			} else if (requestType == 6) {
				request.putString("request_url", AppState.appVersionText
						+ rname);
			}  else {
				request.putString("request_url", AppState.appCopyright
						+ rname);
			}
			request.putString("json_parameter", parameters);
			// 1 marks a built request; the catch switches it to 7, which execute checks.
			request.putInt("response", 1);
		} catch (Exception e) {
			AppLog.logError("setRequestParameter", e.toString());
			request.putInt("response", 7);
		}
		return request;
	}

	/**
	 * Delegates to ResponseParser with the class name given at construction.
	 */
	protected final Bundle parseResponse(String data) {
		ResponseParser parser = new ResponseParser();
		return parser.parseResponse(data,responseClass);
	}

	/**
	 * Builds the request, checks the network state and sends the request.
	 * @param bundle
	 * @param handler
	 * @param requestId
	 */
	public final void execute(Bundle bundle, Handler handler, int requestId) {
		this.handler = handler;
		this.requestId = requestId;
		// Reset on each call, so a flag set for an earlier request does not mark this one
		// cancelled.
		cancelled = false;
		Bundle response = this.buildRequest(bundle);
		// On a build error only what is set; the message carries no requestid.
		if (response.getInt("response") == 7) {
			Message msg = this.handler.obtainMessage();
			msg.what = response.getInt("response");
			this.handler.sendMessage(msg);
		} else {
			int netInfo = StringUtils.getCurrentNetworkType();
			// A network type of 2 from StringUtils is answered with what 2 and the request id, and
			// nothing is sent.
			if (netInfo == 2) {
				Message msg = this.handler.obtainMessage();
				msg.what = 2;
				Bundle data = new Bundle();
				data.putInt("requestid", requestId);
				msg.setData(data);
				this.handler.sendMessage(msg);
			} else {
				response.putInt("request_type", 1);
				response.putInt("requestid", requestId);
				this.task = new NetTask(this, response);
				// run() is called directly on this thread, not on a new one; the HTTP call itself
				// is asynchronous inside AsyncHttpClient.
				this.task.run();
			}
		}
	}
}
