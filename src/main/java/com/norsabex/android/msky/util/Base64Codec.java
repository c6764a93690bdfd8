/*
 * Encodes bytes to standard Base64 in 76-character lines joined by CRLF, and decodes such text
 * back. Both decoders read one static table that maps each char below 256 to its 6-bit value, -1
 * outside the alphabet and 0 for '='. decode skips separators anywhere, while decodeLenient trims
 * junk at both ends and assumes encodeChunked's line layout.
 */
package com.norsabex.android.msky.util;

import java.util.Arrays;

/**
 * BASE64编解码类
 */
public final class Base64Codec {
	/**
	 * BASE64编码表
	 */
	private static final char alphabet[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
	/**
	 * BASE64解码表
	 */
	private static final int decodeTable[] = new int[256];
	
	static {
		Arrays.fill(decodeTable, -1);
		
		for (int i = 0; i < alphabet.length; i++) {
			decodeTable[alphabet[i]] = i;
		}
		
		// '=' packs as zero bits, and each one is later subtracted from the output length.
		decodeTable['='] = 0;
	}

	/**
	 * 编码
	 * 
	 * @param rawData
	 * 
	 * @return BASE64编码
	 */
	public static final String encode(byte[] rawData) {
		return new String(encodeChunked(rawData));
	}

	/**
	 * 解码
	 * 
	 * @param encoding
	 * 
	 * @return BYTE数组解码，长度不合法时返回null
	 */
	public static final byte[] decode(String encoding) {
		if (null == encoding || encoding.length() == 0) {
			return new byte[0];
		}
		
		int length = encoding.length();
		
		// 统计非BASE64字符（如换行）的数目
		int sepCount = 0;
		for (int i = 0; i < length; i++) {
			if (decodeTable[encoding.charAt(i)] < 0) {
				sepCount++;
			}
		}
		
		// Only alphabet chars and '=' count, so "TWE=\r\n" passes with 4, while five valid chars
		// would return null.
		if ((length - sepCount) % 4 != 0) {
			return null;
		}
		
		int eqNum = 0;
		// Walks back over separators, '=' and 'A' (which also decodes to 0), stops at the first
		// positive value and counts only the '=' signs.
		for (int i = length - 1; i > 0; i--) {
			if (decodeTable[encoding.charAt(i)] > 0) {
				break;
			}
			
			if (encoding.charAt(i) == '=') {
				eqNum++;
			}
		}
		
		// Four chars carry three bytes, so "TWE=" gives 4*6/8 - 1 = 2.
		byte decoded[] = new byte[(((length - sepCount) * 6) >> 3) - eqNum];
		
		for (int encodedPos = 0, decodedPos = 0; decodedPos < decoded.length;) {
			int c = 0;
			for (int s = 0; s < 4; s++) {
				int b = decodeTable[encoding.charAt(encodedPos++)];
				
				if (b < 0) {
					// A separator doesn't count, so the group reads on until it has four valid
					// chars.
					s--;
				} else {
					c |= (b << (18 - (s * 6)));
				}
			}
			
			decoded[decodedPos++] = (byte) (c >> 16);
			
			if (decodedPos < decoded.length) {
				decoded[decodedPos++] = (byte) (c >> 8);
				
				if (decodedPos < decoded.length) {
					decoded[decodedPos++] = (byte) c;
				}
			}
		}
		
		return decoded;
	}

	/**
	 * 编码，每76个字符插入一个换行
	 * 
	 * @param raw 原始数据
	 */
	private static char[] encodeChunked(byte raw[]) {
		if (raw == null || raw.length == 0) {
			return new char[0];
		}
		
		int rawLen = raw.length;
		int retLen = (rawLen / 3) * 3;	//整组（3字节）部分的长度
		// Four chars per started 3-byte group, plus 2 per CRLF between full 76-char lines: 58
		// bytes give 80 chars and (79/76)*2 = 2 more, so 82.
		int cplen = (((rawLen - 1) / 3 + 1) << 2);
		cplen += ((cplen - 1) / 76 << 1);
		char base64[] = new char[cplen];
		int b0;
		
		for (int s = 0, d = 0, cc = 0; s < retLen;) {
			b0 = (raw[s++] & 0xff) << 16 | (raw[s++] & 0xff) << 8;
			b0 |= (raw[s++] & 0xff);
			base64[d++] = alphabet[b0 >>> 18 & 0x3f];
			base64[d++] = alphabet[b0 >>> 12 & 0x3f];
			base64[d++] = alphabet[b0 >>> 6 & 0x3f];
			base64[d++] = alphabet[b0 & 0x3f];
			
			// A CRLF follows each 19th group unless the array is already full; with 57 bytes d
			// reaches 76 = length, so none is written.
			if (((++cc) == 19) && (d < (base64.length - 2))) {
				base64[d++] = '\r';
				base64[d++] = '\n';
				cc = 0;
			}
		}
		
		int left = rawLen - retLen;
		
		if (left > 0) {
			// The one or two leftover bytes form an 18-bit value whose 6-bit slices fill the last
			// four slots: the single byte 0x4D gives 19 and 16, so "TQ==".
			b0 = (raw[retLen] & 0xff) << 10;
			
			if (left == 2) {
				b0 |= ((raw[rawLen - 1]) & 0xff) << 2;
			}
			
			base64[base64.length - 4] = alphabet[b0 >> 12];
			base64[base64.length - 3] = alphabet[b0 >>> 6 & 0x3f];
			base64[base64.length - 2] = left != 2 ? '=' : alphabet[b0 & 0x3f];
			base64[base64.length - 1] = '=';
		}
		
		return base64;
	}

	/**
	 * 解码，忽略首尾的非BASE64字符
	 * 
	 * @param encoded
	 */
	public static final byte[] decodeLenient(String encoded) {
		// A null argument throws NullPointerException here, and empty text gives an empty array.
		int length = encoded.length();
		if (length == 0) {
			return new byte[0];
		}
		
		int start = 0;
		int cut = length - 1;
		for (; start < cut && decodeTable[encoded.charAt(start) & 0xff] < 0; start++) {
			;
		}
		
		for (; cut > 0 && decodeTable[encoded.charAt(cut) & 0xff] < 0; cut--) {
			;
		}
		
		int equalCount = 0;
		if (encoded.charAt(cut) == '=') {
			equalCount++;
			
			if (encoded.charAt(cut - 1) == '=') {
				equalCount++;
			}
		}
		
		int validLen = cut - start + 1;
		// CRLFs are assumed only when char 76 is '\r', two per 78 chars: 100 bytes encode to 138
		// chars with one CRLF, so (136*6>>3) - 2 = 100.
		int eols = length <= 76 ? 0 : (encoded.charAt(76) != '\r' ? 0 : validLen / 78) << 1;
		byte decoded[] = new byte[((validLen - eols) * 6 >> 3) - equalCount];
		int trips = decoded.length / 3;
		int trip_end = trips * 3;
		int s = start;
		int line_count = 0;
		
		for (int d = 0; d < trip_end; s += 4) {
			int b1 = decodeTable[encoded.charAt(s)] << 18;
			b1 |= decodeTable[encoded.charAt(s + 1)] << 12;
			b1 |= decodeTable[encoded.charAt(s + 2)] << 6;
			b1 |= decodeTable[encoded.charAt(s + 3)];
			decoded[d++] = (byte) (b1 >> 16);
			decoded[d++] = (byte) (b1 >> 8);
			decoded[d++] = (byte) b1;
			
			if (eols > 0 && (++line_count == 19)) {
				line_count = 0;
				s += 2;
			}
		}
		
		if (trip_end < decoded.length) {
			int k = 0;
			int n = 0;
			
			// The partial last quartet is packed without its padding, and its top one or two bytes
			// are written.
			for (; s <= cut - equalCount; s++) {
				k = decodeTable[encoded.charAt(s)] << (18 - n * 6) | k;
				n++;
			}
			
			for (int l1 = 16; trip_end < decoded.length; trip_end++) {
				decoded[trip_end] = (byte) (k >> l1);
				l1 -= 8;
			}
		}
		
		return decoded;
	}
}
