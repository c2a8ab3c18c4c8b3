/*
 * Loads one bold numeric typeface from the app assets and hands it out, either directly or wrapped
 * in a MyTypefaceSpan for styling text spans; getInstance builds it lazily on first use.
 */
package com.garrora.qingke.sdklib.som.util;

import android.annotation.SuppressLint;
import android.graphics.Typeface;

import com.garrora.qingke.sdklib.som.ApplicationContextProvider;

public class FontsUtil {

    private static Typeface numTypeface;
    public static FontsUtil fontsUtil;

    @SuppressLint("RestrictedApi")
    public FontsUtil() {
        numTypeface = Typeface.createFromAsset(ApplicationContextProvider.getApplicationContext().getAssets(), "fonts/BebasNeueBold.otf");
    }

    public static FontsUtil getInstance() {
        if (fontsUtil == null) {
            fontsUtil = new FontsUtil();
        }
        return fontsUtil;
    }

    public MyTypefaceSpan getMyNumTypefaceSpan() {
        // Each call makes a new span over the shared typeface.
        return new MyTypefaceSpan(numTypeface);
    }

    public Typeface getNumTypeface() {
        return numTypeface;
    }

}
