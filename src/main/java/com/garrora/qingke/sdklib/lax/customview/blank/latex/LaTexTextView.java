/*
 * Renders text that mixes plain text with "${...}$" formulas. A regex finds each formula, which is
 * drawn to a transparent bitmap at the view's text size in dp and in the chosen colour. That
 * bitmap is then set as a VerticalImageSpan over the formula's characters. Bitmaps are shared
 * across views through BitmapCacheUtil, keyed by formula source, size and colour.
 */
package com.garrora.qingke.sdklib.lax.customview.blank.latex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garrora.qingke.sdklib.lax.scilab.core.AjLatexMath;
import com.garrora.qingke.sdklib.lax.scilab.core.Insets;
import com.garrora.qingke.sdklib.lax.scilab.core.TeXFormula;
import com.garrora.qingke.sdklib.lax.scilab.core.TeXIcon;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TextView that shows text with inline formulas: each "${...}$" piece of the text given to
 * setLinketext is drawn as a formula image at the view's text size, the rest as plain text.
 */
public class LaTexTextView extends AppCompatTextView {

    /**
     * The reluctant .+? ends each match at the first "}$", so "${a}$ and ${b}$" yields two
     * formulas. A formula cannot span a line break, because . does not match one.
     */
    private static final String LATEXPATTERN = "\\$\\{(.+?)\\}\\$";

    public LaTexTextView(Context context) {
        this(context, null);
    }

    public LaTexTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LaTexTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AjLatexMath.init(context);
    }

    /**
     * Shows the text with its formulas rendered in the view's text colour; text without formulas
     * shows as it is.
     */
    public void setLinketext(String text) {
        setLinketext(text, getCurrentTextColor());
    }

    /**
     * Shows the text, formulas included, in the given colour.
     */
    public void setLinketext(String text, int color) {
        // The colour applies to the plain text too, and it is part of the cache key, so each
        // colour gets its own bitmap.
        setTextColor(color);
        if (text == null) {
            setText("");
            return;
        }
        ArrayList<LaTeXInfo> latexs = getLaTexInfoList(text);
        if (latexs.isEmpty()) {
            setText(text);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Text size in pixels divided by density gives dp; for example, 48 px at density 3 is 16
        // dp.
        float sizeDp = getPaint().getTextSize() / getPaint().density;
        for (LaTeXInfo info : latexs) {
            // The key is formula source, then dp size, "#" and colour; for example,
            // "${x}$16.0#-16777216" for 16 dp black.
            String key = info.getGroup() + sizeDp + "#" + color;
            Bitmap bitmap = BitmapCacheUtil.getInstance().getBitmapFromMemCache(key);
            if (bitmap == null) {
                bitmap = getBitmap(info.getTeXFormula(), sizeDp, color);
                BitmapCacheUtil.getInstance().addBitmapToMemoryCache(key, bitmap);
            }
            builder.setSpan(new VerticalImageSpan(getContext(), bitmap), info.getStart(), info.getEnd(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }

    private Bitmap getBitmap(TeXFormula formula, float sizeDp, int color) {
        TeXIcon icon = formula.new TeXIconBuilder()
                .setStyle(0)
                .setSize(sizeDp)
                .setWidth(9, sizeDp, 0)
                .setIsMaxWidth(true)
                .setInterLineSpacing(9, AjLatexMath.getLeading(sizeDp))
                .build();
        icon.setInsets(new Insets(5, 5, 5, 5));
        icon.setForeground(color);
        // The bitmap takes the icon's full size, the inset of 5 on each side included. It starts
        // transparent, so only the formula shows over the view's background.
        Bitmap bitmap = Bitmap.createBitmap(icon.getIconWidth(), icon.getIconHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        icon.paintIcon(canvas, 0, 0);
        return bitmap;
    }

    private ArrayList<LaTeXInfo> getLaTexInfoList(String text) {
        Matcher matcher = Pattern.compile(LATEXPATTERN).matcher(text);
        ArrayList<LaTeXInfo> list = new ArrayList<>();
        while (matcher.find()) {
            String group = matcher.group();
            // The whole match, delimiters included, is parsed and kept as the group for the cache
            // key. Start and end also include the delimiters, so the span covers them too.
            list.add(new LaTeXInfo(TeXFormula.getPartialTeXFormula(group), matcher.start(), matcher.end(), group));
        }
        return list;
    }
}
