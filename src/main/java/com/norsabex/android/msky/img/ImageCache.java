/*
 * Serves images from files on external storage and falls back to the network. Each load method
 * decodes the local file synchronously and returns it; on a miss it returns null and starts a
 * download. That download's Handler, created here on the calling thread, later passes the result
 * to the ImageCallback, so callers need a thread with a Looper. loadImage pairs
 * HeadPhotoDownloader with FetchHandler, downloadImage pairs the net ImageDownloader with
 * BinaryImageHandler, and downloadHeadImage pairs it with DecodingImageHandler and yields circular
 * bitmaps.
 */
package com.norsabex.android.msky.img;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

/**
 * 图片缓存
 * 
 *
 */
public final class ImageCache {

	/**
	 * Resolved once, at class load, from the external storage root.
	 */
	private static final String imageDir = Environment
			.getExternalStorageDirectory().getPath() + "/NorsaBex/images/";

	private static final String headImageDir = Environment
			.getExternalStorageDirectory().getPath()
			+ "/NorsaBex/images/head/";

	/**
	 * Bundle key passed to the downloader and read back by the handlers to find the downloaded
	 * bytes.
	 */
	static String BINARY_DATA_KEY = "binaryData";

	public static String getHeadDir() {
		return headImageDir;
	}
	

	public static String getCommunityDir() {
		return imageDir + "community/";
	}
	
	
	public static String getFfcardDir(){
		return imageDir + File.separator + "ffcard/";
	}

	/**
	 * 生成文件名 MD5
	 */
	public static String md5FileName(String imageUrl) {
		// Produces the upper-case hex of the MD5 of the URL's default-charset bytes plus '.0', 32
		// hex digits in all; if hashing fails, the URL itself becomes the name.
		try {
			String md5FileName;
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(imageUrl.getBytes());
			byte[] messageDigest = md.digest();
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				String result = Integer.toHexString(0xFF & messageDigest[i]);
				if (result.length() == 1) {
					result = '0' + result;
				}
				hexString.append(result.toUpperCase());
			}
			md5FileName = hexString.append(".0").toString();

			return md5FileName;
		} catch (Exception e) {

			return imageUrl;
		}
	}


	/**
	 * 将二进制数据写本地文件(文件已存在时不写)
	 */
	public static void saveFile(String fileName, byte[] data) throws IOException {
        // Only a missing file is written, so existing content is never replaced; parent
        // directories are created first, and a failed write deletes the partial file and rethrows.
        File file = new File(fileName);
        if (!file.exists()) {
            File direct = file.getParentFile();
            if (!direct.exists()) {
            	direct.mkdirs();
            }
            file.createNewFile();

            FileOutputStream fos = new FileOutputStream(fileName);
            boolean written = false;
            try {
                fos.write(data);
                fos.flush();
                written = true;
            } finally {
                try {
                    fos.close();
                } finally {
                    if (!written) {
                        file.delete();
                    }
                }
            }
        }
	}

	private static Bitmap loadCachedBitmap(String fileName) {
		Bitmap bitmap = null;
		File file = new File(fileName);
		if (file.exists()) {
			bitmap = BitmapFactory.decodeFile(fileName);
			// The modification time is refreshed on each hit, even when decoding returns null.
			file.setLastModified(System.currentTimeMillis());
		}
		return bitmap;
	}



	public static Bitmap loadImage(String fileName, ImageCallback callBack) {
		// fileName serves both as the local path and as the url given to the callback, with
		// request code 0.
		String remoteUrl = fileName;
		Bitmap bitmap = ImageCache.loadCachedBitmap(fileName);
		if (bitmap == null) {
			FetchHandler handler = new FetchHandler(
					callBack, remoteUrl, 0);
			HeadPhotoDownloader downloader = new HeadPhotoDownloader(
					fileName, handler);
			Thread thread = new Thread(downloader);
			// A new thread starts for each miss, so repeated calls before the file exists start
			// parallel downloads.
			thread.start();
		}
		return bitmap;
	}

	/**
	 * 图片下载
	 */
	public static Bitmap downloadImage(String fileName, String remoteUrl,
			int requestCode, ImageCallback callBack) {
		Bitmap bitmap = ImageCache.loadCachedBitmap(fileName);
		if (bitmap == null) {
			// The callback receives fileName, not remoteUrl, as its url argument.
			BinaryImageHandler handler = new BinaryImageHandler(
					callBack, fileName, requestCode);
			com.norsabex.android.msky.net.ImageDownloader imageDownloader = new com.norsabex.android.msky.net.ImageDownloader();
			imageDownloader.downloadImage(remoteUrl, fileName, handler,
					ImageCache.BINARY_DATA_KEY);
		}
		return bitmap;
	}

	public static Bitmap downloadImageDefault(String fileName,
			String remoteUrl, ImageCallback callBack) {
		return downloadImage(fileName, remoteUrl, 0, callBack);
	}

	public static Bitmap downloadHeadImage(String fileName, String remoteUrl,
			int requestCode, ImageCallback callBack) {
		Bitmap bitmap = loadCachedBitmapScaled(fileName);
		if (bitmap == null) {
			DecodingImageHandler handler = new DecodingImageHandler(
					callBack, fileName, requestCode);
			com.norsabex.android.msky.net.ImageDownloader imageDownloader = new com.norsabex.android.msky.net.ImageDownloader();
			imageDownloader.downloadImage(remoteUrl, fileName, handler,
					ImageCache.BINARY_DATA_KEY);
		}
		return bitmap;
	}

	public static Bitmap downloadHeadImageDefault(String fileName,
			String remoteUrl, ImageCallback callBack) {
		return downloadHeadImage(fileName, remoteUrl, 0, callBack);
	}

	private static Bitmap loadCachedBitmapScaled(String fileName) {
		Bitmap bitmap = null;
		File file = new File(fileName);
		if (file.exists()) {
			// An undecodable file makes roundBitmap throw; the exception is swallowed, null is
			// returned and the caller starts a download, without touching the modification time.
			try {
				bitmap = BitmapFactory.decodeFile(fileName);
				bitmap = BitmapUtil.roundBitmap(bitmap);
				file.setLastModified(System.currentTimeMillis());
			} catch (NullPointerException e) {

			}
		}
		return bitmap;
	}

}
