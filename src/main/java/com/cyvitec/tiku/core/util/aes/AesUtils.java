/*
 * Encrypts UTF-8 text into Base64 ciphertext with javax.crypto, and decrypt reverses it using the
 * same key. Both methods return the input unchanged when it is null or empty, or when any step
 * fails. The return value alone therefore cannot show whether a call actually encrypted or
 * decrypted.
 */
package com.cyvitec.tiku.core.util.aes;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding 加解密，密文为 Base64 字符串；密钥按 UTF-8 取前 16 字节，不足补 0
 */
public class AesUtils {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String key, String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // A new Cipher is created on every call, so concurrent calls share no cipher state.
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
            byte[] bytes = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the ciphertext on a single line, with no line breaks.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return content;
        }
    }

    public static String decrypt(String key, String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
            byte[] bytes = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return content;
        }
    }

    private static SecretKeySpec keySpec(String key) {
        // The array is always 16 bytes, which selects AES-128. A 20-byte key is cut to its first
        // 16 bytes, and a 5-byte key is followed by 11 zero bytes.
        byte[] keyBytes = new byte[16];
        if (key != null) {
            byte[] src = key.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(src, 0, keyBytes, 0, Math.min(src.length, keyBytes.length));
        }
        return new SecretKeySpec(keyBytes, "AES");
    }
}
