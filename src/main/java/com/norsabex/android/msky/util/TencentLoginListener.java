package com.norsabex.android.msky.util;

import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

final class TencentLoginListener implements IUiListener {
	final ShareTwitterUtil owner;

	TencentLoginListener(ShareTwitterUtil shareTwitterUtil) {
		this.owner = shareTwitterUtil;
	}

	public final void onCancel() {
	}

	public final void onComplete(JSONObject jObj) {
		this.owner.onQqLoginComplete(jObj);
	}

	public final void onError(UiError error) {
		Toast.makeText(this.owner.activity, "腾讯授权接口不稳定\n如果登陆未成功，请稍后再试！", Toast.LENGTH_SHORT).show();
		TextView tv = new TextView(this.owner.activity);
		tv.setBackgroundColor(-12303292);
		tv.setText("腾讯授权接口不稳定\n如果登陆未成功，请稍后再试！");
		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		Toast toast = new Toast(this.owner.activity);
		toast.setDuration(0);
		toast.setView(tv);
		toast.show();
	}
}
