package com.norsabex.android.msky.util;

/**
 * 图像尺寸
 */
public final class ImageDimension {
	/**
	 * Fields keep 0 and null until filled from decoded image bounds.
	 */
	public String mimeType = null;	//MIME类型
	public int width = 0;			//宽
	public int height = 0;			//高
}
