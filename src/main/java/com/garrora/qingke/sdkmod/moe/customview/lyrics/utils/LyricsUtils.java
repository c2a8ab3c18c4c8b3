/*
 * Lays out and times karaoke-style lyrics for a custom view. getSplitPome wraps each lyric line
 * into display rows that fit a given width, records a Rect for each word (and each translated
 * word), and gives each row its own slice of words, colors, start/end time and per-word durations.
 * The lookup methods take a playback time shifted by errorOffset. They find the current line, row,
 * word, sentence range or time spent in a word by adding up word durations from a start time.
 * getLineLyricsHLWidth and drawDynamicText turn that into a partly highlighted word by clipping
 * the canvas. The row lookups read mSplitLrcLineInfos and mSplitTransLineInfos, which getSplitPome
 * fills in.
 */
package com.garrora.qingke.sdkmod.moe.customview.lyrics.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.garrora.qingke.sdkmod.moe.customview.lyrics.model.LyricsInfo;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.model.LyricsLineInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 歌词相关工具类
 */

public class LyricsUtils {


    /**
     * 拆分换行下的歌词
     */
    public static TreeMap<Integer, LyricsLineInfo> getSplitPome(LyricsInfo lyricsInfo, int mViewWidth, int mWidth, int mChineseWidth, int mOtherWidth, Paint mPaint, Paint mTransPaint) {
        TreeMap<Integer, LyricsLineInfo> lineInfos = lyricsInfo.mLyricsLineInfoTreeMap;
        TreeMap<Integer, LyricsLineInfo> splitList = new TreeMap<>();
        // Lines are fetched by keys 0 to size-1, so the source map is expected to hold consecutive
        // keys starting at 0; the result map uses the same keys.
        for (int h = 0; h < lineInfos.size(); h++) {
            // Rows and slices are written onto this freshly copied object, and the returned map
            // holds it in place of the source line.
            LyricsLineInfo lineInfo = new LyricsLineInfo();
            lineInfo.copy(lineInfo, lineInfos.get(h));

            List<LyricsLineInfo> mSplitJuLrcLineInfos = lineInfo.mSplitJuLrcLineInfos;
            List<LyricsLineInfo> splitLineInfo = new ArrayList<>();
            List<LyricsLineInfo> splitTransLineInfo = new ArrayList<>();
            // One LyricsLineInfo is made per row, the first time a word lands on that row; the map
            // finds it by row number, and the list keeps rows in order for slicing later.
            Map<Integer, LyricsLineInfo> splitLineInfoMap = new HashMap<>();
            Map<Integer, LyricsLineInfo> splitTransLineInfoMap = new HashMap<>();
            int wordNum = 0;
            int lineNumCount = 0;
            int width = 0;
            int lastLeft = 0;
            boolean isNewLine = false;
            // Centers the mWidth-wide text area inside the view and then adds the first-row
            // indent. For example, view 1080 and mWidth 1000 give 40 before the indent.
            int startOffsetLeft = (mViewWidth - mWidth) / 2;
            startOffsetLeft += LyricsUtils.getLineFirstWordLeft(lyricsInfo.mLyricsType, lineInfo.mLineType, lineInfo.words, mWidth, mChineseWidth, mOtherWidth);

            for (int i = 0; i < lineInfo.words.length; i++) {
                // wordNum is the 1-based count of words seen so far, which setJuInDuanStartRow
                // compares against sentence boundaries.
                wordNum++;
                int wordWidth = (int) LyricsUtils.getTextWidth(mPaint, lineInfo.words[i]);
                int wordTransWidth = 0;
                if (lineInfo.transWords != null) {
                    // transWords is indexed in step with words, so it must be at least as long as
                    // words.
                    wordTransWidth = (int) LyricsUtils.getTextWidth(mTransPaint, lineInfo.transWords[i]);
                }
                // The row number advances on the word after a wrap is decided, so the word that
                // triggered the wrap stays on the earlier row.
                if (isNewLine) {
                    lineNumCount++;
                    isNewLine = false;
                }
                //如果是分句集合的话，这里处理分句集合中每一句第一个字的分行
                if (lyricsInfo.isBaseJu && lyricsInfo.mLyricsType == 2) {
                    setJuInDuanStartRow(mSplitJuLrcLineInfos, wordNum, lineNumCount, lineInfo.mLineType);
                }
                int wordWidth0;
                // Every word takes a fixed slot: mChineseWidth for a CJK character or "~",
                // mOtherWidth otherwise. The measured width is used only to center the glyph
                // inside its slot.
                if (isChineseOrSpecial(lineInfo.words[i])) {
                    //中文或特殊字符使用中文宽度
                    wordWidth0 = mChineseWidth;
                } else {
                    wordWidth0 = mOtherWidth;
                }
                // A new row starts as a copy of the whole line; its words, colors and times are
                // cut down to its own slice after all words are placed.
                LyricsLineInfo lyricsLineInfo = splitLineInfoMap.get(lineNumCount);
                if (lyricsLineInfo == null) {
                    lyricsLineInfo = new LyricsLineInfo();
                    lyricsLineInfo.copy(lyricsLineInfo, lineInfo);
                    lyricsLineInfo.mWordsRects = new ArrayList<>();
                    splitLineInfo.add(lyricsLineInfo);
                    splitLineInfoMap.put(lineNumCount, lyricsLineInfo);
                }
                Rect rect = new Rect();
                // Centers the word in its slot. With offset 40, slot 60, measured width 40 and
                // lastLeft 120: left = 40 + 10 + 120 = 170, right = 210.
                rect.left = (startOffsetLeft + ((wordWidth0 - wordWidth) / 2)) + lastLeft;
                rect.right = rect.left + wordWidth;
                lyricsLineInfo.mWordsRects.add(rect);

                //翻译
                if (lineInfo.transWords != null) {
                    lyricsLineInfo = splitTransLineInfoMap.get(lineNumCount);
                    if (lyricsLineInfo == null) {
                        lyricsLineInfo = new LyricsLineInfo();
                        lyricsLineInfo.copy(lyricsLineInfo, lineInfo);
                        lyricsLineInfo.mWordsTransRects = new ArrayList<>();
                        splitTransLineInfo.add(lyricsLineInfo);
                        splitTransLineInfoMap.put(lineNumCount, lyricsLineInfo);
                    }
                    rect = new Rect();
                    // The translated word is centered in the same slot as the original word, so
                    // both rows share slot positions.
                    rect.left = startOffsetLeft + ((wordWidth0 - wordTransWidth) / 2) + lastLeft;
                    rect.right = rect.left + wordTransWidth;
                    lyricsLineInfo.mWordsTransRects.add(rect);
                }
                width += wordWidth0;
                lastLeft += wordWidth0;
                // Wraps when one more slot of the current word's width would pass mWidth. With
                // mWidth 300 and 60-wide slots, width reaches 300 after word five and 360 > 300,
                // so word six starts row 1.
                if ((width + wordWidth0) > mWidth) {
                    //下一个字放不下时换行
                    isNewLine = true;
                    lastLeft = 0;
                    width = 0;
                }
            }
            // Each row's Rect count is its word count, and wordTotalNum is its offset into the
            // full-line arrays. For example, rows of 5 and 3 words take indices [0,5) and [5,8).
            int wordTotalNum = 0;
            for (int sp = 0; sp < splitLineInfo.size(); sp++) {
                LyricsLineInfo info = splitLineInfo.get(sp);
                info.words = LyricsUtils.getSpliteWord(info.words, wordTotalNum, wordTotalNum + info.mWordsRects.size());
                if (info.colorByWords != null) {
                    info.colorByWords = LyricsUtils.getSpliteColor(info.colorByWords, wordTotalNum, wordTotalNum + info.mWordsRects.size());
                }
                if (info.wordsDisInter != null) {
                    // Rebases the row's start, end and durations onto its slice; the row still
                    // holds full-line timing at this point, which the slice math needs.
                    LyricsUtils.setTimeAndInterval(info, wordTotalNum, wordTotalNum + info.mWordsRects.size());
                }
                wordTotalNum += info.mWordsRects.size();
            }
            lineInfo.mSplitLrcLineInfos = splitLineInfo;

            // Translation rows are sliced by their own Rect counts; their colors are not sliced.
            if (lineInfo.transWords != null) {
                wordTotalNum = 0;
                for (int t = 0; t < splitTransLineInfo.size(); t++) {
                    LyricsLineInfo info = splitTransLineInfo.get(t);
                    info.transWords = LyricsUtils.getSpliteWord(info.transWords, wordTotalNum, wordTotalNum + info.mWordsTransRects.size());
                    if (info.wordsDisInter != null) {
                        LyricsUtils.setTimeAndInterval(info, wordTotalNum, wordTotalNum + info.mWordsTransRects.size());
                    }
                    wordTotalNum += info.mWordsTransRects.size();
                }
                lineInfo.mSplitTransLineInfos = splitTransLineInfo;
            }
            splitList.put(h, lineInfo);
        }
        return splitList;
    }


