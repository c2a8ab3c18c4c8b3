package com.cyvitec.tiku.util;

import android.text.TextUtils;

/**
 * Length and form checks of what the user types. A Chinese (or other non-ASCII) character counts
 * as two, so a limit of 16 holds 8 Chinese characters.
 */
public class InputChecker {

    public static final int NICKNAME_MAX = 16;

    public static int calculateLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }

    public static int countLength(String text) {
        return calculateLength(text);
    }

    public static int getStringLength(String text) {
        return calculateLength(text);
    }

    /**
     * The error to show for a nickname, or "" when it can be saved: Chinese characters, letters,
     * digits and underscores, at most NICKNAME_MAX as counted above.
     */
    public static String validateNickname(String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            return "来个帅气的昵称吧";
        }
        if (!nickname.matches("[\\u4e00-\\u9fa5A-Za-z0-9_]+")) {
            return "昵称只能包含中文、字母、数字和下划线";
        }
        if (calculateLength(nickname) > NICKNAME_MAX) {
            return "昵称最多8个汉字或16个字符";
        }
        return "";
    }
}
