/*
 * Holds one audio answer as a dictionary id with its score. Two objects are equal when their
 * dictid values match, whatever the scores, so hash sets and maps keep one entry per dictid.
 */
package com.garrora.qingke.sdkmod.qua.ui.entity.specal;

import android.text.TextUtils;

public class VegetableAudioAnswerData {
    public String dictid;//词汇id
    public String scores;//分数

    public VegetableAudioAnswerData() {
    }

    public VegetableAudioAnswerData(String dictid, String scores) {
        this.dictid = dictid;
        this.scores = scores;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof VegetableAudioAnswerData) {
            VegetableAudioAnswerData data = (VegetableAudioAnswerData) obj;
            return TextUtils.equals(dictid, data.dictid);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return dictid == null ? 0 : dictid.hashCode();
    }
}