    /**
     * 标记集合中每句的分行开头的判断
     *
     * @param mJuLyricsLineInfos 歌词集合
     * @param wordNum            当前文字的序号
     * @param lineNumCount       换行号
     * @param mLineType          行类型
     */
    private static void setJuInDuanStartRow(List<LyricsLineInfo> mJuLyricsLineInfos, int wordNum, int lineNumCount, int mLineType) {
        // Records, on each sentence entry, the row where that sentence begins; getSplitPome calls
        // it once per word while placing the line.
        if (mJuLyricsLineInfos == null) {
            return;
        }
        switch (mLineType) {
            case 1:
            case 2:
                // For line types 1 and 2, only the first sentence entry is set, to the current
                // row.
                mJuLyricsLineInfos.get(0).startLineNum = lineNumCount;
                break;
            case 4:
                // For line type 4 the count starts at 2, the same two-word offset
                // getSplitLyricsJuIndex uses. The first sentence's length is added without a
                // check.
                int wordsNum = 2;
                for (int j = 0; j < mJuLyricsLineInfos.size(); j++) {
                    LyricsLineInfo juLyricsLineInfo = mJuLyricsLineInfos.get(j);
                    if (j == 0) {
                        wordsNum += juLyricsLineInfo.words.length;
                    } else {
                        // Sentence j begins at the 1-based word number wordsNum + 1. For example,
                        // with a 3-word first sentence, wordsNum is 5, so word 6 marks sentence 1.
                        // A startLineNum of 0 is treated as not yet set, so a value is written
                        // only once unless the row is 0.
                        if (wordNum == wordsNum + 1 && juLyricsLineInfo.startLineNum == 0) {
                            juLyricsLineInfo.startLineNum = lineNumCount;
                            break;
                        }
                        wordsNum += juLyricsLineInfo.words.length;
                    }
                }
                break;
        }
    }

