/*
 * Receives the Sina Weibo SDK's OAuth result. A valid token leads to a C2sTwitterLogin request
 * with twitter type 0, tagged with requestCodeSinaAuth, a code handled in one of
 * LoginFlowHandler's weibo branches. An invalid token shows the bundle's "code" value as a toast,
 * and a cancelled auth does nothing.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Bundle;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sTwitterLogin;
import cn.hx.msky.mob.p1.s2c.data.S2cUserinfo;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.ShareTwitterUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

// 新浪微薄登陆验证回调接口
final class SinaWeiboAuthListener implements
		WeiboAuthListener {
	final LoginActivity activity;

	SinaWeiboAuthListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	/**
	 * 认证成功的处理
	 *
	 * @param values
	 *            ：认证返回值
	 */
	@Override
	public final void onComplete(final Bundle values) {
		// 认证成功后实例化Token
		Oauth2AccessToken weiboToken = Oauth2AccessToken
				.parseAccessToken(values);
		// 验证实例化Token是否有效
		if (weiboToken.isSessionValid()) {
			String accesstoken = weiboToken.getToken();
			final long duration = weiboToken.getExpiresTime();
			final String oauthid = weiboToken.getUid();
			// This redirect URL is the one LoginFlowHandler's requestCodeRegist branch stored, and
			// it is sent as the twitter password, so that app-key reply must have come in first.
			final String twitterPwd = ShareTwitterUtil.weiboRedirectUrl;
			C2sTwitterLogin request = new C2sTwitterLogin();
			request.setRtwitterType(0);
			request.setRtwitterKey(accesstoken);
			request.setRtwitterPwd(twitterPwd);
			// getExpiresTime is divided by 1000 before it is sent; for example, 7200000 becomes
			// "7200".
			request.setRtwitterPeriod(String.valueOf(duration / 1000));
			request.setRtwitterId(oauthid);
			// Sina is login type 0, passed on as "rcerttype".
			activity.resetLoginType();
			RequestParams params = new RequestParams(
					"query",
					"1101010", request, 3);
			RequestContext context = new RequestContext(
					LoginActivity.requestCodeSinaAuth,
					activity.getString(R.string.cLoging),
					S2cUserinfo.class.getName(), activity.loginHandler);
			activity.startRequest(params, context);
		} else {
			// 错误处理
			String errorcode = values.getString("code");
			Toast.makeText(activity.getApplicationContext(), errorcode,
					Toast.LENGTH_LONG).show();
		}
	}

	/** 取消接口的处理 */
	@Override
	public final void onCancel() {
	}
}
