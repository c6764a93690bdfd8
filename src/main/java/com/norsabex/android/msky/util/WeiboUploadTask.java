package com.norsabex.android.msky.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONException;
import org.json.JSONObject;

final class WeiboUploadTask implements Runnable {
	final ShareTwitterUtil owner;

	public WeiboUploadTask(ShareTwitterUtil shareTwitterUtil) {
		this.owner = shareTwitterUtil;
	}

	public final void run() {

		Looper.prepare();
		HttpClient httpClient = ShareTwitterUtil.createHttpClient(owner.activity);

		// The Weibo API's address is a setting (string weibo_api_url)
		HttpPost httpPost = new HttpPost(owner.activity.getString(R.string.weibo_api_url) + "2/statuses/upload.json");
		httpPost.setHeader("Content-Type", "multipart/form-data; boundary=7cd4a6d158c");

		byte[] b = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream(50 * 1024);
		try {
			HashMap<String, String> sendParams = new HashMap<String, String>();
			if (owner.shareMode == 0) {
				sendParams.put(
						"status",
						"#云途出行#"
								+ owner.shareContent
								+ "自动行程管理、实时航班延误信息及全程信息提醒请下载云途出行 http://download.example/app @云途出行");
			}else{
				if(TextUtils.isEmpty(owner.shareContent)){
					sendParams.put("status", "#云途出行#"+owner.shareTitle+"  "+owner.webpageUrl);
				}else{
					sendParams.put("status", "#云途出行#"+owner.shareTitle+"  "+owner.shareContent+owner.webpageUrl);
				}
			}
			ShareTwitterUtil.writeMultipartParams(bos, sendParams);
			ShareTwitterUtil.writeMultipartBitmap(bos, owner.getShareBitmap());
			b = bos.toByteArray();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		httpPost.setEntity(new ByteArrayEntity(b));
		httpPost.setHeader("Accept-Encoding", "gzip");
		String accessToken = null;

		if ((AppState.getToken() == null) || (AppState.getToken().length() == 0)) {
			accessToken = owner.loginRequest.getRtwitterkey();
		} else {
			accessToken = AppState.currentUser.getSinaTwitterdata().getPkey();
		}

		httpPost.setHeader("Authorization", "OAuth2 " + accessToken);
		String agent = System.getProperties().getProperty("http.agent") + " WeiboAndroidSDK";
		httpPost.setHeader("User-Agent", agent);

		String ret = "";
		try {
			HttpResponse hr = httpClient.execute(httpPost);
			String result = ShareTwitterUtil.readResponseBody(hr);
			ret = result;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

		JSONObject json = null;
		try {
			json = new JSONObject(ret);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		int resultCode = 0;
		if (json != null) {
			if (!json.isNull("error_code")) {
				String err_code = "";
				try {
					err_code = json.getString("error_code");
					if ("21327".equalsIgnoreCase(err_code)) {
						resultCode = 1;
					} else {
						resultCode = 2;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					resultCode = 2;
				}

			}
		} else {
			resultCode = 2;
		}
		this.owner.reportShare("0");

		Message msg = new Message();
		if (0 == resultCode) {
			AppLog.logDebug("Comment_Upload", "uploadStatus success");
			msg.what = 4;
		} else if (1 == resultCode) {
			AppLog.logDebug("Comment_Upload", "expired_token");
			msg.what = 15;
		} else if (2 == resultCode) {
			AppLog.logDebug("Comment_Upload", "uploadStatus failure");
			msg.what = 14;
		}

		owner.userInfoHandler.sendMessage(msg);
		new Handler().post(new Runnable() {
			public void run() {
				Looper.myLooper().quit();
			}
		});
		Looper.loop();
	}
}
