/*
 * Gathers static helpers for Android text views. Two asset typefaces are cached in static fields
 * and loaded on first request. Styled text is built by appending parts to a
 * SpannableStringBuilder, and every part goes through appendPart, which adds color and size spans.
 * Number strings and a seconds timestamp are reformatted as display text, the timestamp as a
 * relative Chinese label. A window's view tree is walked to tell whether a guide hand view is
 * showing. The only shared state is the two typeface fields; each is set once and then reused.
 */
package com.cyvitec.tiku.core.util.com;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyvitec.tiku.core.customview.guide.GuideHandView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 界面工具：数字/标题字体、多段颜色字号的文字、动态时间、首页引导判断等。
 */
public class UiUtil {

    /** 数字字体 */
    private static final String FONT_BEBAS_NEUE = "fonts/BebasNeueBold.otf";
    /** 方正兰亭圆标题字体 */
    private static final String FONT_FZLTY = "fonts/FZLANTY_ZHONGCUJW--GB1-0.ttf";

    /**
     * Null until the first getNumberFont call. After that it holds the loaded font, or
     * Typeface.DEFAULT if loading failed, and the asset is not read again.
     */
    private static Typeface bebasNeueTypeface;
    private static Typeface fzltyTypeface;

    /**
     * Loads a font from the assets once. Where the asset cannot be read the system font is used,
     * so a text is never left without a typeface.
     */
    private static Typeface loadFont(Context context, String path) {
        try {
            return Typeface.createFromAsset(context.getApplicationContext().getAssets(), path);
        } catch (Exception e) {
            // Typeface.createFromAsset throws a RuntimeException when the asset is missing or
            // unreadable, which lands here.
            return Typeface.DEFAULT;
        }
    }

    /**
     * Lazy cache: the first caller's context loads the font, and later callers get the same
     * instance whatever context they pass.
     */
    public static Typeface getNumberFont(Context context) {
        if (bebasNeueTypeface == null) {
            bebasNeueTypeface = loadFont(context, FONT_BEBAS_NEUE);
        }
        return bebasNeueTypeface;
    }

    public static Typeface getFZLTFont(Context context) {
        if (fzltyTypeface == null) {
            fzltyTypeface = loadFont(context, FONT_FZLTY);
        }
        return fzltyTypeface;
    }

    /**
     * A null context or view is ignored, so callers can pass views that may not be inflated yet.
     */
    public static void setFonntsBebasNeue(Context context, TextView textView) {
        if (context == null || textView == null) {
            return;
        }
        textView.setTypeface(getNumberFont(context));
    }

    public static void setFonntsFzltyStandard(Context context, TextView textView) {
        if (context == null || textView == null) {
            return;
        }
        textView.setTypeface(getFZLTFont(context));
    }