    /**
     * 截取文字数组中[start, end)的部分
     */
    private static String[] getSpliteWord(String[] words, int start, int end) {
        // start must not be greater than end, and end must not exceed the array length, or the
        // array creation or copy throws.
        String[] result = new String[end - start];
        for (int i = start; i < end; i++) {
            result[i - start] = words[i];
        }
        return result;
    }

    /**
     * 截取颜色数组中[start, end)的部分
     */
    private static int[] getSpliteColor(int[] colors, int start, int end) {
        int[] result = new int[end - start];
        for (int i = start; i < end; i++) {
            result[i - start] = colors[i];
        }
        return result;
    }

    /**
     * 是否是中文或者特殊字符
     *
     * @param srcChar 字符
     * @return 是否是中文或"~"
     */
    public static boolean isChineseOrSpecial(String srcChar) {
        if (TextUtils.equals(srcChar, "~")) {
            return true;
        }
        // find() accepts any string that contains at least one character in U+4E00 to U+9FA5, not
        // only single characters; the pattern is compiled again on every call.
        String reg = "[\u4e00-\u9fa5]";
        Pattern pat = Pattern.compile(reg);
        Matcher mat = pat.matcher(srcChar);
        return mat.find();
    }

    /**
     * Returns the indent that centers the first row. It is computed only for lyrics type 1 or line
     * types 1 and 2. It adds slot widths (RegUtil.isChinese picks which) and halves the space left
     * over. With mWidth 300 and 60-wide slots: three words give (300-180)/2 = 60, and seven words
     * overflow at the sixth (360), giving (300-300)/2 = 0. An empty words array gives 0.
     */
    private static int getLineFirstWordLeft(int mLyricsTyle, int mLineType, String[] words, int mWidth, int mChineseWidth, int mOtherWidth) {
        if (mLyricsTyle != 1 && mLineType != 1 && mLineType != 2) {
            return 0;
        }
        int left = 0;
        for (int i = 0; i < words.length; i++) {
            int currentWidth = RegUtil.isChinese(words[i]) ? mChineseWidth : mOtherWidth;
            left += currentWidth;
            if (left > mWidth) {
                return (mWidth - (left - currentWidth)) / 2;
            }
            if (i == words.length - 1) {
                return (mWidth - left) / 2;
            }
        }
        return 0;
    }

