/*
 * Drives word highlighting in a CustomTagGroup from the playback time. The constructor indexes the
 * words in mWordMap by WordInfo.getHashKey(). notifyByDuration then turns a time into a word index
 * through the same key and asks the group to highlight that child. List indices are used as child
 * positions in the group, so words and tags must be in the same order.
 */
package com.garrora.qingke.sdkmod.spe.ui.widget.tag;

import com.garrora.qingke.sdkmod.spe.entity.WordInfo;

import java.util.HashMap;
import java.util.List;

/**
 * @Description 读句子进度处理类
 */

public class ReadProgressLogic {
    private CustomTagGroup mWordsLayout;
    private List<WordInfo> mWordInfos;
    private HashMap<String, Integer> mWordMap = null;
    private float mFontSize;

    public ReadProgressLogic(List<WordInfo> wordInfos, CustomTagGroup mWordsLayout, float size) {
        this.mWordsLayout = mWordsLayout;
        this.mWordInfos = wordInfos;
        mFontSize = size;
        setupTotalMs();
    }

    private void setupTotalMs() {
        if (mWordMap == null)
            mWordMap = new HashMap<>();

        // With no words the map stays empty, and notifyByDuration and reset return at once.
        if (mWordInfos == null) return;

        for (int i = 0; i < mWordInfos.size(); i++) {
            WordInfo wordInfo = mWordInfos.get(i);
            // For duplicate keys the last index wins, because put overwrites the earlier entry.
            mWordMap.put(wordInfo.getHashKey(), i);
        }
    }

    public void zoomToBig(boolean isScaleToBig) {
        float textsize;

        if (isScaleToBig) {
            textsize = 16;
        } else{
            textsize = 14;
        }

        // A non-zero mFontSize overrides the defaults: 30 gives 15 normally and 17 when enlarged,
        // while zero keeps 14 or 16.
        if (mFontSize != 0) {
            textsize = mFontSize / 2;
            if (isScaleToBig) {
                textsize += 2;
            }
        }

        mWordsLayout.changeTextSize(textsize);
    }

    public void destroy() {
        // After this no time matches a word, so later notifications highlight nothing.
        mWordMap.clear();
    }

    /**
     * 点击重置时，取消所有高亮，回到初始样式
     */
    public void reset() {
        if (mWordInfos == null) return;

        //重置高亮
        if (mWordsLayout != null)
            mWordsLayout.cancelHighLight();
    }

    /**
     * 调用该方法就会进行高亮逻辑，进行单词句子切换
     *
     * @param time
     */
    public void notifyByDuration(long time) {
        if (mWordInfos == null) return;

        //得到下一个单词的位置
        int position = getWordInfoByDuration(time);

        if (position != -1) {
            nextWordLight(position);
        }
    }

    /**
     * 根据时间点得到单词所在的index
     *
     * @param time
     */
    private int getWordInfoByDuration(long time) {
        // Builds a probe WordInfo that carries only the start time. A hit needs a stored word
        // whose getHashKey equals the probe's; any other time gives -1 and leaves the current
        // highlight in place.
        WordInfo wordInfo = new WordInfo();
        wordInfo.cue_start_ms = String.valueOf(time);

        if (mWordMap.containsKey(wordInfo.getHashKey())) {
            return mWordMap.get(wordInfo.getHashKey());
        }

        return -1;
    }

    /**
     * 下一句进行右移高亮
     */
    private void nextWordLight(int position) {
        //设置下一个高亮单词，关闭当前单词
        if (mWordsLayout != null)
            mWordsLayout.highLight(position);
    }

}
