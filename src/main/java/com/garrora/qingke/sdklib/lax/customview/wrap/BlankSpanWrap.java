/*
 * Measures and draws fill-in blanks. A blank whose value is "blank" becomes a row of underscores,
 * with an icon above it unless it is the selected blank. A value starting with "$" has its first
 * ${...}$ formula rendered to a bitmap and centered over underscores. Any other value is drawn as
 * text over underscores. measure and draw share a LaTeX bitmap cache. draw also appends each
 * blank's rectangle, index and values to DrawWrap.mCacheBlankList, so the on-screen bounds of
 * every blank stay available after drawing.
 */
package com.garrora.qingke.sdklib.lax.customview.wrap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;

import com.garrora.qingke.sdklib.lax.R;
import com.garrora.qingke.sdklib.lax.customview.blank.latex.BitmapCacheUtil;
import com.garrora.qingke.sdklib.lax.customview.blank.latex.LaTeXInfo;
import com.garrora.qingke.sdklib.lax.customview.entity.BlankTagHolder;
import com.garrora.qingke.sdklib.lax.customview.entity.SpanObject;
import com.garrora.qingke.sdklib.lax.customview.text.span.BlankSpan;
import com.garrora.qingke.sdklib.lax.scilab.core.AjLatexMath;
import com.garrora.qingke.sdklib.lax.scilab.core.Insets;
import com.garrora.qingke.sdklib.lax.scilab.core.TeXFormula;
import com.garrora.qingke.sdklib.lax.scilab.core.TeXIcon;
import com.garrora.qingke.sdklib.som.util.DensityUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.media.BitmapUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BlankSpanWrap extends BaseSpan {
    /**
     * Matches ${...}$ groups non-greedily, so "a${x}$b${y}$" yields two separate matches.
     */
    private static final String LATEXPATTERN = "\\$\\{(.+?)\\}\\$";
    /**
     * The unit from which every underline row is built; lengths below are counts of this string.
     */
    private String drawLine = "_";
    /**
     * Extra units added on each side when the content is wider than a default blank.
     */
    private final int blankPaddingChars = 2;

    public BlankSpanWrap(CharacterStyle characterStyle) {
        super(characterStyle);
    }

    @Override
    public void draw(DrawWrap drawWrap, int width, int height, SpanObject spanObject, Canvas canvas) {
        BlankTagHolder blankHolder = new BlankTagHolder();
        blankHolder.mIndex = ((BlankSpan) characterStyle).getIndex();
        blankHolder.mParams = ((BlankSpan)characterStyle).getParams();
        blankHolder.mValue = ((BlankSpan)characterStyle).getValue();
        blankHolder.bgType = ((BlankSpan) characterStyle).getBgType();
        blankHolder.latexs = ((BlankSpan) characterStyle).getLatexS();
        // The blank's rectangle spans realDrawedWidth to realDrawedWidth + width across and
        // topPadding to topPadding + height down. It is stored in the holder at the end, whichever
        // branch runs.
        int blankLeft = (int) ((DrawWrap) drawWrap).realDrawedWidth;
        int blankTop = (int) ((DrawWrap) drawWrap).topPadding;
        int blankRight = (int) (((DrawWrap) drawWrap).realDrawedWidth + width);
        int blankBottom = (int) (((DrawWrap) drawWrap).topPadding + height);
        Logger.d("BlankSpanWrap", blankLeft + "-" + blankTop + "-" + blankRight + "-" + blankBottom);
        ((DrawWrap) drawWrap).mTextPaint.setUnderlineText(false);
        // This is the baseline for the underscores and the reference point for lifting icons and
        // formulas above them. height / 2 is integer division.
        float latexGroupHeight = ((DrawWrap) drawWrap).topPadding + height
                / 2 +
                ((DrawWrap) drawWrap).mTextPaint
                        .getFontMetrics().descent + 3;

        // The value "blank" marks an empty blank that has no content, only a placeholder.
        if (TextUtils.equals("blank", blankHolder.mValue)) {
            String underline = "";
            // A blank that is not the one in blankSelect gets the icon and one fixed color. The
            // selected blank gets another fixed color and bold instead.
            if (((DrawWrap) drawWrap).blankSelect != blankHolder.mIndex) {
                // The icon is decoded and scaled to 20dp on every draw. It is centered in the
                // blank's width and sits 5dp above the baseline.
                Bitmap mBitmap = BitmapFactory.decodeResource(((DrawWrap) drawWrap).context.getResources(), R.drawable.qklax_icon_blank);
                int widthHeight = DensityUtil.dp2px(20);
                mBitmap = BitmapUtil.compressBySizePNG(mBitmap, widthHeight, widthHeight);
                if (mBitmap != null) {
                    canvas.drawBitmap(mBitmap, blankLeft + (width - mBitmap.getWidth()) / 2, latexGroupHeight - (float) mBitmap.getHeight() - DensityUtil.dip2px(5), ((DrawWrap) drawWrap).mTextPaint);
                }
                ((DrawWrap) drawWrap).mTextPaint.setColor(Color.parseColor("#ABB5BC"));
            } else {
                ((DrawWrap) drawWrap).mTextPaint.setColor(Color.parseColor("#6ED56C"));
                ((DrawWrap) drawWrap).mTextPaint.setFakeBoldText(true);
            }
            // An empty blank always gets nine underscores.
            for (int i = 0; i < 9; i++) {
                underline += drawLine;
            }
            ((DrawWrap) drawWrap).mTextBgColorRect.left = (int) ((DrawWrap) drawWrap).realDrawedWidth;
            canvas.drawText(underline, ((DrawWrap) drawWrap).realDrawedWidth, latexGroupHeight, ((DrawWrap) drawWrap).mTextPaint);
            ((DrawWrap) drawWrap).mTextPaint.setFakeBoldText(false);
            ((DrawWrap) drawWrap).mTextPaint.setColor(((DrawWrap) drawWrap).mTextColor);
        }//latex
        else {
            // For a selected blank with content, the color change covers only the underscores,
            // because the color is reset before the formula or text is drawn.
            if (((DrawWrap) drawWrap).blankSelect == blankHolder.mIndex) {
                ((DrawWrap) drawWrap).mTextPaint.setColor(Color.parseColor("#6ED56C"));
            }
            if (blankHolder.mValue.startsWith("$")) {
                // On a cache miss only the first formula is rendered, because once hitBmp is set
                // the loop skips the remaining matches. The result is cached under the matched
                // group followed by the text size in sp.
                Bitmap hitBmp = BitmapCacheUtil.getInstance().getBitmapFromMemCache(blankHolder.mValue);
                if (hitBmp == null) {
                    ArrayList<LaTeXInfo> latexs = getLaTexInfoList(blankHolder.mValue);
                    for (int i = 0; i < latexs.size(); i++) {
                        LaTeXInfo laTeXInfo = latexs.get(i);
                        if (hitBmp == null) {
                            hitBmp = getBitmap(laTeXInfo.getTeXFormula(), ((DrawWrap) drawWrap).defaultTextPaint);
                            BitmapCacheUtil.getInstance().addBitmapToMemoryCache(laTeXInfo.getGroup() + ((DrawWrap) drawWrap).defaultTextPaint.getTextSize() / ((DrawWrap) drawWrap).defaultTextPaint.density, hitBmp);
                        }
                    }
                }
                // If the value has no ${...}$ group, hitBmp stays null. The blank then draws
                // nothing, though its bounds are still recorded.
                if (hitBmp != null) {
                    String latex_underline = "";
                    int charLen = 9;
                    // A formula wider than blankWidth gets enough underscores to span the bitmap
                    // plus padding. For example, a 95px bitmap with 10px underscores gives
                    // ceil(9.5) = 10 units, plus 4, for 14 in total.
                    if (hitBmp.getWidth() > ((DrawWrap) drawWrap).blankWidth) {
                        float w = ((DrawWrap) drawWrap).mTextPaint.measureText(drawLine);
                        charLen = (int) Math.ceil(hitBmp.getWidth() / w) + blankPaddingChars * 2;
                    }
                    for (int i = 0; i < charLen; i++) {
                        latex_underline += drawLine;
                    }

                    ((DrawWrap) drawWrap).mTextBgColorRect.left = (int) ((DrawWrap) drawWrap).realDrawedWidth;
                    canvas.drawText(latex_underline, ((DrawWrap) drawWrap).realDrawedWidth, latexGroupHeight, ((DrawWrap) drawWrap).mTextPaint);
                    ((DrawWrap) drawWrap).mTextPaint.setColor(((DrawWrap) drawWrap).mTextColor);
                    // The formula bitmap is centered in the blank and raised 4dp above the
                    // underline baseline.
                    canvas.drawBitmap(hitBmp, blankLeft + (width - hitBmp.getWidth()) / 2, latexGroupHeight - hitBmp.getHeight() - DensityUtil.dip2px(4), ((DrawWrap) drawWrap).mTextPaint);
                }


            }//文本
            else {
                String ocr_string = spanObject.source.toString().replaceAll("\n", "");
                String text_underline = "";
                int txtLen = 9;
                // Text of up to five characters gets nine units. Longer text gets one unit per
                // character plus four, so 8 characters give 12.
                if (ocr_string.length() > 5) {
                    txtLen = ocr_string.length() / drawLine.length() + blankPaddingChars * 2;
                }
                for (int i = 0; i < txtLen; i++) {
                    text_underline += drawLine;
                }

                ((DrawWrap) drawWrap).mTextBgColorRect.left = (int) ((DrawWrap) drawWrap).realDrawedWidth;
                canvas.drawText(text_underline, ((DrawWrap) drawWrap).realDrawedWidth,
                        ((DrawWrap) drawWrap).topPadding + height / 2
                                + ((DrawWrap) drawWrap).mTextPaint.getFontMetrics().descent + 3,
                        ((DrawWrap) drawWrap).mTextPaint);
                ((DrawWrap) drawWrap).mTextPaint.setColor(((DrawWrap) drawWrap).mTextColor);
                // The text is shifted right by blankPaddingWidth. Its baseline omits the +3, so it
                // sits 3px above the underscores.
                canvas.drawText(ocr_string, ((DrawWrap) drawWrap).realDrawedWidth + ((DrawWrap) drawWrap).blankPaddingWidth,
                        ((DrawWrap) drawWrap).topPadding + height / 2
                                + ((DrawWrap) drawWrap).mTextPaint.getFontMetrics().descent,
                        ((DrawWrap) drawWrap).mTextPaint);
                ((DrawWrap) drawWrap).mTextPaint.setFakeBoldText(false);

            }

        }
        // Bounds are filled in for every blank, including LaTeX values that produced no bitmap.
        blankHolder.left = blankLeft;
        blankHolder.top = blankTop;
        blankHolder.right = blankRight;
        blankHolder.bottom = blankBottom;
        ((DrawWrap) drawWrap).mCacheBlankList.add(blankHolder);
    }

    @Override
    public void measure(SpanObject sp, MeasureInfo info) {
        String tmp = sp.source.toString();
        // "blank" is sized as the width of that word. The clamp at the end of this method then
        // raises it to at least blankWidth.
        if (TextUtils.equals("blank", tmp)) {
            info.obWidth = info.textPaint.measureText("blank");
            info.obHeight = info.lineHeight;
        } else {
            if (tmp.startsWith("$")) {
                Logger.e("Error", "latex " + tmp);
                Bitmap hitBmp = BitmapCacheUtil.getInstance().getBitmapFromMemCache(tmp);
                if (hitBmp == null) {
                    ArrayList<LaTeXInfo> latexs = getLaTexInfoList(tmp);
                    for (int i = 0; i < latexs.size(); i++) {
                        LaTeXInfo laTeXInfo = latexs.get(i);
                        if (hitBmp == null) {
                            // Same first-formula-only rendering and cache key as draw, but this
                            // uses the measuring paint instead of defaultTextPaint.
                            hitBmp = getBitmap(laTeXInfo.getTeXFormula(), info.textPaint);
                            BitmapCacheUtil.getInstance().addBitmapToMemoryCache(laTeXInfo.getGroup() + info.textPaint.getTextSize() / info.textPaint.density, hitBmp);
                        }
                    }
                }
                if (hitBmp != null) {
                    info.obHeight = hitBmp.getHeight();
                    info.obWidth = hitBmp.getWidth();
                } else {//解析失败用默认方式
                    info.obHeight = info.lineHeight;
                    info.obWidth = info.textPaint.measureText("blank");
                }
                // Adds 10dp to the formula height. A result taller than the current line raises
                // info.lineHeight, which makes the whole line grow.
                info.obHeight += DensityUtil.dip2px(10);
                if (info.obHeight > info.lineHeight) {
                    info.lineHeight = info.obHeight;
                }
            } else {
                info.obWidth = info.textPaint.measureText(tmp);
                info.obHeight = info.lineHeight;
            }
        }

        // Content narrower than blankWidth is widened to blankWidth. Wider content instead gets
        // blankPaddingWidth on both sides. For example, with blankWidth 100 and padding 8, content
        // of 60 becomes 100 and content of 120 becomes 136.
        if (info.obWidth < info.blankWidth) {
            info.obWidth = info.blankWidth;
        } else {// padding
            info.obWidth += info.blankPaddingWidth * 2;
        }
    }

    /**
     * 获取图片
     */
    private Bitmap getBitmap(TeXFormula formula, TextPaint textPaint) {
        // The formula is sized from the paint's text size divided by density, so it follows the
        // text size in sp rather than in pixels.
        TeXIcon icon = formula.new TeXIconBuilder().setStyle(0).setSize(textPaint.getTextSize() / textPaint.density)
                .setWidth(9, textPaint.getTextSize() / textPaint.density, 0)
                .setIsMaxWidth(true)
                .setInterLineSpacing(9,
                        AjLatexMath.getLeading(textPaint.getTextSize() / textPaint.density)).build();
        // Insets are set before the icon size is read, so the bitmap is allocated at the size that
        // includes them.
        icon.setInsets(new Insets(5, 5, 5, 5));
        // ARGB_4444 keeps an alpha channel. drawColor(0) clears the bitmap to transparent before
        // the formula is painted.
        Bitmap b = Bitmap.createBitmap(icon.getIconWidth(), icon.getIconHeight(),Bitmap.Config.ARGB_4444);
        System.out.println(" width=" + icon.getBox().getWidth() + " height="
                + icon.getBox().getHeight() + " iconwidth=" + icon.getIconWidth()
                + " iconheight=" + icon.getIconHeight());
        Canvas canvas = new Canvas(b);
        canvas.drawColor(0);
        icon.paintIcon(canvas, 0, 0);
        return b;
    }

    /**
     * 获取latex表达式list
     */
    private ArrayList<LaTeXInfo> getLaTexInfoList(String ocrText) {
        // The pattern is compiled again on every call.
        Pattern p = Pattern.compile(LATEXPATTERN);
        Matcher matcher = p.matcher(ocrText);
        ArrayList<LaTeXInfo> result = new ArrayList<LaTeXInfo>();
        while (matcher.find()) {
            String test = matcher.group();
            Logger.e("LatexDebug", "error    " + test);
            // Every match of LATEXPATTERN starts with "$". Each match is parsed and kept with its
            // start offset, end offset and matched text.
            if (test.startsWith("$")) {
                TeXFormula formula = TeXFormula.getPartialTeXFormula(test);
                result.add(new LaTeXInfo(formula, matcher.start(), matcher.end(), test));
            }
        }
        return result;
    }
}
