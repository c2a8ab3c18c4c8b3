/*
 * Draws rich question text with its own line breaker once setMText has been called, in place of
 * the TextView layout. The spanned text is flattened into a list of single-character strings and
 * span pieces. measureContentHeight packs that list into LINE rows that fit the available width,
 * and onDraw paints each row piece by piece according to its span type. During drawing, the
 * rectangles of blanks and of remote images are recorded, and the touch listener hit-tests them to
 * open a keyboard, an option board or an image dialog. Until setMText runs, measuring and drawing
 * fall back to AppCompatTextView.
 */
package com.garrora.qingke.sdklib.lax.customview.text;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.garrora.qingke.sdklib.lax.QUtils;
import com.garrora.qingke.sdklib.lax.R;
import com.garrora.qingke.sdklib.lax.customview.blank.keyboard.BoardShowListener;
import com.garrora.qingke.sdklib.lax.customview.blank.latex.BitmapCacheUtil;
import com.garrora.qingke.sdklib.lax.customview.blank.latex.LaTeXInfo;
import com.garrora.qingke.sdklib.lax.customview.text.remote.RemoteDrawable;
import com.garrora.qingke.sdklib.lax.customview.text.remote.RemoteImageTarget;
import com.garrora.qingke.sdklib.lax.customview.text.remote.RemoteMeta;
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
import com.garrora.qingke.sdklib.lax.entity.question.newq.LatexEntity;
import com.garrora.qingke.sdklib.lax.scilab.core.AjLatexMath;
import com.garrora.qingke.sdklib.lax.scilab.core.Insets;
import com.garrora.qingke.sdklib.lax.scilab.core.TeXFormula;
import com.garrora.qingke.sdklib.lax.scilab.core.TeXIcon;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.media.BitmapUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomTextView extends AppCompatTextView {
    private static final String TAG = "CustomTextView";
    public static String UPDATE_MTEXT_SIZE_EVENT = "update_mtext_size_event";

    private DisplayMetrics mDisplayMetrics;
    /**
     * Receives the underline holders at the end of each full onDraw pass; it is set only through
     * setFragmentContext.
     */
    InterfaceTest interfaceTest;
    /**
     * Rebuilt on every draw and keyed by the BgUnderlineSpan index. Only indexes above zero are
     * stored, so a later span with the same index replaces the earlier entry.
     */
    private Map<Integer, BgUnderlingHolder> mCacheBgUnderlineList = new HashMap<>();

    /**
     * Matches a formula written as ${...}$; the reluctant group stops at the first following }$.
     * getLaTexInfoList uses it to split a blank's value into formulas.
     */
    private static final String LATEXPATTERN = "\\$\\{(.+?)\\}\\$";
    private static final String PHANTOMPATTERN = "\\\\phantom\\{(.+?)\\}";
    private Context mContext;
    /**
     * Measurement cache keyed by the string form of the text. Soft references let the collector
     * drop entries under memory pressure, and a dropped entry simply causes a full re-measure.
     * setMText clears the cache for every new text.
     */
    private HashMap<String, SoftReference<MeasuredData>> mMeasuredData = new HashMap<String, SoftReference<MeasuredData>>();
    // 记住满足点击条件
    private ArrayList<RImageSpanHolder> mCacheRImgList = new ArrayList<RImageSpanHolder>();
    /**
     * Blank rectangles in the order the last onDraw painted them. isClickBlank and checkNext both
     * rely on this order, and its size minus one is passed to showKeyBoard.
     */
    private ArrayList<BlankTagHolder> mCacheBlankList = new ArrayList<BlankTagHolder>();

    /**
     * Captured once in init from getTextSize and copied into mTextSize at the start of each custom
     * measure.
     */
    private float mDefaultTextSize;
    private float mTextSize;
    /**
     * Spacing in dp between rows. It is converted to pixels in onMeasure, and setLineSpacingDP
     * changes it for the next measure.
     */
    private float mDefaultLineSpacingDP = 10.0F;
    private boolean mResizeEnable;
    private int mLineSpacing;
    /**
     * Zero means no cap, because onMeasure applies it only when it is above zero.
     */
    private int mMaxWidth;
    /**
     * Floor for the measured height, padding included; it defaults to 30 dp in init.
     */
    private int mMinHeight;
    /**
     * Incremented on each cacheData call and stamped into the snapshot.
     */
    private int mHashIndex = 0;
    private float mLineSpacingDP;
    /**
     * Report for one drawn BgUnderlineSpan: its index, value and background type, plus a vertical
     * figure built from the row height, the spacing and the row counter in onDraw.
     */
    public class BgUnderlingHolder{
        public int index;
        public int  lineHeight;
        public String value;
        public int bg_type;
    }
    /**
     * Hit rectangle of a blank together with its index, current value, option list and latex
     * entries. A non-empty mParams opens the option board; an empty one opens the keyboard.
     */
    public class BlankTagHolder extends RImageSpanHolder {

        int mIndex;
        String mValue;
        List<String> mParams;
        int bgType;
        List<LatexEntity> latexs;
    }

    /**
     * Rectangle in view coordinates. The hit tests use strict comparisons, so a touch exactly on
     * an edge does not count.
     */
    private class RImageSpanHolder {
        int left;
        int top;
        int right;
        int bottom;
        String source;
        String tag;
    }

    /**
     * One span with its character range and the text it covers. When measurement splits a span
     * across rows, each piece gets its own start, end and source, but all pieces share the same
     * span object.
     */
    private class SpanObject {
        public int start;
        public int end;
        public Object span;
        public CharSequence source;
    }

    /**
     * Orders spans by start offset so setMText can walk the text and its spans in a single
     * left-to-right pass; offsets are never negative, so the subtraction cannot overflow.
     */
    private class SpanObjectComparator implements Comparator<SpanObject> {
        @Override
        public int compare(SpanObject lhs, SpanObject rhs) {
            return lhs.start - rhs.start;
        }
    }

    /**
     * One laid-out row. line holds plain String runs and SpanObject pieces, and widthList holds
     * their pixel widths at the same positions. height is the row height taken from the tallest
     * item.
     */
    private class LINE {
        public int height;
        public ArrayList<Object> line = new ArrayList<>();

        public ArrayList<Integer> widthList = new ArrayList<>();

        /**
         * Lists the height and then each item with its width; used only for debugging output.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("height:" + height + "   ");
            for (int i = 0; i < line.size(); i++) {
                builder.append(line.get(i) + ":" + widthList.get(i));
            }
            return builder.toString();
        }
    }

    /**
     * Snapshot of a measurement for one text. contentList is a shallow clone, so the LINE objects
     * themselves are shared with the live list.
     */
    private class MeasuredData {
        public float textSize;
        public float lineWidthMax;
        public int oneLineWidth;
        public int measuredHeight;
        public int width;
        public int hashIndex;
        ArrayList<LINE> contentList;
    }

    /**
     * Both constructors route through init, so the touch listener and default sizes are set up the
     * same way for code-created and inflated views.
     */
    public CustomTextView(Context context) {
        super(context);
        init(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Sets up paint and defaults. mUseDefault starts true, so the view measures and draws as a
     * plain text view until setMText switches it to custom mode.
     */
    private void init(Context context) {
        mContext = context;
        mTextPaint.setAntiAlias(true);
        // The default minimum height is 30 dp in pixels; setMinHeight replaces it.
        mMinHeight = QUtils.dip2px(context, 30);
        mDisplayMetrics = new DisplayMetrics();
        // Installs the listener that hit-tests blanks and images recorded by onDraw.
        setOnTouchListener(new MTextOnTouchListener());
        mDefaultTextSize = getTextSize();
        mResizeEnable = true;
        mUseDefault = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Drops both listener references so they are not kept past detachment, and dismisses the image
     * dialog if one was created.
     */
    @Override
    protected void onDetachedFromWindow() {
        if(keyboardListener != null) keyboardListener = null;
        if(imageListener != null) imageListener = null;
        if (mImageFromTextDialog != null)
            mImageFromTextDialog.dismiss();
        super.onDetachedFromWindow();
    }

    /**
     * Any DOWN or UP inside a recorded blank returns true, so the DOWN is consumed and the UP is
     * delivered. Only UP acts: it opens the board, marks the blank as selected and redraws it with
     * the highlight style. The first holder in draw order that contains the point wins. Without a
     * listener the touch is still consumed, but nothing opens.
     */
    private boolean isClickBlank(int action, int x, int y) {
        for (int i = 0; i < mCacheBlankList.size(); i++) {
            BlankTagHolder holder = mCacheBlankList.get(i);
            if (holder.bottom > y && y > holder.top) {
                if (holder.right > x && x > holder.left) {
                    if (action == MotionEvent.ACTION_UP) {
                        if (keyboardListener != null) {
                            if(holder.mParams.size() > 0){
                                keyboardListener.showOptionBoard(holder.mIndex, holder.mValue, holder.mParams);
                            } else {
                                // The second argument is the last position in the blank list; for
                                // example, three drawn blanks give 2.
                                keyboardListener.showKeyBoard(holder.mIndex, mCacheBlankList.size() - 1, holder.latexs);
                            }

                            blankSelect = holder.mIndex;
                            invalidate();
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    private ShowImageFromTextDialog mImageFromTextDialog;

    /**
     * Works the same way as isClickBlank, but for remote images. The dialog is created on the
     * first tap with setImageUrl; later taps reuse it and call loadImage with the new source.
     */
    private boolean isClickImage(int action, int x, int y) {
        for (int i = 0; i < mCacheRImgList.size(); i++) {
            RImageSpanHolder holder = mCacheRImgList.get(i);
            if (holder.bottom > y && y > holder.top) {
                if (holder.right > x && x > holder.left) {
                    if (action == MotionEvent.ACTION_UP) {
                        if (holder != null && !TextUtils.isEmpty(holder.source)) {
                            if (mImageFromTextDialog == null) {
                                mImageFromTextDialog = new ShowImageFromTextDialog(getContext());
                                mImageFromTextDialog.setImageUrl(holder.source);
                            } else {
                                mImageFromTextDialog.loadImage(holder.source);
                            }
                            mImageFromTextDialog.show();
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }
    @Override
    public void setMaxWidth(int maxWidth) {
        super.setMaxWidth(maxWidth);
        mMaxWidth = maxWidth;
    }

    @Override
    public void setMinHeight(int minHeight) {
        super.setMinHeight(minHeight);
        mMinHeight = minHeight;
    }


    /**
     * Converts the current default dp spacing to pixels through QUtils.dip2px; it reflects any
     * value set with setLineSpacingDP.
     */
    public int getDefaultLineSpacing(){
      return QUtils.dip2px(mContext, mDefaultLineSpacingDP);
    }
    /**
     * Returns the default text size in pixels, not a height taken from font metrics.
     */
    public float getDefaultLineHeight() {
        return mDefaultTextSize;
    }

    private boolean mUseDefault;

    /**
     * In custom mode, picks a width from the spec and resets text size, spacing and blank widths,
     * then lays out the content. Afterwards it shrinks the width to the widest row and applies the
     * minimum height.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mUseDefault) {
            super.onMeasure(widthSpec, heightSpec);
            return;
        }
        int widthSpecMode = MeasureSpec.getMode(widthSpec);
        int heightSpecMode = MeasureSpec.getMode(heightSpec);

        int widthSpecSize = MeasureSpec.getSize(widthSpec);
        int heightSpecSize = MeasureSpec.getSize(heightSpec);

        int width = 0;

        switch (widthSpecMode) {
            case MeasureSpec.EXACTLY:
                width = widthSpecSize;
                break;
            case MeasureSpec.AT_MOST:
                width = widthSpecSize;
                break;
            // UNSPECIFIED width falls back to the screen width. This needs the view's context to
            // be an Activity, since the context is cast.
            default:
                ((Activity) mContext).getWindowManager().getDefaultDisplay()
                        .getMetrics(mDisplayMetrics);
                width = mDisplayMetrics.widthPixels;
                break;
        }
        if (mMaxWidth > 0) {
            width = Math.min(width, mMaxWidth);
        }
        // Size and spacing are reset on every measure, so setLineSpacingDP or a changed default
        // takes effect at the next layout pass.
        mTextSize = mDefaultTextSize;
        mLineSpacingDP = mDefaultLineSpacingDP;
        mLineSpacing = QUtils.dip2px(mContext, mLineSpacingDP);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);
        // The blank padding is the width of "_" times blankPaddingChars, and a blank's minimum
        // width is the width of "blank" plus that padding on both sides. Example: "_" at 10 px and
        // "blank" at 40 px give a padding of 20 and blankWidth = 40 + 40 = 80.
        blankPaddingWidth = (int) (mTextPaint.measureText(drawLine) * blankPaddingChars);
        blankWidth = (int) mTextPaint.measureText("blank") + blankPaddingWidth * 2;

        // Fills mContentList, mLineWidthMax and mOneLineWidth as side effects, which the next
        // lines and onDraw read.
        int height = measureContentHeight(width);

        int paddingLeft = getCompoundPaddingLeft();
        int paddingRight = getCompoundPaddingRight();
        // Narrows to the widest row plus horizontal padding. For single-row content mOneLineWidth
        // already includes the padding and replaces the width outright.
        width = Math.min(width, (int) mLineWidthMax + paddingLeft + paddingRight);
        if (mOneLineWidth > -1) {
            width = mOneLineWidth;
        }
        switch (heightSpecMode) {
            case MeasureSpec.EXACTLY:
                // With an exact height, padding is subtracted here because the next step adds it
                // back.
                height = heightSpecSize - getCompoundPaddingTop() - getCompoundPaddingBottom();
                break;
            case MeasureSpec.AT_MOST:
                height = height;
                break;
            default:
                height = height;
                break;
        }
        // Adds vertical padding and enforces mMinHeight. Example: 50 px of content, 10 px padding
        // top and bottom, and a 90 px minimum give 90.
        height = Math.max(height + getCompoundPaddingTop() + getCompoundPaddingBottom(), mMinHeight);
        setMeasuredDimension(width, height);
    }

    /**
     * Number of "_" characters of padding on each side of a blank.
     */
    private int blankPaddingChars = 2;
    /**
     * Index of the blank drawn with the selection style; -1 means none. It is set by taps and by
     * checkNext.
     */
    private int blankSelect = -1;
    private String drawLine = "_";
    private int blankPaddingWidth = 0;
    private int blankWidth = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        if (mUseDefault) {
            super.onDraw(canvas);
            return;
        }
        if (mContentList.isEmpty()) {
            return;
        }


        // Running y of the current row's top edge.
        float text_y = 0; // 当前文字y坐标
        int text_x = getCompoundPaddingLeft();


        int offset_height = 0;
        offset_height += getCompoundPaddingTop();
        // The first row starts one line spacing below the top padding, matching the spacing
        // measureContentHeight counted above the first row.
        text_y = offset_height + mLineSpacing;

        // Single-row content is centred vertically in the measured height instead.
        if (mOneLineWidth != -1) {
            text_y = getMeasuredHeight() / 2 - mContentList.get(0).height / 2;
        }

        // All hit and report caches are rebuilt from scratch, so they always describe only the
        // latest pass.
        mCacheBlankList.clear();
        mCacheRImgList.clear();
        mCacheBgUnderlineList.clear();
        // Starts at 1 and is incremented before each row is drawn, so the first row sees 2. For
        // example, with a 40 px row and 20 px spacing, an underline on the third row reports (40 +
        // 20) × 4 = 240.
        int lineNum =1;
        for (int n = 0; n < mContentList.size(); n++) {
            LINE line = mContentList.get(n);
            // Rows past the limit are not drawn. Returning here also skips the deal call at the
            // end, so interfaceTest is not notified on that pass.
            if (mLimitLine > 0 && n >= mLimitLine) {
                return;
            }
            lineNum += 1;


            int w = 0;
            text_x = getCompoundPaddingLeft();

            for (int j = 0; j < line.line.size(); j++) {
                Object tempOB = line.line.get(j);
                w = line.widthList.get(j);

                if (tempOB instanceof String) {
                    // Plain runs are drawn with the baseline at the row's middle plus the descent
                    // plus 3 px. Newlines are stripped because they only mark row breaks.
                    canvas.drawText(((String) tempOB).replaceAll("\n", ""), text_x, text_y + line.height / 2 + mTextPaint.getFontMetrics().descent + 3, mTextPaint);
                    text_x += w;
                } else if (tempOB instanceof SpanObject) {
                    SpanObject ob = (SpanObject) tempOB;
                    Object span = ob.span;
                    if (span instanceof ImageSpan) {
                        ImageSpan bgimageSpan = (ImageSpan) span;
                        Drawable drawable = bgimageSpan.getDrawable();
                        int left = text_x;
                        int top = (int) text_y;
                        int right = text_x + w;
                        int bottom = (int) (text_y + line.height);
                        // An image shorter than the row is centred vertically. Otherwise its
                        // bounds span the full row height, with the width taken from measurement.
                        if (bgimageSpan.getDrawable().getIntrinsicHeight() < line.height) {
                            top = (int) (text_y + ((line.height - bgimageSpan.getDrawable().getIntrinsicHeight()) / 2));
                            bottom = (int) (text_y + ((line.height + bgimageSpan.getDrawable().getIntrinsicHeight()) / 2));
                        }
                        drawable.setBounds(left, top, right, bottom);
                        drawable.draw(canvas);
                        text_x += w;
                        // Remote metadata may be carried by the span or by its drawable. Only the
                        // img tag records a tappable rectangle.
                        boolean isRemote = span instanceof RemoteMeta;
                        if (isRemote || drawable instanceof RemoteMeta) {
                            RemoteMeta remoteMeta = null;
                            if (isRemote) {
                                remoteMeta = (RemoteMeta) span;
                            } else {
                                remoteMeta = (RemoteMeta) drawable;
                            }
                            if ("img".equals(remoteMeta.getTag())) {
                                RImageSpanHolder holder = new RImageSpanHolder();
                                holder.left = left;
                                holder.right = right;
                                holder.bottom = bottom;
                                holder.top = top;
                                holder.tag = remoteMeta.getTag();
                                holder.source = remoteMeta.getSource();
                                mCacheRImgList.add(holder);
                            }
                        }
                    }
                    else if (span instanceof BackgroundColorSpan) {
                        mTextBgColorPaint.setColor(((BackgroundColorSpan) span)
                                .getBackgroundColor());
                        mTextBgColorPaint.setStyle(Paint.Style.FILL);
                        mTextBgColorRect.left = text_x;
                        int textsize =(int) mTextSize;
                        mTextBgColorRect.top = (int) ( line.height + text_y - textsize  - mTextPaint.getFontMetrics().descent);
                        mTextBgColorRect.right = mTextBgColorRect.left + w;
                        mTextBgColorRect.bottom = (int) (line.height+ mLineSpacing+ text_y  - mTextPaint.getFontMetrics().descent);
                        canvas.drawRect(mTextBgColorRect, mTextBgColorPaint);
                        canvas.drawText(ob.source.toString().replaceAll("\n",""), text_x, text_y + line.height  - mTextPaint.getFontMetrics().descent, mTextPaint);
                        text_x += w;
                    }
                    else if (span instanceof BgUnderlineSpan || span instanceof UnderlineSpan) {
                        // bg_type chooses the fill and the text colour. Types 2, 4 and 11 fill
                        // with color_yellow, 5 with color_green, and 7 and 9 with color_red; other
                        // types get no fill. Text is color_blue for 3, color_white for 2, 4, 5, 7
                        // and 9, color_red for 8 and 10, color_black for 11, and color_green for
                        // 6. Every type except 1 and 2 is drawn fake-bold.
                        if(span instanceof BgUnderlineSpan){
                            BgUnderlingHolder holder = new BgUnderlingHolder();
                            holder.lineHeight = (line.height + mLineSpacing )*lineNum;
                            holder.index = ((BgUnderlineSpan) span).getIndex();
                            holder.value = ((BgUnderlineSpan) span).getValue();
                            holder.bg_type = ((BgUnderlineSpan) span).getBgType();
                            // Index 0 and negative indexes are drawn but never reported.
                            if(holder.index > 0) mCacheBgUnderlineList.put(holder.index, holder);
                            if(holder.bg_type ==2 || holder.bg_type ==4 || holder.bg_type ==11){
                                mTextBgColorPaint.setColor(mContext.getResources().getColor(R.color.color_yellow));
                            }else if(holder.bg_type ==5){
                                mTextBgColorPaint.setColor(mContext.getResources().getColor(R.color.color_green));

                            }else if(holder.bg_type ==7 ||holder.bg_type ==9){
                                mTextBgColorPaint.setColor(mContext.getResources().getColor(R.color.color_red));

                            }
                            if(holder.bg_type ==2 || holder.bg_type ==4 ||holder.bg_type ==5 || holder.bg_type ==7 || holder.bg_type ==9 || holder.bg_type ==11){
                                mTextBgColorPaint.setStyle(Paint.Style.FILL);
                                mTextBgColorPaint.setAntiAlias(true);
                                mTextBgColorRect.left = text_x;
                                int textsize =(int) mTextSize;
                                mTextBgColorRect.top = (int) ( line.height + text_y - textsize  - mTextPaint.getFontMetrics().descent);
                                mTextBgColorRect.right = mTextBgColorRect.left + w;
                                mTextBgColorRect.bottom = (int) (line.height+ mLineSpacing+ text_y  - mTextPaint.getFontMetrics().descent);
                                canvas.drawRect(mTextBgColorRect, mTextBgColorPaint);

                            }
                            if(holder.bg_type ==3){
                                mTextPaint.setColor(mContext.getResources().getColor(R.color.color_blue));
                            }else if(holder.bg_type ==2 || holder.bg_type ==4 ||holder.bg_type ==5 || holder.bg_type ==7 || holder.bg_type ==9){
                                mTextPaint.setColor(mContext.getResources().getColor(R.color.color_white));
                            }else if(holder.bg_type ==8 ||holder.bg_type ==10){
                                mTextPaint.setColor(mContext.getResources().getColor(R.color.color_red));

                            }else if(holder.bg_type ==11){
                                mTextPaint.setColor(mContext.getResources().getColor(R.color.color_black));

                            }else if(holder.bg_type ==6){
                                mTextPaint.setColor(mContext.getResources().getColor(R.color.color_green));

                            }
                            if(holder.bg_type !=1   && holder.bg_type !=2){
                                mTextPaint.setFakeBoldText(true);
                            }
                        }
                        // In limit-line mode a fixed colour replaces any colour chosen above.
                        if(mLimitLine > 0){
                            mTextPaint.setColor(0xFF5C5C5C);
                        }

                        // Underline and bold are turned off and the colour is restored right after
                        // drawing, because the same paint is shared by every later piece.
                        mTextPaint.setUnderlineText(true);
                        mTextBgColorRect.left = text_x;
                        canvas.drawText(ob.source.toString().replaceAll("\n", ""), text_x, text_y + line.height / 2 + mTextPaint.getFontMetrics().descent + 3, mTextPaint);
                        mTextPaint.setFakeBoldText(false);
                        mTextPaint.setUnderlineText(false);
                        mTextPaint.setColor(mTextColor);
                        text_x += w;
                    }else if(span  instanceof SubTagSpan){
                        // Subscript is drawn at two-thirds size, with the baseline at two-thirds
                        // of the row height plus twice mLineSpacingDP used as is. For example, a
                        // 10 dp setting adds 20 to the y.
                        mTextPaint.setTextSize(mTextSize * 2/3);
                        mTextPaint.setFakeBoldText(true);
                        canvas.drawText(ob.source.toString(), text_x, text_y + mLineSpacingDP*2 + line.height*2 / 3, mTextPaint);
                        mTextPaint.setTextSize(mTextSize);
                        mTextPaint.setFakeBoldText(false);
                        text_x += w;
                    }else if(span  instanceof SupTagSpan){
                        mTextPaint.setTextSize(mTextSize * 2/3);
                        mTextPaint.setFakeBoldText(true);
                        // Superscript uses the same reduced size, but its baseline sits only 2 ×
                        // mLineSpacingDP below the row top.
                        canvas.drawText(ob.source.toString(), text_x, text_y + mLineSpacingDP*2 , mTextPaint);
                        mTextPaint.setTextSize(mTextSize);
                        mTextPaint.setFakeBoldText(false);
                        text_x += w;
                    }else if(span  instanceof BoldTypefaceSpan){
                        // The colour changes only in limit-line mode; bold is applied in every
                        // mode.
                        if(mLimitLine > 0){
                            mTextPaint.setColor(0xFFB7B9B9);
                        }
                        mTextPaint.setFakeBoldText(true);
                        mTextBgColorRect.left = text_x;
                        canvas.drawText(ob.source.toString().replaceAll("\n",""), text_x, text_y + line.height / 2 + mTextPaint.getFontMetrics().descent + 3, mTextPaint);
                        mTextPaint.setFakeBoldText(false);
                        mTextPaint.setColor(mTextColor);
                        text_x += w;
                    }else if(span  instanceof ItalicTypefaceSpan){
                        if(mLimitLine > 0){
                            mTextPaint.setColor(0xFFB7B9B9);
                        }
                        // A negative skew slants the glyphs; it is reset to 0 afterwards so later
                        // pieces stay upright.
                        mTextPaint.setTextSkewX(-0.4f);
                        mTextBgColorRect.left = text_x;
                        canvas.drawText(ob.source.toString().replaceAll("\n",""), text_x, text_y + line.height / 2 + mTextPaint.getFontMetrics().descent + 3, mTextPaint);
                        mTextPaint.setColor(mTextColor);
                        mTextPaint.setTextSkewX(0.0f);
                        text_x += w;
                    }else if(span  instanceof QuestionTagTextColorSpan){
                        mTextPaint.setColor(0xFFE271BB);
                        mTextPaint.setFakeBoldText(true);
                        canvas.drawText(ob.source.toString().replaceAll("\n",""), text_x, text_y + line.height / 2 + mTextPaint.getFontMetrics().descent + 3, mTextPaint);
                        mTextPaint.setFakeBoldText(false);
                        mTextPaint.setColor(mTextColor);
                        text_x += w;
                    }
                    else if(span  instanceof QuestionUnderSpan){
                        mTextPaint.setColor(0xFF5C5C5C);
                        mTextPaint.setUnderlineText(true);
                        canvas.drawText(ob.source.toString().replaceAll("\n",""), text_x, text_y + line.height / 2 + mTextPaint.getFontMetrics().descent + 3, mTextPaint);
                        mTextPaint.setUnderlineText(false);
                        mTextPaint.setColor(mTextColor);
                        text_x += w;
                    }
                    else if(span  instanceof QuestionOptionTextColorSpan){
                        // Only limit-line mode changes the colour. Otherwise the piece is drawn in
                        // the normal text colour.
                        if(mLimitLine > 0){
                            mTextPaint.setColor(0xFF5C5C5C);
                        }
                        canvas.drawText(ob.source.toString().replaceAll("\n",""), text_x, text_y + line.height / 2 + mTextPaint.getFontMetrics().descent + 3, mTextPaint);
                        mTextPaint.setColor(mTextColor);
                        text_x += w;
                    }else if(span  instanceof DailyTitleSpan){
                        mTextPaint.setColor(0xFF272D2C);
                        canvas.drawText(ob.source.toString(), text_x, text_y + line.height / 2 + mTextPaint.getFontMetrics().descent + 3, mTextPaint);
                        text_x += w;
                        mTextPaint.setColor(mTextColor);

                    } else if(span instanceof BlankSpan){
                        // Copies the span's index, value, options, background type and latex list,
                        // so taps can hand them to the keyboard listener without the span.
                        BlankTagHolder holder = new BlankTagHolder();
                        holder.mIndex = ((BlankSpan) span).getIndex();
                        holder.mParams = ((BlankSpan) span).getParams();
                        holder.mValue = ((BlankSpan) span).getValue();
                        holder.bgType = ((BlankSpan) span).getBgType();
                        holder.latexs = ((BlankSpan) span).getLatexS();

                        int left = text_x;
                        int top = (int) (text_y);
                        int right = (int) (text_x + w);
                        int bottom = (int) (text_y + line.height);
                        Logger.d(TAG, left+"-"+top + "-" + right+ "-"  +bottom);
                        // 填空
                            mTextPaint.setUnderlineText(false);

                            // Default underline length in "_" characters: 5 plus padding on both
                            // sides, which with the defaults is 5 + 4 = 9.
                            int offset = 5 + blankPaddingChars * 2;
                            float drawTextY = text_y + line.height / 2 + mTextPaint.getFontMetrics().descent + 3;
                            // The literal value blank means no answer yet. When it is not
                            // selected, a 20 dp icon is drawn centred 5 dp above the baseline and
                            // the line uses one colour. The selected blank uses another colour in
                            // bold instead.
                            if (TextUtils.equals("blank", holder.mValue)) {
                                if (blankSelect != holder.mIndex) {
                                    Bitmap imageT = BitmapFactory.decodeResource(getResources(), R.drawable.qklax_icon_blank);
                                    int imageHW = DeviceUtil.dip2px(mContext, 20);

                                    Bitmap bitmap = BitmapUtil.compressBySizePNG(imageT, imageHW, imageHW);
                                    if(bitmap != null)
                                        canvas.drawBitmap(bitmap, left + (w - bitmap.getWidth()) / 2,
                                                drawTextY - bitmap.getHeight() - DeviceUtil.dip2px(mContext, 5), mTextPaint);
                                    mTextPaint.setColor(Color.parseColor("#ABB5BC"));
                                }else {
                                    mTextPaint
                                            .setColor(Color.parseColor("#6ED56C"));
                                    mTextPaint.setFakeBoldText(true);
                                }
                                String spaceLine = "";
                                for (int k = 0; k < offset; k++) {
                                    spaceLine += drawLine;
                                }
                                mTextBgColorRect.left = left;
                                canvas.drawText(spaceLine, text_x, drawTextY, mTextPaint);
                                mTextPaint.setFakeBoldText(false);
                                mTextPaint.setColor(mTextColor);
                            }else {
                                if (blankSelect == holder.mIndex) {
                                    mTextPaint
                                            .setColor(Color.parseColor("#6ED56C"));
                                }

                                // A value starting with $ is shown as a rendered formula. The
                                // cache is tried with the raw value first. On a miss, only the
                                // first formula found is rendered, because the loop stops
                                // rendering once bitmap is set, and the result is stored under its
                                // match text followed by the text size divided by density.
                                if(holder.mValue.startsWith("$")){
                                    Bitmap bitmap =  BitmapCacheUtil.getInstance().getBitmapFromMemCache(holder.mValue);
                                    if(bitmap == null){
                                        ArrayList<LaTeXInfo> list = getLaTexInfoList(holder.mValue);
                                        for(int i=0;i<list.size(); i++){
                                            LaTeXInfo info =  list.get(i);
                                            if(bitmap == null){
                                                bitmap = getBitmap(info.getTeXFormula());
                                                BitmapCacheUtil.getInstance().addBitmapToMemoryCache(info.getGroup() + getPaint().getTextSize()/getPaint().density, bitmap);
                                            }
                                        }
                                    }

                                    if(bitmap != null){
                                        int num = offset;
                                        // A formula wider than blankWidth gets a longer underline:
                                        // ceil(bitmap width / "_" width) plus padding on both
                                        // sides. Example: a 95 px bitmap with a 10 px "_" gives 10
                                        // + 4 = 14.
                                        if(bitmap.getWidth() > blankWidth){
                                            num = (int)Math.ceil(bitmap.getWidth()/ mTextPaint.measureText(drawLine)) + 2*blankPaddingChars;
                                        }

                                        String spaceLine = "";
                                        for (int k = 0; k < num; k++) {
                                            spaceLine += drawLine;
                                        }
                                        mTextBgColorRect.left = left;
                                        canvas.drawText(spaceLine, text_x, drawTextY, mTextPaint);
                                        mTextPaint
                                                .setColor(mTextColor);
                                        // The bitmap is centred in the blank's width with its
                                        // bottom edge 4 dp above the underline baseline.
                                        canvas.drawBitmap(bitmap,    left + (w - bitmap.getWidth()) / 2, drawTextY - bitmap.getHeight() - DeviceUtil.dip2px(mContext, 4), mTextPaint);

                                    }

                                }else {
                                    String source = ob.source.toString().replaceAll("\n","");
                                    // Answers longer than five characters get one "_" per
                                    // character plus padding, while shorter ones get the default
                                    // length. Example: a 7-character answer gives 7 + 4 = 11
                                    // underscores, and a 3-character one gives 9.
                                    int len  = source.length() > 5 ? source.length()/drawLine.length() + 2*blankPaddingChars  :  offset ;
                                    String spaceLine = "";
                                    for (int k = 0; k < len; k++) {
                                        spaceLine += drawLine;
                                    }

                                    mTextBgColorRect.left = left;
                                    canvas.drawText(spaceLine, text_x, text_y + line.height / 2 + mTextPaint.getFontMetrics().descent + 3, mTextPaint);
                                    mTextPaint
                                            .setColor(mTextColor);
                                    // The answer text is indented by one padding width and sits 3
                                    // px above the underline baseline.
                                    canvas.drawText(source, text_x + blankPaddingWidth, text_y + line.height / 2 + mTextPaint.getFontMetrics().descent, mTextPaint);
                                    mTextPaint.setFakeBoldText(false);
                                }
                            }

                        // The hit rectangle covers the blank's full measured width and the whole
                        // row height, whatever was drawn inside it.
                        holder.left = left;
                        holder.top = top ;
                        holder.right = right;
                        holder.bottom = bottom;
                        mCacheBlankList.add(holder);

                        text_x += w;
                    }else
                    {
                        canvas.drawText(ob.source.toString().replaceAll("\n",""), text_x, text_y + line.height  - mTextPaint.getFontMetrics().descent, mTextPaint);
                        text_x += w;
                    }
                }
            }

            // The gap after the first row is 0.6 of the line spacing; every later row advances by
            // the full spacing.
            if(n == 0){
                text_y += line.height + mLineSpacing*0.6;
            }else{
                text_y += line.height + mLineSpacing;
            }

        }
        deal(mCacheBgUnderlineList);
    }

    /**
     * 根据下划线的   索引、对应文字、位置  回调到用户页面（index，value，height）
     * @param mCacheBgUnderlineList
     */
    private void deal(Map<Integer, BgUnderlingHolder> mCacheBgUnderlineList) {
        if (interfaceTest != null){
            interfaceTest.notifyHeight(mCacheBgUnderlineList);
        }
    }

    private String[] list2Array(ArrayList<RImageSpanHolder> holders) {
        String[] a = new String[holders.size()];
        for (int i = 0; i < holders.size(); i++) {
            a[i] = holders.get(i).source;
        }
        return a;
    }

    @Override
    public void setTextColor(int mTextColor) {
        super.setTextColor(mTextColor);
        this.mTextColor = mTextColor;
        requestLayout();
        invalidate();
    }

    /**
     * -1 until measured. mOneLineWidth is reset to -1 by every full measure and is set only when
     * the content fits on a single row.
     */
    private float mLineWidthMax = -1;
    private int mOneLineWidth = -1;

    private ArrayList<LINE> mContentList = new ArrayList<>();
    private TextPaint mTextPaint = new TextPaint();
    private CharSequence mText = "";
    private Paint mTextBgColorPaint = new Paint();
    private Rect mTextBgColorRect = new Rect();

    public interface InterfaceTest {
        void notifyHeight(Map<Integer, BgUnderlingHolder> mCacheBgUnderlineList);
    }
    /**
     * The fragment must implement InterfaceTest; otherwise the cast throws.
     */
    public void setFragmentContext( Fragment fragment ) {
        this.interfaceTest = (InterfaceTest) fragment;
    }
    /**
     * Greedy line breaking over mObList. Each item's width (temp) and height (th) are computed
     * first, then the item is appended to the current row or a new row is opened. Text-like spans
     * that do not fit are split and the remainder is revisited. Returns the content height and
     * caches the rows.
     */
    private int measureContentHeight(int width) {
        int result = getCachedData(mText.toString(), width);
        if (result > 0) {
            return result;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Starts at the font's full height and grows to the tallest item of the current row; on a
        // row break it resets to the height of the item that caused the break.
        float fontHeight = fm.bottom - fm.top;
        // Counts one spacing above the first row, matching the first offset onDraw uses.
        float mcontentHeight = mLineSpacing;

        int paddingLeft = getCompoundPaddingLeft();
        int paddingRight = getCompoundPaddingRight();
        // 控件可用宽度
        int lineWidth = width - paddingLeft - paddingRight;
        mOneLineWidth = -1;
        mLineWidthMax = -1;
        mContentList.clear();
        LINE line = new LINE();// 每行内容
        ArrayList<Object> lineContent = line.line;
        // 每行内容宽度
        float lineContentWidth = 0;
        float temp = 0;
        float th = 0;

        // A copy is used because splitting a span replaces its entry in place with the remainder,
        // which is then processed on the next pass of the loop.
        ArrayList<Object> mTempObList = new ArrayList<>(mObList);
        for (int k = 0; k < mTempObList.size(); k++) {
            Object ob = mTempObList.get(k);
            boolean needCutString = false;

            if (ob instanceof String) {
                // Newline and tab count as 1 px wide, so they never force a break by width alone.
                if (ob.equals("\n")||ob.equals("\t")) {
                    th = mTextSize;
                    temp = 1;
                } else {
                    temp = mTextPaint.measureText((String) ob);
                    th = mTextSize;
                }

            } else if (ob instanceof SpanObject) {
                SpanObject spanOB = (SpanObject) ob;
                Object getSpan = spanOB.span;
                if (getSpan instanceof ImageSpan || getSpan instanceof BlankSpan) {
                    if (getSpan instanceof ImageSpan) {
                        Drawable drawable = ((ImageSpan) getSpan).getDrawable();
                        Rect rect = null;
                        // A RemoteDrawable reports its actual bounds separately from getBounds;
                        // other drawables use their current bounds.
                        if(drawable instanceof RemoteDrawable){
                            rect = ((RemoteDrawable) drawable).getActualBounds();
                        }else{
                            rect =drawable.getBounds();
                        }
                        temp = rect.right - rect.left;
                        th = rect.bottom - rect.top;
                        if (th > fontHeight) {
                            fontHeight = th;
                        }
                    }else if(getSpan instanceof  BlankSpan){
                        String source = spanOB.source.toString();

                        if(TextUtils.equals("blank", source)){
                            temp = mTextPaint.measureText("blank");
                            th = fontHeight;
                        } else if(source.startsWith("$")){
                            Logger.e("Error", "latex "+source);
                            float w1 = 0,h1 = 0;
                            Bitmap bitmap = BitmapCacheUtil.getInstance().getBitmapFromMemCache(source);
                            if(bitmap == null){
                                ArrayList<LaTeXInfo> list = getLaTexInfoList(source);
                                for(int i=0;i<list.size(); i++){
                                    LaTeXInfo info =  list.get(i);
                                    if(bitmap == null){
                                        bitmap = getBitmap(info.getTeXFormula());
                                        BitmapCacheUtil.getInstance().addBitmapToMemoryCache(info.getGroup() + getPaint().getTextSize()/getPaint().density, bitmap);
                                    }
                                }
                            }
                            if(bitmap != null){
                                h1 = bitmap.getHeight();
                                w1 = bitmap.getWidth();
                            }else{
                                w1 = mTextPaint.measureText("blank");
                                h1 = fontHeight;
                            }
                            float h = h1 + DeviceUtil.dip2px(mContext, 10);

                            if(h > fontHeight){
                                fontHeight =h;
                            }
                            th = h;
                            temp =w1;
                        }else{
                            temp = mTextPaint.measureText(source);
                            th = fontHeight;
                        }

                        if(temp < blankWidth){
                            temp = blankWidth;
                        }else{
                            temp = temp + blankPaddingWidth *2;
                        }

                    }

                } else if (getSpan instanceof BackgroundColorSpan || getSpan instanceof UnderlineSpan || getSpan instanceof BoldTypefaceSpan || getSpan instanceof ItalicTypefaceSpan
                        || getSpan instanceof QuestionTagTextColorSpan|| getSpan instanceof QuestionOptionTextColorSpan ||getSpan instanceof DailyTitleSpan || getSpan instanceof QuestionUnderSpan)  {//相当于BackgroundColorSpan
                    String s = spanOB.source.toString();
                    if (s.equals("\n")||s.equals("\t")) {
                        th = mTextSize;
                        temp = 1;
                    } else {
                        temp = mTextPaint.measureText(s);
                        th = mTextSize;
                    }
                    // Shrinks the prefix until it fits in the remaining width. After the loop
                    // ondChar is the index of the last character that fits. For example, a
                    // 6-character span where only 4 characters fit ends with ondChar = 3; if no
                    // shrinking was needed it stays at length − 1.
                    int ondChar = s.length() - 1;
                    while (lineWidth - lineContentWidth < temp) {
                        temp = mTextPaint.measureText(s.substring(0, ondChar--));
                    }
                    // 裁剪
                    if (ondChar < s.length() - 1) {
                        int lastFit = ondChar;
                        // 寻找能安全回车的位置
                        while (ondChar > -1 && QUtils.isChar(s.charAt(ondChar)) && QUtils.isChar(s.charAt(ondChar+1))) {
                            ondChar--;
                        }
                        // 一整行都没有符号
                        if (ondChar <= -1 && !(lineContentWidth > 0)) {
                            ondChar = Math.max(lastFit, 0);
                        }

                        // The first piece goes on the current row. The second piece replaces the
                        // entry at k, and k-- makes the loop process it next, where it may be
                        // split again.
                        SpanObject spanOB1 = new SpanObject();
                        spanOB1.start = spanOB.start;
                        spanOB1.end = spanOB1.start + ondChar + 1;
                        spanOB1.source = s.substring(0, ondChar + 1);
                        spanOB1.span = spanOB.span;

                        // 下一行的
                        SpanObject spanOB2 = new SpanObject();
                        spanOB2.start = spanOB1.end;
                        spanOB2.end = spanOB.end;
                        spanOB2.source = s.substring(ondChar + 1, s.length());
                        spanOB2.span = spanOB.span;

                        mTempObList.set(k, spanOB2);

                        ob = spanOB1;
                        temp = mTextPaint.measureText((String) spanOB1.source);
                        // The width is added here because the normal append step below is skipped
                        // for cut pieces.
                        lineContentWidth += temp;

                        k--;
                        needCutString = true;
                    }
                } else {
                    String s = spanOB.source.toString();
                    temp = mTextPaint.measureText(s);
                    th = mTextSize;

                }
            }
            // Once enough rows exist for the limit, the remaining items are not laid out at all.
            if (mLimitLine > 0 && mContentList.size() >= mLimitLine) {
                break;
            }

            boolean nextLine = false;

            // A newline, plain or as a span's text, always closes the current row. The newline
            // itself then starts the next row with a width of 1 px.
            if ((ob instanceof String && ob.equals("\n")) || (ob instanceof SpanObject && ((SpanObject) ob).source.toString().equals("\n"))) { // 另起一行
                nextLine = true;
            }

            // The row closes when the item does not fit, when a piece was just cut, or on a
            // newline. A cut piece is added to the row before it closes.
            if (lineWidth - lineContentWidth < temp || needCutString || nextLine) {
                if (needCutString) {
                    lineContent.add(ob);
                    line.widthList.add((int) temp);
                    line.height = (int) fontHeight;
                }

                mContentList.add(line);
                if (lineContentWidth > mLineWidthMax) {
                    mLineWidthMax = lineContentWidth;
                }

                // Each closed row adds its height plus one spacing to the content height.
                mcontentHeight += (line.height + mLineSpacing);

                lineContent = new ArrayList<Object>();
                line = new LINE();
                line.line = lineContent;

                // 换行即为表示满行
                lineContentWidth = 0;
                // The next row's height starts from the item that triggered the break, not from
                // the font.
                fontHeight = th;
            }

            // Consecutive plain strings merge into one run with summed width, so onDraw issues one
            // drawText per run. Widths are truncated to int when stored.
            if (!needCutString) {
                lineContentWidth += temp;

                if (ob instanceof String) {
                    if (line.line.size() > 0 && line.line.get(line.line.size() - 1) instanceof String) {
                        if(ob.equals("\n")){
                            System.out.println("d");
                        }
                        String replace = line.line.get(line.line.size() - 1) + (String) ob;
                        temp += line.widthList.get(line.widthList.size() - 1);
                        line.line.set(line.line.size() - 1, replace);
                        line.widthList.set(line.widthList.size() - 1, (int) temp);
                        line.height = (int) fontHeight;
                    } else {
                        lineContent.add(ob);
                        line.widthList.add((int) temp);
                        line.height = (int) fontHeight;
                    }
                } else {
                    lineContent.add(ob);
                    line.widthList.add((int) temp);
                    line.height = (int) fontHeight;
                }
            }
        }

        // 最后一行不能忘啦
        if (lineContentWidth > mLineWidthMax) {
            mLineWidthMax = lineContentWidth;
        }
        if (line != null && line.line.size() > 0) {
            mContentList.add(line);
            mcontentHeight += fontHeight + mLineSpacing;
        }

        // For zero or one row, the width is kept with padding for onMeasure, and the height
        // becomes spacing + row height + spacing.
        if (mContentList.size() <= 1) {
            mOneLineWidth = (int) lineContentWidth + paddingLeft + paddingRight;
            mcontentHeight = mLineSpacing + fontHeight + mLineSpacing;
        }
        result = (int) mcontentHeight;


        cacheData(lineWidth, result);

        if (mLimitLine > 0 && mContentList.size() >= mLimitLine) {
            return result;
        }
        return result;
    }

    /**
     * Returns -1 on a miss, including when the referent was collected or the size or width
     * differs. A hit restores the rows, the widest row and the single-row width, so onDraw sees
     * the same state a full measure would produce.
     */
    private int getCachedData(String text, int width) {
        SoftReference<MeasuredData> soft = mMeasuredData.get(text);
        if (soft == null) {
            return -1;
        }
        MeasuredData data = soft.get();
        if (data == null || data.textSize != mTextSize || width != data.width) {
            return -1;
        }

        mLineWidthMax = data.lineWidthMax;
        mContentList = (ArrayList<LINE>) data.contentList.clone();
        mOneLineWidth = data.oneLineWidth;

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mContentList.size(); i++) {
            builder.append(mContentList.get(i).toString());
        }
        return data.measuredHeight;
    }

    /**
     * Stores a shallow snapshot of the current layout under the text's string form.
     */
    private void cacheData(int width, int measuredHeight) {
        MeasuredData data = new MeasuredData();
        data.contentList = (ArrayList<LINE>) mContentList.clone();
        data.textSize = mTextSize;
        data.lineWidthMax = mLineWidthMax;
        data.oneLineWidth = mOneLineWidth;
        data.measuredHeight = measuredHeight;
        data.width = width;

        data.hashIndex = ++mHashIndex;

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mContentList.size(); i++) {
            builder.append(mContentList.get(i).toString());
        }

        SoftReference<MeasuredData> soft = new SoftReference<MeasuredData>(data);
        mMeasuredData.put(mText.toString(), soft);
    }

    /*
     * 跳向下一个填空
     */
    public void checkNext(int currentIndex) {
        if(keyboardListener == null) return;
        int pos = -1;
        for (int i = 0; i < mCacheBlankList.size(); i++) {
            BlankTagHolder holder = mCacheBlankList.get(i);
            if (currentIndex != holder.mIndex) {// 不是当前填空
                // 没有填写答案的话---->blank
                if (TextUtils.equals("blank", holder.mValue)) {
                    pos = i;
                    break;
                }
            }
        }

        if (pos != -1) {
            BlankTagHolder holder = mCacheBlankList.get(pos);
            if(holder.mParams.size() > 0){
                keyboardListener.showOptionBoard(holder.mIndex, holder.mValue, holder.mParams);
            }else{
                keyboardListener.showKeyBoard(holder.mIndex, mCacheBlankList.size()-1, holder.latexs);
            }
            blankSelect = holder.mIndex;
            invalidate();
        } else {
            keyboardListener.hideKeyBoard();
            blankSelect = -1;
            invalidate();
        }

    }

    /**
     * Reacts only to DOWN and UP. Blanks are tested before images, and returning true on DOWN is
     * what makes the matching UP arrive here.
     */
    class MTextOnTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                Logger.d(TAG, x+"-"+y);
                if (isClickBlank(action, x, y)) {
                    Logger.d(TAG, "click blank");
                    return true;
                } else if (isClickImage(action, x, y)) {
                    Logger.d(TAG, "click image");
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Builds spans from the section list through SpanUtils.parseText with the current resize flag.
     * The result must be a SpannableStringBuilder, since it is cast before being passed on.
     */
    public void setMText(ArrayList<SourceType> section) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder = (SpannableStringBuilder) SpanUtils.parseText(spannableStringBuilder, section, this, mContext, mResizeEnable);
        setMText(spannableStringBuilder);
    }

    /**
     * The image listener is registered before parsing, then the text is built and set as in the
     * plain overload.
     */
    public void setMText(ArrayList<SourceType> section,ImageShowListener listener) {
        setImageShowListener(listener);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder = (SpannableStringBuilder) SpanUtils.parseText(spannableStringBuilder, section, this, mContext, mResizeEnable);
        setMText(spannableStringBuilder);
    }

    /**
     * Passes the point through to SpanUtils.parseText; otherwise works like the plain overload.
     */
    public void setMText(ArrayList<SourceType> section, Point point) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder = (SpannableStringBuilder) SpanUtils.parseText(spannableStringBuilder, section, this, mContext, mResizeEnable, point);
        setMText(spannableStringBuilder);
    }

    /**
     * Reports the laid-out rows, and at least 1, even before the first measure.
     */
    @Override
    public int getLineCount() {
        return mContentList.size() == 0 ? 1 : mContentList.size();
    }

    private ArrayList<Object> mObList = new ArrayList<>();
    private ArrayList<Object> mTempObList = new ArrayList<>();

    /**
     * Switches to custom mode, clears the caches and flattens the text into mObList; the next
     * layout pass measures the new content.
     */
    public void setMText(CharSequence text) {
        mUseDefault = false;
        mText = text;
        mMeasuredData.clear();
        mObList.clear();
        mTempObList.clear();

        ArrayList<SpanObject> allSpan = new ArrayList<>();
        if (text instanceof SpannableStringBuilder) {
            SpannableStringBuilder span = (SpannableStringBuilder) text;
            // Only CharacterStyle spans are collected; they are then sorted by start so the walk
            // below can take them in order.
            CharacterStyle[] getSpans = span.getSpans(0, span.length(), CharacterStyle.class);
            for (int i = 0; i < getSpans.length; i++) {
                int start = span.getSpanStart(getSpans[i]);
                int end = span.getSpanEnd(getSpans[i]);
                SpanObject spanOB = new SpanObject();
                spanOB.span = getSpans[i];
                spanOB.start = start;
                spanOB.end = end;
                spanOB.source = (CharSequence) span.subSequence(start, end);
                allSpan.add(spanOB);
            }
        }
        Collections.sort(allSpan, new SpanObjectComparator());

        int n = 0;
        int tempn = 0;
        String tempString = mText.toString();
        // Characters before the next span become one-code-point strings, and surrogate pairs
        // advance two chars. At a span start the whole span is added and n jumps to its end.
        // Example: "abcde" with a span over 2..4 yields "a", "b", the span, "e".
        while (n < mText.length()) {
            if (tempn < allSpan.size()) {
                SpanObject ob = allSpan.get(tempn);
                if (n < ob.start) {
                    Integer x = tempString.codePointAt(n);
                    if (Character.isSupplementaryCodePoint(x)) {
                        n = n + 2;
                    } else {
                        n++;
                    }
                    String tempChar = new String(Character.toChars(x));
                    mTempObList.add(tempChar);
                } else if (n >= ob.start) {
                    mTempObList.add(ob);
                    n = ob.end;
                    tempn++;
                }
            } else {
                Integer x = tempString.codePointAt(n);
                if (Character.isSupplementaryCodePoint(x)) {
                    n = n + 2;
                } else {
                    n++;
                }
                String tempChar = new String(Character.toChars(x));
                mTempObList.add(tempChar);
            }
        }
        // The list kept for measuring is the result of QUtils.diff on the temporary list.
        mObList = QUtils.diff(mTempObList);
        allSpan.clear();

        // requestLayout re-measures, which rebuilds rows, and invalidate repaints them.
        requestLayout();
        invalidate();
    }

    public CharSequence getMText() {
        return mText;
    }

    /**
     * Read only when setMText parses a section list, so it affects texts set later.
     */
    public void setResizeEnable(boolean enable) {
        mResizeEnable = enable;
    }

    private int mLimitLine = 0;

    /**
     * Zero means no limit. A positive value stops layout and drawing at that many rows and changes
     * colours for several span types. It takes effect on the next measure.
     */
    public void setLimitLine(int limitLine) {
        mLimitLine = limitLine;
    }
    /**
     * Replaces the default dp spacing that onMeasure reads at the next custom measure.
     */
    public void setLineSpacingDP(int lineSpacing) {
        this.mDefaultLineSpacingDP = lineSpacing;
    }

    /**
     * Keeps every target passed to storeRemoteImage for the life of the view; no code in the class
     * removes them.
     */
    private final List<RemoteImageTarget> mRemoteImages = new ArrayList<>();

    public void storeRemoteImage(RemoteImageTarget target) {
        mRemoteImages.add(target);
    }

    private int mTextColor = 0xFF000000;
    /**
     * 空白bitmap
     */
    private Bitmap getNullBitmap(float width, float height) {
        Bitmap latexBitmap;
        int wWdith = (int) (width * getPaint().getTextSize() / getPaint().density + 0.99 + 5 + 5);
        int wHeitht = (int) (height * getPaint().getTextSize() / getPaint().density + 0.99 + 5 + 5);
        latexBitmap = Bitmap.createBitmap(wWdith, wHeitht, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(latexBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        return latexBitmap;
    }
    /**
     * Renders a formula at the paint's text size divided by density, with 5 px insets on every
     * side, into a transparent ARGB_4444 bitmap sized to the icon.
     */
    private Bitmap getBitmap(TeXFormula ltxF) {
        TeXIcon mTeXIcon = ltxF.new TeXIconBuilder()
                .setStyle(0)
                .setSize(getPaint().getTextSize() / getPaint().density)
                .setWidth(9,getPaint().getTextSize() / getPaint().density, 0)
                .setIsMaxWidth(true)
                .setInterLineSpacing(9,
                        AjLatexMath.getLeading(getPaint().getTextSize() / getPaint().density))
                .build();
        mTeXIcon.setInsets(new Insets(5, 5, 5, 5));
        Bitmap tempBitmap = Bitmap.createBitmap(mTeXIcon.getIconWidth(), mTeXIcon.getIconHeight(),
                Bitmap.Config.ARGB_4444);
        System.out.println(" width=" + mTeXIcon.getBox().getWidth() + " height=" + mTeXIcon.getBox().getHeight()+ " iconwidth="+mTeXIcon.getIconWidth() +" iconheight="+mTeXIcon.getIconHeight() );

        Canvas canvas = new Canvas(tempBitmap);
        canvas.drawColor(Color.TRANSPARENT );
        mTeXIcon.paintIcon(canvas, 0, 0);
    return tempBitmap;
    }
    /**
     * Returns one LaTeXInfo per ${...}$ match, holding the parsed formula, its start and end
     * offsets and the matched text. Example: "x ${a}$" yields one entry from 2 to 7. Text without
     * matches gives an empty list.
     */
    public ArrayList<LaTeXInfo> getLaTexInfoList(String text) {
        Pattern pattern = Pattern.compile(LATEXPATTERN);
        Matcher matcher = pattern.matcher(text);
        String group = null;
        ArrayList<LaTeXInfo> list = new ArrayList<LaTeXInfo>();
        while (matcher.find()){
            group = matcher.group();
            Logger.e("SAMPLEDEV","error    "+group);
            if(group.startsWith("$")){
                TeXFormula ltxF = TeXFormula.getPartialTeXFormula(group);
                list.add(new LaTeXInfo(ltxF, matcher.start(), matcher.end(), group));
            }

        }
        return list;
    }
    /**
     * Receives board show and hide requests from taps and checkNext. When it is null, blanks still
     * swallow taps but open nothing.
     */
    private BoardShowListener keyboardListener;
    public interface ImageShowListener {
        void imageShowError();
    }
    private ImageShowListener imageListener;
    public void setBoardShowListener(BoardShowListener listener){
        this.keyboardListener = listener;
    }
    /**
     * A null argument is ignored, so this cannot be used to clear a listener that is already set.
     */
    public void setImageShowListener(ImageShowListener showListener){
        if(showListener!= null)
            this.imageListener = showListener;
    }
    /**
     * Forwards an image failure to the registered listener and does nothing when none is set.
     */
    public void setImageError(){
        if(imageListener != null ){
            imageListener.imageShowError();
        }
    }
}
