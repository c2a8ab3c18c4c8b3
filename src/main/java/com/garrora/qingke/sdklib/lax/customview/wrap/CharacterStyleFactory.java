/*
 * Maps a CharacterStyle to the wrapper that measures and draws it. Types are tested in a fixed
 * order and the first match wins. For a null style, or any style not listed, the result is null,
 * so callers must check it before calling measure or draw.
 */
package com.garrora.qingke.sdklib.lax.customview.wrap;

import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;

import com.garrora.qingke.sdklib.lax.customview.text.span.BgUnderlineSpan;
import com.garrora.qingke.sdklib.lax.customview.text.span.BlankSpan;
import com.garrora.qingke.sdklib.lax.customview.text.span.BoldTypefaceSpan;
import com.garrora.qingke.sdklib.lax.customview.text.span.DailyTitleSpan;
import com.garrora.qingke.sdklib.lax.customview.text.span.ItalicTypefaceSpan;
import com.garrora.qingke.sdklib.lax.customview.text.span.QuestionOptionTextColorSpan;
import com.garrora.qingke.sdklib.lax.customview.text.span.QuestionTagTextColorSpan;
import com.garrora.qingke.sdklib.lax.customview.text.span.QuestionUnderSpan;
import com.garrora.qingke.sdklib.lax.customview.text.span.SubTagSpan;
import com.garrora.qingke.sdklib.lax.customview.text.span.SupTagSpan;

public class CharacterStyleFactory {
    public static BaseSpan createCharStyle(CharacterStyle characterStyle) {
        BaseSpan baseSpan = null;
        // Order decides ties: if a style class extends another class tested here, the earlier
        // check wins. BgUnderlineSpan is tested before UnderlineSpan, so it gets its own wrapper
        // even if it subclasses UnderlineSpan.
        if (characterStyle instanceof ImageSpan) {
            baseSpan = new ImageSpanWrap(characterStyle);
        } else if (characterStyle instanceof BackgroundColorSpan) {
            baseSpan = new BackgroundColorSpanWrap(characterStyle);
        } else if (characterStyle instanceof BgUnderlineSpan) {
            baseSpan = new BgUnderlineSpanWrap(characterStyle);
        } else if (characterStyle instanceof UnderlineSpan) {
            baseSpan = new UnderlineSpanWrap(characterStyle);
        } else if (characterStyle instanceof SubTagSpan) {
            baseSpan = new SubTagSpanWrap(characterStyle);
        } else if (characterStyle instanceof BoldTypefaceSpan) {
            baseSpan = new BoldTypefaceSpanWrap(characterStyle);
        } else if (characterStyle instanceof ItalicTypefaceSpan) {
            baseSpan = new ItalicTypefaceSpanWrap(characterStyle);
        } else if (characterStyle instanceof QuestionTagTextColorSpan) {
            baseSpan = new QuestionTagTextColorSpanWrap(characterStyle);
        } else if (characterStyle instanceof QuestionUnderSpan) {
            baseSpan = new QuestionUnderSpanWrap(characterStyle);
        } else if (characterStyle instanceof QuestionOptionTextColorSpan) {
            baseSpan = new QuestionOptionTextColorSpanWrap(characterStyle);
        } else if (characterStyle instanceof DailyTitleSpan) {
            baseSpan = new DailyTitleSpanWrap(characterStyle);
        } else if (characterStyle instanceof BlankSpan) {
            baseSpan = new BlankSpanWrap(characterStyle);
        } else if (characterStyle instanceof SupTagSpan) {
            baseSpan = new SupTagSpanWrap(characterStyle);
        }
        // baseSpan stays null when no branch matched.
        return baseSpan;
    }
}
