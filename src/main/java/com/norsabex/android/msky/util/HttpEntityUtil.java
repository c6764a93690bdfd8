package com.norsabex.android.msky.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

/**
 * Reads a response body as UTF-8 text, unzipping it when the server answered with gzip
 * (the requests ask for it with Accept-Encoding).
 */
public final class HttpEntityUtil {

	public static String readString(HttpEntity entity) throws IOException {
		InputStream in = entity.getContent();
		Header encoding = entity.getContentEncoding();
		if (encoding != null && encoding.getValue().toLowerCase().indexOf("gzip") >= 0) {
			in = new GZIPInputStream(in);
		}
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		byte[] buffer = new byte[512];
		int read;
		try {
			while ((read = in.read(buffer)) != -1) {
				content.write(buffer, 0, read);
			}
		} finally {
			in.close();
		}
		return new String(content.toByteArray(), "UTF-8");
	}
}
