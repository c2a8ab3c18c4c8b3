/*
 * Fluent rich-text builder. Each segment's text waits in a field together with pending style
 * fields until the next append or create. applyLast then writes that text to the shared
 * SpannableStringBuilder, attaches one span for each style that was set over exactly that
 * segment's range, and resets every style field. create returns that same SpannableStringBuilder,
 * so calling append after create still changes the returned object.
 */
package com.cyvitec.tiku.core.util.com;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

/**
 * 富文本拼接：每段文字的样式设置在该段 append 之后、下一段 append 之前
 */
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {

        /**
         * Marks fontSize and proportion as not set, so a real value of -1 is read as not set.
         */
        private static final int UNSET = -1;

        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

        private CharSequence text;
        private int foregroundColor;
        private boolean hasForegroundColor;
        private boolean isBold;
        private boolean isStrikethrough;
        private boolean isUnderline;
        private int fontSize = UNSET;
        private float proportion = UNSET;
        /**
         * These span instances are attached as given, unlike the spans applyLast creates itself.
         * Reusing one instance for two segments moves it to the later segment, because setSpan
         * moves a span that is already attached.
         */
        private ClickableSpan clickSpan;
        private ReplacementSpan backgroundSpan;

        private Builder(CharSequence text) {
            this.text = text;
        }

        /**
         * 当前段文字颜色
         */
        public Builder setForegroundColor(int color) {
            this.foregroundColor = color;
            this.hasForegroundColor = true;
            return this;
        }

        /**
         * 当前段文字加粗
         */
        public Builder setBold() {
            this.isBold = true;
            return this;
        }

        /**
         * 当前段文字加删除线
         */
        public Builder setStrikethrough() {
            this.isStrikethrough = true;
            return this;
        }

        /**
         * 当前段文字加下划线
         */
        public Builder setUnderline() {
            this.isUnderline = true;
            return this;
        }

        /**
         * 当前段文字大小（像素）
         */
        public Builder setFontSize(int size) {
            this.fontSize = size;
            return this;
        }

        /**
         * 当前段文字相对大小
         */
        public Builder setProportion(float proportion) {
            this.proportion = proportion;
            return this;
        }

        /**
         * 当前段文字可点击；TextView 需设置 {@link LinkMovementMethod}
         */
        public Builder setClickSpan(ClickableSpan clickSpan) {
            this.clickSpan = clickSpan;
            return this;
        }

        /**
         * 当前段由这个 span 自己绘制，比如圆角标签背景
         */
        public Builder setBackgroudSpan(ReplacementSpan span) {
            this.backgroundSpan = span;
            return this;
        }

        /**
         * 结束当前段，开始新的一段
         */
        public Builder append(CharSequence text) {
            // Flushes the previous segment with its styles before taking the new text. Styles must
            // therefore be set after the append they belong to.
            applyLast();
            this.text = text;
            return this;
        }

        public SpannableStringBuilder create() {
            // Flushes the final segment; without this call the text of the last append would never
            // reach the result.
            applyLast();
            return mBuilder;
        }

        /**
         * 把当前段连同样式写入结果，并清空样式
         */
        private void applyLast() {
            // Null text counts as empty, so a segment that has only styles appends nothing.
            if (text == null) {
                text = "";
            }
            int start = mBuilder.length();
            mBuilder.append(text);
            int end = mBuilder.length();
            // With EXCLUSIVE_EXCLUSIVE a span does not grow over text appended right after it,
            // which keeps each style inside its own segment.
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            // Styles on an empty segment are dropped rather than attached as zero-length spans.
            if (end > start) {
                if (hasForegroundColor) {
                    mBuilder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
                }
                if (isBold) {
                    mBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
                }
                if (isStrikethrough) {
                    mBuilder.setSpan(new StrikethroughSpan(), start, end, flag);
                }
                if (isUnderline) {
                    mBuilder.setSpan(new UnderlineSpan(), start, end, flag);
                }
                if (fontSize != UNSET) {
                    mBuilder.setSpan(new AbsoluteSizeSpan(fontSize), start, end, flag);
                }
                if (proportion != UNSET) {
                    mBuilder.setSpan(new RelativeSizeSpan(proportion), start, end, flag);
                }
                if (backgroundSpan != null) {
                    mBuilder.setSpan(backgroundSpan, start, end, flag);
                }
                if (clickSpan != null) {
                    mBuilder.setSpan(clickSpan, start, end, flag);
                }
            }
            // Styles are reset after every write, so they never carry over. Example:
            // getBuilder("a").setBold().append("b").create() makes "a" bold and leaves "b" plain.
            text = null;
            hasForegroundColor = false;
            isBold = false;
            isStrikethrough = false;
            isUnderline = false;
            fontSize = UNSET;
            proportion = UNSET;
            clickSpan = null;
            backgroundSpan = null;
        }
    }
}
