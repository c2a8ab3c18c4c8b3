/*
 * Base of the span wrappers used by a custom text layout. Each wrapper pairs one CharacterStyle
 * with a measure step and a draw step that each subclass implements. The measure step sizes a text
 * fragment and, for text-like styles, splits the fragment when the current line has too little
 * room. measure writes its results into the shared MeasureInfo (obWidth, obHeight, drawedWidth,
 * splitFlag). On a split it also rewrites info.tmpList and info.index, so the caller must read
 * those fields after every call.
 */
package com.garrora.qingke.sdklib.lax.customview.wrap;

import android.graphics.Canvas;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.UnderlineSpan;

import com.garrora.qingke.sdklib.lax.QUtils;
import com.garrora.qingke.sdklib.lax.customview.entity.SpanObject;
import com.garrora.qingke.sdklib.lax.customview.text.span.BoldTypefaceSpan;
import com.garrora.qingke.sdklib.lax.customview.text.span.DailyTitleSpan;
import com.garrora.qingke.sdklib.lax.customview.text.span.ItalicTypefaceSpan;
import com.garrora.qingke.sdklib.lax.customview.text.span.QuestionOptionTextColorSpan;
import com.garrora.qingke.sdklib.lax.customview.text.span.QuestionTagTextColorSpan;
import com.garrora.qingke.sdklib.lax.customview.text.span.QuestionUnderSpan;

public abstract class BaseSpan {
    public CharacterStyle characterStyle;
    public BaseSpan(CharacterStyle characterStyle) {
        this.characterStyle = characterStyle;
    }

    /**
     * 测量算法
     */
    public void measure(SpanObject sp, MeasureInfo info) {
        // Only these styles go through the wrap check; any other style is measured as one unbroken
        // run.
        if (characterStyle instanceof BackgroundColorSpan
                || characterStyle instanceof UnderlineSpan
                || characterStyle instanceof BoldTypefaceSpan
                || characterStyle instanceof ItalicTypefaceSpan
                || characterStyle instanceof QuestionTagTextColorSpan
                || characterStyle instanceof QuestionOptionTextColorSpan
                || characterStyle instanceof DailyTitleSpan
                || characterStyle instanceof QuestionUnderSpan) {
            String tmp = sp.source.toString();
            // A bare newline or tab gets a nominal width of 1 and a full text-size height.
            if (tmp.equals("\n") || tmp.equals("\t")) {
                info.obWidth = 1;
                info.obHeight = info.textSize;
            } else {
                info.obWidth = info.textPaint.measureText(tmp);
                info.obHeight = info.textSize;
            }
            // 这一行内 还有多少空间
            int i = tmp.length() - 1;
            // Characters are dropped from the end until the prefix fits the space left on the
            // line. i ends at the last kept index. For example, with 100 left and "abcd" at 30 per
            // character, the width goes from 120 to "abc" at 90, and i goes from 3 to 2.
            while (info.viewWidth - info.drawedWidth < info.obWidth) {
                info.obWidth = info.textPaint.measureText(tmp.substring(0, i--));
            }
            // If i is below the last index, at least one character was dropped, so the fragment is
            // split.
            if (i < tmp.length() - 1) {
                // 这一行不能完全放下，需要拆分
                int end = i;
                // 查找合适的拆分方式
                while (end > -1) {
                    if (!QUtils.isChar(tmp.charAt(end))) {
                        break;
                    }
                    if (!QUtils.isChar(tmp.charAt(end + 1))) {
                        break;
                    }
                    end--;
                }
                // If no such point exists and nothing is drawn on this line yet, the hard cut at i
                // is used. If no such point exists but the line already has content, end stays -1,
                // which makes the first part empty and moves the whole fragment on.
                if (!(end > -1 || info.drawedWidth > 0)) {//行首
                    end = i;
                }
                // splitFlag tells the caller that this line is full.
                info.splitFlag = true;

                // 同时跟新info信息
                SpanObject spo1 = new SpanObject();
                spo1.start = sp.start;
                // With start 10, "abcdef" and end 2, spo1 is "abc" over 10 to 13 and spo2 is "def"
                // starting at 13.
                spo1.end = spo1.start + end + 1;
                spo1.source = tmp.substring(0, end + 1);
                spo1.span = sp.span;

                SpanObject spo2 = new SpanObject();
                spo2.start = spo1.end;
                spo2.end = sp.end;
                spo2.source = tmp.substring(end + 1);
                spo2.span = sp.span;

                // The remainder replaces the current list entry and info.index steps back one, so
                // a loop that advances the index after each call will measure the remainder next.
                info.tmpList.set(info.index--, spo2);
                // obWidth becomes the width of the first part only, and that width is added to
                // drawedWidth. The cast holds because spo1.source was set from substring.
                info.obWidth = info.textPaint.measureText((String) spo1.source);
                info.drawedWidth += info.obWidth;
            }
        } else {
            // Styles outside the list are measured whole, with no fit check against viewWidth.
            info.obWidth = info.textPaint.measureText(sp.source.toString());
            info.obHeight = info.textSize;
        }
    }

    /**
     * Subclasses draw at the x offset in DrawWrap.realDrawedWidth and use width and height to
     * place their boxes and baselines.
     */
    public abstract void draw(DrawWrap drawWrap, int width, int height, SpanObject spanObject, Canvas canvas);
}
