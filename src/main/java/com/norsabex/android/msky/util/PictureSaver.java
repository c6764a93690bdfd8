/*
 * Camera picture callback that stops the preview and writes the captured bytes to temp.jpg in a
 * fixed folder under external storage, creating the folder first if it is missing. Each capture
 * overwrites the same file. Write errors are printed and swallowed, and the finally block closes
 * both streams.
 */
package com.norsabex.android.msky.util;

import android.hardware.Camera;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 摄像头照片获取控制器
 */
final class PictureSaver implements Camera.PictureCallback {
	final CameraController owner;

	PictureSaver(CameraController outer) {
		this.owner = outer;
	}

	@Override
	public final void onPictureTaken(byte[] data, Camera camera) {
		// 在进行图像传输之前，先停止预览
		camera.stopPreview();
		//把图片存在SD卡
		String temppath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "norsabexTemp"; 
		BufferedOutputStream bos = null;
		FileOutputStream fos = null;
		File file = null;
		try {
			file = new File(temppath);
			// The result of mkdirs is not checked; if the folder cannot be made, opening the file
			// throws and the catch below handles it.
			if(!file.exists()) {
				file.mkdirs();
			}
			file = new File(temppath+File.separator+"temp.jpg");
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bos.write(data);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing the buffered stream flushes it and also closes fos, so the second close has
			// no further effect.
			if(bos!=null) {
				try { bos.close(); } catch (IOException e) { e.printStackTrace(); }
			}
			if(fos!=null) {
				try { fos.close(); } catch (IOException e) { e.printStackTrace(); }
			}
		}
	}

}
