package com.cyvitec.tiku.util;

import android.content.Context;
import android.graphics.Typeface;

import com.garrora.qingke.sdklib.som.util.MyTypefaceSpan;

/**
 * 数字字体（BebasNeue）工具，字体只从 assets 读一次。
 */
public class FontsUtil {

    private static FontsUtil fontsUtil;
    private final Typeface numTypeface;

    private FontsUtil(Context context) {
        numTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/BebasNeueBold.otf");
    }

    public static FontsUtil getInstance(Context context) {
        if (fontsUtil == null) {
            fontsUtil = new FontsUtil(context);
        }
        return fontsUtil;
    }

    /**
     * A new span on each call, since one span object can only mark one range.
     */
    public MyTypefaceSpan getMyNumTypefaceSpan() {
        return new MyTypefaceSpan(numTypeface);
    }
}
