/*
 * Reports the result code of a QQ Zone share, passed as Message.what, on the handler's thread. 0
 * and -1 show a success or failure toast, and -2 has the controller log in to QQ again. Each of
 * these three codes dismisses the progress dialog, and any other code does nothing.
 */
package com.norsabex.android.msky.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norsabex.android.msky.dialog.SysProgress;

final class QZoneShareHandler extends Handler {

	final ShareTwitterUtil controller;

	QZoneShareHandler(ShareTwitterUtil controller) {
		this.controller = controller;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// 分享成功
		case 0:
			Toast.makeText(controller.activity, "QQ空间分享成功", Toast.LENGTH_SHORT).show();
			SysProgress.dismiss();
			break;
		// 分享失败
		case -1:
			Toast.makeText(controller.activity, "QQ空间分享失败", Toast.LENGTH_SHORT).show();
			SysProgress.dismiss();
			break;
		// 重新登录QQ
		case -2:
			controller.loginQq();
			SysProgress.dismiss();
			break;
		default:
			break;
		}
	}
}
