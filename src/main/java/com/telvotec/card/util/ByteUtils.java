/*
 * Static helpers convert between byte arrays, lists of boxed Byte, ints, uppercase hex and Base64
 * text, and none of them keep state.
 */
package com.telvotec.card.util;

import android.util.Base64;

import java.util.ArrayList;
import java.util.Locale;

public final class ByteUtils {
	private static final byte[] hexChars = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	public static String toBase64(byte[] data) {
		return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/**
	 * Encodes the first i bytes, or fewer if bs is shorter, as two uppercase hex digits each with
	 * the high nibble first, so {0x1F, 0xA0} with i=2 gives "1FA0".
	 */
	public static String toHexString(byte[] bs, int i) {
		byte[] abyte = new byte[2 * i];
		int j = 0;
		int k = 0;
		for (byte b : bs) {
			if (j >= i)
				break;
			j++;
			int i1 = 255 & b;
			int j1 = k + 1;
			abyte[k] = ByteUtils.hexChars[i1 >>> 4];
			k = j1 + 1;
			abyte[j1] = ByteUtils.hexChars[i1 & 15];
		}
		return new String(abyte);
	}

	/**
	 * Emits the low i bytes of iii with the most significant first, so 0x1234 with i=2 gives
	 * [0x12, 0x34].
	 */
	public static ArrayList intToByteList(int iii, int i) {
		ArrayList arrayList = new ArrayList();
		for (int j = 0; j < i; j++) {
			byte k = (byte) (iii >> (8 * (i - (j + 1))));
			arrayList.add(Byte.valueOf(k));
		}
		return arrayList;
	}

	public static boolean prefixMatches(byte[] a, byte[] b, int len) {
		// Compares only min(len, a.length, b.length) bytes, so a zero or negative len or an empty
		// array yields true.
		int l = a.length < b.length ? a.length : b.length;
		if (len < l) {
			l = len;
		}

		for (int i = 0; i < l; i++) {
			if (a[i] != b[i]) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Least significant byte first, so 0x01020304 gives {4, 3, 2, 1}.
	 */
	public static byte[] intToBytes(int value) {
		byte[] arrayOfByte = new byte[4];
		for (int i = 0; i < arrayOfByte.length; i++) {
			Integer integer = Integer.valueOf(value & 0xFF);
			arrayOfByte[i] = integer.byteValue();
			value >>= 8;
		}
		return arrayOfByte;
	}

	/**
	 * hs must be non-null; case is ignored, an odd trailing digit is dropped and any non-hex
	 * character yields an empty array, so "0a1" gives {0x0A}.
	 */
	public static byte[] hexToBytes(String hs) {
		String upperStr = hs.toUpperCase(Locale.US);

		char[] arrayOfChar = upperStr.toCharArray();
		byte[] arrayOfByte = new byte[upperStr.length() / 2];
		for (int i = 0; i < arrayOfByte.length; i++) {
			int j = "0123456789ABCDEF"
					.indexOf(arrayOfChar[(i * 2 + 0)]);
			if (j == -1) {
				arrayOfByte = new byte[0];
				break;
			}
			j <<= 4;
			int k = "0123456789ABCDEF".indexOf(arrayOfChar[(i * 2 + 1)]);
			if (k == -1) {
				arrayOfByte = new byte[0];
				break;
			}
			arrayOfByte[i] = ((byte) (j + k));
		}
		return arrayOfByte;
	}

	public static byte[] byteListToArray(ArrayList aList) {
		int i = aList.size();
		byte[] arrayOfByte = new byte[i];
		for (int j = 0; j < i; j++) {
			Byte localByte = (Byte) aList.get(j);
			arrayOfByte[j] = localByte.byteValue();
		}
		return arrayOfByte;
	}

	/**
	 * Reads only bytes 0 and 1 as an unsigned big-endian value, so {0x01, 0x02} gives 258, and the
	 * array needs at least two bytes.
	 */
	public static int bytesToInt(byte[] paramArrayOfByte) {
		int i = 0;
		for (int j = 1; j >= 0; j--) {
			int k = paramArrayOfByte[j];
			int m = 0xFF & k;
			int n = 1 - j;
			m <<= n * 8;
			i += m;
		}
		return i;
	}

	/**
	 * Uses the same two-byte big-endian read as bytesToInt but narrows the result to short, so
	 * {0xFF, 0xFE} gives -2 rather than 65534.
	 */
	public static short bytesToShort(byte[] arrayOfByte) {
		int i = 255 & arrayOfByte[1];
		int j = arrayOfByte[0];
		int k = 255 & j;
		int m = (k << 8) | i;
		return (short) m;
	}

	/**
	 * Returns null for null input rather than an empty list.
	 */
	public static ArrayList bytesToList(byte[] data) {
		if (data != null) {
			ArrayList result = new ArrayList();
			for (int i = 0; i < data.length; i++) {
				result.add(Byte.valueOf(data[i]));
			}

			return result;
		}
		return null;
	}

	/**
	 * Uses only the first two bytes, swapped, so {0x12, 0x34} gives [0x34, 0x12].
	 */
	public static ArrayList bytesToReversedList(byte[] data) {
		ArrayList result = new ArrayList();

		byte[] revData = new byte[2];
		for (int i = 0; i < 2; i++) {
			revData[(1 - i)] = data[i];
		}

		for (int i = 0; i < 2; i++) {
			result.add(Byte.valueOf(revData[i]));
		}

		return result;
	}
}
