/*
 * Layout, drawing and touch share one list of rows: setters that change which lines or paragraph
 * show end in relayout, onMeasure rebuilds mRows through buildRows and sizes the view to them,
 * onViewDrawLrc paints each row's words in the colour chosen by wordColor, and onViewTouchEvent
 * hit-tests taps against the rows' top and bottom. Playback enters through updateView, which moves
 * the current time and line number but changes no layout. Word positions come from the split
 * data's rectangles when present, else from measured text widths.
 */
package com.garrora.qingke.sdkmod.moe.customview.lyrics.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garrora.qingke.sdkmod.moe.customview.lyrics.model.LyricsInfo;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.model.LyricsLineInfo;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.utils.LyricsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-line lyrics view of the reading and recording lessons. Each line is drawn row by row as
 * split by width, with its pinyin or translation above the words. While playing, the current line
 * is drawn in the highlight colour; a chosen paragraph (and sentence) can be singled out for
 * recording, and scored words take the colours in their row's colorByWords. The view grows to
 * the height of its rows so that a surrounding ScrollView scrolls it.
 */
public class ManyLyricsView extends AbstractLrcView {

    /**
     * Receives the start time of the line the user taps.
     */
    public interface OnLrcClickListener {
        void onLrcPlayClicked(int time);
    }

    /**
     * Alpha out of 255 for the faded preview row, about 35% opaque.
     */
    private static final int TRUNCATION_ALPHA = 90;

    private OnLrcClickListener mOnLrcClickListener;
    private boolean mTouchAble;
    private boolean mDrawIndicator;
    private boolean mDrawOneDuan;
    private int[] mOneDuanLineNum;
    private boolean mShowTruncationNexDuan;
    private int mRecordType = RECORD_TYPE_COURSE;

    /**
     * -1 means no paragraph is chosen; a paragraph here is one line index of the lyrics map.
     */
    private int mDuanIndex = -1;
    private int mJuIndex = -1;
    /**
     * -1 means the whole chosen paragraph is singled out rather than one sentence of it.
     */
    private int mJuInDuanIndex = -1;
    private boolean mShowRecordColor;

    private Paint mIndicatorPaint;
    private final List<DrawRow> mRows = new ArrayList<>();
    private int mContentHeight;

    /**
     * One row on screen: a width-split part of a line with its optional translation row.
     */
    private static class DrawRow {
        int lineNum;
        LyricsLineInfo row;
        LyricsLineInfo transRow;
        /**
         * Index within the whole line of this row's first word, so per-line word indexes can be
         * recovered.
         */
        int firstWord;
        int top;
        int bottom;
        float baseline;
        float transBaseline;
        /**
         * Set only for the faded first row of the next paragraph, which is drawn but not tappable.
         */
        boolean truncated;
    }

    public ManyLyricsView(Context context) {
        super(context);
    }

