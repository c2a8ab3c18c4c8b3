/*
 * Turns a list of typed text segments (SourceType) into one SpannableStringBuilder. Each segment's
 * type string picks a span-building helper, and the results are appended in list order. Text
 * styles wrap a segment either in one span per character or in one span over the whole segment.
 * tex and img segments become remote image spans, with the path resolved against the image base
 * URL stored in LatexSettingPrefHelper. The Point overloads run the same pipeline but pass the
 * point on to RemoteImageUtils, shrink sized images to nine tenths, and use the previous segment
 * to decide whether an image starts a new line.
 */
package com.garrora.qingke.sdklib.lax.customview.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garrora.qingke.sdklib.lax.R;
import com.garrora.qingke.sdklib.lax.customview.text.remote.RemoteImageUtils;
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
import com.garrora.qingke.sdklib.lax.entity.SourceType;
import com.garrora.qingke.sdklib.lax.entity.question.newq.BlankData;
import com.garrora.qingke.sdklib.lax.entity.question.newq.LatexEntity;
import com.garrora.qingke.sdklib.lax.sp.LatexSettingPrefHelper;
import com.garrora.qingke.sdklib.som.ApplicationContextProvider;
import com.garrora.qingke.sdklib.som.util.FileUtil;
import com.garrora.qingke.sdklib.som.util.com.SpannableStringUtils;

import java.util.ArrayList;
import java.util.List;

public class SpanUtils {

