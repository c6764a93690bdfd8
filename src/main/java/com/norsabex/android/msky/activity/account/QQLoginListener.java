/*
 * Receives the outcome of the QQ login started by QQLoginClickListener. A completed login passes
 * its JSON response to the activity's loginWithQqResponse, and a cancel does nothing. An error
 * shows the same notice twice: first as a plain toast, then as a toast whose view is a dark-gray,
 * horizontally centred TextView.
 */
package com.norsabex.android.msky.activity.account;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

final class QQLoginListener implements IUiListener {
	final QQLoginClickListener owner;

	QQLoginListener(QQLoginClickListener listener) {
		owner = listener;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onComplete(JSONObject object) {
		owner.activity.loginWithQqResponse(object);
	}

	@Override
	public void onError(UiError error) {
		Toast.makeText(owner.activity, "腾讯授权接口不稳定\n" + "如果登陆未成功，请稍后再试！", Toast.LENGTH_SHORT).show();

		TextView tipView = new TextView(owner.activity);
		int color = Color.DKGRAY;
		tipView.setBackgroundColor(color);
		String tips = "腾讯授权接口不稳定\n" + "如果登陆未成功，请稍后再试！";
		tipView.setText(tips);
		tipView.setGravity(Gravity.CENTER_HORIZONTAL);
		Toast toast = new Toast(owner.activity);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(tipView);
		toast.show();
	}
}
