package com.norsabex.android.msky.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The request sign as stubs/native/norsabex.c computes it for DataProvider.getMessage: the hex
 * SHA-256 of the arguments, each followed by '\n' (null counts as ""). The client appends it to
 * rsid, so a signed request's rsid ends with these 64 characters.
 */
public final class Sign {
	public static final int LENGTH = 64;

	private Sign() {
	}

	public static String of(String... args) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			for (String a : args) {
				if (a != null) {
					md.update(a.getBytes(StandardCharsets.UTF_8));
				}
				md.update((byte) '\n');
			}
			StringBuilder hex = new StringBuilder(LENGTH);
			for (byte b : md.digest()) {
				hex.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
			}
			return hex.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
