/*
 * Starts WeChat OAuth. It registers the app id with the WeChat SDK and sends a SendAuth request
 * for scope snsapi_userinfo with state "weixin". The click returns at once, and no result is
 * handled here.
 */
package com.norsabex.android.msky.activity.account;

import android.view.View;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

final class WeChatLoginClickListener implements View.OnClickListener {
	final LoginActivity activity;
	WeChatLoginClickListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public final void onClick(View view) {
		IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");
		final SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "weixin";
		api.sendReq(req);
	}

}
