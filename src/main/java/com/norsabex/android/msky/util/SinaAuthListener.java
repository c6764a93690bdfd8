package com.norsabex.android.msky.util;

import android.os.Bundle;

import cn.hx.msky.mob.p1.c2s.param.C2sTwitterBundelHasLgn;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.install.InstallController;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

final class SinaAuthListener implements WeiboAuthListener {
	final ShareTwitterUtil owner;

	SinaAuthListener(ShareTwitterUtil shareTwitterUtil) {
		this.owner = shareTwitterUtil;
	}

	public final void onCancel() {
	}

	public final void onComplete(Bundle bundle) {
		Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(bundle);
		if (accessToken.isSessionValid()) {
			String token = accessToken.getToken();
			long expiresTime = accessToken.getExpiresTime();
			String userId = accessToken.getUid();
			if ((AppState.getToken() != null) && (AppState.getToken().length() > 0)) {
				this.owner.loginRequest = new C2sTwitterBundelHasLgn();
				this.owner.loginRequest.setRcerttype(0);
				this.owner.loginRequest.setRtwitterkey(token);
				this.owner.loginRequest.setRtwitterpwd(ShareTwitterUtil.weiboRedirectUrl);
				this.owner.loginRequest.setRtwitterId(userId);
				this.owner.loginRequest.setPeriod(String.valueOf(expiresTime / 1000));
				RequestParams requestParams = new RequestParams("query", "300127", this.owner.loginRequest, 3);
				RequestContext requestContext = new RequestContext(5, this.owner.activity.getString(R.string.bundle_progress), "cn.hx.msky.mob.p1.s2c.data.S2cTwitterAppkey", this.owner.userInfoHandler);
				new InstallController(this.owner.activity).startInForeground(requestParams, requestContext, this.owner.activity);
			} else {
				this.owner.loginRequest = new C2sTwitterBundelHasLgn();
				this.owner.loginRequest.setRcerttype(0);
				this.owner.loginRequest.setRtwitterkey(token);
				this.owner.loginRequest.setRtwitterpwd(ShareTwitterUtil.weiboRedirectUrl);
				this.owner.loginRequest.setRtwitterId(userId);
				this.owner.loginRequest.setPeriod(String.valueOf(expiresTime / 1000));
				this.owner.authorizeSinaWeibo();
			}
		}
	}
}
