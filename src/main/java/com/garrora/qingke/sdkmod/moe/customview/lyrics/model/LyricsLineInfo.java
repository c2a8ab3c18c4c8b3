/*
 * Holds one timed display line: its type, start and end time, per-character words with matching
 * pinyin and interval arrays, layout rectangles and colours, and nested lists of sub-lines that
 * are themselves LyricsLineInfo objects. copy makes two instances share every array and list.
 * cloneEntity builds an independent tree by copying arrays element by element, rebuilding each
 * Rect and cloning sub-lines recursively. The copy helpers return null for null or empty input.
 */
package com.garrora.qingke.sdkmod.moe.customview.lyrics.model;

import android.graphics.Rect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LyricsLineInfo implements Serializable{

    /**
     * TITLE_TYPE and AUTHOR_TYPE equal the type values LyricsInfo passes when it parses the title
     * and author. JU, DUAN and DUAN_JU mark lines built from <n:> blocks, <p:> blocks and <n:>
     * blocks inside a paragraph.
     */
    public static final int TITLE_TYPE=1;
    public static final int AUTHOR_TYPE=2;
    public static final int JU_TYPE=3;
    public static final int DUAN_TYPE=4;
    public static final int DUAN_JU_TYPE=5;


    public int mLineType;
    //歌词开始时间
    public int mStartTime;
    //歌词结束时间
    public int mEndTime;
    //每个字数组
    public String[] words;
    //翻译每个字数组
    public String[] transWords;
    //每个分割句子，每个字 坐标
    public List<Rect> mWordsRects;
    //每个分割句子，每个翻译字 坐标
    public List<Rect> mWordsTransRects;
    //每个字的间隔时间数组
    public int[] wordsDisInter;
    //一行的时候 有这么多行
    public int startLineNum;
    //分句坐标位置模型
    public List<LyricsLineInfo> mSplitLrcLineInfos;
    public List<LyricsLineInfo> mSplitTransLineInfos;

    //每个字的颜色集合
    public int[] colorByWords;

    //小句拆分
    public List<LyricsLineInfo> mSplitJuLrcLineInfos;
    public List<LyricsLineInfo> mSplitJuTransLineInfos;

    public LyricsLineInfo() {
    }

    /**
     * Copies references only, so a change made to an array, list or Rect through one instance
     * shows in the other; startLineNum is not copied.
     */
    public void copy(LyricsLineInfo desLyricsLineInfo,LyricsLineInfo sourceLyricsLineInfo){
        desLyricsLineInfo.mStartTime=sourceLyricsLineInfo.mStartTime;
        desLyricsLineInfo.mEndTime=sourceLyricsLineInfo.mEndTime;
        desLyricsLineInfo.mLineType=sourceLyricsLineInfo.mLineType;
        desLyricsLineInfo.words=sourceLyricsLineInfo.words;
        desLyricsLineInfo.transWords=sourceLyricsLineInfo.transWords;
        desLyricsLineInfo.wordsDisInter=sourceLyricsLineInfo.wordsDisInter;
        desLyricsLineInfo.mSplitLrcLineInfos=sourceLyricsLineInfo.mSplitLrcLineInfos;
        desLyricsLineInfo.mSplitTransLineInfos=sourceLyricsLineInfo.mSplitTransLineInfos;
        desLyricsLineInfo.mWordsRects=sourceLyricsLineInfo.mWordsRects;
        desLyricsLineInfo.mWordsTransRects=sourceLyricsLineInfo.mWordsTransRects;
        desLyricsLineInfo.colorByWords=sourceLyricsLineInfo.colorByWords;
        desLyricsLineInfo.mSplitJuLrcLineInfos=sourceLyricsLineInfo.mSplitJuLrcLineInfos;
        desLyricsLineInfo.mSplitJuTransLineInfos=sourceLyricsLineInfo.mSplitJuTransLineInfos;
    }
    //克隆出一个
    public static LyricsLineInfo cloneEntity(LyricsLineInfo lyricsLineInfo){
        // Deep copy in which empty arrays and lists become null and startLineNum stays 0.
        LyricsLineInfo destLyricsLineInfo=new LyricsLineInfo();
        destLyricsLineInfo.mLineType=lyricsLineInfo.mLineType;
        destLyricsLineInfo.mStartTime=lyricsLineInfo.mStartTime;
        destLyricsLineInfo.mEndTime=lyricsLineInfo.mEndTime;

        destLyricsLineInfo.words=copyStrinArr(lyricsLineInfo.words);
        destLyricsLineInfo.transWords=copyStrinArr(lyricsLineInfo.transWords);

        destLyricsLineInfo.mWordsRects=copyRectArr(lyricsLineInfo.mWordsRects);
        destLyricsLineInfo.mWordsTransRects=copyRectArr(lyricsLineInfo.mWordsTransRects);

        destLyricsLineInfo.wordsDisInter=copyIntArr(lyricsLineInfo.wordsDisInter);
        destLyricsLineInfo.colorByWords=copyIntArr(lyricsLineInfo.colorByWords);

        destLyricsLineInfo.mSplitLrcLineInfos=copyLyricsList(lyricsLineInfo.mSplitLrcLineInfos);
        destLyricsLineInfo.mSplitTransLineInfos=copyLyricsList(lyricsLineInfo.mSplitTransLineInfos);

        destLyricsLineInfo.mSplitJuLrcLineInfos=copyLyricsList(lyricsLineInfo.mSplitJuLrcLineInfos);
        destLyricsLineInfo.mSplitJuTransLineInfos=copyLyricsList(lyricsLineInfo.mSplitJuTransLineInfos);

        return destLyricsLineInfo;
    }

    /**
     * Clones each sub-line through cloneEntity, so nested sub-lines are copied to any depth.
     */
    private static List<LyricsLineInfo> copyLyricsList(List<LyricsLineInfo> mSplitLrcLineInfos){
        if(mSplitLrcLineInfos==null||mSplitLrcLineInfos.size()==0) return null;
        List<LyricsLineInfo> destList=new ArrayList<>();
        for(LyricsLineInfo lyricsLineInfo:mSplitLrcLineInfos){
            destList.add(LyricsLineInfo.cloneEntity(lyricsLineInfo));
        }
        return destList;
    }

    /**
     * Returns a new array holding the same String references.
     */
    public static String[] copyStrinArr(String[] sourceArr){
        if(sourceArr==null||sourceArr.length<=0) return null;
        String[] destArr=new String[sourceArr.length];
        for(int i=0;i<sourceArr.length;i++){
            destArr[i]=sourceArr[i];
        }
        return destArr;
    }


    //截取字符 数组
    public static String[] clipStrArr(String[] sourceArr,int length){
        // Keeps the first min(sourceArr.length, length) entries; for example, five entries clipped
        // to 3 keep indices 0–2. A negative length throws NegativeArraySizeException.
        if(sourceArr==null||sourceArr.length<=0) return null;
        String[] destArr=new String[Math.min(sourceArr.length, length)];
        for(int i=0;i<destArr.length;i++){
            destArr[i]=sourceArr[i];
        }
        return destArr;
    }

    private static int[] copyIntArr(int[] sourceArr){
        if(sourceArr==null||sourceArr.length<=0) return null;
        int[] destArr=new int[sourceArr.length];
        for(int i=0;i<sourceArr.length;i++){
            destArr[i]=sourceArr[i];
        }
        return destArr;
    }

    /**
     * Each Rect is rebuilt from its four edges, so moving a cloned rectangle leaves the source
     * unchanged.
     */
    private static List<Rect> copyRectArr(List<Rect> wordsRects){
        if(wordsRects==null||wordsRects.size()<=0) return null;
        List<Rect> rectList=new ArrayList<>();
        for(int i=0;i<wordsRects.size();i++){
            Rect rect=new Rect();
            Rect sourceRect=wordsRects.get(i);
            rect.set(sourceRect.left,sourceRect.top,sourceRect.right,sourceRect.bottom);
            rectList.add(rect);
        }
        return rectList;
    }


    @Override
    public String toString() {
        return "LyricsLineInfo{" +
                "mLineType=" + mLineType +
                ", mStartTime=" + mStartTime +
                ", mEndTime=" + mEndTime +
                ", words=" + Arrays.toString(words) +
                ", transWords=" + Arrays.toString(transWords) +
                ", wordsDisInter=" + Arrays.toString(wordsDisInter) +
                ", mSplitLrcLineInfos=" + mSplitLrcLineInfos +
                ", mSplitTransLineInfos=" + mSplitTransLineInfos +
                ", mWordsRects=" + mWordsRects +
                ", mWordsTransRects=" + mWordsTransRects +
                '}';
    }
}
