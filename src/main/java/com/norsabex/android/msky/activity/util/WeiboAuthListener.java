package com.norsabex.android.msky.activity.util;

import android.os.Bundle;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sTwitterLogin;

import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.a.d;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.Twitterdata;
import com.norsabex.android.msky.data.UserInfo;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.ShareTwitterUtil;

/**
 * 新浪微博。
 */
final class WeiboAuthListener implements d
{
	/**
	 *
	 * @param activity the {@link com.norsabex.android.msky.activity.util.MoreFunctionActivity}
	 */
	WeiboAuthListener(MoreFunctionActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a()
	{
		Toast.makeText(activity.getApplicationContext(), "操作失败", 1).show();
	}

	@Override
	public final void a(Bundle bundle)
	{
		// A login request is built only when accessToken.a() is true. Otherwise the bundle's code
		// text is shown.
		a_2 accessToken = a_2.a(bundle);
		if(accessToken.a())
		{
			String s = accessToken.c();
			long l = accessToken.d();
			String s1 = accessToken.b();
			C2sTwitterLogin c2stwitterlogin = new C2sTwitterLogin();
			c2stwitterlogin.setRtwitterType(0);
			c2stwitterlogin.setRtwitterKey(s);
			c2stwitterlogin.setRtwitterPwd(ShareTwitterUtil.weiboRedirectUrl);
			// l is divided by 1000 before sending, e.g. 7200000 becomes "7200". The local
			// Twitterdata gets the same value.
			c2stwitterlogin.setRtwitterPeriod(String.valueOf(l / 1000L));
			c2stwitterlogin.setRtwitterId(s1);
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
			RequestParams requestparams = new RequestParams("query", "1101010", c2stwitterlogin, 3);
			// The reply is tagged with userInfoRequestId and goes to requestHandler.
			RequestContext requestcontext = new RequestContext(MoreFunctionActivity.userInfoRequestId, activity.getString(R.string.app_info), "cn.hx.msky.mob.p1.s2c.data.S2cUserinfo", activity.requestHandler);
			activity.sendRequest(requestparams, requestcontext);
		} else
		{
			String s2 = bundle.getString("code");
			Toast.makeText(activity.getApplicationContext(), s2, 1).show();
		}

	}

	private final MoreFunctionActivity activity;
}
