package com.cyvitec.neteaseim.session.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

/**
 * Shows emoji codes in a text as their pictures; hands over to the emoji set of the live module.
 */
public class MoonUtil {

    /**
     * The emoji pictures are bottom-aligned, whatever align is.
     */
    public static SpannableString identifyFaceExpression(Context context, String value, int align) {
        SpannableStringBuilder text = new SpannableStringBuilder(value == null ? "" : value);
        com.garrora.qingke.sdkmod.rn.ui.ailive.customview.emoji.MoonUtil.replaceEmoticons(context, text, 0,
                text.length());
        return new SpannableString(text);
    }

    public static void identifyFaceExpression(Context context, TextView textView, String value, int align) {
        textView.setText(identifyFaceExpression(context, value, align));
    }
}
