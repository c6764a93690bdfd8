/*
 * Encrypts text with AES/ECB/PKCS5Padding and returns Base64, the reverse of AesUtil.decrypt. The
 * key text comes from getKey, which decrypts a fixed Base64 value through AesUtil.decrypt and
 * trims it, and AesUtil.toKeyBytes then turns that text into 16 key bytes.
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

public final class SecureCrypto {
	
	public static String getKey() {
		String key = null;
		try {
			// Any failure, including a null result from decrypt that makes trim throw, leaves key
			// null.
			key = AesUtil.decrypt("IxgmTrbCG8eR0k5C08z17g==", "YOUR_KEY_PASS").trim();
		} catch (Exception e) {
			// 解密失败时返回null
		}
		return key;
	}

	/**
	 * 加密方法实现
	 */
	public static String encrypt(String content)
			throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// A null key reaches toKeyBytes, whose getBytes call then throws NullPointerException,
		// which is not among the declared exceptions.
		String key = getKey();
		final Cipher ecipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		byte[] keyByte = AesUtil.toKeyBytes(key);
		// A key longer than 16 UTF-8 bytes yields null key bytes, and encrypt then returns null.
		if (keyByte == null)
			return null;
		final SecretKeySpec secretKey = new SecretKeySpec(keyByte, "AES");
		ecipher.init(Cipher.ENCRYPT_MODE, secretKey);
		final byte[] result = ecipher.doFinal(content.getBytes("UTF-8"));
		return Base64Codec.encode(result);
	}

}
