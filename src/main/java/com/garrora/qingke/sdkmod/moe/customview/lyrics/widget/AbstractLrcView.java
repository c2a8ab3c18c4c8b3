/*
 * An abstract Android view that shows timed poem or course text and moves a highlight as playback
 * advances. setLyricsInfo loads the data and splits its lines to fit the view width, then sets
 * mLrcStatus. onDraw either draws a centred status message or hands the canvas to onViewDrawLrc.
 * play, seekto, pause and resume start and stop a Handler loop. The loop reads the playback
 * position from the hosting Context, cast to ChePomeListener, and passes it to updateView. One
 * monitor guards the lyrics data, the status and the player state across the loop, drawing and the
 * public controls.
 */
package com.garrora.qingke.sdkmod.moe.customview.lyrics.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.listener.ChePomeListener;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.model.LyricsInfo;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.model.LyricsLineInfo;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.utils.ColorUtils;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.utils.LyricsUtils;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.utils.RegUtil;


public abstract class AbstractLrcView extends View {
    public static final String TAG = "AbstractLrcView";
    /**
     * Values for mLrcStatus, which choose what onDraw shows. Statuses 2 and 3 are instance
     * constants, not static. Status 6 and status 2 fall through every branch in onDraw, so nothing
     * is drawn for them.
     */
    public static final int LRCSTATUS_INIT = 0;
    public static final int LRCSTATUS_LOADING = 1;
    public static final int LRCSTATUS_NONSUPPORT = 6;
    public static final int LRCSTATUS_ERROR = 5;
    public final int LRCSTATUS_NOLRC_DEFTEXT = 3;
    public static final int LRCSTATUS_LRC = 4;

    public static final int RECORD_TYPE_POETRY = 1;
    public static final int RECORD_TYPE_COURSE = 2;

    /**
     * Replaced by setLyricsInfo. Its line map is overwritten with the split result in
     * hasLrcLineInfosAndSplit.
     */
    public LyricsInfo lyricsInfo;
    public String mDefText, mLoadingText, mLoadErrorText, mNonsupportText;
    public boolean isSeekToPosition;
    public Paint mPaint;
    public Paint mPaintTitle;
    public Paint mPaintAuthor;
    public Paint mExtraLrcPaint;
    /**
     * Pixel widths set in init. Words for which RegUtil.isChinese holds take pomeWordWidth on poem
     * lines and textWordWidth on text lines. Other words take signWidth.
     */
    public int pomeWordWidth, textWordWidth, signWidth;
    public int mLrcStatus = LRCSTATUS_INIT;

    /**
     * Zero-length array used only as a monitor, shared by the poll runnable, onDraw, setLyricsInfo
     * and the play, seek, pause and resume methods.
     */
    private byte[] lock = new byte[0];

    public final int TOUCHEVENTSTATUS_INIT = 0;
    public final int TOUCHEVENTSTATUS_OVERSCROLL = 1;
    public final int TOUCHEVENTSTATUS_FLINGSCROLL = 2;
    public int mTouchEventStatus = TOUCHEVENTSTATUS_INIT;

    /**
     * These pixel defaults are replaced in init with dp-based sizes.
     */
    public int mSpaceJuHeight = 40;
    public int mSpeceDuanHeight = 120;
    public int mSpeceHanHeight = 60;
    public int mExtraLrcSpaceLineHeight = 20;
    public int mExtraLrcFontSize = 30;
    public int mFontSize = 40;
    public int mFontTitleSize = 40;
    public int mFontAuthorSize = 30;

    /**
     * Width of the widest line, clamped to the view width; computed in hasLrcLineInfosAndSplit.
     */
    public int mTextMaxWidth = 0;
    public int mCurPlayingTime = 0;
    /**
     * Current line and its positions within the split sublines. The value -1 means no word has
     * been reached yet; updateSplitData fills them.
     */
    public int mLyricsLineNum = 0;
    public int mSplitLyricsLineNum = 0;
    public int mLyricsWordIndex = -1;
    public int mSplitLyricsWordIndex = -1;
    public int mSplitLyricsWordEndIndex = -1;

    public float mLineLyricsHLWidth = 0;
    public float mLyricsWordHLTime = 0;
    public float mHighLightLrcMoveX = 0;

    /**
     * Counterparts of the line fields above for the extra (translation) sublines.
     */
    public int mExtraSplitLyricsLineNum = 0;
    public int mExtraLyricsWordIndex = -1;
    public int mExtraSplitLyricsWordIndex = -1;
    public int mExtraSplitLyricsWordEndIndex = -1;