    /**
     * 测量文字宽度
     *
     * @param mPaint
     * @param text
     * @return
     */
    public static float getTextWidth(Paint mPaint, String text) {
        return mPaint.measureText(text);
    }

    /**
     * 获取文字高度
     *
     * @param mPaint
     * @return
     */
    public static int getTextHeight(Paint mPaint) {
        Paint.FontMetrics fms = mPaint.getFontMetrics();
        // Ascent is negative, so this is the ascent height minus the descent, e.g. ascent -30 and
        // descent 8 give 22.
        return (int) -(fms.ascent + fms.descent);
    }

    /**
     * 获取文字基线以上的高度
     *
     * @param mPaint Paint
     * @return int
     */
    public static int getTextAscentHeight(Paint mPaint) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        return (int) -fm.ascent;
    }

    public static void drawText(Canvas canvas, Paint mPaint, int color, String text, float mDrawX, float mDrawY) {
        // A "~" word keeps a CJK-width slot in layout but is drawn as an empty string.
        if (android.text.TextUtils.equals(text, "~")) {
            text = "";
        }
        // The color is set on the caller's paint and stays set after the call.
        mPaint.setColor(color);
        canvas.drawText(text, mDrawX, mDrawY, mPaint);
    }

    /**
     * 得到当前时间对应歌词行号
     *
     * @param time
     * @return
     */
    public static int getLineNumber(TreeMap<Integer, LyricsLineInfo> lineInfos, int time) {
        // Returns the first line whose [start, end) holds the time, or whose gap before the next
        // line's start holds it. With lines [0,1000) and [1500,2500), time 1200 gives 0, 3000
        // gives 1, and -5 gives -1.
        for (int lineNumber = 0; lineNumber < lineInfos.size(); lineNumber++) {
            // 判断是否在当前行的起始时间中
            int start = lineInfos.get(lineNumber).mStartTime;
            int end = lineInfos.get(lineNumber).mEndTime;
            if (time >= start && time < end) {
                return lineNumber;
            }
            // 判断是否在当前行的结束时间和下一行的开始时间中,如果在则当前行也算高亮
            int end_start = lineInfos.get(lineNumber).mEndTime;
            if (time >= end_start && lineNumber + 1 < lineInfos.size()) {
                int next_start = lineInfos.get(lineNumber + 1).mStartTime;
                if (time < next_start) {
                    return lineNumber;
                }
            }
        }
        // 判断是否大于歌词的最后结束时间
        if (time >= lineInfos.get(lineInfos.size() - 1).mEndTime) {
            return lineInfos.size() - 1;
        }
        return -1;
    }

    /**
     * 歌词分行，动态歌词
     *
     * @param lineInfos
     * @param lineNum
     * @param time
     * @param errorOffset
     * @return
     */
    public static int getSplitDynamicLyricsLineNum(TreeMap<Integer, LyricsLineInfo> lineInfos, int lineNum, int time, int errorOffset) {
        // Picks the row of an already chosen line from the rows getSplitPome built.
        return LyricsUtils.getSplitLyricsLineNum(lineInfos.get(lineNum).mSplitLrcLineInfos, time, errorOffset);
    }

    /**
     * 歌词分行，动态歌词
     *
     * @param lineInfos
     * @return
     */
    private static int getSplitLyricsLineNum(List<LyricsLineInfo> lineInfos, int time, int errorOffset) {

        // Returns the row whose start is at or before the shifted time and whose successor starts
        // at or after it. With rows starting at 0, 2000 and 4000, time 2500 gives 1 and 5000 gives
        // 2. An empty list gives 0.
        time += errorOffset;
        for (int i = 0; i < lineInfos.size(); i++) {
            if (time < lineInfos.get(i).mStartTime) {
                // 返回歌词第一行
                return 0;
            } else if (time >= lineInfos.get(i).mStartTime && i + 1 < lineInfos.size() && time <= lineInfos.get(i + 1).mStartTime) {
                // The comparison uses <=, so a time exactly equal to the next row's start still
                // returns the earlier row.
                return i;
            }
        }

        if (lineInfos.size() > 0) {
            return lineInfos.size() - 1;
        }
        return 0;
    }

    /**
     * 高亮歌词
     *
     * @param lineInfos
     * @param lineNumber
     * @param time
     * @return
     */
    public static int getLyricsWordIndex(TreeMap<Integer, LyricsLineInfo> lineInfos, int lineNumber, int time, int errorOffset) {
        // Returns -1 for no line or a time before the line starts, the index of the word being
        // sung, or -2 once every word's duration has passed.
        if (lineNumber < 0) {
            return -1;
        }
        time += errorOffset;
        int startTime = lineInfos.get(lineNumber).mStartTime;
        LyricsLineInfo lineInfo = lineInfos.get(lineNumber);
        if (time < startTime) {
            return -1;
        }
        int intervalAdd = 0;
        // The first word whose cumulative end reaches the time is current. With start 1000 and
        // durations 200, 300, 500, time 1400 gives 1, since 1000+500 >= 1400. wordsDisInter must
        // be at least as long as words.
        for (int i = 0; i < lineInfo.words.length; i++) {
            intervalAdd += lineInfo.wordsDisInter[i];
            if (time <= startTime + intervalAdd) {
                return i;
            }
        }
        return -2;
    }

    /**
     * 注意下拿到的的歌词行数可能  不是在当前行  当前行只是在这个时间段显示
     * 高亮歌词分行后
     *
     * @param lineInfos  bean
     * @param lineNumber line
     * @param time       t
     * @return 返回
     */
    public static int getSplitLyricsWordIndex(TreeMap<Integer, LyricsLineInfo> lineInfos, int lineNumber, int time, int errorOffset) {
        // Walks the rows in order and returns the word index counted from the start of whichever
        // row covers the time, not from the line's first word.
        if (lineNumber < 0) {
            return -1;
        }
        time += errorOffset;
        List<LyricsLineInfo> splitLineInfos = lineInfos.get(lineNumber).mSplitLrcLineInfos;
        for (int lineNum = 0; lineNum < splitLineInfos.size(); lineNum++) {
            int startTime = splitLineInfos.get(lineNum).mStartTime;
            LyricsLineInfo lineInfo = splitLineInfos.get(lineNum);
            // Rows are checked in order, so a time before this row's start returns -1 even when an
            // earlier row has finished.
            if (time < startTime) {
                return -1;
            }
            int intervalAdd = 0;
            for (int i = 0; i < lineInfo.words.length; i++) {
                intervalAdd += lineInfo.wordsDisInter[i];
                if (time <= startTime + intervalAdd) {
                    return i;
                }
            }
            int endTIme = lineInfo.mEndTime;
            if (startTime + intervalAdd < time && time <= endTIme) {
                return -2;
            }
        }
        return -2;
    }


    /**
     * 根据当前时间获取集合中某个短句的下标
     * 注意下拿到的的歌词行数可能  不是在当前行  当前行只是在这个时间段显示
     *
     * @param lineInfos  bean
     * @param lineNumber line
     * @param time       t
     * @return 返回
     */
    public static int[] getSplitLyricsJuIndex(TreeMap<Integer, LyricsLineInfo> lineInfos, int lineNumber, int time, int errorOffset) {
        // Returns the first and last word index of the current sentence within the line's full
        // word sequence. For line type 4, sentences of 3 and 4 words map to [2,4] and [5,8].
        int[] juIndex = new int[2];
        if (lineNumber < 0 || lineInfos.size() == 0) {
            juIndex[0] = -1;
            juIndex[1] = -1;
            return juIndex;
        }
        LyricsLineInfo lineInfo = lineInfos.get(lineNumber);
        //短句的下标
        int index = 0;
        if (lineInfo.mLineType == 4) {
            index = 2;
        }
        int listSize = lineInfos.size();
        List<LyricsLineInfo> splitJuLyricsLineInfos = lineInfo.mSplitJuLrcLineInfos;
        if (splitJuLyricsLineInfos == null) {
            // Without sentences the array keeps its default {0, 0}.
            return juIndex;
        }
        int lastLineNum = splitJuLyricsLineInfos.size();
        if (lastLineNum == 0) {
            return juIndex;
        }
        //还没到第一个短句
        if (time < splitJuLyricsLineInfos.get(0).mStartTime) {
            juIndex[0] = index;
            juIndex[1] = index + splitJuLyricsLineInfos.get(0).words.length - 1;
            return juIndex;
        }
        for (int lineNum = 0; lineNum < splitJuLyricsLineInfos.size(); lineNum++) {
            LyricsLineInfo juLrcLineInfo = splitJuLyricsLineInfos.get(lineNum);
            index += juLrcLineInfo.words.length;
            // A sentence is current while its [start, end) holds the time, or while the time sits
            // in the gap before the next sentence starts.
            if (time >= juLrcLineInfo.mStartTime && time < juLrcLineInfo.mEndTime) {
                juIndex[0] = index - juLrcLineInfo.words.length;
                juIndex[1] = index - 1;
                return juIndex;
            } else if (lineNum + 1 < lastLineNum && time < splitJuLyricsLineInfos.get(lineNum + 1).mStartTime) {
                juIndex[0] = index - juLrcLineInfo.words.length;
                juIndex[1] = index - 1;
                return juIndex;
            }
        }
        //处于最后一个短句与下一行开始之间时，返回最后一个短句
        if (lineNumber + 1 < listSize) {
            LyricsLineInfo juLrcLineInfo = lineInfos.get(lineNumber + 1);
            if (juLrcLineInfo != null && time < juLrcLineInfo.mStartTime) {
                juIndex[0] = index - splitJuLyricsLineInfos.get(splitJuLyricsLineInfos.size() - 1).words.length;
                juIndex[1] = index - 1;
            }
        }
        return juIndex;
    }

    /**
     * 返回断句的下标
     *
     * @param lineInfos
     * @param lineNumber
     * @return
     */
    public static int getSplitLyricsDuanIndex(TreeMap<Integer, LyricsLineInfo> lineInfos, int lineNumber) {
        //返回该行所有分行文字的总数
        if (lineNumber < 0) {
            // Returns the total number of words across the line's rows, which is the full line's
            // word count once rows are sliced.
            return -1;
        }
        List<LyricsLineInfo> splitLineInfos = lineInfos.get(lineNumber).mSplitLrcLineInfos;
        int index = 0;
        for (int lineNum = 0; lineNum < splitLineInfos.size(); lineNum++) {
            index += splitLineInfos.get(lineNum).words.length;
        }
        return index;
    }

    /**
     * 得到某行歌词中当前字已高亮的时间
     *
     * @param lineInfos  集合
     * @param lineNumber 行数
     * @param time       时间
     * @param errorOffset    时间偏移量
     * @return 当前字已经过的时间
     */
    public static int getDisWordsIndexLenTime(TreeMap<Integer, LyricsLineInfo> lineInfos, int lineNumber, int time, int errorOffset) {
        // Returns milliseconds already spent in the current word: its duration minus the time
        // left. With start 1000 and durations 200, 300, time 1400 gives 300 - (1500-1400) = 200.
        // It returns 0 before the line or after its last word.
        if (lineNumber < 0) {
            return 0;
        }
        time += errorOffset;
        LyricsLineInfo lineInfo = lineInfos.get(lineNumber);
        int startTime = lineInfo.mStartTime;
        if (time < startTime) {
            return 0;
        } else {
            int intervalAdd = 0;
            for (int i = 0; i < lineInfo.words.length; i++) {
                intervalAdd += lineInfo.wordsDisInter[i];
                if (time <= startTime + intervalAdd) {
                    int leaveIntervalTime = startTime + intervalAdd - time;
                    return lineInfo.wordsDisInter[i] - leaveIntervalTime;
                }
            }
            return 0;
        }
    }

    /**
     * 歌词分行，动态歌词
     */
    public static int getSplitLrcLyricsLineNum(TreeMap<Integer, LyricsLineInfo> lineInfos, int lineNum, int time, int errorOffset) {
        // Applies the same row search as getSplitLyricsLineNum to the line's rows.
        return LyricsUtils.getSplitLrcLyricsLineNum(lineInfos.get(lineNum).mSplitLrcLineInfos, time, errorOffset);
    }

    /**
     * 歌词分行，动态歌词
     */
    private static int getSplitLrcLyricsLineNum(List<LyricsLineInfo> lineInfos, int time, int errorOffset) {
        time += errorOffset;
        for (int i = 0; i < lineInfos.size(); i++) {
            if (time < lineInfos.get(i).mStartTime) {
                // 如果是在行首时间前面则返回歌词第一行
                return 0;
            } else if (time >= lineInfos.get(i).mStartTime && i + 1 < lineInfos.size() && time <= lineInfos.get(i + 1).mStartTime) {
                return i;
            }
        }
        return lineInfos.size() > 0 ? lineInfos.size() - 1 : 0;
    }


    /**
     * 拿到翻译歌词多行 的某一句带时间
     *
     * @param lineInfos   集合
     * @param lineNum     行数
     * @param time        开始时间
     * @param errorOffset 时间偏移量
     * @return
     */
    public static int getSplitExtraLyricsLineNum(TreeMap<Integer, LyricsLineInfo> lineInfos, int lineNum, int time, int errorOffset) {
        // Runs the same row search over the translation rows, which getSplitPome builds only when
        // the line has transWords.
        return LyricsUtils.getSplitLyricsLineNum(lineInfos.get(lineNum).mSplitTransLineInfos, time, errorOffset);
    }

    /**
     * 翻译歌词高亮
     *
     * @param lineInfos  集合
     * @param lineNumber 行数
     * @param time       时间
     * @param errorOffset    偏移量
     * @return
     */
    public static int getExtraLyricsWordIndex(TreeMap<Integer, LyricsLineInfo> lineInfos, int lineNumber, int time, int errorOffset) {
        // Same timing walk as getLyricsWordIndex on the whole line; the loop is bounded by the
        // line's words, not by transWords.
        if (lineNumber < 0) {
            return -1;
        }
        time += errorOffset;
        int startTime = lineInfos.get(lineNumber).mStartTime;
        LyricsLineInfo lineInfo = lineInfos.get(lineNumber);
        if (time < startTime) {
            return -1;
        }
        int intervalAdd = 0;
        for (int i = 0; i < lineInfo.words.length; i++) {
            intervalAdd += lineInfo.wordsDisInter[i];
            if (time <= startTime + intervalAdd) {
                return i;
            }
        }
        return -2;
    }

    /**
     * 拿到翻译歌词拆分的文字跟总的文字对应。
     *
     * @param lineInfos  集合
     * @param lineNumber 行数
     * @param time       时间
     * @param errorOffset    时间偏移量
     * @return
     */
    public static int getSplitExtraLyricsWordIndex(TreeMap<Integer, LyricsLineInfo> lineInfos, int lineNumber, int time, int errorOffset) {
        if (lineNumber < 0) {
            return -1;
        }
        time += errorOffset;
        List<LyricsLineInfo> splitTransLineInfos = lineInfos.get(lineNumber).mSplitTransLineInfos;
        for (int lineNum = 0; lineNum < splitTransLineInfos.size(); lineNum++) {
            int startTime = splitTransLineInfos.get(lineNum).mStartTime;
            LyricsLineInfo lineInfo = splitTransLineInfos.get(lineNum);
            if (time < startTime) {
                return -1;
            }
            int intervalAdd = 0;
            // The bound is wordsDisInter, which setTimeAndInterval cut to this row's translated
            // word count.
            for (int i = 0; i < lineInfo.wordsDisInter.length; i++) {
                intervalAdd += lineInfo.wordsDisInter[i];
                if (time <= startTime + intervalAdd) {
                    return i;
                }
            }
            int endTIme = lineInfo.mEndTime;
            if (startTime + intervalAdd < time && time <= endTIme) {
                return -2;
            }
        }
        return -2;
    }

    /**
     * 得到某行翻译歌词中当前字已高亮的时间
     *
     * @param lineInfos  集合
     * @param lineNumber 行数
     * @param time       时间
     * @param errorOffset    时间偏移量
     * @return 当前字已经过的时间
     */
    public static int getTranslateLrcDisWordsIndexLenTime(TreeMap<Integer, LyricsLineInfo> lineInfos, int lineNumber, int time, int errorOffset) {
        // Same computation as getDisWordsIndexLenTime: word duration minus the time left in that
        // word, or 0 outside the line's words.
        if (lineNumber < 0) {
            return 0;
        }
        time += errorOffset;
        LyricsLineInfo lineInfo = lineInfos.get(lineNumber);
        int startTime = lineInfo.mStartTime;
        if (time < startTime) {
            return 0;
        } else {
            int intervalAdd = 0;
            for (int i = 0; i < lineInfo.words.length; i++) {
                intervalAdd += lineInfo.wordsDisInter[i];
                if (time <= startTime + intervalAdd) {
                    int leaveIntervalTime = startTime + intervalAdd - time;
                    return lineInfo.wordsDisInter[i] - leaveIntervalTime;
                }
            }
            return 0;
        }
    }


    /**
     * 根据拆分后的文字范围重新设置开始、结束时间和每个字的时长
     *
     * @param lineInfo     bean
     * @param startWordNum 开始下标
     * @param endWordNum   结束下标
     */
    private static void setTimeAndInterval(LyricsLineInfo lineInfo, int startWordNum, int endWordNum) {
        // Cuts a row's timing to its word slice [startWordNum, endWordNum). Durations before the
        // slice push the start forward, and durations inside it become the row's durations and
        // length. With start 1000, durations 200, 300, 500 and slice [1,3): start 1200, durations
        // {300, 500}, end 2000.
        if (endWordNum < 0) {
            return;
        }
        // Reads the full-line start time and durations, so it must run only once on a row; a
        // second call would shift the start again.
        int time = lineInfo.mStartTime;
        List<Integer> intervals = new ArrayList<>();
        int[] timeIntervals = lineInfo.wordsDisInter;
        int intervalTime = 0;
        for (int i = 0; i < endWordNum; i++) {
            if (i < startWordNum) {
                time += timeIntervals[i];
            } else {
                intervals.add(timeIntervals[i]);
                intervalTime = intervalTime + timeIntervals[i];
            }
        }
        int[] wordsDisIntervalList = getWordsDisIntervalList(intervals);
        lineInfo.mEndTime = intervalTime + time;
        lineInfo.mStartTime = time;
        lineInfo.wordsDisInter = wordsDisIntervalList;
    }

    private interface ForeachListener {
        void foreach(LyricsLineInfo info);
    }

    private static int[] getWordsDisIntervalList(List<Integer> intervals) {
        int[] intervalTime = new int[intervals.size()];
        for (int i = 0; i < intervals.size(); i++) {
            intervalTime[i] = intervals.get(i);
        }
        return intervalTime;
    }

    /**
     * 设置高亮歌词的高亮颜色
     *
     * @param canvas
     * @param mPaint
     * @param mHLPaint
     * @param normalColor
     * @param hlColor
     * @param text
     * @param currentWidth
     * @param mDrawX
     * @param mDrawY
     */
    public static void drawDynamicText(Canvas canvas, Paint mPaint, Paint mHLPaint, int normalColor, int hlColor, String text, float currentWidth, float mDrawX, float mDrawY) {
        // save/restore scopes the clip to this call, so later drawing on the canvas is not limited
        // to the highlighted strip.
        canvas.save();
        mPaint.setColor(normalColor);
        canvas.drawText(text, mDrawX, mDrawY, mPaint);//绘制原文
        //从左边开始裁剪出宽度为currentWidth的区域，只在该区域内绘制高亮
        canvas.clipRect(mDrawX, mDrawY - getRealTextHeight(mPaint), mDrawX + currentWidth, mDrawY + getRealTextHeight(mPaint));
        mHLPaint.setColor(hlColor);
        canvas.drawText(text, mDrawX, mDrawY, mHLPaint);///绘制高亮
        canvas.restore();
    }

    /**
     * 获取文本的真实高度
     */
    public static int getRealTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Ascent is negative, so this adds ascent height and descent and subtracts leading, e.g.
        // ascent -30, descent 8 and leading 0 give 38.
        return (int) (-fontMetrics.leading - fontMetrics.ascent + fontMetrics.descent);
    }

    /**
     * 计算高亮歌词的位置
     *
     * @param lineNumber
     * @param currentTimeStamp
     * @return
     */
    public static float getLineLyricsHLWidth(int mLyricsType, int index, int lineNumber, int[] mDurationArray, int currentTimeStamp, float mWordsWidth) {
        float currentWidth = 0.0f;
        // For lyrics type 1, a null duration array or currentTimeStamp -2, index is returned
        // unchanged as a float. The values -1 and -2 are the same values the word-index lookups
        // return.
        if (mLyricsType == 1 || mDurationArray == null || currentTimeStamp == -2) {
            return index;
        } else {
            if (currentTimeStamp == -1) return 0.0f;
            //当前文字的总高亮的宽度和时间的比例
            float wordWidth = mDurationArray[currentTimeStamp];
            //正常文字
            currentWidth = Float.valueOf(lineNumber + "") / wordWidth * mWordsWidth;
        }
        return currentWidth;
    }
}
