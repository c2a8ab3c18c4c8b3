/*
 * Maps a subject cid to its starter: "1" Chinese, "2" math, "3" English. It builds a new instance
 * on each call and returns null for any other cid.
 */
package com.cyvitec.tiku.core.common.protocol.snakepage;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class SnakePageStarterFactory {

    public static @Nullable
    SnakePageStarter createStarter(String cid) {
        // This check comes first because a String switch on null throws NullPointerException.
        if (TextUtils.isEmpty(cid)) {
            return null;
        }
        switch (cid) {
            case "1":
                return new ChineseSnakePageStarter();
            case "2":
                return new MathSnakePageStarter();
            case "3":
                return new EnglishSnakePageStarter();
        }
        return null;
    }
}
