package com.norsabex.android.msky.activity.account;

import android.os.Bundle;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sTwitterLogin;
import cn.hx.msky.mob.p1.s2c.data.S2cUserinfo;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.ShareTwitterUtil;

// 新浪微薄登陆验证回调接口
final class SinaWeiboAuthListener implements
		com.sina.weibo.sdk.a.d {
	final LoginActivity activity;

	SinaWeiboAuthListener(LoginActivity loginactivity) {
		activity = loginactivity;
	}

	/**
	 * 认证成功的处理
	 *
	 * @param values
	 *            ：认证返回值
	 */
	@Override
	public final void a(final Bundle values) {
		// 认证成功后实例化Token
		com.sina.weibo.sdk.a.a_2 weiboToken = com.sina.weibo.sdk.a.a_2
				.a(values);
		// 验证实例化Token是否有效
		if (weiboToken.a()) {
			String accesstoken = weiboToken.c();
			final long duration = weiboToken.d();
			final String oauthid = weiboToken.b();
			// This is the redirect URL stored from the app-key reply; it is sent in the password
			// field.
			final String twitterPwd = ShareTwitterUtil.weiboRedirectUrl;
			C2sTwitterLogin request = new C2sTwitterLogin();
			request.setRtwitterType(0);
			request.setRtwitterKey(accesstoken);
			request.setRtwitterPwd(twitterPwd);
			// The value is divided by 1000 and sent as text, e.g. 7200000 becomes "7200".
			request.setRtwitterPeriod(String.valueOf(duration / 1000));
			request.setRtwitterId(oauthid);
			// The Sina user info is requested before the login request is sent.
			activity.getSinaUserInfo();
			RequestParams params = new RequestParams(
					"query",
					"1101010", request, 3);
			// requestCodeSinaAuth routes the S2cUserinfo reply to the third-party branch of
			// LoginFlowHandler.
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
	public final void a() {
	}
}
