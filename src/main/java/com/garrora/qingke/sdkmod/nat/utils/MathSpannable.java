/*
 * Builds two labelled, colored text spans: one showing a question's correct answer and one showing
 * the user's answer. Both pass the raw string through QuestionUtil.getAnswerString and then strip
 * every ';', so separate blanks are run together with no separator.
 */
package com.garrora.qingke.sdkmod.nat.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.garrora.qingke.sdklib.som.util.com.SpannableStringUtils;

public class MathSpannable {

    private String mAnswer;
    private String mChoice;

    public MathSpannable(String mAnswer, String mChoice) {
        this.mAnswer = mAnswer;
        this.mChoice = mChoice;
    }

    public SpannableStringBuilder getCorrectSpan() {
        SpannableStringBuilder correctAnswerSpan =
                SpannableStringUtils.getBuilder("正确答案")
                        .setForegroundColor(Color.parseColor("#000000"))
                        .append("  " + QuestionUtil.getAnswerString(mAnswer).replace(";", ""))
                        .setForegroundColor(Color.parseColor("#0dca6a"))
                        .create();
        return correctAnswerSpan;
    }

    public SpannableStringBuilder getUserSpan() {
        // The user's answer gets the same color as the correct one only when the raw strings match
        // exactly; no per-blank or trimmed comparison happens here.
        String color = TextUtils.equals(mAnswer, mChoice) ? "#0dca6a" : "#dd6b55";
        SpannableStringBuilder correctAnswerSpan =
                SpannableStringUtils.getBuilder("你的答案")
                        .setForegroundColor(Color.parseColor("#000000"))
                        .append("  " + QuestionUtil.getAnswerString(mChoice).replace(";", ""))
                        .setForegroundColor(Color.parseColor(color))
                        .create();
        return correctAnswerSpan;
    }
}
