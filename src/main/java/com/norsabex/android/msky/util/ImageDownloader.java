package com.norsabex.android.msky.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码图片生成线程: encodes the address as a QR bitmap, so nothing is fetched over the network.
 * Results go back through handler: 6661 with the bitmap in obj, 6660 when encoding failed.
 */
public final class ImageDownloader extends Thread {
	/** Side of the QR bitmap in pixels. */
	private static final int SIZE = 400;

	private Handler handler;
	private String url;
	private String charset;

	public ImageDownloader(Handler handler, String url, String charset) {
		this.handler = handler;
		this.url = url;
		this.charset = charset;
	}

	@Override
	public final void run() {
		try {
			Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
			// a null charset (the passbook's barcode) keeps zxing's default
			if (charset != null) {
				hints.put(EncodeHintType.CHARACTER_SET, charset);
			}
			BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
			int width = matrix.getWidth();
			int height = matrix.getHeight();
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
			Message msg = handler.obtainMessage(6661, bitmap);
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(6660);
		}
	}
}