    public float mExtraLyricsLineHLWidth = 0;
    public float mExtraLyricsHighLightMoveX = 0;
    public float mTranslateLyricsWordHLTime = 0;


    private long mPlayerStartTime = 0;
    private long mPlayerSpendTime = 0;
    /**
     * Either LRCPLAYERSTATUS_INIT or LRCPLAYERSTATUS_PLAY; the runnable reposts itself only while
     * this is PLAY.
     */
    private int mLrcPlayerStatus = 0;
    public final int LRCSTATUS_NOLRC_GOTOSEARCH = 2;


    public int mPaintColors = ColorUtils.parserColor("#434d53");
    public int mPaintHLColors = ColorUtils.parserColor("#00A396");

    public static final int LRCPLAYERSTATUS_INIT = 0;
    public static final int LRCPLAYERSTATUS_PLAY = 1;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so the view
     * must be constructed on a looper thread.
     */
    private Handler mLrcPlayerHandler = new Handler();
    // Polls the player position every 250 ms while playing and redraws the lyrics
    private Runnable mLrcPlayerRunnable = new Runnable() {
        public void run() {
            synchronized (lock) {
                if (mLrcPlayerStatus == LRCPLAYERSTATUS_PLAY) {
                    if (getContext() == null) {
                        return;
                    }
                    // The hosting Context must implement ChePomeListener, or this cast throws
                    // ClassCastException.
                    ChePomeListener listener = (ChePomeListener) getContext();
                    int currentPosition = (int) listener.getCurrentPosition();
                    updateView(currentPosition);
                    invalidateView();
                    // Math.max(0, 250) is simply 250. The loop ends once pause or seekto changes
                    // the status and removes the pending callback.
                    mLrcPlayerHandler.postDelayed(mLrcPlayerRunnable, Math.max(0, 250));
                }
            }
        }
    };
    /**
     * invalidate is allowed only on the main thread, so calls from other threads go through
     * postInvalidate.
     */
    public void invalidateView() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    public AbstractLrcView(Context context) {
        this(context, null);
    }

