package com.garrora.qingke.sdkmod.moe.entity;

/**
 * 描述：0 没有完成课程 1 完成课程但没评测 2完成课程并完成评测
 */

public class Record {//记录
    /**
     * audio and video are separate, and either may be null.
     */
    public RecAudio audio;
    public RecVideo video;
    public RecDicts dictids;
    public int num;
    public int isfinish;
    public String localResultDir;//保存评测结果

    public int pageFrom;//课程界面来源
}