    /**
     * Puts a separate UnderlineSpan on each character instead of one span over the whole string.
     * For example, "ab" becomes two one-character pieces, each underlined over [0,1). Empty
     * content yields an empty builder; null content throws NullPointerException.
     */
    public static SpannableStringBuilder createUnderlineStyle(String content) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int i = 0;
        while (i < content.length()) {
            SpannableString spanUnder = new SpannableString(content.substring(i, i + 1));
            spanUnder.setSpan(new UnderlineSpan(), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spanUnder);
            i++;
        }
        return spannableStringBuilder;
    }


    public static SpannableStringBuilder createBgUnderlineStyle(int title_index, String content, int bgType, int scene) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (scene == 4 || scene == 13) {//这两种场景下下划线不分开，整段只用一个span
            SpannableString spanUnder = new SpannableString(content);
            spanUnder.setSpan(new BgUnderlineSpan(title_index, content, bgType), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spanUnder);
        } else {
            // Every other scene splits the content into one-character pieces, yet each
            // BgUnderlineSpan still receives the full content and the same title_index and bgType.
            // For example, "abc" yields three spans, each built with "abc".
            int i = 0;
            while (i < content.length()) {
                SpannableString spanUnder = new SpannableString(content.substring(i, i + 1));
                spanUnder.setSpan(new BgUnderlineSpan(title_index, content, bgType), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spanUnder);
                i++;
            }
        }
        return spannableStringBuilder;
    }

    public static SpannableStringBuilder createBoldStyle(String content) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The Paint only supplies the typeface handed to each BoldTypefaceSpan; nothing is drawn
        // with it.
        Paint p = new Paint();
        p.setFakeBoldText(true);
        int i = 0;
        while (i < content.length()) {
            String text = content.substring(i, i + 1);
            // Line breaks are appended bare, so no bold span ever sits on a newline character.
            if (text.equalsIgnoreCase("\n")) {
                spannableStringBuilder.append("\n");
            } else {
                SpannableString spanUnder = new SpannableString(text);
                spanUnder.setSpan(new BoldTypefaceSpan("", p.getTypeface()), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spanUnder);
            }
            i++;

        }
        return spannableStringBuilder;
    }

    public static SpannableStringBuilder createItalicStyle(String content) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Paint p = new Paint();
        p.setFakeBoldText(true);
        int i = 0;
        // Unlike the bold helper, newline characters here get a span too, because every character
        // is wrapped.
        while (i < content.length()) {
            SpannableString spanUnder = new SpannableString(content.substring(i, i + 1));
            spanUnder.setSpan(new ItalicTypefaceSpan("", p.getTypeface()), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spanUnder);
            i++;
        }
        return spannableStringBuilder;
    }

    public static SpannableStringBuilder createSupStyle(String content) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // One SupTagSpan covers the whole content, unlike the per-character helpers above;
        // createSubStyle follows the same single-span pattern.
        SpannableString suppTag = new SpannableString(content);
        suppTag.setSpan(new SupTagSpan(), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(suppTag);
        return spannableStringBuilder;
    }

    public static SpannableStringBuilder createSubStyle(String content) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString subTag = new SpannableString(content);
        subTag.setSpan(new SubTagSpan(), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(subTag);
        return spannableStringBuilder;
    }

    public static SpannableStringBuilder createBlankStyle(int blankIndex, List<String> pvalues, String blankTxt, List<LatexEntity> latexs, int bgType) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The whole blank text carries one BlankSpan, which also receives the blank index, params,
        // LaTeX list and background type. parseText passes -1 as the background type.
        SpannableString blankTag = new SpannableString(blankTxt);
        blankTag.setSpan(new BlankSpan(blankIndex, pvalues, blankTxt, latexs, bgType), 0, blankTxt.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(blankTag);
        return spannableStringBuilder;
    }

    public static SpannableStringBuilder createTagTextColorStyle(String content) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // This helper and the three after it share one pattern: a single span of their own class
        // over the entire content, appended to a fresh builder.
        SpannableString spanUnder = new SpannableString(content);
        spanUnder.setSpan(new QuestionTagTextColorSpan(), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spanUnder);
        return spannableStringBuilder;
    }

    public static SpannableStringBuilder createQuestionUnderrStyle(String content) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString spanUnder = new SpannableString(content);
        spanUnder.setSpan(new QuestionUnderSpan(), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spanUnder);
        return spannableStringBuilder;
    }

    public static SpannableStringBuilder createBothEndsLineStyle(String content) {
        // Wraps the content between "一 " and " 一", and each setForegroundColor call follows a dash
        // piece. The color is read through the application context, so no Activity is needed here.
        SpannableStringBuilder ssb = SpannableStringUtils.getBuilder("一 ").setForegroundColor(ContextCompat.getColor(ApplicationContextProvider.getApplicationContext(), R.color.white_dbdbdb)).append(content).append(" 一").setForegroundColor(ContextCompat.getColor(ApplicationContextProvider.getApplicationContext(), R.color.white_dbdbdb)).create();
        return ssb;
    }

    public static SpannableStringBuilder createOptionTextColorStyle(String content) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString spanUnder = new SpannableString(content);
        spanUnder.setSpan(new QuestionOptionTextColorSpan(), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spanUnder);
        return spannableStringBuilder;
    }

    public static SpannableStringBuilder createDailyTitleSpanStyle(String content) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString spanUnder = new SpannableString(content);
        spanUnder.setSpan(new DailyTitleSpan(), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spanUnder);
        return spannableStringBuilder;
    }

    public static Spanned createImageStyleBySize(Context context, String url, String type, final TextView tv, int width, int height, boolean isNewlines, boolean wrapNewLine) {
        // isNewlines and wrapNewLine are forwarded unchanged to RemoteImageUtils, which builds the
        // span for the sized image.
        Spanned spanned = RemoteImageUtils.getRemoteImageSpanned(tv, context, url, type, width, height, isNewlines, wrapNewLine);
        return spanned;
    }

    public static Spanned createImageStyle(Context context, String url, String type, final TextView tv, boolean wrapNewLine) {
        // Width and height 0, with isNewlines false, request the image without an explicit size.
        return createImageStyleBySize(context, url, type, tv, 0, 0, false, wrapNewLine);
    }

    public static void appendImageFromSourceTypeToSpannableStringBuilder(SpannableStringBuilder spannableStringBuilder, SourceType sourceType,
                                                                         Context context, TextView tv, boolean isTextFirst,boolean isNewlines) {

        // The value has the form path#width*height, and the size part is optional. Index 0 is
        // always the path.
        String[] sourceTypeVal_imgSizeVal = sourceType.getValue().split("#");
        Spanned sp = null;
        // The base URL is read from preferences on every call, then combined with the path by
        // normalize.
        String imgPath = new LatexSettingPrefHelper(context).getImgUrl();
        imgPath = normalize(imgPath,sourceType.getType(),sourceTypeVal_imgSizeVal[0]);

        //步骤1：按“宽*高”尺寸创建图片span，创建失败时回退为不带尺寸的图片
        if (sourceTypeVal_imgSizeVal.length > 1) {
            String[] sourceTypeVal_imgSizeVal_w_h = sourceTypeVal_imgSizeVal[1].split("\\*");
            if (sourceTypeVal_imgSizeVal_w_h.length > 1) {
                // Spaces are stripped before parsing, so "a.png#120 * 80" gives width 120 and
                // height 80. These parses sit outside the try, so a non-numeric size throws
                // NumberFormatException out of this method; only span creation falls back.
                int width = Integer.parseInt(sourceTypeVal_imgSizeVal_w_h[0].replaceAll(" ", ""));
                int height = Integer.parseInt(sourceTypeVal_imgSizeVal_w_h[1].replaceAll(" ", ""));
                try {
                    // isTextFirst fills the isNewlines slot of createImageStyleBySize, and
                    // isNewlines fills its wrapNewLine slot.
                    sp = createImageStyleBySize(context, imgPath, sourceType.getType(), tv, width, height, isTextFirst, isNewlines);
                } catch (Exception e) {
                    sp = null;
                }
            }
        }


        //步骤2：添加到spannableStringBuilder中
        if (sp == null) {
            // Reached when there is no "#", when the size part has no "*", or when the sized span
            // failed. isNewlines is passed on as wrapNewLine.
            spannableStringBuilder.append(createImageStyle(context, imgPath, sourceType.getType(), tv, isNewlines));
        } else {
            spannableStringBuilder.append(sp);
        }


    }

    /**
     * Appends into the caller's builder and returns that same builder as an Object. A null list
     * returns it unchanged. Type names are matched exactly and case-sensitively, and each segment
     * is appended in list order.
     */
    public static Object parseText(SpannableStringBuilder spannableStringBuilder, ArrayList<SourceType> sourceTypes, TextView tv, Context context,boolean isFirstText,int scene) {
        if (sourceTypes == null) return spannableStringBuilder;
        int sourceTypesSize = sourceTypes.size();
        for (int i = 0; i < sourceTypesSize; i++) {
            SourceType sourceType = sourceTypes.get(i);
            if (sourceType.getType().equals("tex")) {
                // tex and img take the same image path, always with isTextFirst false and with
                // isFirstText forwarded as isNewlines.
                appendImageFromSourceTypeToSpannableStringBuilder(spannableStringBuilder, sourceType, context, tv, false,isFirstText);
            } else if (sourceType.getType().equals("img")) {
                appendImageFromSourceTypeToSpannableStringBuilder(spannableStringBuilder, sourceType, context, tv, false,isFirstText);
            } else if (sourceType.getType().equals("u")) {
                // u, d, w and every unrecognised type all get the per-character underline from
                // createUnderlineStyle.
                SpannableStringBuilder ssb = createUnderlineStyle(sourceType.getValue());
                spannableStringBuilder.append(ssb);
            } else if (sourceType.getType().equals("normal") || sourceType.getType().equals("txt")) {
                spannableStringBuilder.append(sourceType.getValue());
            } else if (sourceType.getType().equals("question_tag")) {
                SpannableStringBuilder ssb = createTagTextColorStyle(sourceType.getValue());
                spannableStringBuilder.append(ssb);
            } else if (sourceType.getType().equals("question_under")) {
                SpannableStringBuilder ssb = createQuestionUnderrStyle(sourceType.getValue());
                spannableStringBuilder.append(ssb);
            } else if (sourceType.getType().equals("question_option")) {
                SpannableStringBuilder ssb = createOptionTextColorStyle(sourceType.getValue());
                spannableStringBuilder.append(ssb);
            } else if (sourceType.getType().equals("daily_tag")) {
                SpannableStringBuilder ssb = createDailyTitleSpanStyle(sourceType.getValue());
                spannableStringBuilder.append(ssb);
            } else if (sourceType.getType().equals("i")) {
                SpannableStringBuilder ssb = createItalicStyle(sourceType.getValue());
                spannableStringBuilder.append(ssb);

            } else if (sourceType.getType().equals("b")) {
                SpannableStringBuilder ssb = createBoldStyle(sourceType.getValue());
                spannableStringBuilder.append(ssb);

            } else if (sourceType.getType().equals("d")) {
                SpannableStringBuilder ssb = createUnderlineStyle(sourceType.getValue());
                spannableStringBuilder.append(ssb);
            } else if (sourceType.getType().equals("w")) {
                SpannableStringBuilder ssb = createUnderlineStyle(sourceType.getValue());
                spannableStringBuilder.append(ssb);
            } else if (sourceType.getType().equals("bg_u")) {
                int title_index = -1;
                if (sourceType.getQ_index() != null) {
                    // Q_index must be numeric when present, or parseInt throws
                    // NumberFormatException. When it is absent, title_index stays -1.
                    title_index = Integer.parseInt(sourceType.getQ_index());
                }
                SpannableStringBuilder ssb = createBgUnderlineStyle(title_index, sourceType.getValue(), sourceType.getBgtype(), scene);
                spannableStringBuilder.append(ssb);
            } else if (sourceType.getType().equals("sup")) {
                SpannableStringBuilder ssb = createSupStyle(sourceType.getValue());
                spannableStringBuilder.append(ssb);
            } else if (sourceType.getType().equals("sub")) {
                SpannableStringBuilder ssb = createSubStyle(sourceType.getValue());
                spannableStringBuilder.append(ssb);
            } else if (sourceType.getType().equals("f")) {
                String params = sourceType.getParam();
                // BlankData is built from the raw param string together with the segment's LaTeX
                // list. Its fields feed createBlankStyle, with -1 as the background type.
                BlankData blankTagHolder = new BlankData(params,
                        sourceType.getLatexs());
                SpannableStringBuilder ssb = createBlankStyle(
                        blankTagHolder.n,
                        blankTagHolder.p,
                        TextUtils.equals("blank",sourceType.getValue())?"blank":sourceType.getValue(),
                        blankTagHolder.latexs, -1);
                spannableStringBuilder.append(ssb);
            } else {
                SpannableStringBuilder ssb = createUnderlineStyle(sourceType.getValue());
                spannableStringBuilder.append(ssb);
            }

        }
        return spannableStringBuilder;
    }

    public static Object parseText(SpannableStringBuilder spannableStringBuilder, ArrayList<SourceType> sourceTypes, TextView tv, Context context,boolean isFirstText) {
        // Scene 0 means bg_u segments are split into one span per character.
        return parseText(spannableStringBuilder,sourceTypes,tv,context,isFirstText,0);
    }


    private static String normalize(String imgPath, String type, String sourceTypeVal) {
        if(sourceTypeVal.startsWith("/")){
            if(FileUtil.isFileExist(sourceTypeVal)){
                sourceTypeVal = "file://" + sourceTypeVal;
            }else{
                sourceTypeVal = imgPath + "/" + sourceTypeVal;
            }
        }else{
            sourceTypeVal = imgPath + "/" + sourceTypeVal;
        }
        return sourceTypeVal;
    }
    public static Object parseText(SpannableStringBuilder spannableStringBuilder, ArrayList<SourceType> sourceTypes, TextView tv, Context context,boolean isFirstText,Point point) {
        // Point overload with scene fixed at 0.
        return parseText(spannableStringBuilder,sourceTypes,tv,context,isFirstText,0,point);
    }

    /**
     * Same dispatch as the scene overload, with three differences. Images go through the Point
     * helpers, and an img segment's line break depends on the segment before it. There is also no
     * "f" branch, so blank segments fall through to the per-character underline.
     */
    public static Object parseText(SpannableStringBuilder spannableStringBuilder, ArrayList<SourceType> sourceTypes, TextView tv, Context context,boolean isFirstText,int scene,Point point) {
        if (sourceTypes == null) return spannableStringBuilder;
        int sourceTypesSize = sourceTypes.size();
        for (int i = 0; i < sourceTypesSize; i++) {
            SourceType sourceType = sourceTypes.get(i);
            if (sourceType.getType().equals("tex")) {
                appendImageFromSourceTypeToSpannableStringBuilder(spannableStringBuilder, sourceType, context, tv, false,isFirstText, point);
            } else if (sourceType.getType().equals("img")) {
                // 前一段以换行结尾或只有这一张图时，图片单独成行
                boolean isNewLines = false;
                // For example, after a previous value ending in a newline the flag is true, and
                // after plain "abc" it is false. An img at index 0 is true only when it is the
                // sole segment.
                if (i > 0) {
                    SourceType sourceTypeSub = sourceTypes.get(i - 1);
                    String value = sourceTypeSub.getValue();
                    if(value.length() >= 1 && value.substring(value.length() - 1, value.length()).equals("\n")){
                        isNewLines = true;
                    }
                } else {
                    isNewLines = (1 == sourceTypesSize);
                }
                // The computed flag goes into the isTextFirst slot, and isFirstText goes into the
                // isNewlines slot.
                appendImageFromSourceTypeToSpannableStringBuilder(spannableStringBuilder, sourceType, context, tv, isNewLines,isFirstText,point);
            } else if (sourceType.getType().equals("u")) {
                SpannableStringBuilder ssb = createUnderlineStyle(sourceType.getValue());
                spannableStringBuilder.append(ssb);
            } else if (sourceType.getType().equals("normal") || sourceType.getType().equals("txt")) {
                spannableStringBuilder.append(sourceType.getValue());
            } else if (sourceType.getType().equals("question_tag")) {
                SpannableStringBuilder ssb = createTagTextColorStyle(sourceType.getValue());
                spannableStringBuilder.append(ssb);
            } else if (sourceType.getType().equals("question_under")) {
                SpannableStringBuilder ssb = createQuestionUnderrStyle(sourceType.getValue());
                spannableStringBuilder.append(ssb);
            } else if (sourceType.getType().equals("question_option")) {
                SpannableStringBuilder ssb = createOptionTextColorStyle(sourceType.getValue());
                spannableStringBuilder.append(ssb);
            } else if (sourceType.getType().equals("daily_tag")) {
                SpannableStringBuilder ssb = createDailyTitleSpanStyle(sourceType.getValue());
                spannableStringBuilder.append(ssb);
            } else if (sourceType.getType().equals("i")) {
                SpannableStringBuilder ssb = createItalicStyle(sourceType.getValue());
                spannableStringBuilder.append(ssb);

            } else if (sourceType.getType().equals("b")) {
                SpannableStringBuilder ssb = createBoldStyle(sourceType.getValue());
                spannableStringBuilder.append(ssb);

            } else if (sourceType.getType().equals("d")) {
                SpannableStringBuilder ssb = createUnderlineStyle(sourceType.getValue());
                spannableStringBuilder.append(ssb);
            } else if (sourceType.getType().equals("w")) {
                SpannableStringBuilder ssb = createUnderlineStyle(sourceType.getValue());
                spannableStringBuilder.append(ssb);
            } else if (sourceType.getType().equals("bg_u")) {
                int title_index = -1;
                if (sourceType.getQ_index() != null) {
                    title_index = Integer.parseInt(sourceType.getQ_index());
                }
                SpannableStringBuilder ssb = createBgUnderlineStyle(title_index, sourceType.getValue(), sourceType.getBgtype(), scene);
                spannableStringBuilder.append(ssb);
            } else if (sourceType.getType().equals("sup")) {
                SpannableStringBuilder ssb = createSupStyle(sourceType.getValue());
                spannableStringBuilder.append(ssb);
            } else if (sourceType.getType().equals("sub")) {
                SpannableStringBuilder ssb = createSubStyle(sourceType.getValue());
                spannableStringBuilder.append(ssb);
            } else {
                SpannableStringBuilder ssb = createUnderlineStyle(sourceType.getValue());
                spannableStringBuilder.append(ssb);
            }

        }
        return spannableStringBuilder;
    }

    public static void appendImageFromSourceTypeToSpannableStringBuilder(SpannableStringBuilder spannableStringBuilder, SourceType sourceType,
                                                                         Context context, TextView tv, boolean isTextFirst,boolean isNewlines,Point point) {

        // Same path#width*height format and base-URL resolution as the overload without a Point.
        String[] sourceTypeVal_imgSizeVal = sourceType.getValue().split("#");
        Spanned sp = null;
        String imgPath = new LatexSettingPrefHelper(context).getImgUrl();
        imgPath = normalize(imgPath,sourceType.getType(),sourceTypeVal_imgSizeVal[0]);

        //步骤1：按“宽*高”尺寸（缩小为九成）创建图片span，创建失败时回退为不带尺寸的图片
        if (sourceTypeVal_imgSizeVal.length > 1) {
            String[] sourceTypeVal_imgSizeVal_w_h = sourceTypeVal_imgSizeVal[1].split("\\*");
            if (sourceTypeVal_imgSizeVal_w_h.length > 1) {
                // Integer division truncates, so a declared 125*50 becomes 112 by 45. The parses
                // again sit outside the try.
                int width = Integer.parseInt(sourceTypeVal_imgSizeVal_w_h[0].replaceAll(" ", "")) * 9 / 10;
                int height = Integer.parseInt(sourceTypeVal_imgSizeVal_w_h[1].replaceAll(" ",""))  * 9 /10;
                try {
                    sp = createImageStyleBySize(context, imgPath, sourceType.getType(), tv, width, height, isTextFirst, isNewlines,point);
                } catch (Exception e) {
                    sp = null;
                }
            }
        }


        //步骤2：添加到spannableStringBuilder中
        if (sp == null) {
            // Unsized fallback, with the point still passed through.
            spannableStringBuilder.append(createImageStyle(context, imgPath, sourceType.getType(), tv, isNewlines,point));
        } else {
            spannableStringBuilder.append(sp);
        }


    }

    public static Spanned createImageStyleBySize(Context context, String url, String type, final TextView tv, int width, int height, boolean isNewlines, boolean wrapNewLine,Point point) {
        // Forwards point as the last argument; otherwise the same as the overload without a Point.
        Spanned spanned = RemoteImageUtils.getRemoteImageSpanned(tv, context, url, type, width, height, isNewlines, wrapNewLine,point);
        return spanned;
    }

    public static Spanned createImageStyle(Context context, String url, String type, final TextView tv, boolean wrapNewLine,Point point) {
        // Zero size and isNewlines false, as in the overload without a Point.
        return createImageStyleBySize(context, url, type, tv, 0, 0, false, wrapNewLine,point);
    }

    /**
     * 获取兑换商品列表文字描述，引号内的部分着色
     */
    public static SpannableStringBuilder createExchangeStoreListDesc(String des) {

        SpannableStringBuilder ssb;

        ssb = new SpannableStringBuilder(des);
        // Colors from the first opening quote through the last closing quote, both included, so
        // "A“x”B“y”" colors “x”B“y”. With no closing quote, lastIndexOf returns -1 and end becomes
        // 0. That fails end > start and leaves the text plain.
        int start = des.indexOf("“");
        int end = des.lastIndexOf("”") + 1;
        if (start >= 0 && end > start) {
            // SPAN_INCLUSIVE_INCLUSIVE lets text inserted later at either edge take the color too.
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5928")), start, end,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return ssb;
    }

    public static SpannableStringBuilder createExchangePropDesc(String des, int scoreS, int scoreE) {

        SpannableStringBuilder ssb;

        ssb = new SpannableStringBuilder(des);
        // scoreS and scoreE are indices into des. A range outside it, or with the end before the
        // start, makes setSpan throw IndexOutOfBoundsException.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5928")), scoreS, scoreE,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return ssb;
    }

    public static CharSequence bigTextDoubleToSmall(String bigText,String smallText) {
        // setProportion(2.0f) is chained right after bigText, before smallText is appended.
        CharSequence ssb = SpannableStringUtils.getBuilder(bigText).setProportion(2.0f).append(smallText).create();
        return ssb;
    }

    public static CharSequence getLiveGiftTitle(String showTitle) {
        // The color call follows showTitle, which is appended after the fixed prefix.
        CharSequence ssb = SpannableStringUtils.getBuilder("恭喜获得").append(showTitle).setForegroundColor(Color.parseColor("#FF6DD56C")).create();

        return ssb;
    }
}
