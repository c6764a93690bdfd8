package com.norsabex.android.msky.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.weibo.api.TAPI;
import com.tencent.weibo.oauthv1.OAuthV1;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.Twitterdata;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

final class TencentUploadTask implements Runnable {
	String result;
	TAPI client;
	private byte[] imageData;
	private OAuthV1 tencentApi;
	final ShareTwitterUtil owner;

	public TencentUploadTask(ShareTwitterUtil shareTwitterUtil, byte[] byteArray) {
		this.owner = shareTwitterUtil;
		this.tencentApi = new OAuthV1("null");
		this.imageData = byteArray;
	}

	public final void run() {
		// No share image (none stored, or released): report a failed share instead of crashing.
		if (imageData == null) {
			this.owner.userInfoHandler.sendEmptyMessage(2);
			return;
		}
		Looper.prepare();
		this.client = new TAPI("1.0");
		this.tencentApi.setOauthConsumerKey(owner.appKey);
		this.tencentApi.setOauthConsumerSecret(owner.appSecret);
		String accessToken;
		String accessSecret;
		if ((AppState.getToken() != null) && (AppState.getToken().length() > 0)) {
			Twitterdata data = AppState.currentUser.getTencentTwitterdata();
			accessToken = data.getPkey();
			accessSecret = data.getPpwd();
		} else {
			accessToken = owner.loginRequest.getRtwitterkey();
			accessSecret = owner.loginRequest.getRtwitterpwd();
		}
		this.tencentApi.setOauthToken(accessToken);
		this.tencentApi.setOauthTokenSecret(accessSecret);

		Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, null);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 20, bos);

		imageData = bos.toByteArray();
		bitmap.recycle();

		// 上传失败时不再发送成功消息
		boolean failed = false;
		// the app's own files dir: tmp/ is made here
		File temp = new File(owner.activity.getFilesDir(), "tmp/logo_QWeibo.jpg");
		try {
			temp.getParentFile().mkdirs();
			if (!temp.exists()) {
				FileOutputStream fos = new FileOutputStream(temp);
				fos.write(imageData);
				fos.close();
			}
			this.result = this.client.addPic(this.tencentApi, "json", "#云途出行#" + owner.shareContent + "自动行程管理、实时航班延误信息及全程信息提醒请下载云途出行 http://download.example/app @sampleapp",
					"127.0.0.1", temp.getPath());
			AppLog.logDebug("Comment_Upload", this.result);
		} catch (Exception e1) {
			e1.printStackTrace();
			AppLog.logError("Comment_Upload", "imgItem error");
			AppLog.logError("Comment_Upload", e1.toString());
			Message msg = new Message();
			msg.what = 2;
			this.owner.userInfoHandler.sendMessage(msg);
			failed = true;
		} finally {
			this.client.shutdownConnection();
			if (temp.exists()) {
				temp.delete();
			}
		}
		if (!failed) {
			this.owner.reportShare("1");
			AppLog.logDebug("Comment_Upload", "uploadStatus success");
			Message message = new Message();
			message.what = 4;
			this.owner.userInfoHandler.sendMessage(message);
		}
		// Quits after the messages already queued here (the share report's replies) are handled.
		new Handler().post(new Runnable() {
			public void run() {
				Looper.myLooper().quit();
			}
		});
		Looper.loop();
	}
}