    public ManyLyricsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void viewInit(Context context) {
        mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mIndicatorPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The width is known now, so the lines are split again to fit it.
     */
    @Override
    protected void viewLoadFinish() {
        if (lyricsInfo != null) {
            setLyricsInfo(lyricsInfo);
        }
    }

    @Override
    public void setLyricsInfo(LyricsInfo lyricsInfo) {
        super.setLyricsInfo(lyricsInfo);
        // requestLayout makes onMeasure rebuild the rows and the view height for the new lyrics.
        requestLayout();
    }

    @Override
    protected void updateView(int time) {
        // With no lyrics or an empty line map, the current time and line stay as they were.
        if (lyricsInfo == null || lyricsInfo.mLyricsLineInfoTreeMap.isEmpty()) {
            return;
        }
        mCurPlayingTime = time;
        mLyricsLineNum = LyricsUtils.getLineNumber(lyricsInfo.mLyricsLineInfoTreeMap, time);
        updateSplitData(time);
    }

    public void setOnLrcClickListener(OnLrcClickListener listener) {
        this.mOnLrcClickListener = listener;
    }

    /**
     * Whether a tap on a line reports its start time to the listener.
     */
    public void setTouchAble(boolean touchAble) {
        this.mTouchAble = touchAble;
    }

    /**
     * Whether a play mark is drawn before the line being played.
     */
    public void setDrawIndicator(boolean drawIndicator) {
        this.mDrawIndicator = drawIndicator;
        // The indicator changes no row positions, so a redraw is enough without relayout.
        invalidateView();
    }

    /**
     * Whether only the lines given by setOneDuanLineNum are drawn.
     */
    public void setDrawOneDuan(boolean drawOneDuan) {
        this.mDrawOneDuan = drawOneDuan;
        relayout();
    }

    public int[] getOneDuanLineNum() {
        return mOneDuanLineNum;
    }

    public void setOneDuanLineNum(int[] lineNum) {
        this.mOneDuanLineNum = lineNum;
        relayout();
    }

    /**
     * With a paragraph chosen, also shows the first row of the next one, faded.
     */
    public void setmShowTruncationNexDuan(boolean show) {
        this.mShowTruncationNexDuan = show;
        relayout();
    }

    /**
     * RECORD_TYPE_POETRY or RECORD_TYPE_COURSE.
     */
    public void setRecordType(int recordType) {
        this.mRecordType = recordType;
    }

    public void setDuanNum(int duanIndex) {
        // Keeps the record-colour mode from the last call.
        setDuanNum(duanIndex, mShowRecordColor);
    }

    /**
     * Singles out a paragraph for recording. showRecordColor draws its words in their scored
     * colours; otherwise the whole paragraph takes the highlight colour.
     */
    public void setDuanNum(int duanIndex, boolean showRecordColor) {
        this.mDuanIndex = duanIndex;
        this.mJuIndex = -1;
        this.mJuInDuanIndex = -1;
        this.mShowRecordColor = showRecordColor;
        relayout();
    }

    /**
     * Singles out one sentence (juInDuanIndex within the paragraph) for recording.
     */
    public void setDuanAndJuNum(int duanIndex, int juIndex, int juInDuanIndex, boolean showRecordColor) {
        this.mDuanIndex = duanIndex;
        this.mJuIndex = juIndex;
        this.mJuInDuanIndex = juInDuanIndex;
        this.mShowRecordColor = showRecordColor;
        relayout();
    }

    /**
     * Jumps back to the first row, in this view and in a scrolling parent.
     */
    public void scrollTopImmediately() {
        scrollTo(0, 0);
        if (getParent() instanceof View) {
            ((View) getParent()).scrollTo(0, 0);
        }
        invalidateView();
    }

    private void relayout() {
        requestLayout();
        invalidateView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        buildRows();
        // An EXACTLY height from the parent wins; otherwise, e.g. inside a ScrollView, the height
        // becomes the rows' total. With no lyrics loaded, the measured height from super stays.
        if (mContentHeight > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), mContentHeight);
        }
    }

    /**
     * Which lines are shown: the chosen lines, or the chosen paragraph, or all.
     */
    private boolean isLineShown(int lineNum) {
        // With a line list chosen, only listed lines show; a null list falls through to the other
        // rules.
        if (mDrawOneDuan && mOneDuanLineNum != null) {
            for (int num : mOneDuanLineNum) {
                if (num == lineNum) {
                    return true;
                }
            }
            return false;
        }
        // With the next-paragraph preview on, only the chosen paragraph's line is shown; the
        // preview row is added separately in buildRows.
        if (mDuanIndex >= 0 && mShowTruncationNexDuan) {
            return lineNum == mDuanIndex;
        }
        return true;
    }

    private void buildRows() {
        mRows.clear();
        mContentHeight = 0;
        // Rows exist only for loaded lyrics in LRC state, which otherwise leaves mContentHeight at
        // 0.
        if (lyricsInfo == null || mLrcStatus != LRCSTATUS_LRC) {
            return;
        }
        int textHeight = LyricsUtils.getTextHeight(mPaint);
        int transHeight = LyricsUtils.getTextHeight(mExtraLrcPaint);
        int y = getPaddingTop();
        boolean truncationAdded = false;
        for (int lineNum = 0; lineNum < lyricsInfo.mLyricsLineInfoTreeMap.size(); lineNum++) {
            LyricsLineInfo line = lyricsInfo.mLyricsLineInfoTreeMap.get(lineNum);
            boolean shown = isLineShown(lineNum);
            // The preview row is only for the line right after the chosen one, and never in
            // one-paragraph mode.
            boolean truncated = !shown && !truncationAdded && mDuanIndex >= 0 && mShowTruncationNexDuan
                    && !mDrawOneDuan && lineNum == mDuanIndex + 1;
            if (line == null || (!shown && !truncated)) {
                continue;
            }
            List<LyricsLineInfo> rows = line.mSplitLrcLineInfos;
            if (rows == null || rows.isEmpty()) {
                rows = new ArrayList<>();
                rows.add(line);
            }
            Paint paint = paintOf(line);
            int lineTextHeight = paint == mPaint ? textHeight : LyricsUtils.getTextHeight(paint);
            int firstWord = 0;
            for (int r = 0; r < rows.size(); r++) {
                DrawRow drawRow = new DrawRow();
                drawRow.lineNum = lineNum;
                drawRow.row = rows.get(r);
                drawRow.firstWord = firstWord;
                drawRow.truncated = truncated;
                if (line.mSplitTransLineInfos != null && r < line.mSplitTransLineInfos.size()) {
                    drawRow.transRow = line.mSplitTransLineInfos.get(r);
                }
                drawRow.top = y;
                // Worked example: paddingTop 10, translation height 24, extra spacing 6, text
                // height 40 and mSpeceHanHeight 20 give top 10, transBaseline 34, baseline 80,
                // bottom 90; without a translation the same row gives baseline 50 and bottom 60.
                if (drawRow.transRow != null) {
                    y += transHeight;
                    drawRow.transBaseline = y;
                    y += mExtraLrcSpaceLineHeight;
                }
                y += lineTextHeight;
                drawRow.baseline = y;
                y += mSpeceHanHeight / 2;
                drawRow.bottom = y;
                mRows.add(drawRow);
                firstWord += drawRow.row.words == null ? 0 : drawRow.row.words.length;
                if (truncated) {
                    break;
                }
            }
            // Lines after the preview row are never laid out, and no paragraph gap follows it.
            if (truncated) {
                truncationAdded = true;
                break;
            }
            // The paragraph gap goes after each line's last row, on top of the half row spacing
            // already counted in bottom.
            y += mSpeceDuanHeight;
        }
        mContentHeight = y + getPaddingBottom();
    }

    private Paint paintOf(LyricsLineInfo line) {
        if (line.mLineType == LyricsLineInfo.TITLE_TYPE) {
            return mPaintTitle;
        }
        if (line.mLineType == LyricsLineInfo.AUTHOR_TYPE) {
            return mPaintAuthor;
        }
        return mPaint;
    }

    @Override
    protected void onViewDrawLrc(Canvas canvas) {
        if (mRows.isEmpty()) {
            // Rows may be empty if drawing comes before a measure, so they are built here.
            buildRows();
        }
        boolean playing = getLrcPlayerStatus() == LRCPLAYERSTATUS_PLAY || isSeekToPosition;
        for (DrawRow drawRow : mRows) {
            LyricsLineInfo line = lyricsInfo.mLyricsLineInfoTreeMap.get(drawRow.lineNum);
            Paint paint = paintOf(line);
            int alpha = drawRow.truncated ? TRUNCATION_ALPHA : 255;
            // The paints are shared by all rows, so alpha is set per row and restored to 255 after
            // it.
            paint.setAlpha(alpha);
            mExtraLrcPaint.setAlpha(alpha);
            boolean currentLine = playing && drawRow.lineNum == mLyricsLineNum;
            // null unless this is the chosen paragraph's line and a sentence is selected.
            int[] juRange = juWordRange(line, drawRow.lineNum);
            String[] words = drawRow.row.words;
            if (words == null) {
                continue;
            }
            for (int i = 0; i < words.length; i++) {
                int color = wordColor(drawRow, drawRow.row.colorByWords, i, currentLine, juRange);
                float x = wordLeft(drawRow.row.mWordsRects, i, paint, words);
                LyricsUtils.drawText(canvas, paint, color, words[i], x, drawRow.baseline);
                // The translation word at the same index is drawn above it in the same colour,
                // only when that translation word exists.
                if (drawRow.transRow != null && drawRow.transRow.transWords != null
                        && i < drawRow.transRow.transWords.length && drawRow.transRow.transWords[i] != null) {
                    float transX = wordLeft(drawRow.transRow.mWordsTransRects, i, mExtraLrcPaint,
                            drawRow.transRow.transWords);
                    LyricsUtils.drawText(canvas, mExtraLrcPaint, color, drawRow.transRow.transWords[i],
                            transX, drawRow.transBaseline);
                }
            }
            paint.setAlpha(255);
            mExtraLrcPaint.setAlpha(255);
            // firstWord 0 limits the indicator to the first row of the current line.
            if (mDrawIndicator && currentLine && drawRow.firstWord == 0) {
                drawIndicator(canvas, drawRow);
            }
        }
    }

    /**
     * Words [start, end) of the chosen sentence within its paragraph line, or null.
     */
    private int[] juWordRange(LyricsLineInfo line, int lineNum) {
        if (lineNum != mDuanIndex || mJuInDuanIndex < 0 || line.mSplitJuLrcLineInfos == null
                || mJuInDuanIndex >= line.mSplitJuLrcLineInfos.size()) {
            return null;
        }
        // Sums sentence word counts up to the chosen one, with start stopping at the count before
        // it. Example: sentences of 3, 4 and 5 words with mJuInDuanIndex 1 give [3, 7).
        int start = 0;
        int end = 0;
        for (int i = 0; i <= mJuInDuanIndex; i++) {
            String[] juWords = line.mSplitJuLrcLineInfos.get(i).words;
            end += juWords == null ? 0 : juWords.length;
            if (i < mJuInDuanIndex) {
                start = end;
            }
        }
        // For a DUAN_TYPE line both bounds move 2 words later, giving [5, 9) in that example.
        if (line.mLineType == LyricsLineInfo.DUAN_TYPE) {
            start += 2;
            end += 2;
        }
        return new int[]{start, end};
    }

    private int wordColor(DrawRow drawRow, int[] colorByWords, int index, boolean currentLine, int[] juRange) {
        // A word is chosen when its line is the chosen paragraph, the row is not the preview, and,
        // with a sentence selected, its line index falls in the sentence range.
        boolean chosen = drawRow.lineNum == mDuanIndex && !drawRow.truncated;
        int wordInLine = drawRow.firstWord + index;
        if (chosen && juRange != null && (wordInLine < juRange[0] || wordInLine >= juRange[1])) {
            chosen = false;
        }
        // Scored colours apply to chosen words in record-colour mode, or to every line but the
        // current one when no paragraph is chosen; a score entry of 0 means unscored and falls
        // through.
        if ((chosen && mShowRecordColor) || (mDuanIndex < 0 && !currentLine)) {
            // colorByWords belongs to the row, so it is indexed by the word's position in the row,
            // not in the line.
            if (colorByWords != null && index < colorByWords.length && colorByWords[index] != 0) {
                return resolveColor(colorByWords[index]);
            }
        }
        if (currentLine || chosen) {
            return mPaintHLColors;
        }
        return mPaintColors;
    }

    /**
     * Score colours are colour resource ids; anything else is taken as a colour value.
     */
    @SuppressWarnings("deprecation")
    private int resolveColor(int value) {
        // A top byte of 0x7f marks an app resource id: 0x7f060012 >>> 24 is 0x7f and is looked up,
        // while 0xFF4CAF50 >>> 24 is 0xFF and is drawn as is; a failed lookup uses the normal
        // colour.
        if ((value >>> 24) == 0x7f) {
            try {
                return getResources().getColor(value);
            } catch (Exception e) {
                return mPaintColors;
            }
        }
        return value;
    }

    private float wordLeft(List<Rect> rects, int index, Paint paint, String[] words) {
        // Uses the split data's measured rectangle when it has one for this word, else sums the
        // widths of the earlier words from the left padding.
        if (rects != null && index < rects.size()) {
            return rects.get(index).left;
        }
        float x = getPaddingLeft();
        for (int i = 0; i < index; i++) {
            x += LyricsUtils.getTextWidth(paint, words[i]);
        }
        return x;
    }

    private void drawIndicator(Canvas canvas, DrawRow drawRow) {
        float left = getPaddingLeft();
        if (drawRow.row.mWordsRects != null && !drawRow.row.mWordsRects.isEmpty()) {
            // The right-pointing triangle sits two sign widths left of the first word, clamped to
            // 0.
            left = Math.max(0, drawRow.row.mWordsRects.get(0).left - signWidth * 2);
        }
        float size = signWidth;
        // Centred on the text's middle: the baseline minus half the main paint's text height.
        float centerY = drawRow.baseline - LyricsUtils.getTextHeight(mPaint) / 2f;
        Path path = new Path();
        path.moveTo(left, centerY - size / 2);
        path.lineTo(left + size, centerY);
        path.lineTo(left, centerY + size / 2);
        path.close();
        mIndicatorPaint.setColor(mPaintHLColors);
        canvas.drawPath(path, mIndicatorPaint);
    }

    @Override
    protected boolean onViewTouchEvent(MotionEvent event) {
        if (!mTouchAble || lyricsInfo == null || mLrcStatus != LRCSTATUS_LRC) {
            return false;
        }
        // Consuming ACTION_DOWN is what lets this view receive the matching ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Adds this view's own scroll so the tap is compared in the rows' content coordinates.
            float y = event.getY() + getScrollY();
            for (DrawRow drawRow : mRows) {
                // Taps in the paragraph gap between rows or on the preview row hit nothing and
                // return false.
                if (y >= drawRow.top && y < drawRow.bottom && !drawRow.truncated) {
                    LyricsLineInfo line = lyricsInfo.mLyricsLineInfoTreeMap.get(drawRow.lineNum);
                    if (mOnLrcClickListener != null && line != null) {
                        mOnLrcClickListener.onLrcPlayClicked(line.mStartTime);
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
