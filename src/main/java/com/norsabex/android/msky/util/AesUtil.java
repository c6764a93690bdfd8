/*
 * Decrypts Base64 text with AES/ECB/PKCS5Padding using a key that toKeyBytes builds from a
 * password, and returns the plaintext as UTF-8. The key is the password's UTF-8 bytes padded with
 * zeros to 16 bytes, so passwords longer than 16 bytes produce no key. concat appends one string
 * to another.
 */
package com.norsabex.android.msky.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import com.norsabex.android.msky.app.AppLog;

public final class AesUtil {
	
	/**
	 * 解密方法实现
	 */
	public static String decrypt(String content, String password) 
			throws UnsupportedEncodingException, InvalidKeyException, 
				   NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		final Cipher ecipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		byte[] keyByte = toKeyBytes(password);
		// A password too long to be a key makes decrypt return null instead of throwing.
		if(keyByte==null)
			return null;
		final SecretKeySpec key = new SecretKeySpec(keyByte, "AES");
		ecipher.init(Cipher.DECRYPT_MODE, key);
		byte[] encByte = Base64Codec.decode(content);
		final byte[] result = ecipher.doFinal(encByte);
		return new String(result, "UTF8");
	}
	
	// 密码最多16字节（UTF-8），不足16字节的部分补0
	public static byte[] toKeyBytes(String password) {
		
		// Example: "abc" gives 3 bytes copied to positions 0-2 and 13 zero bytes after them, a
		// 128-bit key; a 17-byte password returns null.
		byte[] b;
		try {
			b = password.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			return null;
		}
		byte[] kb = new byte[16];
		int l = b.length;
		if (l > 16) return null;
		for (int x=0; x< l; x++) {
			kb[x] = b[x];
		}
		int c = 16 - l;
		for (int x=0; x< c; x++) {
			kb[l+x] = 0;
		}
		return kb;
	}
	
	/**
	 * A null source or user is appended as the text "null", as Java string concatenation does.
	 */
	public static String concat(String source, String user) {
		try {
			source += user;
		} catch (Exception e) {
			AppLog.logError("TOOLS getSID", e.getMessage());
		}
		return source;
	}
	
}
