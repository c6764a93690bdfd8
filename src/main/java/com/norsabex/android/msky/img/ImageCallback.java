package com.norsabex.android.msky.img;

import android.graphics.Bitmap;

/**
 * 图片请求回调接口
 */
public interface ImageCallback {

	/**
	 * 请求的图片加载完毕会响应该方法，如果加载进程中出现异常，则对应的bitmap参数为null
	 *
	 * @param bitmap
	 *            加载的图片
	 * @param url
	 *            请求地址
	 * @param requestCode
	 *            请求的标识码
	 */
	public void onImageLoaded(Bitmap bitmap, String url, int requestCode);
}
