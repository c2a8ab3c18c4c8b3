/*
 * Static helpers that build styled CharSequences for text views: per-character underlines, colored
 * ranges, scaled or bold text pairs, and a yuan price label. Most methods chain the
 * SpannableStringUtils builder, calling a style setter right after the segment it follows. The
 * others set spans on a SpannableStringBuilder directly. The methods share no state.
 */
package com.cyvitec.tiku.core.customview.text;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import androidx.core.content.ContextCompat;

import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.util.FileUtil;
import com.cyvitec.tiku.core.util.com.SpannableStringUtils;
import com.cyvitec.tiku.lib.StaticContext;

import java.text.DecimalFormat;

public class SpanUtils {

    /**
     * Gives each character its own one-character UnderlineSpan, so "ab" yields two spans; empty
     * text returns an empty builder and null throws.
     */
    public static SpannableStringBuilder createUnderlineStyle(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < text.length(); i++) {
            SpannableString span1 = new SpannableString(text.substring(i, i + 1));
            span1.setSpan(new UnderlineSpan(), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(span1);
        }

        return builder;
    }

    /**
     * Wraps text between "一 " and " 一", calling the resource color setter after each dash segment
     * and none after text.
     */
    public static SpannableStringBuilder createBothEndsLineStyle(String text) {
        return SpannableStringUtils.getBuilder("一 ")
                .setForegroundColor(ContextCompat.getColor(StaticContext.getContext(), R.color.white_dbdbdb))
                .append(text)
                .append(" 一")
                .setForegroundColor(ContextCompat.getColor(StaticContext.getContext(), R.color.white_dbdbdb))
                .create();
    }

    public static Spannable createForegroundSpan(String content, int start, int end, int textColor) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);
        ForegroundColorSpan span = new ForegroundColorSpan(textColor);
        // INCLUSIVE_EXCLUSIVE lets text inserted at start take the color but not text inserted at
        // end; start and end must lie within content.
        spannable.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 检查 目标路径 如果是存在的本地文件 返回 file:// 路径 否则拼接为 默认路径下的完整路径
     * @param defaultUrl 默认路径
     * @param fileDir  文件目录
     * @param targetUrl 目标路径
     * @return 完整路径
     */
    private static String normalize(String defaultUrl, String fileDir, String targetUrl) {
        if (targetUrl.startsWith("/")) {
            if (FileUtil.isFileExist(targetUrl)) {
                return "file://" + targetUrl;
            } else {
                //没找到本地文件 拼接默认路径
                return defaultUrl + "/" + targetUrl;
            }
        } else {
            return defaultUrl + "/" + targetUrl;
        }
    }

    public static SpannableStringBuilder createExchangeStoreListDesc(String text){
        SpannableStringBuilder span=new SpannableStringBuilder(text);
        // The color covers both quote marks; without “ before ” the text is left uncolored.
        if (text.indexOf("“") >= 0 && text.lastIndexOf("”") + 1 > text.indexOf("“")) {
            // For "Buy “X” now" the span runs from 4 to 7; INCLUSIVE_INCLUSIVE lets text typed at
            // either edge join the color.
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5928"))
                    ,text.indexOf("“"),text.lastIndexOf("”")+1,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return span;
    }

    public static SpannableStringBuilder createExchangePropDesc(String text,int start,int end){
        SpannableStringBuilder span=new SpannableStringBuilder(text);
        // start and end are passed on unchecked, so callers must keep them within text.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5928"))
                ,start,end,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }

    public static CharSequence packCulturePriceStyle(String price){
        if (TextUtils.isEmpty(price)){
            return "";
        }else{
            if (TextUtils.isDigitsOnly(price)){
                // Digits-only prices are shown as given, so "0012" keeps its zeros.
                return SpannableStringUtils.getBuilder("¥ ").setProportion(0.7f).append(price)
                        .setBold().create();
            }else{
                // Other input is parsed as a double and trimmed to at most two decimals: "12.50"
                // becomes "12.5" and "3.00" becomes "3"; non-numeric text throws
                // NumberFormatException.
                DecimalFormat df=new DecimalFormat("0.##");
                return SpannableStringUtils.getBuilder("¥ ").setProportion(0.7f).append(df.format(Double.valueOf(price)))
                        .setBold().create();
            }
        }
    }

    public static CharSequence bigTextDoubleToSmall(String beforeStr, String afterStr){
        // The proportion of 2 is set right after beforeStr, before afterStr is appended.
        return SpannableStringUtils.getBuilder(beforeStr).setProportion(2f).append(afterStr)
                .create();
    }

    public static CharSequence bigTextAndSmall(String beforeStr, String afterStr, float beforeRate){
        // Unlike its siblings, this method sets the proportion only after afterStr is appended.
        return SpannableStringUtils.getBuilder(beforeStr).append(afterStr)
                .setProportion(beforeRate).create();
    }

    public static CharSequence bigTextToSmall(String beforeStr,String afterStr){
        return SpannableStringUtils.getBuilder(beforeStr).setProportion(1.6f).append(afterStr)
                .create();
    }

    public static CharSequence bigTextToRemindSmall(String beforeStr, String afterStr) {
        // Bold follows beforeStr, and the 0.76 proportion follows afterStr.
        return SpannableStringUtils.getBuilder(beforeStr).setBold()
                .append(afterStr)
                .setProportion(0.76f).create();
    }

    public static CharSequence getLiveGiftTitle(String giftName){
        // The green color setter comes after giftName is appended.
        return SpannableStringUtils
                .getBuilder("恭喜获得")
                .append(giftName)
                .setForegroundColor(Color.parseColor("#FF6DD56C"))
                .create();
    }

}
