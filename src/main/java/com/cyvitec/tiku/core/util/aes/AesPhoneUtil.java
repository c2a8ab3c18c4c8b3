/*
 * Converts phone numbers between plain and AES-encrypted form with the key from
 * SignUtil.getSignKey(). Both directions return empty input unchanged, and a string that validates
 * as a phone number counts as plaintext.
 */
package com.cyvitec.tiku.core.util.aes;

import android.text.TextUtils;

import com.cyvitec.tiku.core.util.com.ValidateUtil;
import com.cyvitec.tiku.util.SignUtil;

public class AesPhoneUtil {

    public static String encryptPhone(String phone) {

        //如果手机号为空直接返回
        if (TextUtils.isEmpty(phone)) {
            return phone;
        }

        //如果是手机号，将手机号加密后返回

        if (ValidateUtil.validatePhone(phone)) {
            return AesUtils.encrypt(SignUtil.getSignKey(), phone);
        }

        return phone;
    }

    public static String decryptPhone(String phone) {

        //如果手机号为空直接返回
        if (TextUtils.isEmpty(phone)) {
            return phone;
        }

        //如果是手机号，或者没加密过，直接返回

        if (ValidateUtil.validatePhone(phone)) {
            return phone;
        }

        // Any non-empty string that fails phone validation is taken to be ciphertext.
        return AesUtils.decrypt(SignUtil.getSignKey(), phone);
    }
}
