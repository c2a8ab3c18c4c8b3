/*
 * Looks up the fzlty_standard font resource through ResourcesCompat and returns the resulting
 * Typeface to any caller holding a Context.
 */
package com.cyvitec.sdk.and.appcom;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public class ShareFontUtil {

    public static Typeface getFzltyStandard(Context context) {
        Typeface face = ResourcesCompat.getFont(context, R.font.fzlty_standard);
        return face;
    }

}
