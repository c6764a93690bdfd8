/*
 * Sends one prepared request and turns the reply into a Message for the NetRequest's handler. run
 * encrypts the JSON parameter text with SecureCrypto and posts it as a chunked binary body to the
 * url with ?encrypt=1, through a proxied AsyncHttpClient with a NetCallback attached. That
 * callback, or a local exception, ends in processResult. processResult decodes the reply, parses
 * type-1 replies, stores login details found in the reply into preferences, and sends the message
 * while holding NetRequest.semaphore.
 */
package com.norsabex.android.msky.net;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.util.SecureCrypto;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;

import org.apache.http.entity.InputStreamEntity;
import org.json.JSONException;
import org.json.JSONObject;

final class NetTask {
	final NetRequest ownClass;
	private Bundle request = null;
	private Context context = null;
	private boolean done = false;
	private AsyncHttpClient client = null;

	public NetTask(NetRequest cNet, Bundle response) {
		this.ownClass = cNet;
		this.request = null;
		this.context = null;
		this.done = false;
		this.client = null;
		this.request = response;
	}

	public final void run() {
		// Without a request bundle nothing is sent and no message reaches the handler.
		if (this.request == null) {
			AppLog.logError("ConcreteNet.NetRunable",
					"the parameter is null");
			return;
		}
		String requesturl = this.request.getString("request_url");
		int requestid = this.request.getInt("requestid");

		AppLog.logDebug("ConcreteNet.request",
				"url:" + requesturl + ",par:" + this.request.toString());

		try {
			// A request without json_parameter is not posted and produces no callback.
			if (this.request.getString("json_parameter") != null) {
				byte[] contentlen = SecureCrypto.encrypt(this.request
						.getString("json_parameter")).getBytes("UTF-8");
				ByteArrayInputStream stream = new ByteArrayInputStream(
						contentlen);
				// A length of -1 means unknown, so the body goes out chunked.
				InputStreamEntity parm = new InputStreamEntity(stream, -1);
				parm.setChunked(true);

				String par = requesturl + "?encrypt=1";
				client = new AsyncHttpClient();
				ApnProxy.applyProxy(client);
				// Stored for processResult, which uses it as the Context for PreferenceData
				// writes.
				context = AppState.appContext.getApplicationContext();
				client.setTimeout(ownClass.timeout);
				client.post(context, par, parm, "binary/octet-stream",
						new NetCallback(this, par, requestid));
			}
		} catch (Exception e) {
			AppLog.logError("ConcreteNet.error", e.toString());
			// A local failure is reported as status 5 with an empty url; the empty array decodes
			// to "", so processResult takes its non-null branch and sends what 5.
			processResult(5, new byte[] {}, "",
					requestid);
		}
	}

	/**
	 * status is 1 for success, 4 for an HTTP failure or 5 for a local error; null data is reported
	 * as 5 whatever the status.
	 */
	protected final void processResult(int status, byte[] data, String url,
			int id) {
		String responseResult = null;
		if (data != null) {
			try {
				responseResult = new String(data, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		AppLog.logDebug("ConcreteNet.processNetResult:",
				Calendar.getInstance().getTime().getTime() + "__"
						+ responseResult);
		done = true;
		Message msg = ownClass.handler.obtainMessage();

		// Cancellation is checked here first and again under the semaphore just before each send,
		// so a cancel set while waiting for the permit still yields 6.
		if (ownClass.cancelled) {
			msg.what = 6;
			ownClass.handler.sendMessage(msg);
		} else {
			if (responseResult != null) {
				if (status == 1) {
					// Type 1 replies are parsed into a Bundle; other types pass the raw text
					// through under response_data.
					int requesttype = request.getInt("request_type");
					if (requesttype == 1) {
						Bundle response = ownClass.parseResponse(responseResult);
						response.putString("request_url", url);
						response.putInt("requestid", id);

						Context appContext = context;
						// remember the logged-in user's mobile number and name
						if (responseResult != null && !responseResult.equals("")) {
							try {
								JSONObject json = new JSONObject(responseResult);
								// Login details are saved only when perror has no nonzero pcode
								// and presp exists, so a reply without perror counts as success.
								// For example, a missing perror passes the check, while perror
								// with pcode 3 fails it.
								if ((!json.has("perror") || !json.getJSONObject("perror").has("pcode")
										|| json.getJSONObject("perror").getInt("pcode") == 0)
										&& json.has("presp")) {
									JSONObject body = json.getJSONObject("presp");
									if (body.has("pdata")) {
										JSONObject bodyData = body.getJSONObject("pdata");
										if (bodyData.has("puserinfo")) {
											JSONObject userInfo = bodyData.getJSONObject("puserinfo");
											if (userInfo.has("pmob")) {
												String mobile = userInfo.getString("pmob");
												if (mobile != null && !mobile.equals("")) {
													PreferenceData.putMQString(appContext, "logined_phonenumber", mobile);
													PreferenceData.putMQString(appContext, "current_mobile", mobile);
												}
											}
											if (userInfo.has("prealname")) {
												String realName = userInfo.getString("prealname");
												if (realName != null && !realName.equals("")) {
													PreferenceData.putMQString(appContext, "logined_name", realName);
												}
											}
										}
									}
								}
							} catch (JSONException e) {
								// Malformed JSON is only logged; the parsed Bundle is still
								// delivered.
								Log.e("UTIL", e.getMessage());
							}
						}
						msg.what = 1;
						msg.setData(response);
						try {
							// If acquire is interrupted, the exception is swallowed and this
							// message is not sent.
							ownClass.semaphore.acquire();

							if (ownClass.cancelled) {
								msg.what = 6;
							}
							ownClass.handler.sendMessage(msg);
						} catch (Exception en) {
						} finally {
							ownClass.semaphore.release();
						}
					} else {
						Bundle response = new Bundle();
						response.putString("response_data", responseResult);
						response.putInt("requestid", id);
						response.putString("request_url", url);
						response.putInt("request_type", request.getInt("request_type"));
						msg.what = 1;
						msg.setData(response);
						try {
							ownClass.semaphore.acquire();

							if (ownClass.cancelled) {
								msg.what = 6;
							}
							ownClass.handler.sendMessage(msg);
						} catch (Exception en) {
						} finally {
							ownClass.semaphore.release();
						}

					}

				} else {
					// Non-success statuses keep their code as what and still carry the body text,
					// e.g. an HTTP failure gives what 4 with the error body in response_data.
					msg.what = status;
					Bundle response = new Bundle();
					response.putString("response_data", responseResult);
					response.putInt("requestid", id);
					response.putString("request_url", url);
					response.putInt("request_type", request.getInt("request_type"));
					msg.setData(response);
					try {
						ownClass.semaphore.acquire();

						if (ownClass.cancelled) {
							msg.what = 6;
						}
						ownClass.handler.sendMessage(msg);
					} catch (Exception en) {
					} finally {
						ownClass.semaphore.release();
					}
				}

			} else {
				AppLog.logDebug("ConcreteNet.nethandler",
						"return data is null");
				msg.what = 5;
				Bundle response = new Bundle();
				// Here the id comes from NetRequest.requestId rather than from the id argument.
				response.putInt("requestid", ownClass.requestId);
				msg.setData(response);
				try {
					ownClass.semaphore.acquire();

					if (ownClass.cancelled) {
						msg.what = 6;
					}
					ownClass.handler.sendMessage(msg);
				} catch (Exception en) {
				} finally {
					ownClass.semaphore.release();
				}
			}
			System.gc();
		}
	}
}
