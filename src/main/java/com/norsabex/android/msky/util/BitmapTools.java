/*
 * Decodes images from raw resources and file paths, reads image sizes from headers without
 * allocating pixels, and wraps bitmaps as drawables. Two static fields are shared by every caller:
 * a holder that loadRawBitmap sets and clears within one call, and a 64 KiB buffer that
 * loadThumbnail hands to BitmapFactory as decode scratch space. The decode and size methods log
 * failures and return null.
 */
package com.norsabex.android.msky.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppLog;

import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * 图片处理工具类
 */
public final class BitmapTools{
	static Bitmap decodedBitmap;
	
	private static byte[] buf = new byte[65536];
	
	public static Bitmap loadRawBitmap(Context context, int resID) {
		Bitmap bitmap = null;
		try {
			// The stream is closed in the finally block even when decoding throws, and the outer
			// catch then logs and returns null.
			InputStream in = context.getResources().openRawResource(resID);
			try {
				// decodeStream yields null for undecodable data, and that null is returned as is.
				decodedBitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
			WeakReference<Bitmap> weakbitmap = new WeakReference<Bitmap>(decodedBitmap);
			
			decodedBitmap = null;
			bitmap = weakbitmap.get();
		} catch (Exception e){
			AppLog.logError("BitmapTool.getGrayBitmap", e.toString());
		}

		return bitmap;
	}

	public static Drawable getDefaultDrawable(Context context) {
		return context.getResources().getDrawable(R.color.black);
	}

	public static Drawable toDrawable(Bitmap bitmap) {
		return new BitmapDrawable(bitmap);
	}

	/**
	 * 从文件中获取图像尺寸
	 * @param String filePath 文件路径
	 * @return ImageDimension图片尺寸
	 */
	public static ImageDimension getImageDimensionFromFile(String filePath) {	
		ImageDimension dimension = null;
		try {
			BitmapFactory.Options option = new BitmapFactory.Options();
			// Bounds-only decoding fills outWidth, outHeight and outMimeType without building a
			// bitmap; an unreadable file leaves the height non-positive, so null is returned.
			option.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filePath, option);

			if (option.outHeight > 0) {
				dimension = new ImageDimension();
				dimension.width = option.outWidth;
				dimension.height = option.outHeight;
				dimension.mimeType = option.outMimeType;
			}
		} catch (Exception ex) {
			AppLog.logDebug("BitmapTools.getImageDimesion", ex.toString());
			dimension = null;
		}

		return dimension;
	}

	/**
	 * 从字节流中获取图像尺寸
	 * @param byte[] bytes 字节流
	 * @return ImageDimension图片尺寸
	 */
	public static ImageDimension getImageDimensionFromBytes(byte[] bytes) {		
		ImageDimension dimension = null;
		try {
			if (null != bytes) {
				BitmapFactory.Options option = new BitmapFactory.Options();
				option.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(bytes, 0, bytes.length, option);

				// Here the width decides validity, while the file variant checks the height; null
				// bytes also return null.
				if (option.outWidth > 0) {
					dimension = new ImageDimension();
					dimension.width = option.outWidth;
					dimension.height = option.outHeight;
					dimension.mimeType = option.outMimeType;
				}
			}
		} catch (Exception ex) {
			AppLog.logDebug("BitmapTools.getImageDimesion", ex.toString());
			dimension = null;
		}

		return dimension;
	}

	/**
	 * 获取缩略图
	 * @param String phVrBgPath 图片路径
	 * @return Bitmap 位图
	 */	
	public static Bitmap loadThumbnail(String phVrBgPath) {
		Bitmap bImage = null;
		try {
			getImageDimensionFromFile(phVrBgPath);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Sample size 1 decodes at full resolution, and the shared buffer serves as temporary
			// storage.
			options.inSampleSize = 1;
			options.inTempStorage = buf;
			bImage = BitmapFactory.decodeFile(phVrBgPath, options);
		} catch (Exception ex) {
			bImage = null;
			AppLog.logError("BitmapToos.getThumImage", ex.toString());
		}

		return bImage;
	}
}
