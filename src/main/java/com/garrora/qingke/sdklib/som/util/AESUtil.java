/*
 * Decrypts AES-CBC text with PKCS5 padding. Any failure is printed and returns null instead of
 * throwing.
 */
package com.garrora.qingke.sdklib.som.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC解密：密文和IV按ISO-8859-1逐字节对应，密钥按UTF-8取字节，结果按UTF-8还原为文字
 */
public class AESUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * @return 解密后的文字，失败时为null
     */
    public static String decryptCBC(String data, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The key's UTF-8 bytes must be 16, 24 or 32 long and the IV's bytes 16 long. Any
            // other length makes init throw, which is caught and returns null. Padding that does
            // not check out after decryption also returns null.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.ISO_8859_1));
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            byte[] result = cipher.doFinal(data.getBytes(StandardCharsets.ISO_8859_1));
            return new String(result, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
