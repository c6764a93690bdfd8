package com.norsabex.android.msky.service;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

final class TakePhotoTask implements Runnable{
	final TakePhotoBinder binder;

	TakePhotoTask(TakePhotoBinder binder) {
		this.binder = binder;
	}
	@Override
	public final void run() {
		TakePhotoService service = binder.service;
		Bitmap bitmap = null;
		File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
				+ "norsabexTemp" + File.separator
				+ "temp" + ".jpg");
		try {
			byte[] data = TakePhotoService.readStream(new FileInputStream(file));
			int photolength = data.length;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, photolength, options);
			// 计算 图片缩放比例
			int photoHeight = options.outHeight;
			int photoWidth = options.outWidth;
			int scaleX = 600;// 图片的宽和高
			int scaleY = 400;
			int scale = 1;
			if (photoHeight > scaleY || photoWidth > scaleX) {
				int scaleHeight = Math.round((float) photoHeight / (float) scaleY);
				int scaleWidth = Math.round((float) photoWidth / (float) scaleX);
				if (scaleHeight >= scaleWidth) {
					scale = scaleWidth;
				} else
					scale = scaleHeight;
			}
			// 得到图片Bitmap对象
			options.inSampleSize = scale;
			options.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeByteArray(data, 0, photolength, options);
			// 裁剪bitmap图片
			Matrix matrix = new Matrix();
			matrix.postRotate(90);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			matrix.postRotate(270);
			bitmap = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() / 2 - bitmap.getHeight() / 5,
					bitmap.getWidth(), (int) (bitmap.getHeight() / 2.5), matrix, true);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		BufferedOutputStream os = null;
		try {
			os = new BufferedOutputStream(new FileOutputStream(file));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
			os.flush();
			os.close();
			bitmap.recycle();
			System.gc();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		Intent intent = new Intent("com.norsabex.takephotoservice.receive");
		service.sendBroadcast(intent);
	}
}
