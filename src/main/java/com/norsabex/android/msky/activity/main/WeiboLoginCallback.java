/*
 * Weibo authorization callback for the main activity. On a valid session it builds a
 * C2sTwitterLogin request from the token, expiry and uid, keeps the same credentials on the
 * current user as Twitterdata, and starts request 300124, whose reply goes to the activity's
 * messageHandler tagged with MainActivity.requestFlag so MainMessageHandler can sync the login.
 * Cancel and an invalid session each show a toast.
 */
package com.norsabex.android.msky.activity.main;

import android.os.Bundle;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sTwitterLogin;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.Twitterdata;
import com.norsabex.android.msky.data.UserInfo;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.ShareTwitterUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * 新浪微博回调程序
 * 
 * 
 */
final class WeiboLoginCallback implements WeiboAuthListener {

	final MainActivity activity;

	WeiboLoginCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		Toast.makeText(activity.getApplicationContext(), "操作失败",
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onComplete(Bundle values) {
		Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
		// Only a valid session sends a login request; otherwise the bundle's code value becomes
		// the toast text.
		if (accessToken.isSessionValid()) {
			// token
			String token = accessToken.getToken();
			// 过期时间
			long expires_in = accessToken.getExpiresTime();
			// 用户id
			String uid = accessToken.getUid();
			// 执行登录
			C2sTwitterLogin request = new C2sTwitterLogin();
			// Type 0 is used both here and for the saved Twitterdata.
			request.setRcerttype(0);
			request.setRuserkey(token);
			// The password slot carries weiboRedirectUrl, which MainMessageHandler set from
			// getPapppwd of the app-key reply.
			request.setRuserpwd(ShareTwitterUtil.weiboRedirectUrl);
			// The expiry in milliseconds is sent as whole seconds, truncated; for example
			// 7,200,999 becomes 7200.
			request.setPeriod(String.valueOf(expires_in / 1000));
			request.setRtwitterId(uid);

			// 临时保存证书信息
			if (AppState.currentUser == null) {
				// A user object is created when none exists, so the credentials are stored before
				// the login reply arrives.
				AppState.currentUser = new UserInfo();
			}
			Twitterdata twitterdata = new Twitterdata();
			twitterdata.setPkey(token);
			twitterdata.setPpwd(ShareTwitterUtil.weiboRedirectUrl);
			twitterdata.setPtype(0);
			twitterdata.setPeriod(String.valueOf(expires_in / 1000));
			twitterdata.setPtwitterid(uid);
			AppState.currentUser.setSinaTwitterdata(twitterdata);

			RequestParams requestParams = new RequestParams("query", "300124",
					request, 3);
			// requestFlag routes the reply to the Weibo-login branch of MainMessageHandler, and
			// the reply class is named as S2cTwitter.
			RequestContext context = new RequestContext(MainActivity.requestFlag, activity
					.getString(R.string.login_release_msg),
					"cn.hx.msky.mob.p1.s2c.data.S2cTwitter", activity.messageHandler);

			activity.startRequest(requestParams, context);

		} else {
			// The code is shown as it is and can be null.
			String code = values.getString("code");
			Toast.makeText(activity.getApplicationContext(), code,
					Toast.LENGTH_LONG).show();
		}
	}

}
