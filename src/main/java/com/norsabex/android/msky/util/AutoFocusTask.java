/*
 * Runnable that waits three seconds and then requests autofocus with the callback reached through
 * owner.owner. An interrupt during the wait is only printed, and focus is still requested; a null
 * camera skips the request.
 */
package com.norsabex.android.msky.util;

import android.hardware.Camera;

/**
 * 摄像头对焦任务 
 */
final class AutoFocusTask implements Runnable {

	private final Camera camera;
	final CameraAutoFocusListener owner;

	AutoFocusTask(CameraAutoFocusListener outer, Camera camera) {
		this.owner = outer;
		this.camera = camera;
	}

	@Override
	public final void run() {
		try {
			// 等待3秒后再次对焦
			Thread.sleep(3000);
		} catch(InterruptedException e) {
			e.printStackTrace();
		}
		try {
			if (this.camera != null) {
				this.camera.autoFocus(owner.owner.autoFocusCallback);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
}
