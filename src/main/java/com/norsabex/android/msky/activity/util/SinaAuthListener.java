package com.norsabex.android.msky.activity.util;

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
 * 新浪微博。
 */
final class SinaAuthListener implements WeiboAuthListener
{
	/**
	 *
	 * @param activity the {@link com.norsabex.android.msky.activity.util.MoreFunctionActivity}
	 */
	SinaAuthListener(MoreFunctionActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCancel()
	{
		Toast.makeText(activity.getApplicationContext(), "操作失败", Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onComplete(Bundle bundle)
	{
		// A login request is built only when the session is valid. Otherwise the bundle's code
		// text is shown.
		Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(bundle);
		if(accessToken.isSessionValid())
		{
			String s = accessToken.getToken();
			long l = accessToken.getExpiresTime();
			String s1 = accessToken.getUid();
			C2sTwitterLogin c2sTwitterLogin = new C2sTwitterLogin();
			c2sTwitterLogin.setRtwitterType(0);
			c2sTwitterLogin.setRtwitterKey(s);
			c2sTwitterLogin.setRtwitterPwd(ShareTwitterUtil.weiboRedirectUrl);
			// l is divided by 1000 before sending, e.g. 7200000 becomes "7200". The local
			// Twitterdata gets the same value.
			c2sTwitterLogin.setRtwitterPeriod(String.valueOf(l / 1000L));
			c2sTwitterLogin.setRtwitterId(s1);
			// currentUser is created when absent so the Sina data below has a holder.
			// FollowConfirmClickListener checks that data.
			if(AppState.currentUser == null)
				AppState.currentUser = new UserInfo();
			Twitterdata twitterdata = new Twitterdata();
			twitterdata.setPkey(s);
			twitterdata.setPpwd(ShareTwitterUtil.weiboRedirectUrl);
			twitterdata.setPtype(0);
			twitterdata.setPeriod(String.valueOf(l / 1000L));
			twitterdata.setPtwitterid(s1);
			AppState.currentUser.setSinaTwitterdata(twitterdata);
			RequestParams requestParams = new RequestParams("query", "1101010", c2sTwitterLogin, 3);
			// The reply is tagged with requestCode and goes to responseHandler.
			RequestContext requestContext = new RequestContext(MoreFunctionActivity.requestCode, activity.getString(R.string.app_info), "cn.hx.msky.mob.p1.s2c.data.S2cUserinfo", activity.responseHandler);
			activity.startRequest(requestParams, requestContext);
		} else
		{
			String s2 = bundle.getString("code");
			Toast.makeText(activity.getApplicationContext(), s2, Toast.LENGTH_LONG).show();
		}

	}

	private final MoreFunctionActivity activity;
}
