/*
 * Handles replies to the controller's weibo and QQ requests on the handler's thread and moves each
 * sharing flow to its next step. For a success message (what 1), the bundle's requestid picks the
 * branch. App-key replies fill in the controller's keys and then start Sina SSO, Tencent token
 * authorization or the picture upload. Requestid 3, 4 and 5 save the controller's login result as
 * the user's Tencent, QQ or Sina data and then upload, share to QQ or authorize Sina. The other
 * what codes report a failure, a success, an expired Sina grant or a timeout.
 */
package com.norsabex.android.msky.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sTwitterAppkey;
import cn.hx.msky.mob.p1.s2c.data.S2cTwitterAppkey;

import com.norsabex.android.msky.activity.weibo.SettingTwitterWebActivity;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.Twitterdata;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.install.InstallController;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.tencent.weibo.oauthv1.OAuthV1;
import com.tencent.weibo.oauthv1.OAuthV1Client;
import com.tencent.weibo.utils.QHttpClient;

final class UserInfoHandler extends Handler {

	final ShareTwitterUtil controller;

	UserInfoHandler(ShareTwitterUtil controller) {
		this.controller = controller;
	}

	@Override
	public final void handleMessage(Message msg) {

		Bundle weiboBundle = msg.getData();
		// The requestid decides which success branch runs, and a requestid of 2 also skips the
		// result toasts and the bitmap release.
		int requestId = weiboBundle.getInt("requestid");

		// This runs for every message before the switch, so the progress dialog closes even for
		// codes that fall through to default.
		SysProgress.dismiss();

		switch (msg.what) {
		// 请求成功返回来的消息
		case 1:
			if (requestId == 0) { // 查询该渠道微博应用的appkey请求 的成功回调
				if (weiboBundle != null) {
					S2cTwitterAppkey s2cTwitterdata = (S2cTwitterAppkey) weiboBundle
							.getSerializable("data");
					// These are static fields, so every ShareTwitterUtil sees the new key and url
					// before authorizeSinaBySso runs.
					ShareTwitterUtil.sinaAppKey = s2cTwitterdata.getPappkey();
					ShareTwitterUtil.weiboRedirectUrl = s2cTwitterdata.getPapppwd();

					controller.authorizeSinaBySso();
				}
			} else if (requestId == 1) { // 获取未授权的request token
				if (weiboBundle != null) {
					S2cTwitterAppkey s2cTwitterdata = (S2cTwitterAppkey) weiboBundle
							.getSerializable("data");
					// The reply's pappkey and papppwd become the consumer key and secret used for
					// the request token below.
					controller.appKey = s2cTwitterdata.getPappkey();
					controller.appSecret = s2cTwitterdata.getPapppwd();
				}
				// Each authorization starts from a fresh OAuthV1 object that carries only the
				// consumer key and secret set next.
				controller.tencentOAuth = new OAuthV1("null");

				controller.tencentOAuth.setOauthConsumerKey(controller.appKey);
				controller.tencentOAuth.setOauthConsumerSecret(controller.appSecret);

				// Shuts the connection of the client held by OAuthV1Client and installs a new
				// QHttpClient, so the token request does not go over the previous client.
				OAuthV1Client.getQHttpClient().shutdownConnection();
				OAuthV1Client.setQHttpClient(new QHttpClient());

				// If this throws, the authorize page is not opened.
				try {
					controller.tencentOAuth = OAuthV1Client
							.requestToken(controller.tencentOAuth); // 获得未授权的request
															// token
				} catch (Exception e) {
					AppLog.logDebug("OAuthV1Client.requestToken", "向腾讯微博开放平台请求获得未授权的Request_Token失败");
					e.printStackTrace();
					// loading is also cleared on failure, but the progress dialog was already
					// dismissed at the top of the method.
					controller.loading = false;
					return;
				}

				SysProgress.dismiss();
				controller.loading = false;
				// The web activity receives the OAuthV1 object under "oauth" and an authorize URL
				// built from tqq_api_url plus cgi-bin/authorize?oauth_token= and the request
				// token. Its result comes back with request code 4.
				Intent weiboIntent_ = new Intent();
				weiboIntent_.setClass(controller.activity,
						SettingTwitterWebActivity.class);
				// Tencent Weibo's address is a setting (string tqq_api_url)
				String webViewUrl = controller.activity.getString(R.string.tqq_api_url) + "cgi-bin/authorize?oauth_token="
						+ controller.tencentOAuth.getOauthToken();
				weiboIntent_.putExtra("oauth", controller.tencentOAuth);
				weiboIntent_.putExtra("webViewUrl", webViewUrl);
				controller.activity.startActivityForResult(weiboIntent_, 4);

			} else if (requestId == controller.requestCode) { // 查询appkey成功后上传图片
				if (weiboBundle != null) {
					S2cTwitterAppkey s2cTwitterdata = (S2cTwitterAppkey) weiboBundle
							.getSerializable("data");
					controller.appKey = s2cTwitterdata.getPappkey();
					controller.appSecret = s2cTwitterdata.getPapppwd();
				}
				controller.uploadPicture();
			} else if (requestId == 2) {
				// 无需处理
			} else if (requestId == 3) {
				// Branches 3, 4 and 5 build the same Twitterdata from the controller's
				// loginRequest. They differ only in which of the user's Tencent, QQ or Sina slots
				// stores it and in the call that follows.
				Twitterdata twitterdata = new Twitterdata();
				twitterdata.setPtype(controller.loginRequest.getRcerttype());
				twitterdata.setPkey(controller.loginRequest.getRtwitterkey());
				twitterdata.setPpwd(controller.loginRequest.getRtwitterpwd());
				twitterdata.setPtwitterid(controller.loginRequest.getRtwitterId());
				twitterdata.setPeriod(controller.loginRequest.getPeriod());
				// 保存token信息
				AppState.currentUser.setTencentTwitterdata(twitterdata);

				controller.uploadPicture();
			} else if (requestId == 4) { // QQ登录
				Twitterdata twitterdata = new Twitterdata();
				twitterdata.setPtype(controller.loginRequest.getRcerttype());
				twitterdata.setPkey(controller.loginRequest.getRtwitterkey());
				twitterdata.setPpwd(controller.loginRequest.getRtwitterpwd());
				twitterdata.setPtwitterid(controller.loginRequest.getRtwitterId());
				twitterdata.setPeriod(controller.loginRequest.getPeriod());
				// 保存token信息
				AppState.currentUser.setQQTwitterdata(twitterdata);

				controller.shareToQq();
			} else if (requestId == 5) {
				Twitterdata twitterdata = new Twitterdata();
				twitterdata.setPtype(controller.loginRequest.getRcerttype());
				twitterdata.setPkey(controller.loginRequest.getRtwitterkey());
				twitterdata.setPpwd(controller.loginRequest.getRtwitterpwd());
				twitterdata.setPtwitterid(controller.loginRequest.getRtwitterId());
				twitterdata.setPeriod(controller.loginRequest.getPeriod());
				// 保存token信息
				AppState.currentUser.setSinaTwitterdata(twitterdata);

				controller.authorizeSinaWeibo();
			}
			break;
		// 分享失败
		case 2:
			SysProgress.dismiss();
			// Requestid 2 results show no toast and keep the bitmap, while every other requestid
			// toasts and releases it, as in cases 4 and 14.
			if (requestId != 2) {
				Toast.makeText(controller.activity, "分享失败！", Toast.LENGTH_SHORT)
						.show();
				controller.releaseBitmap();
			}
			break;
		// 分享成功
		case 4:
			SysProgress.dismiss();
			if (requestId != 2) {
				Toast.makeText(controller.activity, "分享成功！", Toast.LENGTH_SHORT)
						.show();
				controller.releaseBitmap();
			}
			break;
		// 分享失败
		case 14:
			SysProgress.dismiss();
			if (requestId != 2) {
				Toast.makeText(controller.activity, "分享失败！", Toast.LENGTH_SHORT)
						.show();
				controller.releaseBitmap();
			}
			break;
		// 新浪授权过期，重新查询appkey
		case 15:
			SysProgress.dismiss();
			if (requestId != 2) {
				Toast.makeText(controller.activity, "新浪授权过期，请重新授权！",
						Toast.LENGTH_SHORT).show();
				controller.releaseBitmap();

				// After the bitmap is released, a new twitterappkey query with rtype 0 is sent in
				// the foreground under the progress dialog. loading is set, and
				// controller.userInfoHandler is passed in the request context.
				SysProgress
						.showProgress(controller.activity, controller.progressHandler);
				controller.loading = true;

				C2sTwitterAppkey twitterAppkey = new C2sTwitterAppkey();
				twitterAppkey.setRtype(0);
				RequestParams params = new RequestParams("twitterappkey", "100037",
						twitterAppkey, 5);

				RequestContext context = new RequestContext(0,
						controller.activity.getString(R.string.login_error),
						"cn.hx.msky.mob.p1.s2c.data.S2cTwitterAppkey",
						controller.userInfoHandler);

				new InstallController(controller.activity).startInForeground(params,
						context, controller.activity);
			}
			break;
		// 连接超时
		case 1000000:
			// A timeout only shows a toast; it neither releases the bitmap nor clears loading.
			Toast.makeText(controller.activity, "连接微博超时", Toast.LENGTH_SHORT)
					.show();
			break;
		default:
			break;
		}
	}
}