    public AbstractLrcView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Builds the four paints with dp-based sizes and gives them all the typeface from
     * assets/fonts/course.ttf; createFromAsset throws if that asset is missing. viewInit runs from
     * the constructor chain, so subclass field initializers have not run yet when it is called.
     */
    protected void init(Context context) {
        mDefText = "加载中。。。";
        mLoadingText = "正在获取课程...";
        mLoadErrorText = "加载课程出错";
        mNonsupportText = "不支持该格式课程文件显示";

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFontSize = dip2px(getContext(), 17);
        mPaint.setDither(true);
        mPaint.setTextSize(mFontSize);

        mPaintTitle = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFontTitleSize = dip2px(getContext(), 19);
        mPaintTitle.setDither(true);
        mPaintTitle.setTextSize(mFontTitleSize);

        mPaintAuthor = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFontAuthorSize = DeviceUtil.dip2px(getContext(), 14);
        mPaintAuthor.setDither(true);
        mPaintAuthor.setTextSize(mFontAuthorSize);

        mExtraLrcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mExtraLrcPaint.setDither(true);
        mExtraLrcFontSize = dip2px(getContext(), 11);
        mExtraLrcPaint.setTextSize(mExtraLrcFontSize);
        pomeWordWidth = dip2px(context, 33);
        textWordWidth = dip2px(context, 30);
        signWidth = dip2px(context, 10);
        mExtraLrcSpaceLineHeight = dip2px(context, 9);
        mSpeceHanHeight = dip2px(context, 20);
        mSpaceJuHeight = dip2px(context, 20);
        mSpeceDuanHeight = dip2px(context, 22);

        AssetManager mgr = getResources().getAssets();
        Typeface typeface = Typeface.createFromAsset(mgr, "fonts/course.ttf");
        mPaint.setTypeface(typeface);
        mPaintTitle.setTypeface(typeface);
        mPaintAuthor.setTypeface(typeface);
        mExtraLrcPaint.setTypeface(typeface);
        viewInit(context);

        // Runs viewLoadFinish after the first layout, when getWidth is valid. Below API 16 the
        // listener is not removed, so it fires on every layout.
        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                viewLoadFinish();
            }
        });

    }


    protected abstract void viewInit(Context context);

    protected abstract void viewLoadFinish();


    /**
     * Stores the spacings without invalidating; they take effect on the next split or draw.
     */
    public void setSpeceDuanAndHangHeight(int spaceDuan, int spaceHan) {
        this.mSpeceDuanHeight = spaceDuan;
        this.mSpeceHanHeight = spaceHan;
    }

    /**
     * Runs the resetData hook and then splits the lines to the view width. Called before layout,
     * getWidth() is 0, so mTextMaxWidth becomes 0. When lines exist, updateView positions them at
     * mCurPlayingTime before the redraw.
     */
    public void setLyricsInfo(LyricsInfo lyricsInfo) {
        synchronized (lock) {
            resetData();
            this.lyricsInfo = lyricsInfo;
            if (!hasLrcLineInfosAndSplit()) {
                mLrcStatus = LRCSTATUS_NOLRC_DEFTEXT;
            } else {
                mLrcStatus = LRCSTATUS_LRC;
                updateView(mCurPlayingTime);
            }
            invalidateView();
        }
    }

    /**
     * Empty hook run at the start of setLyricsInfo; subclasses override it to clear per-lyrics
     * state.
     */
    public void resetData() {
    }

    /**
     * Estimates each line's width by adding pomeWordWidth for every word that passes
     * RegUtil.isChinese and signWidth for every other word. At density 2, two passing words and
     * one other word give 66 + 66 + 20 = 152. Map keys are read as 0..size-1, so a gap yields a
     * null line and a NullPointerException.
     */
    public int getAllLineMaxWidth() {
        int maxWidth = 0;
        if (lyricsInfo != null && lyricsInfo.mLyricsLineInfoTreeMap != null) {
            for (int i = 0; i < lyricsInfo.mLyricsLineInfoTreeMap.size(); i++) {
                LyricsLineInfo lyricsLineInfo = lyricsInfo.mLyricsLineInfoTreeMap.get(i);
                String[] words = lyricsLineInfo.words;
                int oneLineWidth = 0;
                for (String pome : words) {
                    if (RegUtil.isChinese(pome)) {
                        oneLineWidth += pomeWordWidth;
                    } else {
                        oneLineWidth += signWidth;
                    }
                    maxWidth = Math.max(oneLineWidth, maxWidth);
                }

            }
        }
        return maxWidth;
    }

    /**
     * Needs a non-null line map; unlike getAllLineMaxWidth, this method does not check for null.
     * Type 1 splits with pomeWordWidth and type 2 with textWordWidth. Any other type is left
     * unsplit but still returns true.
     */
    public boolean hasLrcLineInfosAndSplit() {
        if (lyricsInfo != null && lyricsInfo.mLyricsLineInfoTreeMap.size() > 0) {
            mTextMaxWidth = Math.min(getAllLineMaxWidth(), getWidth());
            if (lyricsInfo.mLyricsType == 1) {
                lyricsInfo.mLyricsLineInfoTreeMap = LyricsUtils.getSplitPome(lyricsInfo, getWidth(), mTextMaxWidth, pomeWordWidth, signWidth, mPaint, mExtraLrcPaint);
            } else if (lyricsInfo.mLyricsType == 2) {
                lyricsInfo.mLyricsLineInfoTreeMap = LyricsUtils.getSplitPome(lyricsInfo, getWidth(), mTextMaxWidth, textWordWidth, signWidth, mPaint, mExtraLrcPaint);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            // Restores full opacity before each frame, so alpha changed while drawing does not
            // carry into the next draw; mPaintAuthor is not reset.
            mPaint.setAlpha(255);
            mPaintTitle.setAlpha(255);
            mExtraLrcPaint.setAlpha(255);

            if (mLrcStatus == LRCSTATUS_INIT || mLrcStatus == LRCSTATUS_NOLRC_DEFTEXT) {
                String text = mDefText;
                float width = LyricsUtils.getTextWidth(mPaint, text);
                int fontHeight = LyricsUtils.getTextHeight(mPaint);
                // Centres the text. With a width of 1080 and a text width of 200, textX is 440.
                // With a height of 600 and a font height of 50, the baseline textY is 325.
                float textX = (getWidth() - width) / 2;
                float textY = (getHeight() + fontHeight) / 2;
                LyricsUtils.drawText(canvas, mPaint, mPaintColors, text, textX, textY);
            } else if (mLrcStatus == LRCSTATUS_LOADING || mLrcStatus == LRCSTATUS_ERROR) {
                String text = mDefText;
                if (mLrcStatus == LRCSTATUS_LOADING) {
                    text = mLoadingText;
                } else if (mLrcStatus == LRCSTATUS_ERROR) {
                    text = mLoadErrorText;
                }
                float width = LyricsUtils.getTextWidth(mPaint, text);
                int fontHeight = LyricsUtils.getTextHeight(mPaint);
                float textX = (getWidth() - width) / 2;
                float textY = (getHeight() + fontHeight) / 2;
                LyricsUtils.drawText(canvas, mPaint, mPaintColors, text, textX, textY);
            } else if (mLrcStatus == LRCSTATUS_LRC) {
                onViewDrawLrc(canvas);
            }

        }
    }


    protected abstract void onViewDrawLrc(Canvas canvas);

    /**
     * Sets the status outside the lock and redraws.
     */
    public void setLrcStatus(int lrcStatus) {
        this.mLrcStatus = lrcStatus;
        invalidateView();
    }

    /**
     * Converts dp to pixels and truncates toward zero; 17dp at density 2.75 is 46.75, which
     * becomes 46.
     */
    public static int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dipValue, context.getResources().getDisplayMetrics());
    }


    /**
     * fefInvalidate controls whether the view redraws at once; otherwise the colour shows on the
     * next draw.
     */
    public void setPaintColor(int color, boolean fefInvalidate) {
        mPaintColors = color;
        if (fefInvalidate) {
            invalidateView();
        }
    }

    public void setPaintHLColor(int color, boolean fefInvalidate) {
        mPaintHLColors = color;
        if (fefInvalidate) {
            invalidateView();
        }
    }


    /**
     * Needs lyricsInfo and an existing line at mLyricsLineNum. With showType 2, positions are
     * tracked word by word. Otherwise, with isBaseJu the sentence index pair from
     * getSplitLyricsJuIndex is used, and without it the whole paragraph from 0 to its end index.
     * In the non-dynamic cases the extra indices copy the main ones.
     */
    public void updateSplitData(int mCurPlayingTime) {
        if (mLyricsLineNum >= 0) {
            if (lyricsInfo.showType == 2) {
                mSplitLyricsLineNum = LyricsUtils.getSplitDynamicLyricsLineNum(lyricsInfo.mLyricsLineInfoTreeMap, mLyricsLineNum, mCurPlayingTime, 0);
                mLyricsWordIndex = LyricsUtils.getLyricsWordIndex(lyricsInfo.mLyricsLineInfoTreeMap, mLyricsLineNum, mCurPlayingTime, 0);
                mSplitLyricsWordIndex = LyricsUtils.getSplitLyricsWordIndex(lyricsInfo.mLyricsLineInfoTreeMap, mLyricsLineNum, mCurPlayingTime, 0);
                mLyricsWordHLTime = LyricsUtils.getDisWordsIndexLenTime(lyricsInfo.mLyricsLineInfoTreeMap, mLyricsLineNum, mCurPlayingTime, 0);
            } else {
                mSplitLyricsLineNum = LyricsUtils.getSplitLrcLyricsLineNum(lyricsInfo.mLyricsLineInfoTreeMap, mLyricsLineNum, mCurPlayingTime, 0);
                if (getLyricsInfo().isBaseJu) {
                    int[] juIndex = LyricsUtils.getSplitLyricsJuIndex(lyricsInfo.mLyricsLineInfoTreeMap, mLyricsLineNum, mCurPlayingTime, 0);
                    mSplitLyricsWordIndex = juIndex[0];
                    mSplitLyricsWordEndIndex = juIndex[1];
                    mExtraSplitLyricsWordIndex = mSplitLyricsWordIndex;
                    mExtraSplitLyricsWordEndIndex = mSplitLyricsWordEndIndex;
                } else {
                    mSplitLyricsWordIndex = 0;
                    mSplitLyricsWordEndIndex = LyricsUtils.getSplitLyricsDuanIndex(lyricsInfo.mLyricsLineInfoTreeMap, mLyricsLineNum);
                    mExtraSplitLyricsWordIndex = 0;
                    mExtraSplitLyricsWordEndIndex = mSplitLyricsWordEndIndex;


                }
            }
            LyricsLineInfo lyricsLineInfo = lyricsInfo.mLyricsLineInfoTreeMap.get(mLyricsLineNum);
            // Translation positions change only when the line has split translation sublines;
            // otherwise they keep their previous values.
            if (lyricsLineInfo.mSplitTransLineInfos != null) {
                mExtraSplitLyricsLineNum = LyricsUtils.getSplitExtraLyricsLineNum(lyricsInfo.mLyricsLineInfoTreeMap, mLyricsLineNum, mCurPlayingTime, 0);
            }
            if (lyricsInfo.showType == 2 && lyricsLineInfo.mSplitTransLineInfos != null) {
                mExtraLyricsWordIndex = LyricsUtils.getExtraLyricsWordIndex(lyricsInfo.mLyricsLineInfoTreeMap, mLyricsLineNum, mCurPlayingTime, 0);
                mExtraSplitLyricsWordIndex = LyricsUtils.getSplitExtraLyricsWordIndex(lyricsInfo.mLyricsLineInfoTreeMap, mLyricsLineNum, mCurPlayingTime, 0);
                mTranslateLyricsWordHLTime = LyricsUtils.getTranslateLrcDisWordsIndexLenTime(lyricsInfo.mLyricsLineInfoTreeMap, mLyricsLineNum, mCurPlayingTime, 0);
            }
        }
    }


    /**
     * Returns early when already playing, so a second poll chain is not posted alongside the
     * first.
     */
    public void play() {
        synchronized (lock) {
            if (mLrcPlayerStatus == LRCPLAYERSTATUS_PLAY) {
                return;
            }
            mLrcPlayerStatus = LRCPLAYERSTATUS_PLAY;
            mPlayerStartTime = System.currentTimeMillis();
            mPlayerSpendTime = 0;
            mLrcPlayerHandler.postDelayed(mLrcPlayerRunnable, 0);
        }
    }

    /**
     * Unlike play(), this does not check the current status. seekto removes the pending callback
     * before calling it.
     */
    public void play(int time) {
        synchronized (lock) {
            this.mCurPlayingTime = time;
            mLrcPlayerStatus = LRCPLAYERSTATUS_PLAY;
            mPlayerStartTime = System.currentTimeMillis();
            mPlayerSpendTime = 0;
            mLrcPlayerHandler.postDelayed(mLrcPlayerRunnable, 0);
        }
    }

    /**
     * While playing, seekto stops the loop and restarts it through play(time). Otherwise it stores
     * the time and redraws once at that position. In both cases isSeekToPosition is set to true.
     */
    public void seekto(int time) {
        synchronized (lock) {
            isSeekToPosition = true;
            if (mLrcPlayerStatus == LRCPLAYERSTATUS_PLAY) {
                mLrcPlayerStatus = LRCPLAYERSTATUS_INIT;
                mLrcPlayerHandler.removeCallbacks(mLrcPlayerRunnable);
                play(time);
            } else {
                this.mCurPlayingTime = time;
                mPlayerSpendTime = 0;
                updateView(time);
                invalidateView();
            }
        }
    }

    /**
     * Adds the elapsed time to mCurPlayingTime so a later resume continues from there.
     */
    public void pause() {
        synchronized (lock) {
            if (mLrcPlayerStatus == LRCPLAYERSTATUS_PLAY) {
                mLrcPlayerStatus = LRCPLAYERSTATUS_INIT;
                mLrcPlayerHandler.removeCallbacks(mLrcPlayerRunnable);
            }
            mCurPlayingTime += (long) mPlayerSpendTime;
            mPlayerSpendTime = 0;
        }
    }

    /**
     * Restarts the loop without checking the status first, unlike play().
     */
    public void resume() {
        synchronized (lock) {
            mLrcPlayerStatus = LRCPLAYERSTATUS_PLAY;
            mPlayerStartTime = System.currentTimeMillis();
            mPlayerSpendTime = 0;
            mLrcPlayerHandler.postDelayed(mLrcPlayerRunnable, 0);
        }
    }

    public int getLrcPlayerStatus() {
        return mLrcPlayerStatus;
    }

    public LyricsInfo getLyricsInfo() {
        return lyricsInfo;
    }

    /**
     * In status 2, events are consumed without being handled. In every other status they go to the
     * subclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLrcStatus != LRCSTATUS_NOLRC_GOTOSEARCH) {
            return onViewTouchEvent(event);
        } else {
            event.getAction();
        }
        return true;
    }

    protected abstract boolean onViewTouchEvent(MotionEvent event);


    public int getLrcStatus() {
        return mLrcStatus;
    }

    /**
     * Receives the playback position from the poll loop, setLyricsInfo and seekto; the caller
     * redraws afterwards.
     */
    protected abstract void updateView(int time);

    /**
     * Redraws at once; the new text shows in status 0 and status 3, and as the fallback for
     * loading or error.
     */
    public void setmDefText(String mDefText) {
        this.mDefText = mDefText;
        invalidateView();
    }
}
