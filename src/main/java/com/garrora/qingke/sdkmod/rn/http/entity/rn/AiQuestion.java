/*
 * Extends Question with the extra fields of an AI practice question: zip package data, picture and
 * drag layout hints, audio, and several flags. @SerializedName maps the JSON key nodeid onto
 * nodeId.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.rn;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AiQuestion extends Question {
    public String sha256;
    public String zipPath;
    @SerializedName("nodeid")
    public String nodeId;

    /**
     * zip包后缀
     */
    public String url;

    /**
     * 图片标签(1:图片标签,2:标注性图)
     */
    public int label;

    /**
     * 选择题选项在图片中位置信息
     */
    public List<Source> qdata;

    /**
     * 默认="0" 1：选项之间确实空间较小，并且不是拖拽
     */
    public String ishidden;

    /**
     * 识字量，题型标签
     */
    public String did;

    public String qtext;

    public List<Source> intro;

    /**
     * 0:无拖动
     * 1:拖动排序
     * 2:分类拖动排序
     */
    public String sort;

    public String bg;


    public String wordspic;

    /**
     * audio : xxx.mp3
     */

    public String audio;

    /**
     * iscollect  1 收藏 0 不收藏
     */
    public String collects;

    /**
     * qchoice is a String here but an int in RnAnswerData and SdataBean.
     */
    public String qchoice;
    public String dragzip;

    public String cid;

    public String isDone;

    public String pronunciation;
    /**
     * 是否开启分析功能 0不开 1开启
     */
    public int textanalysis;

    /**
     * 是否已经设置过当前题目的正确答案（默认没有，英文题有）
     */
    public String isRight;
}
