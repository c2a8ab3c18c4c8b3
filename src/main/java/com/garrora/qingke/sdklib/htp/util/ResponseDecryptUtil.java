/*
 * Decrypts a Base64 response whose first 16 bytes are the AES-CBC IV and whose remaining bytes are
 * the ciphertext. The key is the shared request info's sign key, padded to 32 characters by
 * formatSecretKey; a longer key makes decryptData return null.
 */
package com.garrora.qingke.sdklib.htp.util;

import android.os.Build;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.qk.HttpNeedRequestInfo;
import com.garrora.qingke.sdklib.som.util.AESUtil;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class ResponseDecryptUtil {

    // 解密数据的方法
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static String decryptData(String encLy) {
        // 将Base64编码的字符串解码为字节数组
        byte[] data = Base64.decode(encLy, Base64.DEFAULT);

        // 前16字节作为IV
        byte[] iv = Arrays.copyOf(data, 16);

        // Input shorter than 16 bytes makes this range call throw, since its start exceeds the
        // length.
        byte[] encryptDataBytes = Arrays.copyOfRange(data, 16, data.length);

        HttpNeedRequestInfo httpNeedRequestInfo = QkOkhttp.getInstance().getHttpNeedRequestInfo();
        String signKey = httpNeedRequestInfo.getSignKey();
        String aesSecretKey = formatSecretKey(signKey);
        // 密钥超过32位时不解密
        if (aesSecretKey == null) {
            return null;
        }
        // ISO-8859-1 maps each byte to exactly one char, so the bytes survive the conversion to
        // String.
        String ivStr = new String(iv, StandardCharsets.ISO_8859_1);



        String encryptedData = new String(encryptDataBytes, StandardCharsets.ISO_8859_1);
        String decryptData = AESUtil.decryptCBC(encryptedData, aesSecretKey, ivStr);
        return decryptData;
    }

    // 格式化密钥，不足32位则用'0'填充
    private static String formatSecretKey(String secretKey) {
        StringBuilder sb = new StringBuilder(secretKey);
        if (sb.length() > 32) {
            return null;
        }
        // 如果密钥长度不足32，用'0'填充
        while (sb.length() < 32) {
            sb.append("0");
        }
        return sb.toString();
    }

}
