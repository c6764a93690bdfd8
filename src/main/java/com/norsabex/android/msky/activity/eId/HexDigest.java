/*
 * Helpers for the eID activities: toHex renders bytes as upper-case hex, and sha1 hashes the login
 * nonce before the card signs it.
 */
package com.norsabex.android.msky.activity.eId;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hex编码及SHA-1摘要
 *
 */
public final class HexDigest {

    private static final byte[] HEX_CHARS = {(byte) '0', (byte) '1',
            (byte) '2', (byte) '3', (byte) '4', (byte) '5', (byte) '6',
            (byte) '7', (byte) '8', (byte) '9', (byte) 'A', (byte) 'B',
            (byte) 'C', (byte) 'D', (byte) 'E', (byte) 'F'};

    /**
     * @param data 数据源
     * @param size 需要编码的字节数
     * @return Hex编码字符串
     */
    public static String toHex(byte data[], int size) {
        // Encodes the smaller of size and data.length bytes; when size is larger, the tail of out
        // stays zero bytes.
        byte[] out = new byte[2 * size];

        int index = 0;
        for (int i = 0, s = 0; s < size && i < data.length; s++, i++) {
            // Masking keeps negative bytes in 0 to 255 for indexing; 0x3C produces '3' and then
            // 'C'.
            int b = data[i] & 0xFF;
            out[index++] = HEX_CHARS[b >>> 4];
            out[index++] = HEX_CHARS[b & 0x0F];
        }

        return new String(out);
    }

    public static byte[] sha1(byte[] b) {
        byte[] res = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(b);
            // Gives a 20-byte digest; res remains null if SHA-1 is unavailable.
            res = md.digest();

        } catch (NoSuchAlgorithmException e) {
        }
        return res;
    }

}
