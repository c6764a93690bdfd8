package com.norsabex.android.msky.activity.account;

import android.os.Bundle;
import android.widget.Toast;

import com.norsabex.android.msky.data.Twitterdata;
import com.norsabex.android.msky.util.ShareTwitterUtil;

final class SinaWeiboAuthCallback implements com.sina.weibo.sdk.a.d {
	final AccountBindActivity activity;

	SinaWeiboAuthCallback(AccountBindActivity accountBindActivity){
		activity = accountBindActivity;
	}

	public final void a() {
	}

	public final void a(Bundle bundle) {
		// The token is built from the callback bundle. The else branch shows the bundle's "code"
		// string as a long toast.
		com.sina.weibo.sdk.a.a_2 mAccessToken = com.sina.weibo.sdk.a.a_2.a(bundle);
		if (mAccessToken.a()) {
			String s = mAccessToken.c();
			long l = mAccessToken.d();
			String s1= mAccessToken.b();
			activity.twitterData = new Twitterdata();
			activity.twitterData.setPkey(s);
			activity.twitterData.setPpwd(ShareTwitterUtil.weiboRedirectUrl);
			activity.twitterData.setPtype(0);//新浪微博类型为0
			activity.twitterData.setPtwitterid(s1);
			// The value is divided by 1000 and truncated, so 7200500 is stored as "7200".
			activity.twitterData.setPeriod(String.valueOf((l/1000)));
			activity.savetweet(activity.twitterData);
		} else {
			String s4 = bundle.getString("code");
			Toast.makeText(activity.getApplicationContext(), s4, Toast.LENGTH_LONG).show();
		}
	}
}
