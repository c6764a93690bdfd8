/*
 * Receives the Sina Weibo OAuth result: a valid token becomes a type-0 Twitterdata stored on the
 * activity and passed to bindSina, otherwise the returned "code" value is shown as a long toast;
 * cancel does nothing.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Bundle;
import android.widget.Toast;

import com.norsabex.android.msky.data.Twitterdata;
import com.norsabex.android.msky.util.ShareTwitterUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

final class SinaWeiboAuthCallback implements WeiboAuthListener {
	final AccountBindActivity activity;

	SinaWeiboAuthCallback(AccountBindActivity accountBindActivity){
		activity = accountBindActivity;
	}

	public final void onCancel() {
	}

	public final void onComplete(Bundle bundle) {
		Oauth2AccessToken mAccessToken = Oauth2AccessToken.parseAccessToken(bundle);
		if (mAccessToken.isSessionValid()) {
			String s = mAccessToken.getToken();
			long l = mAccessToken.getExpiresTime();
			String s1= mAccessToken.getUid();
			activity.twitterData = new Twitterdata();
			activity.twitterData.setPkey(s);
			// The redirect URL set from the app-key reply is stored as the password field of the
			// binding.
			activity.twitterData.setPpwd(ShareTwitterUtil.weiboRedirectUrl);
			activity.twitterData.setPtype(0);//新浪微博类型为0
			activity.twitterData.setPtwitterid(s1);
			// Expiry time is in milliseconds and is stored as whole seconds, so 1500000 becomes
			// "1500".
			activity.twitterData.setPeriod(String.valueOf((l/1000)));
			activity.bindSina(activity.twitterData);
		} else {
			String s4 = bundle.getString("code");
			Toast.makeText(activity.getApplicationContext(), s4, Toast.LENGTH_LONG).show();
		}
	}
}
