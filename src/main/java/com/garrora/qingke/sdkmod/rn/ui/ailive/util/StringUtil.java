package com.garrora.qingke.sdkmod.rn.ui.ailive.util;

/**
 * Text measures for the live classroom's chat input.
 */
public class StringUtil {

    /**
     * Length counted in half-width units: a character outside ASCII (a Chinese character, an
     * emoji half) counts 2, an ASCII character 1, so 100 units hold 50 Chinese characters.
     */
    public static int getWordsLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }
}