    /**
     * True while a guide (its hand pointer) is shown over the activity's window.
     */
    public static boolean isShowHomeGuide(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        // The search starts at the decor view, the root of the window, so a guide added to any
        // container in that window is found.
        return hasShownGuide(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first search that stops at any view not VISIBLE, so a guide inside a hidden or gone
     * container counts as not shown.
     */
    private static boolean hasShownGuide(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof GuideHandView) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasShownGuide(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The text, or the default when the text is empty.
     */
    public static String getSafeString(String text, String defaultText) {
        // TextUtils.isEmpty is true for null and "", so a whitespace-only text such as " " is
        // returned unchanged rather than replaced.
        return TextUtils.isEmpty(text) ? defaultText : text;
    }

    /**
     * first + second, the second part in the given color ("#rrggbb").
     */
    public static SpannableStringBuilder getShowText(String first, String second, String color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // -1 for both color and size adds no span, so the first part keeps the text view's own
        // style; a null or empty part adds nothing.
        appendPart(builder, first, -1, -1);
        appendColorPart(builder, second, color);
        return builder;
    }

    /**
     * first + second + third, the middle part in the given color ("#rrggbb").
     */
    public static SpannableStringBuilder getShowText(String first, String second, String third, String color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendPart(builder, first, -1, -1);
        // The color string is parsed only for the middle part; a malformed color leaves it
        // unstyled but still appended.
        appendColorPart(builder, second, color);
        appendPart(builder, third, -1, -1);
        return builder;
    }

    /**
     * first + second, each in its own color.
     */
    public static SpannableStringBuilder getShowText(String first, String second, int firstColor, int secondColor) {
        // The -1 "no color" sentinel is the same int as opaque white (0xFFFFFFFF), so passing
        // white leaves that part in the text view's own color.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendPart(builder, first, firstColor, -1);
        appendPart(builder, second, secondColor, -1);
        return builder;
    }

    /**
     * Three parts, each with its own color and text size in pixels. -1 keeps the text view's own
     * color or size for that part.
     */
    public static SpannableString getShowText(String first, String second, String third,
                                              int firstColor, int secondColor, int thirdColor,
                                              int firstSize, int secondSize, int thirdSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendPart(builder, first, firstColor, firstSize);
        appendPart(builder, second, secondColor, secondSize);
        appendPart(builder, third, thirdColor, thirdSize);
        // Wraps the finished builder so the result carries the same text and spans as a
        // SpannableString.
        return new SpannableString(builder);
    }

    /**
     * Appends text to the builder in the given color and size (pixels).
     */
    public static void getTextASizeAColor(SpannableStringBuilder builder, String text, int color, int size) {
        appendPart(builder, text, color, size);
    }

    /**
     * The message with every occurrence of the highlight text in the given color.
     */
    public static SpannableString getHightColorText(String msg, String highlight, int color) {
        // A null message is treated as empty, so the result is never null.
        String text = msg == null ? "" : msg;
        SpannableString spannable = new SpannableString(text);
        if (TextUtils.isEmpty(highlight)) {
            return spannable;
        }
        int start = text.indexOf(highlight);
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + highlight.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next search starts after the end of the match, so overlapping matches are not
            // colored: "aaa" with highlight "aa" colors only 0..2.
            start = text.indexOf(highlight, start + highlight.length());
        }
        return spannable;
    }

    /**
     * Each part gets spans from its own start to its end: with "Score: " already in the builder
     * (length 7), appending "85" spans 7..9. EXCLUSIVE_EXCLUSIVE keeps later appended text from
     * inheriting this part's style.
     */
    private static void appendPart(SpannableStringBuilder builder, String text, int color, int size) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        if (color != -1) {
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (size != -1) {
            builder.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The start is taken before appending, so the span covers only this part. A null or malformed
     * color makes Color.parseColor throw, and the catch leaves the text uncolored.
     */
    private static void appendColorPart(SpannableStringBuilder builder, String text, String color) {
        int start = builder.length();
        appendPart(builder, text, -1, -1);
        try {
            int parsed = android.graphics.Color.parseColor(color);
            // An empty part adds nothing, and this check skips a zero-length span.
            if (builder.length() > start) {
                builder.setSpan(new ForegroundColorSpan(parsed), start, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            // an unreadable color keeps the text view's own color
        }
    }

    /**
     * A number without its fraction: "85.6" gives "85". Text that is not a number is returned
     * as it is.
     */
    public static String getIntString(String number) {
        if (TextUtils.isEmpty(number)) {
            // Empty or null input is shown as "0" rather than blank.
            return "0";
        }
        try {
            // intValue drops the fraction toward zero ("-3.7" gives "-3"), and BigDecimal also
            // accepts exponent forms ("1e3" gives "1000").
            return String.valueOf(new BigDecimal(number.trim()).intValue());
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /**
     * A number without trailing zeros: "12.0" gives "12", "12.50" gives "12.5".
     */
    public static String getIntOrFloatString(String number) {
        if (TextUtils.isEmpty(number)) {
            return "0";
        }
        try {
            BigDecimal value = new BigDecimal(number.trim()).stripTrailingZeros();
            // A whole number such as "100" strips to 1E+2, with scale -2. Setting the scale back
            // to 0 keeps it as the plain integer 100.
            if (value.scale() < 0) {
                value = value.setScale(0);
            }
            // toPlainString never uses exponent notation, so "0.000012" stays as written.
            return value.toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /**
     * Time of a class dynamic, from its ctime in seconds: "刚刚", "5分钟前", "3小时前", "昨天 08:30",
     * "05-12 08:30" this year, else "2023-05-12".
     */
    public static String getDynaTime(String ctime) {
        long seconds;
        try {
            // A null ctime throws a NullPointerException and a non-numeric one throws a
            // NumberFormatException; both are caught below.
            seconds = Long.parseLong(ctime.trim());
        } catch (Exception e) {
            // Unparseable input is shown as it came in, and null becomes "".
            return ctime == null ? "" : ctime;
        }
        long time = seconds * 1000;
        long now = System.currentTimeMillis();
        long diff = now - time;
        // A timestamp in the future gives a negative diff, which also falls here and shows "刚刚".
        if (diff < 60 * 1000) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000) {
            // Whole minutes, rounded down: a diff of 330,000 ms gives "5分钟前".
            return diff / (60 * 1000) + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        boolean sameYear = today.get(Calendar.YEAR) == then.get(Calendar.YEAR);
        if (sameYear && today.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            // Reached only for at least an hour ago on the same calendar day. Hours are rounded
            // down, so 3 h 20 min gives "3小时前".
            return diff / (60 * 60 * 1000) + "小时前";
        }
        Calendar yesterday = Calendar.getInstance();
        // Yesterday is found by subtracting a day from now, so on January 1 it is December 31 of
        // the previous year. That is why the year is compared against yesterday's year, not
        // today's.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            // SimpleDateFormat is created per call and uses the device's default time zone;
            // Locale.CHINA fixes the digit style.
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time));
        }
        if (sameYear) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time));
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * Puts the drawable above the text.
     */
    public static void setTopDrawable(TextView textView, int drawableRes) {
        if (textView == null) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), drawableRes);
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's bounds, so they are set to its
            // intrinsic size first. Otherwise it would draw with zero size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // A null drawable clears the top slot; the left, right and bottom drawables are also set
        // to null.
        textView.setCompoundDrawables(null, drawable, null, null);
    }
}
