package com.garrora.qingke.sdkmod.rn.ui.ailive.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ReplacementSpan;

/**
 * Builds the chat lines of the live classroom piece by piece: the styles set after an append
 * apply to that piece only.
 */
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {

        private static final int UNSET = -1;

        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

        private CharSequence text;
        private int foregroundColor;
        private boolean hasForegroundColor;
        private float proportion = UNSET;
        private ReplacementSpan backgroundSpan;

        private Builder(CharSequence text) {
            this.text = text;
        }

        /**
         * Text colour of the current piece.
         */
        public Builder setForegroundColor(int color) {
            this.foregroundColor = color;
            this.hasForegroundColor = true;
            return this;
        }

        /**
         * Text size of the current piece relative to the view's size.
         */
        public Builder setProportion(float proportion) {
            this.proportion = proportion;
            return this;
        }

        /**
         * A span that draws the current piece itself, such as a rounded label background.
         */
        public Builder setBackgroudSpan(ReplacementSpan span) {
            this.backgroundSpan = span;
            return this;
        }

        /**
         * Ends the current piece and starts a new one.
         */
        public Builder append(CharSequence text) {
            applyLast();
            this.text = text;
            return this;
        }

        public SpannableStringBuilder create() {
            applyLast();
            return mBuilder;
        }

        private void applyLast() {
            if (text == null) {
                text = "";
            }
            int start = mBuilder.length();
            mBuilder.append(text);
            int end = mBuilder.length();
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (end > start) {
                if (hasForegroundColor) {
                    mBuilder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
                }
                if (proportion != UNSET) {
                    mBuilder.setSpan(new RelativeSizeSpan(proportion), start, end, flag);
                }
                if (backgroundSpan != null) {
                    mBuilder.setSpan(backgroundSpan, start, end, flag);
                }
            }
            text = null;
            hasForegroundColor = false;
            proportion = UNSET;
            backgroundSpan = null;
        }
    }
}
