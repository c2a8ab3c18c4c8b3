package com.garrora.qingke.sdkmod.moe.customview.lyrics.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Character classes of the lyrics text: Chinese characters, which take a full word slot and a
 * pinyin, and symbols (punctuation and spaces), which are not read aloud or scored.
 */
public class RegUtil {

    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");
    private static final Pattern SYMBOL = Pattern.compile("[\\p{P}\\p{S}\\s\u3000]+");

    /**
     * True when any character of the text is a Chinese character (U+4E00..U+9FA5).
     */
    public static boolean isChinese(String text) {
        return !TextUtils.isEmpty(text) && CHINESE.matcher(text).find();
    }

    /**
     * True when the text is made only of punctuation, symbols or spaces, such as "，" or "!".
     */
    public static boolean isSymbol(String text) {
        return !TextUtils.isEmpty(text) && SYMBOL.matcher(text).matches();
    }
}
