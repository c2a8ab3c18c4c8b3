/*
 * Checks phone numbers and nicknames against fixed patterns, and handles link strings. A link is
 * split into its page part and a map of its query parameters, and a parameter can be appended
 * through Android's Uri builder. No state is kept beyond the two precompiled patterns.
 */
package com.cyvitec.tiku.core.util.com;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 校验工具：手机号、昵称；以及链接的页面部分和参数解析
 */
public class ValidateUtil {

    /**
     * Exactly 11 digits with a leading 1; validatePhone trims the input before matching.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /**
     * Allows CJK characters U+4E00–U+9FA5, ASCII letters, digits and underscore, with no spaces or
     * other symbols.
     */
    private static final Pattern NICK_NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_]+$");

    /**
     * 11 位、以 1 开头的手机号
     */
    public static boolean validatePhone(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone.trim()).matches();
    }

    /**
     * 昵称长度：汉字算 2，其余字符算 1
     */
    public static int getNickNameLength(String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < nickName.length(); i++) {
            char c = nickName.charAt(i);
            // Uses the same CJK range as NICK_NAME: "ab中文" counts 1+1+2+2 = 6.
            length += (c >= 0x4e00 && c <= 0x9fa5) ? 2 : 1;
        }
        return length;
    }

    /**
     * 校验昵称，合法时返回 null，否则返回提示语
     */
    public static String validateNickName(String nickName) {
        // The checks run in order (blank, length, characters), so an overlong name with bad
        // characters gets the length message. The character check runs on the untrimmed text, so a
        // leading space fails it.
        if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(nickName.trim())) {
            return "来个帅气的昵称吧";
        }
        if (getNickNameLength(nickName) > 16) {
            return "昵称最多8个汉字或16个字符";
        }
        if (!NICK_NAME.matcher(nickName).matches()) {
            return "昵称只能包含汉字、字母、数字和下划线";
        }
        return null;
    }

    /**
     * 链接中 "?" 之前的页面部分，例如 "qk://page?id=1" 得到 "qk://page"
     */
    public static String UrlPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String page = url.trim();
        int index = page.indexOf('?');
        if (index >= 0) {
            page = page.substring(0, index);
        }
        return page;
    }

    /**
     * 链接 "?" 之后的参数，例如 "qk://page?id=1&type=2" 得到 {id=1, type=2}。没有参数时为空表
     */
    public static Map<String, String> URLRequest(String url) {
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        int index = url.indexOf('?');
        // A trailing "?" with nothing after it also gives an empty map.
        if (index < 0 || index == url.length() - 1) {
            return params;
        }
        String query = url.substring(index + 1);
        // Anything after "#" is a fragment, not a parameter, and is dropped.
        int fragment = query.indexOf('#');
        if (fragment >= 0) {
            query = query.substring(0, fragment);
        }
        // Values are not URL-decoded. A repeated key keeps its last value, and "a=b=c" maps a to
        // "b=c" because only the first "=" splits.
        for (String pair : query.split("&")) {
            if (TextUtils.isEmpty(pair)) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(pair, "");
            } else {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }

    /**
     * 在链接后追加一个参数
     */
    public static String appendUriParams(String url, String key, String value) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // appendQueryParameter encodes the key and value and keeps any existing parameters. An
        // empty or null url is returned unchanged.
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }
}
