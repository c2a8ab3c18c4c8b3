/*
 * Holds one speech-scoring result. Gson fills the private charX from the JSON key "char", which is
 * a reserved word in Java.
 */
package com.garrora.qingke.sdkmod.qua.ui.entity.courseware;

import com.google.gson.annotations.SerializedName;

public class AudioResBean {
    /**
     * 语音评测分数
     */
    public int score;
    /**
     * 语音评测汉字
     */
    public String chn_char;
    /**
     * 语音评测题目
     */
    @SerializedName("char")
    private String charX;
    /**
     * 语音评测打星
     */
    public int overall;

}
