package com.norsabex.android.msky.util;

import android.hardware.Camera;
import android.view.SurfaceHolder;

/**
 * 摄像头控制类
 */
public final class CameraController {
	/**
	 * Opened lazily by startPreview and set back to null by release, so the next preview reopens
	 * it.
	 */
	Camera camera = null;
	SurfaceHolder surfaceHolder = null;
	/**
	 * Read by the autofocus listener. Setting it false in release stops further refocusing.
	 */
	boolean previewing = false;
	Camera.AutoFocusCallback autoFocusCallback = new CameraAutoFocusListener(this);		//自动聚焦回调
	
	/**
	 * 释放Camera
	 */
	public final void release() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}// End of if
		
		// Reset even when no camera was open.
		previewing = false;
	}

	public final void setSurfaceHolder(SurfaceHolder surfaceHolder) {
		this.surfaceHolder = surfaceHolder;
	}

	// 拍照
	public final void takePicture() {
		if (camera != null) {
			camera.takePicture(null, null, pictureCallback);		// pictureCallback处理照片数据
		}// End of if
	}
	
	/**
	 * 开始预览
	 * @param surfaceHolder 容器
	 */
	public final void startPreview(SurfaceHolder surfaceHolder) {
		this.surfaceHolder = surfaceHolder;

		try {
			if (camera == null) {
				camera = Camera.open();
			}// End of if

			camera.setPreviewDisplay(surfaceHolder);		// 通过SurfaceView显示取景画面
			 //通过反射设置屏幕成像旋转90度，不支持时忽略
			 try {
				// Called by reflection so rotation applies only where the method exists. Any
				// failure keeps the default orientation.
				camera.getClass().getMethod("setDisplayOrientation", new Class<?>[]{int.class}).invoke(camera, 90);
			} catch (Exception e) {
			}         
			camera.startPreview();
			// Autofocus starts only after the preview is running.
			camera.autoFocus(autoFocusCallback);
			previewing = true;
		} catch (Exception e) {
			e.printStackTrace();
		}// End of try..catch
	}// End of startPreview()

	// 拍照回调
	private Camera.PictureCallback pictureCallback = new PictureSaver(this);
}// End of CameraController class
