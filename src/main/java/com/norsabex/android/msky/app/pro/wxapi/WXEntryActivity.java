package com.norsabex.android.msky.app.pro.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.norsabex.android.msky.application.MSkyApplication;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat's callback screen: the WeChat client answers a sign-in by opening
 * "<package>.wxapi.WXEntryActivity". An approved sign-in leaves its code in MSkyApplication.appTag,
 * where LoginActivity and AccountBindActivity pick it up in onResume.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.errCode == 0 && resp instanceof SendAuth.Resp) {
			MSkyApplication.appTag = ((SendAuth.Resp) resp).code;
		}
	}
}
