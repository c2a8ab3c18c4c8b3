package com.garrora.qingke.sdkmod.rn.ui.ailive.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * XXTEA (corrected block TEA) cipher of the live classroom socket messages. Bytes are packed
 * little-endian into 32-bit words, the plain length travels in an extra last word, and the key
 * is the first 16 bytes of its UTF-8 form, padded with zeros. Messages go over the socket as
 * Base64 text.
 */
public class XXTEA {

    /**
     * Shared key of the socket messages; like the sign secret, the real value is not part of the
     * source.
     */
    public static final String key = "YOUR_XXTEA_KEY";

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int DELTA = 0x9E3779B9;

    public static String encryptToBase64String(String data, String key) {
        if (data == null || key == null) {
            return null;
        }
        byte[] bytes = encrypt(data.getBytes(UTF_8), key.getBytes(UTF_8));
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Null when the text is not Base64 or does not decrypt with the key.
     */
    public static String decryptBase64StringToString(String data, String key) {
        if (data == null || key == null) {
            return null;
        }
        try {
            byte[] bytes = decrypt(Base64.decode(data, Base64.DEFAULT), key.getBytes(UTF_8));
            return bytes == null ? null : new String(bytes, UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        if (data.length == 0) {
            return data;
        }
        return toBytes(encrypt(toInts(data, true), toInts(fixKey(key), false)), false);
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        if (data.length == 0 || data.length % 4 != 0) {
            return data.length == 0 ? data : null;
        }
        return toBytes(decrypt(toInts(data, false), toInts(fixKey(key), false)), true);
    }

    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        return (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
    }

    private static int[] encrypt(int[] v, int[] k) {
        int n = v.length - 1;
        if (n < 1) {
            return v;
        }
        int rounds = 6 + 52 / (n + 1);
        int sum = 0;
        int z = v[n];
        int y;
        while (rounds-- > 0) {
            sum += DELTA;
            int e = (sum >>> 2) & 3;
            int p;
            for (p = 0; p < n; p++) {
                y = v[p + 1];
                z = v[p] += mx(sum, y, z, p, e, k);
            }
            y = v[0];
            z = v[n] += mx(sum, y, z, p, e, k);
        }
        return v;
    }

    private static int[] decrypt(int[] v, int[] k) {
        int n = v.length - 1;
        if (n < 1) {
            return v;
        }
        int rounds = 6 + 52 / (n + 1);
        int sum = rounds * DELTA;
        int y = v[0];
        int z;
        while (sum != 0) {
            int e = (sum >>> 2) & 3;
            int p;
            for (p = n; p > 0; p--) {
                z = v[p - 1];
                y = v[p] -= mx(sum, y, z, p, e, k);
            }
            z = v[n];
            y = v[0] -= mx(sum, y, z, p, e, k);
            sum -= DELTA;
        }
        return v;
    }

    private static byte[] fixKey(byte[] key) {
        byte[] fixed = new byte[16];
        System.arraycopy(key, 0, fixed, 0, Math.min(key.length, 16));
        return fixed;
    }

    private static int[] toInts(byte[] data, boolean withLength) {
        int n = (data.length + 3) / 4;
        int[] result = new int[withLength ? n + 1 : n];
        if (withLength) {
            result[n] = data.length;
        }
        for (int i = 0; i < data.length; i++) {
            result[i >>> 2] |= (data[i] & 0xFF) << ((i & 3) << 3);
        }
        return result;
    }

    private static byte[] toBytes(int[] data, boolean withLength) {
        int length = data.length << 2;
        if (withLength) {
            int plain = data[data.length - 1];
            length -= 4;
            if (plain < length - 3 || plain > length) {
                return null;
            }
            length = plain;
        }
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            result[i] = (byte) (data[i >>> 2] >>> ((i & 3) << 3));
        }
        return result;
    }
}
