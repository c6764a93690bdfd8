package com.norsabex.android.msky.util;

import android.hardware.Camera;

//自动聚焦回调类
final class CameraAutoFocusListener implements Camera.AutoFocusCallback {
	final CameraController owner;

	CameraAutoFocusListener(CameraController controller) {
		owner = controller;
	}

	// 资源释放的时候下面if判断就为假了
	public final void onAutoFocus(boolean success, Camera camera) {
		// After release, previewing is false and late callbacks do nothing. On success, work moves
		// to a new thread. On failure, autofocus is retried with the same callback.
		if (owner.previewing) {
			if (success) {
				new Thread(new AutoFocusTask(this, camera)).start();
			} else {
				try {
					camera.autoFocus(owner.autoFocusCallback);
				} catch (Exception e) {
					e.printStackTrace();
				}// End of try..catch
			} // if(success)...else...
		} // End of if
	}// End of onAutoFocus
}// End of CameraAutoFocusListener
